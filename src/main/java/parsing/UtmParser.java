/*
 * Reads UTM text as zone, hemisphere letter, easting and northing, rejects values outside the
 * zone's ranges, and builds the Coordinate through UtmCoordinates. fromLatLng goes the other way
 * through the same class, so parsing and display share one conversion.
 */
package parsing;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import geo.utm.Coordinate;
import geo.utm.Hemisphere;
import geo.utm.UtmCoordinates;

/**
 * UTM as zone and hemisphere, easting and northing in metres: "33N 500000 5761038".
 */
public final class UtmParser extends CoordinateParser {
    public static final UtmParser INSTANCE = new UtmParser();

    /**
     * Zone of one or two digits, then N or S, then two unsigned decimal numbers separated by a
     * comma or by whitespace; a minus sign never matches.
     */
    private static final Pattern UTM = Pattern.compile("\\s*(\\d{1,2})\\s*([NS])\\s+(\\d+(?:\\.\\d+)?)\\s*(?:,\\s*|\\s+)(\\d+(?:\\.\\d+)?)\\s*");

    private UtmParser() {
    }

    @Override
    public Coordinate parse(String text) {
        // Upper-casing lets "33n" match the N branch.
        Matcher m = UTM.matcher(text.toUpperCase(Locale.US));
        if (!m.matches()) {
            return null;
        }
        // At most two digits, so parseInt cannot overflow; zone 0 or 61–99 still matches and is
        // refused below.
        int zone = Integer.parseInt(m.group(1));
        double easting = Double.parseDouble(m.group(3));
        double northing = Double.parseDouble(m.group(4));
        // Eastings lie within 1000 km of the zone's false origin, northings within 10000 km.
        if (zone < 1 || zone > 60 || easting >= 1_000_000 || northing > 10_000_000) {
            return null;
        }
        // The letter is the hemisphere, not a latitude band: "N" for north, anything else matched
        // (only "S") for south.
        Hemisphere band = m.group(2).equals("N") ? Hemisphere.NORTH : Hemisphere.SOUTH;
        return UtmCoordinates.fromUtm(zone, band, easting, northing);
    }

    @Override
    public Coordinate fromLatLng(LatLng latLng) {
        return UtmCoordinates.fromLatLng(latLng);
    }
}
