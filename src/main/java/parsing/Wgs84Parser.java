/*
 * Reads decimal latitude and longitude, refuses values outside ±90 and ±180, and builds a
 * Coordinate whose text is the point written with six decimals.
 */
package parsing;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

import geo.utm.Coordinate;

/**
 * WGS 84 latitude and longitude in decimal degrees: "52.000000, 15.000000".
 */
public final class Wgs84Parser extends CoordinateParser {
    public static final Wgs84Parser INSTANCE = new Wgs84Parser();

    private Wgs84Parser() {
    }

    @Override
    public Coordinate parse(String text) {
        double[] pair = Companion.parsePair(text);
        // The bounds are inclusive, so exactly 90 or −180 is accepted.
        if (pair == null || Math.abs(pair[0]) > 90 || Math.abs(pair[1]) > 180) {
            return null;
        }
        return fromLatLng(new LatLng(pair[0], pair[1]));
    }

    @Override
    public Coordinate fromLatLng(LatLng latLng) {
        // Locale.US keeps the decimal point a dot whatever the device locale, so the text has the
        // form parse accepts.
        return new Coordinate(latLng, String.format(Locale.US, "%.6f, %.6f", latLng.latitude, latLng.longitude));
    }
}
