/*
 * Turns an element index into the text "name: serialName", reading the element's name from the
 * descriptor and the serial name from that element's own descriptor.
 */
package ValmeVel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.descriptors.SerialDescriptor;

final class ElementFormatter extends Lambda implements Function1 {
    /**
     * Descriptor the index refers to; set once in the constructor.
     */
    final SerialDescriptor descriptor;

    // Formats one element as "name: serialName".
    @Override
    public final Object invoke(Object obj) {
        // The argument is an element index; any Number is accepted and cut to an int.
        int intValue = ((Number) obj).intValue();
        // For index 0 of an element named x, the text starts "x: ", followed by the serial name of
        // element 0's descriptor.
        return this.descriptor.getElementName(intValue) + ": " + this.descriptor.getElementDescriptor(intValue).getSerialName();
    }

    ElementFormatter(SerialDescriptor descriptor) {
        // Arity 1 matches the single index argument that invoke takes.
        super(1);
        this.descriptor = descriptor;
    }
}
