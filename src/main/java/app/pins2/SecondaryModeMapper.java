/*
 * Converts a numeric value into its CoordinateSystem through the companion lookup; any input that
 * is not a Number fails the cast.
 */
package app.pins2;

import androidx.arch.core.util.Function;
import prefs.CoordinateSystem;

public final class SecondaryModeMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        int intValue = ((Number) obj).intValue();
        CoordinateSystem secondaryMode = CoordinateSystem.Companion.of(intValue);
        return secondaryMode;
    }
}
