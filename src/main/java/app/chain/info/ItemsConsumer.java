/*
 * Lets one LiveData observer class serve two dialogs: the constructor that was used sets kind, and
 * onChanged casts the target and the list to match.
 */
package app.chain.info;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ItemsConsumer implements Observer {
    public final int kind;
    public final Object target;

    public ItemsConsumer(ChainInfoDialogFragment dialog) {
        this.kind = 0;
        this.target = dialog;
    }

    public ItemsConsumer(PinInfoDialogFragment dialog) {
        this.kind = 1;
        this.target = dialog;
    }

    @Override
    public final void onChanged(Object items) {
        // Only the constructors set kind, so it is 0 or 1, and every value other than 0 goes to
        // the pin dialog.
        switch (kind) {
            case 0 -> ((ChainInfoDialogFragment) target).renderPins((List) items);
            default -> ((PinInfoDialogFragment) target).onPinsLoaded((List) items);
        }
    }
}
