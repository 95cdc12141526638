/*
 * Lets callers get a converted position's point without knowing its system.
 */
package geo;

import com.google.android.gms.maps.model.LatLng;

/**
 * A position written in one coordinate system; toString() gives the text.
 */
public interface CoordinateResult {
    LatLng toLatLng();
}
