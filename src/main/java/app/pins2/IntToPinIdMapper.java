package app.pins2;

import events.StatusEvent;
import functions.ValueMapper;

/**
 * Passes the incoming number through the lookup on {@link StatusEvent}'s companion.
 */
public final class IntToPinIdMapper implements ValueMapper {
    @Override
    public final Object apply(Object obj) {
        // Any Number is accepted; intValue drops fractions and narrows longs before the lookup.
        int pickedId = ((Number) obj).intValue();
        return StatusEvent.Companion.fromValue(pickedId);
    }
}
