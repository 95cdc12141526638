/*
 * Routes a long click to one of CheckpointMapFragment's static handlers, chosen by the kind fixed
 * at construction, and returns that handler's answer so Android knows whether the press was
 * consumed.
 */
package app.map.markers;

import android.view.View;

/**
 * Long-click listener: kind 0 the add button, 1 undo, 2 the follow button.
 */
final class LongClickListener implements View.OnLongClickListener {
    private final CheckpointMapFragment owner;
    private final int kind;

    LongClickListener(CheckpointMapFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                return CheckpointMapFragment.onAddLongClick(owner, view);
            case 1:
                return CheckpointMapFragment.onUndoLongClick(owner, view);
            // Any kind other than 0 or 1 falls through to the follow handler.
            default:
                return CheckpointMapFragment.onFollowLongClick(owner, view);
        }
    }
}
