/*
 * Maps a ChainNode to a structure of three elements, name, latitude and longitude, and back.
 * serialize takes the position apart from the node's LatLng; deserialize collects the three values
 * in any order and rebuilds the LatLng. Every node it returns has a null chain until setChain is
 * called. Index 0 to 2 links the descriptor, childSerializers and both methods.
 */
package app.db;

import com.google.android.gms.maps.model.LatLng;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of a ChainNode (data column and share codes): its name and position; the chain
 * back-reference is not written.
 */
public final class NodeElementSerializer implements GeneratedSerializer<ChainNode> {
    /**
     * Declared before descriptor so that it is already set when the descriptor is constructed with
     * it.
     */
    public static final NodeElementSerializer INSTANCE = new NodeElementSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor =
            new PluginGeneratedSerialDescriptor("app.db.ChainNode", INSTANCE, 3);

    static {
        for (String name : new String[]{"name", "latitude", "longitude"}) {
            // false marks each element as required.
            descriptor.addElement(name, false);
        }
    }

    private NodeElementSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Order must match the descriptor: name as String, then the two coordinates as Double.
        return new KSerializer[]{StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer[0];
    }

    @Override
    public void serialize(Encoder encoder, ChainNode node) {
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeStringElement(descriptor, 0, node.getName());
        out.encodeDoubleElement(descriptor, 1, node.getLatLng().latitude);
        out.encodeDoubleElement(descriptor, 2, node.getLatLng().longitude);
        out.endStructure(descriptor);
    }

    @Override
    public ChainNode deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(descriptor);
        String name = null;
        // A coordinate missing from the input stays 0; a node without latitude, for example, lands
        // on the equator.
        double latitude = 0;
        double longitude = 0;
        // Elements come in the order the decoder reports; any index other than 0 to 2 throws
        // UnknownFieldException.
        for (int index; (index = in.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
            switch (index) {
                case 0: name = in.decodeStringElement(descriptor, 0); break;
                case 1: latitude = in.decodeDoubleElement(descriptor, 1); break;
                case 2: longitude = in.decodeDoubleElement(descriptor, 2); break;
                default: throw new UnknownFieldException(index);
            }
        }
        in.endStructure(descriptor);
        // A missing name reaches ChainNode's constructor as null and fails its null check there.
        return new ChainNode(name, new LatLng(latitude, longitude), null);
    }
}
