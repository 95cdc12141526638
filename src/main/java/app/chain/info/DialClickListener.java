/*
 * One click listener serves two screens. The constructor used records which target it holds, and
 * onClick passes the clicked view to that target's static handler.
 */
package app.chain.info;

import app.pins.SavedPinsFragment;

import android.view.View;

public final class DialClickListener implements View.OnClickListener {
    /**
     * A value of 0 routes clicks to CoordinateInputDialog and any other value to
     * SavedPinsFragment, so it must match the type stored in target or the cast in onClick fails.
     */
    public final int classId;
    public final Object target;

    public DialClickListener(SavedPinsFragment target) {
        this.classId = 1;
        this.target = target;
    }

    public DialClickListener(CoordinateInputDialog target) {
        this.classId = 0;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                CoordinateInputDialog.onConfirmClicked(
                        (CoordinateInputDialog) this.target, view);
                return;
            default:
                SavedPinsFragment.onNavigationClick(
                        (SavedPinsFragment) this.target, view);
                return;
        }
    }
}
