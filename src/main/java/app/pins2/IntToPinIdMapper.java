package app.pins2;

import androidx.arch.core.util.Function;
import prefs.AngleUnit;

/**
 * Passes the incoming number through the lookup on {@link AngleUnit}'s companion.
 */
public final class IntToPinIdMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        // Any Number is accepted; intValue drops fractions and narrows longs before the lookup.
        int pickedId = ((Number) obj).intValue();
        return AngleUnit.Companion.fromValue(pickedId);
    }
}
