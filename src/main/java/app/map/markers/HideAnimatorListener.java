/*
 * After a hide animation, makes its view invisible and clears one of two shown flags, depending on
 * whether the view is the binding's compass.
 */
package app.map.markers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the compass or the measurement panel when its hide animation ends and records it hidden.
 */
final class HideAnimatorListener extends AnimatorListenerAdapter {
    private final View view;
    private final CheckpointMapFragment owner;

    HideAnimatorListener(View view, CheckpointMapFragment owner) {
        this.view = view;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        // Identity check: any view other than mapCompass clears the measurement flag.
        if (view == CheckpointMapFragment.bindingOf(owner).mapCompass) {
            CheckpointMapFragment.setCompassShown(owner, false);
        } else {
            CheckpointMapFragment.setMeasurementShown(owner, false);
        }
    }
}
