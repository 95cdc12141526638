/*
 * Reads and writes British National Grid references. Parsing turns the two letters into the 100 km
 * offsets, adds the digits and projects back to WGS 84 through the shared companion under the
 * cache name "BNG". Writing projects onto the grid and letters the result. Both directions reject
 * points outside the lettered squares, and both produce text through format, so output always has
 * five digits per axis.
 */
package parsing;

import com.google.android.gms.maps.model.LatLng;

import org.locationtech.proj4j.ProjCoordinate;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import geo.utm.Coordinate;
import geo.utm.CrsProvider;
import geo.utm.GridCoordinate;
import kotlin.Pair;

/**
 * The British National Grid (EPSG:27700, OSGB36 datum): 100 km square letters and
 * easting/northing digits within the square, "TG 51409 13177". Fewer digits name a larger square,
 * whose south-west corner is taken.
 */
public final class BngParser extends CoordinateParser {
    public static final BngParser INSTANCE = new BngParser();

    private static final String NATIONAL_GRID = "+proj=tmerc +lat_0=49 +lon_0=-2 +k=0.9996012717 +x_0=400000"
            + " +y_0=-100000 +ellps=airy +towgs84=446.448,-125.157,542.06,0.15,0.247,0.842,-20.489 +units=m +no_defs";

    /**
     * Two letters without I, then 2 to 10 digits. Whitespace is stripped and the text upper-cased
     * first, so "tg 514 131" matches.
     */
    private static final Pattern BNG = Pattern.compile("([A-HJ-Z])([A-HJ-Z])(\\d{2,10})");

    private BngParser() {
    }

    @Override
    public Coordinate parse(String text) {
        Matcher m = BNG.matcher(CrsProvider.removeWhitespace(text).toUpperCase(Locale.US));
        // parseGrid turns the digits into offsets within the square; null from it, or a failed
        // match, means the text is rejected.
        Pair grid = m.matches() ? CrsProvider.parseGrid(m.group(3), 5) : null;
        if (grid == null) {
            return null;
        }
        // Letters run A to Z without I, in 5 x 5 blocks from the north-west; the first letter
        // names a 500 km square with S at the false origin, the second a 100 km square in it.
        int first = letterIndex(m.group(1).charAt(0));
        int second = letterIndex(m.group(2).charAt(0));
        double easting = ((first % 5 - 2) * 5 + second % 5) * 100_000 + (Double) grid.getFirst();
        // For "TG 51409 13177", T is index 18 and G index 6. Easting is ((3 − 2) × 5 + 1) ×
        // 100,000 + 51,409 = 651,409, and northing is ((3 − 3) × 5 + 4 − 1) × 100,000 + 13,177 =
        // 313,177.
        double northing = ((3 - first / 5) * 5 + 4 - second / 5) * 100_000 + (Double) grid.getSecond();
        // Letters well away from S can land outside the grid; for example, a first letter A gives
        // an easting offset of −1,000,000, which is rejected here.
        if (!inGrid(easting, northing)) {
            return null;
        }
        // Projecting back with toGrid false takes easting as x and northing as y, and returns
        // longitude in x and latitude in y, hence LatLng(y, x).
        ProjCoordinate lonLat = Companion.project("BNG", NATIONAL_GRID, false, easting, northing);
        return new GridCoordinate(new LatLng(lonLat.y, lonLat.x), format(easting, northing), easting, northing);
    }

    @Override
    public Coordinate fromLatLng(LatLng latLng) {
        ProjCoordinate grid = Companion.project("BNG", NATIONAL_GRID, true, latLng.longitude, latLng.latitude);
        // Points whose grid values fall outside the lettered squares return null.
        if (!inGrid(grid.x, grid.y)) {
            return null;
        }
        return new GridCoordinate(latLng, format(grid.x, grid.y), grid.x, grid.y);
    }

    // The lettered squares cover 0 to 700 km east and 0 to 1300 km north.
    private static boolean inGrid(double easting, double northing) {
        return easting >= 0 && easting < 700_000 && northing >= 0 && northing < 1_300_000;
    }

    private static int letterIndex(char letter) {
        return letter > 'I' ? letter - 'A' - 1 : letter - 'A';
    }

    private static char letter(int index) {
        // Inverse of letterIndex: from index 8 on, one is added to skip I, so index 18 gives T.
        return (char) (index >= 8 ? 'A' + index + 1 : 'A' + index);
    }

    // Digits are cut, as in MgrsParser.format, after the same centimetre for the conversion's error.
    private static String format(double easting, double northing) {
        easting += 0.01;
        northing += 0.01;
        int e100k = (int) (easting / 100_000);
        int n100k = (int) (northing / 100_000);
        // The inverse of parse. For 651,409 and 313,177, e100k is 6 and n100k is 3, so the first
        // letter is letter(15 + 1 + 2) = T and the second is letter(5 + 1) = G.
        char first = letter((3 - n100k / 5) * 5 + e100k / 5 + 2);
        char second = letter((4 - n100k % 5) * 5 + e100k % 5);
        // Each axis is padded to five digits within its square, so 1,234 m prints as 01234,
        // whatever precision was typed.
        return String.format(Locale.US, "%c%c %05d %05d", first, second,
                (int) (easting % 100_000), (int) (northing % 100_000));
    }
}
