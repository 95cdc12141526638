/*
 * Forwards each ValueAnimator frame to one of two MapController handlers, chosen by the kind fixed
 * at construction.
 */
package app.map.markers;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final MapController owner;

    public AnimationUpdateListener(MapController owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Kind 0 drives the location animation, and every nonzero kind, not only 1, goes to the
        // accuracy handler.
        if (this.kind != 0) {
            MapController.onAccuracyUpdate(this.owner, animation);
        } else {
            MapController.onLocationAnimUpdate(this.owner, animation);
        }
    }
}
