/*
 * Forwards the conversion to geo.utm.CoordinateConverter.fromLatLng, which picks the parser for
 * the system and asks it to write the position.
 */
package geo;

import com.google.android.gms.maps.model.LatLng;

import prefs.CoordinateSystem;

public final class CoordinateConverter {
    private CoordinateConverter() {
    }

    // The position in the given system, or null where the system has no value there.
    public static CoordinateResult convert(CoordinateSystem system, LatLng latLng) {
        return geo.utm.CoordinateConverter.fromLatLng(system, latLng);
    }
}
