/*
 * Routes a button click to CheckpointMapFragment, either to its undo handler or to adding a
 * checkpoint at the map centre, by the kind fixed at construction.
 */
package app.map.markers;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 forwards to onUndoClick. Every other kind adds a checkpoint and then plays haptic
 * feedback, the same as ClickHandler kind 0.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Button button;
    public final int kind;
    public final CheckpointMapFragment owner;

    public ButtonClickListener(CheckpointMapFragment owner, Button button, int i) {
        this.owner = owner;
        this.button = button;
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // The undo path also passes on the clicked view, while the default path ignores it.
        switch (this.kind) {
            case 0:
                CheckpointMapFragment.onUndoClick(this.owner, this.button, view);
                return;
            default: {
                CheckpointMapFragment fragment = this.owner;
                Button this_apply = this.button;
                // Both null checks run before any work, so a null owner or button throws and
                // neither the checkpoint nor the haptic feedback happens.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                CheckpointMapFragment.addCheckpointAtCenter(fragment, null, 1);
                this_apply.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                return;
            }
        }
    }
}
