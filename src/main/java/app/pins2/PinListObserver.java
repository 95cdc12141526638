/*
 * One lifecycle Observer class that serves two uses, chosen by switchId, which each constructor
 * fixes. With 0, the new value is a Boolean passed to MainActivity.updateSelectionMode along with
 * the stored activity and callback. With any other value, the new value is treated as a list,
 * submitted to the ruler controller, and the fragment's ruler list is then scrolled to its last
 * row.
 */
package app.pins2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ruler.ui.RulerController;
import ruler.ui.RulerFragment;

public final class PinListObserver implements androidx.lifecycle.Observer {

    /**
     * The constructors only ever set 0 or 1. target and extra must hold the types that match this
     * value, or the casts in onChanged throw ClassCastException.
     */
    public final int switchId;
    public final Object target;
    public final  Object extra;

    @Override
    public final void onChanged(final Object newValue) {
        switch (this.switchId) {
            case 0:
                MainActivity.updateSelectionMode((MainActivity) this.target, (PinSelectionCallback) this.extra, (Boolean) newValue);
                return;
            default:
                List list = (List) newValue;
                final RulerController rulerController = (RulerController)this.target ;
                final RulerFragment rulerFragment = (RulerFragment)this.extra ;
                // These throw if either stored object is null, before anything is submitted.
                Intrinsics.checkNotNullParameter(rulerController, "$rulerAdapter");
                Intrinsics.checkNotNullParameter(rulerFragment, "this$0");
                // The list is diffed in the background, so the scroll to its last row waits for the commit.
                rulerController.submitList(list,
                        () -> rulerFragment.getBinding().rulerList.scrollToPosition(list.size() - 1));
                return;
        }
    }

    public PinListObserver(RulerController rulerController, RulerFragment rulerFragment) {
        this.switchId = 1;
        this.target = rulerController;
        this.extra = rulerFragment;
    }

    public PinListObserver(MainActivity activity, PinSelectionCallback callback) {
        this.switchId = 0;
        this.target = activity;
        this.extra = callback;
    }
}
