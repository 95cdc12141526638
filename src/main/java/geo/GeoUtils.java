/*
 * Plain spherical formulas over LatLng points that share one earth radius: haversine distance,
 * initial bearing, and a polygon area summed edge by edge. No ellipsoid is used, so results differ
 * slightly from ellipsoidal geodesic ones.
 */
package geo;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Distances, bearings and areas on a spherical earth.
 */
public final class GeoUtils {
    // Mean earth radius in metres.
    private static final double EARTH_RADIUS = 6371009.0;

    private GeoUtils() {
    }

    // Great-circle distance in metres.
    public static double distanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLon = Math.sin(Math.toRadians(to.longitude - from.longitude) / 2);
        // h is the haversine of the central angle. Clamping it at 1 keeps asin defined when
        // rounding pushes h just past 1 for nearly antipodal points.
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLon * sinLon;
        // For one degree of longitude along the equator, h = sin²(0.008727) ≈ 7.6e-5 and the angle
        // is 0.017453 rad, which gives about 111195 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(Math.min(h, 1.0)));
    }

    /**
     * Gives the same result as distanceBetween.
     */
    public static double distance(LatLng from, LatLng to) {
        return distanceBetween(from, to);
    }

    // Initial bearing from the first point to the second, in degrees from -180 to 180.
    public static double bearing(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLon = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        // atan2 of the east component (y) and the north component (x) gives 0 for due north, 90
        // for due east and -90 for due west. For example, a point due east along the equator has x
        // = 0 and y > 0, so the result is 90.
        return Math.toDegrees(Math.atan2(y, x));
    }

    /**
     * Area in square metres of the polygon the points enclose, the last point joined back to the
     * first.
     */
    public static double areaEnclosed(List<LatLng> points) {
        int size = points.size();
        // Fewer than three points enclose nothing, so the area is 0.
        if (size < 3) {
            return 0.0;
        }
        double total = 0.0;
        // Starting from the last point makes the first edge the closing one, so every edge of the
        // ring is counted exactly once.
        LatLng previous = points.get(size - 1);
        for (LatLng point : points) {
            // Signed area of the strip between the edge and the south pole.
            double lon = Math.toRadians(point.longitude - previous.longitude);
            // Each tan is of half the point's colatitude. The atan2 term is the edge's signed
            // share of the area in steradians on the unit sphere.
            double tan1 = Math.tan((Math.PI / 2 - Math.toRadians(previous.latitude)) / 2);
            double tan2 = Math.tan((Math.PI / 2 - Math.toRadians(point.latitude)) / 2);
            total += 2 * Math.atan2(tan1 * tan2 * Math.sin(lon), 1 + tan1 * tan2 * Math.cos(lon));
            previous = point;
        }
        // The sum's sign follows the winding direction, so abs gives clockwise and
        // counter-clockwise rings the same area. Multiplying steradians by the radius squared
        // gives square metres.
        return Math.abs(total * EARTH_RADIUS * EARTH_RADIUS);
    }
}
