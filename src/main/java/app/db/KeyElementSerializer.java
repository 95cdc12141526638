/*
 * Writes and reads a Pin as a structure of seven named elements through kotlinx.serialization.
 * serialize emits the elements in fixed index order. deserialize takes them in whatever order the
 * decoder reports, fills locals, and builds the Pin after DECODE_DONE. The descriptor names,
 * childSerializers and both methods are tied together by index, so one property must be changed in
 * all four places.
 */
package app.db;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of a Pin in a share code: one object with its seven properties by name.
 */
public final class KeyElementSerializer implements GeneratedSerializer<Pin> {
    /**
     * Declared before descriptor so that it is already non-null when the descriptor is built from
     * it.
     */
    public static final KeyElementSerializer INSTANCE = new KeyElementSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor =
            new PluginGeneratedSerialDescriptor("app.db.Pin", INSTANCE, 7);

    static {
        for (String name : new String[]{"name", "latitude", "longitude", "color", "pinId", "group", "description"}) {
            // false marks every element as required rather than optional.
            descriptor.addElement(name, false);
        }
    }

    private KeyElementSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Position i serializes element i: 0 name, 1 and 2 the coordinates, 3 color, 4 pinId, 5
        // group, 6 description.
        return new KSerializer[]{StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE,
                IntSerializer.INSTANCE, LongSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        // Pin has no type parameters, so this array is empty.
        return new KSerializer[0];
    }

    @Override
    public void serialize(Encoder encoder, Pin pin) {
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeStringElement(descriptor, 0, pin.getName());
        out.encodeDoubleElement(descriptor, 1, pin.getLatitude());
        out.encodeDoubleElement(descriptor, 2, pin.getLongitude());
        out.encodeIntElement(descriptor, 3, pin.getColor());
        out.encodeLongElement(descriptor, 4, pin.getPinId());
        out.encodeStringElement(descriptor, 5, pin.getGroup());
        out.encodeStringElement(descriptor, 6, pin.getDescription());
        out.endStructure(descriptor);
    }

    @Override
    public Pin deserialize(Decoder decoder) {
        // A missing name fails in Pin's constructor; group and description default to "".
        CompositeDecoder in = decoder.beginStructure(descriptor);
        String name = null;
        // Coordinates, color and pinId stay 0 when absent, so a pin read without coordinates sits
        // at 0,0.
        double latitude = 0;
        double longitude = 0;
        int color = 0;
        long pinId = 0;
        String group = "";
        String description = "";
        // A repeated element overwrites the earlier value; any index outside 0 to 6 throws
        // UnknownFieldException.
        for (int index; (index = in.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
            switch (index) {
                case 0: name = in.decodeStringElement(descriptor, 0); break;
                case 1: latitude = in.decodeDoubleElement(descriptor, 1); break;
                case 2: longitude = in.decodeDoubleElement(descriptor, 2); break;
                case 3: color = in.decodeIntElement(descriptor, 3); break;
                case 4: pinId = in.decodeLongElement(descriptor, 4); break;
                case 5: group = in.decodeStringElement(descriptor, 5); break;
                case 6: description = in.decodeStringElement(descriptor, 6); break;
                default: throw new UnknownFieldException(index);
            }
        }
        // Closes the structure only after the loop has consumed every element the decoder
        // reported.
        in.endStructure(descriptor);
        return new Pin(name, latitude, longitude, color, pinId, group, description);
    }
}
