/*
 * Adapts two actions to a DialogListener: confirm runs the first and cancel the second, and either
 * way MapController's animating flag is cleared afterwards.
 */
package app.map.markers;

import app.dialogs.DialogListener;

import kotlin.jvm.functions.Function0;

public final class DialogCallback implements DialogListener {
    final Function0 first;
    final MapController owner;
    final Function0 second;

    DialogCallback(Function0 firstAction, app.map.markers.MapController mapController, Function0 secondAction) {
        this.first = firstAction;
        this.owner = mapController;
        this.second = secondAction;
    }

    @Override
    public void onCancel() {
        // The flag is cleared only after the action returns, so if the action throws, the flag
        // stays set.
        this.second.invoke();
        MapController.setAnimating(this.owner, false);
    }

    @Override
    public void onConfirm() {
        this.first.invoke();
        MapController.setAnimating(this.owner, false);
    }
}
