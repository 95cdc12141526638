/*
 * Supplies an evaluator that interpolates latitude and longitude each on its own, in a straight
 * line.
 */
package app.map.markers;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function0;

/**
 * Gives the evaluator that moves the location marker in a straight line of latitude and longitude.
 */
final class LineStyleFactory implements Function0<TypeEvaluator<LatLng>> {
    static final LineStyleFactory INSTANCE = new LineStyleFactory();

    @Override
    public TypeEvaluator<LatLng> invoke() {
        // Fraction 0.5 from 0,0 to 10,20 gives 5,10; longitudes are not wrapped, so 170 to -170
        // passes through 0.
        return (fraction, start, end) -> new LatLng(
                start.latitude + (end.latitude - start.latitude) * fraction,
                start.longitude + (end.longitude - start.longitude) * fraction);
    }
}
