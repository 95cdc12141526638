/*
 * Forwards each LiveData emission to a static SavedPinsFragment handler picked by the role,
 * casting the value to what that stream carries. One class serves every stream, so the role given
 * at construction must match the stream it observes, or the cast fails.
 */
package app.pins;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Pair;

/**
 * One observer for the saved page's streams, the role fixed by the constructor: 0 pins, 1 chains,
 * 2 coordinate system, 3 selection mode, 4 deleted items, 5 selection changes.
 */
public final class PinListObserver implements Observer {
    public final int role;
    public final SavedPinsFragment fragment;

    public PinListObserver(SavedPinsFragment fragment, int role) {
        this.fragment = fragment;
        this.role = role;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.role) {
            case 0:
                SavedPinsFragment.onPinListChanged(this.fragment, (List) value);
                return;
            case 1:
                SavedPinsFragment.onChainListChanged(this.fragment, (List) value);
                return;
            case 2:
                SavedPinsFragment.onCoordinateSystemSelected(this.fragment, (model.StatusMessage) value);
                return;
            case 3:
                SavedPinsFragment.onSelectionModeChanged(this.fragment, (Boolean) value);
                return;
            case 4:
                SavedPinsFragment.showDeletedSnackbar(this.fragment, (Pair) value);
                return;
            // Every role outside 0 to 4 lands here; the emitted value itself is not used.
            default:
                // The selection changed outside this page (cleared, deleted, sent to the ruler):
                // the cards' selected look is redrawn.
                SavedPinsFragment.updatePinList(this.fragment, null, null, 3);
        }
    }
}
