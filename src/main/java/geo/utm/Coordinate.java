/*
 * Immutable pair of a point and its text in one system. toString returns the text exactly as
 * given, so whatever built the coordinate decides its form.
 */
package geo.utm;

import com.google.android.gms.maps.model.LatLng;

import geo.CoordinateResult;

/**
 * A position and its text in one coordinate system, as the parser of that system reads it.
 */
public class Coordinate implements CoordinateResult {
    private final LatLng latLng;
    private final String text;

    public Coordinate(LatLng latLng, String text) {
        this.latLng = latLng;
        this.text = text;
    }

    @Override
    public final LatLng toLatLng() {
        return latLng;
    }

    @Override
    public String toString() {
        return text;
    }
}
