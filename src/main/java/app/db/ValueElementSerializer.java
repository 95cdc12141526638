/*
 * Encodes a Chain as seven named elements and decodes it back from any element order. The node
 * list goes through a list serializer built over NodeElementSerializer. The descriptor,
 * childSerializers, serialize and deserialize share indices 0 to 6, so adding or reordering a
 * property means changing all four together.
 */
package app.db;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of a Chain in a share code: one object with its seven properties by name, the nodes
 * as a list of NodeElementSerializer objects.
 */
public final class ValueElementSerializer implements GeneratedSerializer<Chain> {
    /**
     * Declared before descriptor so that it is already non-null when the descriptor is built from
     * it.
     */
    public static final ValueElementSerializer INSTANCE = new ValueElementSerializer();
    /**
     * Built once and shared by childSerializers, serialize and deserialize, so all three use the
     * same list format.
     */
    private static final KSerializer nodesSerializer = BuiltinSerializersKt.ListSerializer(NodeElementSerializer.INSTANCE);
    private static final PluginGeneratedSerialDescriptor descriptor =
            new PluginGeneratedSerialDescriptor("app.db.Chain", INSTANCE, 7);

    static {
        for (String name : new String[]{"name", "nodes", "color", "chainId", "group", "cyclical", "description"}) {
            // Every element is registered as required, with no optional ones.
            descriptor.addElement(name, false);
        }
    }

    private ValueElementSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, nodesSerializer, IntSerializer.INSTANCE,
                LongSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer[0];
    }

    @Override
    public void serialize(Encoder encoder, Chain chain) {
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeStringElement(descriptor, 0, chain.getName());
        // Each node is written as NodeElementSerializer's name, latitude and longitude structure,
        // inside a list.
        out.encodeSerializableElement(descriptor, 1, nodesSerializer, chain.getNodes());
        out.encodeIntElement(descriptor, 2, chain.getColor());
        out.encodeLongElement(descriptor, 3, chain.getChainId());
        out.encodeStringElement(descriptor, 4, chain.getGroup());
        // Written as a boolean here, while the database row stores cyclical as an int.
        out.encodeBooleanElement(descriptor, 5, chain.isCyclical());
        out.encodeStringElement(descriptor, 6, chain.getDescription());
        out.endStructure(descriptor);
    }

    @Override
    public Chain deserialize(Decoder decoder) {
        // A missing name or node list fails in Chain's constructor; group and description default to "".
        CompositeDecoder in = decoder.beginStructure(descriptor);
        String name = null;
        List nodes = null;
        // color and chainId stay 0 and cyclical stays false when the input leaves them out.
        int color = 0;
        long chainId = 0;
        String group = "";
        boolean cyclical = false;
        String description = "";
        for (int index; (index = in.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
            switch (index) {
                case 0: name = in.decodeStringElement(descriptor, 0); break;
                // null is passed as the previous value, so a repeated nodes element replaces the
                // earlier list rather than merging with it.
                case 1: nodes = (List) in.decodeSerializableElement(descriptor, 1, nodesSerializer, null); break;
                case 2: color = in.decodeIntElement(descriptor, 2); break;
                case 3: chainId = in.decodeLongElement(descriptor, 3); break;
                case 4: group = in.decodeStringElement(descriptor, 4); break;
                case 5: cyclical = in.decodeBooleanElement(descriptor, 5); break;
                case 6: description = in.decodeStringElement(descriptor, 6); break;
                // Any index outside 0 to 6 ends decoding with UnknownFieldException.
                default: throw new UnknownFieldException(index);
            }
        }
        in.endStructure(descriptor);
        return new Chain(name, nodes, color, chainId, group, cyclical, description);
    }
}
