/*
 * Maps a list to its first element, or to null when the list is empty; one shared, stateless
 * instance serves all callers.
 */
package app.pins2;

import androidx.arch.core.util.Function;

import java.util.List;

public final class FirstPinMapper implements Function {
    public static final FirstPinMapper INSTANCE = new FirstPinMapper();

    private FirstPinMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        List pins = (List) obj;
        return pins.isEmpty() ? null : pins.get(0);
    }
}
