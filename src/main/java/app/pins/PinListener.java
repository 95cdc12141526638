/*
 * Adapts a card callback into a one-argument function that calls SavedPinsFragment's static
 * handler for its kind, casting the item to Pin or Chain accordingly. Taps return null; long
 * presses pass back the handler's result to the long-click listener.
 */
package app.pins;

import app.db.Chain;
import app.db.Pin;

import kotlin.jvm.internal.Lambda;

/**
 * The card callbacks PinAdapter hands to its click listeners, the handler fixed by the kind: 1 pin
 * tap, 2 pin long press, 3 chain tap, 4 chain long press. Long presses answer a Boolean.
 */
public final class PinListener extends Lambda<Object> implements callback.Callback {
    public final int kind;
    final SavedPinsFragment fragment;

    public PinListener(SavedPinsFragment fragment, int kind) {
        super(1);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (this.kind) {
            case 1:
                SavedPinsFragment.onPinItemTapped(this.fragment, (Pin) item);
                return null;
            case 2:
                return SavedPinsFragment.onPinItemLongClick(this.fragment, (Pin) item);
            case 3:
                SavedPinsFragment.onPinGroupTapped(this.fragment, (Chain) item);
                return null;
            // Kind 4 and any other unlisted kind end here, so the item must then be a Chain.
            default:
                return SavedPinsFragment.onPinGroupLongClick(this.fragment, (Chain) item);
        }
    }
}
