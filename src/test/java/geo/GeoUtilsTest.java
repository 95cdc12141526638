/*
 * Checks GeoUtils against textbook figures: the distance and initial bearing along the LAX to JFK
 * great circle, and the area of a one-degree square on the equator wound either way.
 */
package geo;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GeoUtilsTest {

    @Test
    public void distanceAndBearingFromLaxToJfk() {
        // Aviation Formulary example: LAX (33 57 N, 118 24 W) to JFK (40 38 N, 73 47 W) is
        // 0.623585 rad of great circle, initial course 66 degrees.
        LatLng lax = new LatLng(33.95, -118.4);
        // The minutes are divided by 60.0, so 38 minutes adds about 0.6333 degrees.
        LatLng jfk = new LatLng(40 + 38 / 60.0, -(73 + 47 / 60.0));
        // 0.623585 rad times the 6371009 m radius assumed here is about 3972.9 km, and 50 m of
        // slack covers the rounding of the published angle.
        assertEquals(0.623585 * 6371009.0, GeoUtils.distanceBetween(lax, jfk), 50);
        assertEquals(GeoUtils.distanceBetween(lax, jfk), GeoUtils.distance(lax, jfk), 0);
        assertEquals(66, GeoUtils.bearing(lax, jfk), 0.5);
        // Back the other way the bearing is given west of north, as a negative angle.
        assertEquals(-86.1, GeoUtils.bearing(jfk, lax), 0.5);
    }

    @Test
    public void areaOfOneDegreeSquareOnTheEquator() {
        // R^2 * (1 deg in rad) * sin(1 deg), about 12364 km^2, in either winding; the great-circle
        // edge along 1 N bulges north by a little.
        double expected = 6371009.0 * 6371009.0 * Math.toRadians(1) * Math.sin(Math.toRadians(1));
        LatLng[] square = {new LatLng(0, 0), new LatLng(0, 1), new LatLng(1, 1), new LatLng(1, 0)};
        // The tolerance is 0.1% of about 12364 km², roughly 12 km².
        assertEquals(expected, GeoUtils.areaEnclosed(Arrays.asList(square)), expected * 1e-3);
        assertEquals(expected, GeoUtils.areaEnclosed(Arrays.asList(square[3], square[2], square[1], square[0])), expected * 1e-3);
    }
}
