package geo.utm;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import org.locationtech.proj4j.BasicCoordinateTransform;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.ProjCoordinate;

public final class UtmCoordinates {
    public static final UtmCoordinates INSTANCE = null;
    /**
     * Keyed by EPSG code, so each zone's transform is built once per direction and reused.
     */
    private static final HashMap<Short, BasicCoordinateTransform> utmToWgs84Cache = new HashMap<>();
    private static final HashMap<Short, BasicCoordinateTransform> wgs84ToUtmCache = new HashMap<>();

    /**
     * Create a [UtmPoint] from UTM easting/northing and zone/band coordinates.
     */
    public static GridCoordinate fromUtm(int zone, Hemisphere band, double easting, double northing) {
        // Easting and northing go in as x and y.
        ProjCoordinate source = new ProjCoordinate(easting, northing);
        ProjCoordinate target = new ProjCoordinate(0.0, 0.0);

        short epsgCode = epsgCode(zone, band);
        if (!(32601 <= epsgCode && epsgCode <= 32660) && !(32701 <= epsgCode && epsgCode <= 32760)) {
            throw new IllegalArgumentException("EPSG code is out of range for UTM: " + epsgCode);
        }

        // Build a transform from the given UTM EPSG code to WGS 84, and cache it.
        BasicCoordinateTransform transformToWgs84 = utmToWgs84Cache.computeIfAbsent(
                epsgCode,
                code -> new BasicCoordinateTransform(
                        CrsProvider.getCrsFactory().createFromName("EPSG:" + code),
                        CrsProvider.getWgs84Crs()
                )
        );

        // Transform from the given UTM EPSG code to WGS 84
        Objects.requireNonNull(transformToWgs84);
        ((CoordinateTransform) transformToWgs84).transform(source, target);
        // The transform writes longitude to x and latitude to y, while LatLng takes latitude
        // first.
        LatLng latLng = new LatLng(target.y, target.x);
        // A result outside the UTM latitude range of -80 to 84 degrees gives null, not a point.
        if (latLng.latitude < -80 || latLng.latitude > 84) {
            return null;
        }

        return new UtmPoint(latLng, zone, band, easting, northing);
    }


    /**
     * Create a [UtmPoint] from coordinates in WGS84.
     * @return null if there is no UTM coordinate for the given latitude, e.g., for
     * locations inside the Arctic or Antarctic.
     */
    public static GridCoordinate fromLatLng(LatLng latLng) {
        // Overwritten below by the zone computed from the longitude.
        int zone = CrsProvider.ORIGIN;
        double latitude = latLng.latitude;

        double longitude = latLng.longitude;
        // Outside the latitude range covered by UTM
        if (latitude < -80 || latitude > 84) {
            return null;
        }

        // Longitude is x and latitude is y, matching the order the transform expects.
        ProjCoordinate source = new ProjCoordinate(longitude, latitude);
        ProjCoordinate target = new ProjCoordinate(0.0, 0.0);

        // Formula for obtaining the UTM zone and band from longitude and latitude. The zone starts
        // at zone 31 for longitude 0 and increases eastward in steps of 6.
        Pair zoneBand = zoneBandOf(latitude, longitude);
        zone = ((Number) zoneBand.getFirst()).intValue();
        Hemisphere band = (Hemisphere) zoneBand.getSecond();
        short epsgCode = epsgCode(zone, band);
        if (!(32601 <= epsgCode && epsgCode <= 32660) && !(32701 <= epsgCode && epsgCode <= 32760)) {
            throw new IllegalArgumentException("EPSG code is out of range for UTM: " + epsgCode);
        }

        // Build a transform from WGS 84 to the given UTM EPSG code, and cache it.
        BasicCoordinateTransform transformFromWgs84 = wgs84ToUtmCache.computeIfAbsent(
                epsgCode,
                code -> new BasicCoordinateTransform(
                        CrsProvider.getWgs84Crs(),
                        CrsProvider.getCrsFactory().createFromName("EPSG:" + code)
                )
        );

        // Transform from WGS 84 to the given UTM EPSG code
        Objects.requireNonNull(transformFromWgs84);
        ((CoordinateTransform) transformFromWgs84).transform(source, target);
        // Keeps the caller's latLng and takes the projected easting and northing from target.
        return new UtmPoint(new LatLng(latitude, longitude), zone, band, target.x, target.y);
    }

    public static Pair zoneBandOf(double latitude, double longitude) {
        // Latitude exactly 0 counts as north.
        Hemisphere band = latitude >= 0.0 ? Hemisphere.NORTH : Hemisphere.SOUTH;
        int mod = 360;
        // Example: longitude 0 gives floor(180 / 6) + 1 = 31, longitude -180 gives zone 1, 179.9
        // gives 60, and 180 wraps to 1. Java's % keeps the sign of the dividend, so a longitude
        // below -180 yields a zone below 1, which epsgCode rejects.
        int zone = (int) Math.floor(((longitude + 180) % mod - 180 + 180) / 6) + 1;
        return new Pair(zone, band);
    }

    // EPSG code of the WGS 84 UTM zone: 326xx in the north, 327xx in the south.
    private static short epsgCode(int zone, Hemisphere band) {
        // Rejects bad zones before the code is built, so the short always lies in 32601..32660 or
        // 32701..32760.
        if (zone < 1 || zone > 60) {
            throw new IllegalArgumentException("UTM zone must be in the range [1, 60]: " + zone);
        }
        switch (band) {
            case NORTH:
                // Example: zone 33 north gives 32633; zone 33 south gives 32733.
                return (short) (32_600 + zone);
            case SOUTH:
                return (short) (32_700 + zone);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
