/*
 * Linearly interpolates boxed Double values for property animators through one shared instance.
 */
package app.map.markers;

import android.animation.TypeEvaluator;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleEvaluator implements TypeEvaluator {
    public static final DoubleEvaluator INSTANCE = new DoubleEvaluator();

    private DoubleEvaluator() {
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Double startBoxed = (Double) startValue;
        Double endBoxed = (Double) endValue;
        double start = startBoxed;
        double end = endBoxed;
        Intrinsics.checkNotNullExpressionValue(startBoxed, "startValue");
        // Computes start plus fraction times the span, so start 10, end 20 and fraction 0.25 give
        // 12.5.
        return (end - startBoxed) * fraction + start;
    }
}
