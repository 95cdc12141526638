/*
 * Converts a pair of lists to one JSON string and back. The static block builds one serializer per
 * list and combines them into a pair serializer that both directions share. Encoding replaces null
 * lists with empty ones, while decoding turns any malformed input into two empty lists.
 */
package app.db;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PairSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonEncoder;
import kotlinx.serialization.json.internal.StreamingJsonEncoder.Composer;
import kotlinx.serialization.json.internal.StreamingJsonEncoder;
import kotlinx.serialization.json.internal.WriteMode;

public final class ShareCodec {
    private static final KSerializer keySerializer;
    private static final KSerializer mapSerializer;
    private static final KSerializer valueSerializer;

    static {
        KeyElementSerializer keyElementSerializer = KeyElementSerializer.INSTANCE;
        Intrinsics.checkNotNullParameter(keyElementSerializer, "elementSerializer");
        keySerializer = new ArrayListSerializer(keyElementSerializer);
        ValueElementSerializer valueElementSerializer = ValueElementSerializer.INSTANCE;
        Intrinsics.checkNotNullParameter(valueElementSerializer, "elementSerializer");
        valueSerializer = new ArrayListSerializer(valueElementSerializer);
        Intrinsics.checkNotNullParameter(keySerializer, "keySerializer");
        Intrinsics.checkNotNullParameter(valueSerializer, "valueSerializer");
        mapSerializer = new PairSerializer(keySerializer, valueSerializer);
    }

    // Writes both lists as one JSON pair; a missing list is written as empty.
    public static final String encode(List list, List list2) {
        Json json = Json.Default;
        KSerializer serializer = mapSerializer;
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        if (list2 == null) {
            list2 = EmptyList.INSTANCE;
        }
        Pair pair = new Pair(list, list2);
        StringBuilder builder = new StringBuilder();
        WriteMode mode = WriteMode.OBJ;
        // The encoder expects one cache slot per WriteMode value, so the array is sized by that
        // enum.
        JsonEncoder[] modeReuseCache = new JsonEncoder[WriteMode.values().length];
        Composer composer = new Composer(builder, json);
        // The pair is written as an object with first and second keys, so encode(null, null)
        // yields {"first":[],"second":[]}.
        new StreamingJsonEncoder(composer, json, mode, modeReuseCache).encodeSerializableValue(serializer, pair);
        return builder.toString();
    }

    public static final Pair decode(String str) {
        // A null code throws here, outside the try, so it is not turned into empty lists.
        Intrinsics.checkNotNullParameter(str, "shareCode");
        try {
            Object decoded = Json.Default.decodeFromString(mapSerializer, str);
            return (Pair) decoded;
        } catch (Exception e) {
            return new Pair(EmptyList.INSTANCE, EmptyList.INSTANCE);
        }
    }
}
