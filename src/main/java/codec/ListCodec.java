/*
 * Converts between a list of nodes and JSON text using one shared serializer.
 */
package codec;

import app.db.NodeElementSerializer;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

/**
 * A chain's node list as the JSON text kept in the data column of chains_table, and back.
 */
public final class ListCodec {
    /**
     * Built once and reused, with each element handled by NodeElementSerializer.
     */
    private static final KSerializer serializer = BuiltinSerializersKt.ListSerializer(NodeElementSerializer.INSTANCE);

    private ListCodec() {
    }

    public static String encode(List nodes) {
        return Json.Default.encodeToString(serializer, nodes);
    }

    /**
     * decodeFromString throws on malformed text or on an element that NodeElementSerializer
     * rejects. A bad stored value fails here rather than producing a partial list.
     */
    public static List decode(String data) {
        return (List) Json.Default.decodeFromString(serializer, data);
    }
}
