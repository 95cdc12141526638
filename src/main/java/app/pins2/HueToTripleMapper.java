/*
 * Turns a FloatTriple into a kotlin Triple of the same three floats, first wrapping a negative
 * first value into the positive range.
 */
package app.pins2;

import androidx.arch.core.util.Function;
import kotlin.Triple;
import vectors.FloatTriple;

public final class HueToTripleMapper implements Function {
    public static final HueToTripleMapper INSTANCE = new HueToTripleMapper();

    private HueToTripleMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        FloatTriple triple = (FloatTriple) obj;
        float hue = triple.getFirst();
        float saturation = triple.getSecond();
        float brightness = triple.getThird();
        // Shift negative angles up by one full turn (2π).
        if (hue < 0.0f) {
            hue += 6.2831855f;
        }
        // Example: (-1.0, 0.5, 0.8) becomes (5.2831855, 0.5, 0.8); a value below -2π is still
        // negative after the single shift.
        return new Triple(hue, saturation, brightness);
    }
}
