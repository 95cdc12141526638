/*
 * Runs when a hide animation ends. It makes the view invisible, then clears the fragment's
 * matching shown flag, which kind selects.
 */
package app.map.markers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the view when its hide animation ends: kind 0 the polyline controls, kind 1 the infobar.
 */
final class AnimatorEndListener extends AnimatorListenerAdapter {
    private final View view;
    private final CheckpointMapFragment owner;
    private final int kind;

    AnimatorEndListener(View view, CheckpointMapFragment owner, int kind) {
        this.view = view;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the view's layout space, unlike GONE, so the surrounding layout does not
        // shift.
        view.setVisibility(View.INVISIBLE);
        if (kind == 0) {
            CheckpointMapFragment.setPolylineControlsShown(owner, false);
        } else {
            CheckpointMapFragment.setInfobarShown(owner, false);
        }
    }
}
