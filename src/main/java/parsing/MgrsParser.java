/*
 * Converts between MGRS text and WGS 84 points by way of UTM. parse rebuilds a full UTM easting
 * and northing from the letters and digits and passes them to UtmCoordinates.fromUtm. fromLatLng
 * letters the result of UtmCoordinates.fromLatLng. The column and row tables must agree in both
 * directions, and format gives every result one-metre digits.
 */
package parsing;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import geo.utm.Coordinate;
import geo.utm.CrsProvider;
import geo.utm.GridCoordinate;
import geo.utm.Hemisphere;
import geo.utm.UtmCoordinates;
import geo.utm.UtmPoint;
import kotlin.Pair;

/**
 * MGRS on WGS 84: grid zone, 100 km square and easting/northing digits within the square,
 * "33U WT 00000 61038". Fewer digits name a larger square, whose south-west corner is taken.
 */
public final class MgrsParser extends CoordinateParser {
    public static final MgrsParser INSTANCE = new MgrsParser();

    // Latitude bands of 8 degrees from 80 S; X covers 72 N to 84 N.
    private static final String BANDS = "CDEFGHJKLMNPQRSTUVWX";
    // Column letters of the 100 km squares, repeating every three zones.
    private static final String[] COLUMNS = {"ABCDEFGH", "JKLMNPQR", "STUVWXYZ"};
    // Row letters, repeating every 2000 km and shifted by five in even zones.
    private static final String ROWS = "ABCDEFGHJKLMNPQRSTUV";

    private static final Pattern MGRS = Pattern.compile("(\\d{1,2})([C-HJ-NP-X])([A-HJ-NP-Z])([A-HJ-NP-V])(\\d{2,10})");

    private MgrsParser() {
    }

    @Override
    public Coordinate parse(String text) {
        // Whitespace is stripped and the text upper-cased first, so "33u wt 0000061038" also
        // matches.
        Matcher m = MGRS.matcher(CrsProvider.removeWhitespace(text).toUpperCase(Locale.US));
        if (!m.matches()) {
            return null;
        }
        int zone = Integer.parseInt(m.group(1));
        char band = m.group(2).charAt(0);
        // (zone + 2) % 3 picks the column set: zones 1, 4, 7 and so on use A–H, zones 2, 5 and so
        // on use J–R, and zones 3, 6 and so on use S–Z. A letter outside the set gives -1.
        int column = COLUMNS[(zone + 2) % 3].indexOf(m.group(3).charAt(0));
        Pair grid = CrsProvider.parseGrid(m.group(5), 5);
        // The zone range is checked after the lookup; this works because (zone + 2) % 3 stays
        // between 0 and 2 for any zone the pattern allows.
        if (zone < 1 || zone > 60 || column < 0 || grid == null) {
            return null;
        }
        // Column index 0 is the square from 100,000 to 200,000 m east, so W in zone 33 (index 4)
        // gives 500,000.
        double easting = (column + 1) * 100_000 + (Double) grid.getFirst();
        // Even zones shift the row letters by five, and adding 15 before wrapping at 20 does that.
        // For example, A in zone 32 gives row 15.
        int row = (ROWS.indexOf(m.group(4).charAt(0)) + (zone % 2 == 0 ? 15 : 0)) % 20;
        double northing = row * 100_000 + (Double) grid.getSecond();
        // The row letters repeat every 2000 km: take the first repeat at or north of the band's
        // southern edge on the zone's central meridian, less 100 km for points off that meridian.
        double bandSouth = -80 + BANDS.indexOf(band) * 8;
        // The zone's central meridian is zone × 6 − 183 degrees, so zone 33 gives 15° E.
        UtmPoint edge = (UtmPoint) UtmCoordinates.fromLatLng(new LatLng(bandSouth, zone * 6 - 183));
        double minNorthing = edge.getNorthing() % 2_000_000;
        double offset = edge.getNorthing() - minNorthing;
        // In "33U WT 00000 61038" the row gives 1,761,038. Band U starts at 48° N, where the
        // northing on 15° E is about 5,316,000, so minNorthing is about 1,316,000 and the offset
        // is 4,000,000; the northing becomes 5,761,038.
        northing += offset + (northing < minNorthing - 100_000 ? 2_000_000 : 0);
        // Bands N and later lie north of the equator; C to M lie south.
        Hemisphere hemisphere = band >= 'N' ? Hemisphere.NORTH : Hemisphere.SOUTH;
        Coordinate utm = UtmCoordinates.fromUtm(zone, hemisphere, easting, northing);
        // A null from fromUtm rejects the text. Otherwise the text is re-formatted, so a reference
        // typed with fewer digits comes back with five per axis.
        return utm == null ? null : new GridCoordinate(utm.toLatLng(), format(zone, band, easting, northing), easting, northing);
    }

    @Override
    public Coordinate fromLatLng(LatLng latLng) {
        // Where UtmCoordinates gives no UTM position, there is no MGRS text either.
        UtmPoint utm = (UtmPoint) UtmCoordinates.fromLatLng(latLng);
        if (utm == null) {
            return null;
        }
        // Bands are 8° steps from 80° S, capped at X, so everything from 72° N up reads X. For
        // example, 52.5° N gives floor(132.5 / 8) = 16, which is U.
        char band = BANDS.charAt(Math.min((int) Math.floor((latLng.latitude + 80) / 8), BANDS.length() - 1));
        return new GridCoordinate(latLng, format(utm.getZone(), band, utm.getEasting(), utm.getNorthing()),
                utm.getEasting(), utm.getNorthing());
    }

    // The reference down to the metre; digits are cut, not rounded, so they name the square the
    // point lies in. The centimetre added first keeps a position typed to the metre as typed: the
    // conversion there and back may come out a fraction of a millimetre short of it.
    private static String format(int zone, char band, double easting, double northing) {
        easting = Math.floor(easting + 0.01);
        northing = Math.floor(northing + 0.01);
        // The column index is the whole 100 km count minus one: easting 500,000 in zone 33 gives
        // index 4, which is W.
        char column = COLUMNS[(zone + 2) % 3].charAt((int) (easting / 100_000) - 1);
        // The row is the 100 km count, plus five in even zones, modulo 20. Northing 5,761,038 in
        // zone 33 gives 57.6 % 20, which is cut to 17, T.
        char row = ROWS.charAt((int) ((northing / 100_000 + (zone % 2 == 0 ? 5 : 0)) % 20));
        // The remainder within the square is zero-padded, so 61,038 stays 61038 and 1,234 becomes
        // 01234.
        return String.format(Locale.US, "%d%c %c%c %05d %05d", zone, band, column, row,
                (int) (easting % 100_000), (int) (northing % 100_000));
    }
}
