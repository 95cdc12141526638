/*
 * Reads and writes the Malayan RSO grid by projecting through the shared companion under the cache
 * name "Kertau". Both directions apply a rough latitude and longitude box: parse applies it after
 * projecting back, and fromLatLng applies it before projecting.
 */
package parsing;

import com.google.android.gms.maps.model.LatLng;

import org.locationtech.proj4j.ProjCoordinate;

import java.util.Locale;

import geo.utm.Coordinate;
import geo.utm.GridCoordinate;

/**
 * The Malayan RSO grid (metres) on the Kertau datum, EPSG:3168 with the Kertau to WGS 84 shift
 * (EPSG:1158): easting and northing, "410267 347384". It covers Peninsular Malaysia and Singapore.
 */
public final class KertauParser extends CoordinateParser {
    public static final KertauParser INSTANCE = new KertauParser();

    /**
     * This proj4 definition is passed to proj4j as is; its +towgs84 term makes the transform move
     * between the Kertau and WGS 84 datums.
     */
    private static final String RSO_MALAYA = "+proj=omerc +lat_0=4 +lonc=102.25 +alpha=323.0257905 +k=0.99984"
            + " +x_0=804670.24 +y_0=0 +no_uoff +gamma=323.1301023611111 +a=6377295.664 +b=6356094.667915204"
            + " +towgs84=-11,851,5,0,0,0,0 +units=m +no_defs";

    private KertauParser() {
    }

    @Override
    public Coordinate parse(String text) {
        // Any two plain decimal numbers pass here; only the area check after projecting rejects
        // values outside the grid's use.
        double[] pair = Companion.parsePair(text);
        if (pair == null) {
            return null;
        }
        // Easting goes in as x and northing as y; the result holds longitude in x and latitude in
        // y.
        ProjCoordinate lonLat = Companion.project("Kertau", RSO_MALAYA, false, pair[0], pair[1]);
        LatLng latLng = new LatLng(lonLat.y, lonLat.x);
        // The text is re-formatted to whole metres, so "410267.4 347384.6" comes back as "410267
        // 347385", while the stored easting and northing keep their fractions.
        return inArea(latLng) ? new GridCoordinate(latLng, format(pair[0], pair[1]), pair[0], pair[1]) : null;
    }

    @Override
    public Coordinate fromLatLng(LatLng latLng) {
        // Points outside the box return null before any projection is done.
        if (!inArea(latLng)) {
            return null;
        }
        ProjCoordinate grid = Companion.project("Kertau", RSO_MALAYA, true, latLng.longitude, latLng.latitude);
        return new GridCoordinate(latLng, format(grid.x, grid.y), grid.x, grid.y);
    }

    // Area of use of the grid, rounded out to whole degrees.
    private static boolean inArea(LatLng latLng) {
        // All bounds are inclusive, so latitude exactly 1 or 7 and longitude exactly 99 or 105
        // pass.
        return latLng.latitude >= 1 && latLng.latitude <= 7 && latLng.longitude >= 99 && latLng.longitude <= 105;
    }

    private static String format(double easting, double northing) {
        // Math.round rounds halves up, and Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%d %d", Math.round(easting), Math.round(northing));
    }
}
