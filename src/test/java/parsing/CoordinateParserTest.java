/*
 * Checks each coordinate system in both directions. A known point is written through
 * CoordinateConverter and compared with a reference text. That text is then parsed back in lower
 * case, and the result must lie near the point and print the same text again. Further cases give
 * each parser malformed or out-of-range text and expect null. The converter is also given points
 * outside a system's area and must return null.
 */
package parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import geo.GeoUtils;
import geo.utm.Coordinate;
import geo.utm.CoordinateConverter;
import prefs.CoordinateSystem;

@RunWith(RobolectricTestRunner.class)
public class CoordinateParserTest {

    // Writes the point in the system, checks the text, reads the text back (as the input dialog
    // does) and checks that it names the point within the given distance.
    private static void assertBothWays(CoordinateSystem system, CoordinateParser parser,
                                       LatLng point, String text, double metres) {
        Coordinate written = CoordinateConverter.fromLatLng(system, point);
        assertEquals(text, written.toString());
        // Parsing lower case proves that the parsers accept lowercase letters in zones, grid
        // squares and locators.
        Coordinate read = parser.parse(text.toLowerCase());
        double off = GeoUtils.distanceBetween(point, read.toLatLng());
        assertTrue(system + " read back " + off + " m away", off < metres);
        // Printing the parsed value must give the same text again, so a parse that lands in a
        // neighbouring cell fails even when it is within the distance.
        assertEquals(text, read.toString());
    }

    @Test
    public void utm() {
        // proj4j, EPSG:32633: (15 E, 52 N) lies on the central meridian of zone 33.
        assertBothWays(CoordinateSystem.UTM, UtmParser.INSTANCE, new LatLng(52, 15), "33N 500000 5761038", 1);
    }

    @Test
    public void mgrs() {
        // Sydney Opera House, south of the equator (row letters counted from 10000 km south).
        assertBothWays(CoordinateSystem.MGRS, MgrsParser.INSTANCE, new LatLng(-33.8568, 151.2153),
                "56H LH 34900 52288", 1.5);
        // Washington Monument, published as 18S UJ 23480 06479; this point is rounded to 1e-4 deg.
        assertBothWays(CoordinateSystem.MGRS, MgrsParser.INSTANCE, new LatLng(38.8895, -77.0352),
                "18S UJ 23486 06483", 1.5);
    }

    @Test
    public void wgs84() {
        assertBothWays(CoordinateSystem.WGS84, Wgs84Parser.INSTANCE, new LatLng(-33.8568, 151.2153),
                "-33.856800, 151.215300", 0.2);
    }

    @Test
    public void kertau() {
        // Kuala Lumpur; figures from proj4j with EPSG:3168 and the Kertau to WGS 84 shift.
        assertBothWays(CoordinateSystem.KERTAU, KertauParser.INSTANCE, new LatLng(3.139, 101.6869),
                "410267 347384", 1);
    }

    @Test
    public void bng() {
        // Caister water tower. Its OSGB36 position (the Ordnance Survey worked example) projects
        // to E 651409.903 N 313177.270; on WGS 84 proj4j puts the same point about 130 m off.
        assertBothWays(CoordinateSystem.BNG, BngParser.INSTANCE, new LatLng(52.6575703, 1.7179215),
                "TG 51538 13138", 1.5);
    }

    @Test
    public void qth() {
        // Munich, locator JN58td; the locator reads back as the centre of its 5' x 2.5' square.
        assertBothWays(CoordinateSystem.QTH, QthParser.INSTANCE, new LatLng(48.1467, 11.6083), "JN58td", 3000);
    }

    @Test
    public void textNotInTheSystemIsRejected() {
        // Zone 61 is past the sixty UTM zones, and 33U has a band letter where the written form
        // puts N.
        assertNull(UtmParser.INSTANCE.parse("61N 500000 5761038"));
        assertNull(UtmParser.INSTANCE.parse("33U 500000 5761038"));
        // MGRS square letters leave out I, and the next text gives the easting and northing with
        // different numbers of digits.
        assertNull(MgrsParser.INSTANCE.parse("33U IT 00000 61038"));
        assertNull(MgrsParser.INSTANCE.parse("33U WT 0000 610"));
        // Latitude 95 is past 90, Kertau needs both easting and northing, TI uses the unused
        // letter I, and AA is not a British grid square.
        assertNull(Wgs84Parser.INSTANCE.parse("95.0, 15.0"));
        assertNull(KertauParser.INSTANCE.parse("410267"));
        assertNull(BngParser.INSTANCE.parse("TI 51538 13138"));
        assertNull(BngParser.INSTANCE.parse("AA 00000 00000"));
        // Maidenhead field letters run from A to R, so S is out of range.
        assertNull(QthParser.INSTANCE.parse("JS58td"));
    }

    @Test
    public void systemsHaveNoValueOutsideTheirArea() {
        // 85 N lies beyond the 84 N limit of UTM and MGRS, and New York lies far outside both the
        // Malaysian Kertau grid and the British National Grid.
        LatLng northPole = new LatLng(85, 0);
        LatLng newYork = new LatLng(40.7128, -74.006);
        assertNull(CoordinateConverter.fromLatLng(CoordinateSystem.UTM, northPole));
        assertNull(CoordinateConverter.fromLatLng(CoordinateSystem.MGRS, northPole));
        assertNull(CoordinateConverter.fromLatLng(CoordinateSystem.KERTAU, newYork));
        assertNull(CoordinateConverter.fromLatLng(CoordinateSystem.BNG, newYork));
    }
}
