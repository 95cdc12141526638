package app.pins2;

import java.util.List;

import checks.Guards;
import ruler.ui.RulerController;
import ruler.ui.RulerFragment;

/**
 * One observer type with two roles chosen by switchId. 0 forwards selection-mode changes to the
 * activity, and any other value feeds pin lists to the ruler list.
 */
public final class PinListObserver implements androidx.lifecycle.Observer {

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
                Guards.requireParameter(rulerController, "$rulerAdapter");
                Guards.requireParameter(rulerFragment, "this$0");
                rulerController.submitList(list);
                // list.size() is one past the last index of the submitted list. An empty list
                // scrolls to 0.
                rulerFragment.getBinding().rulerList.scrollToPosition(list.size());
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
