/*
 * Converts a numeric value into its ScreenModeCodec through the companion lookup; any input that
 * is not a Number fails the cast.
 */
package app.pins2;

import androidx.arch.core.util.Function;
import app.status.ScreenModeCodec;

public final class ScreenModeMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        int intValue = ((Number) obj).intValue();
        ScreenModeCodec screenMode = ScreenModeCodec.Companion.fromValue(intValue);
        return screenMode;
    }
}
