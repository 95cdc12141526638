/*
 * Both callbacks are empty, so attaching or detaching the snackbar's view changes no state.
 */
package app.pins;

import android.view.View;

/**
 * Attached to the undo snackbar's view. The fragment needs nothing done when the snackbar
 * appears or goes: undo is the snackbar's action, and the view model keeps the deleted items.
 */
public final class SnackbarAttachListener implements View.OnAttachStateChangeListener {
    final SavedPinsFragment fragment;

    public SnackbarAttachListener(SavedPinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
