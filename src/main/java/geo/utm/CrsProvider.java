/*
 * Holds shared proj4j state used for coordinate conversion, along with small helpers for
 * grid-reference strings. The single CRS factory and the WGS 84 system are reached through static
 * getters, and UtmCoordinates combines both to build its UTM transforms. The WGS 84 system is
 * built lazily on the first call to getWgs84Crs and reused afterwards. The helpers parse a digit
 * grid reference into scaled halves, strip whitespace and floor a division.
 */
package geo.utm;

import android.text.TextUtils;

import androidx.collection.LruCache;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;

public final class CrsProvider {
    public static final int ORIGIN = 0;
    private static final CRSFactory crsFactory = new CRSFactory();

    public static final CRSFactory getCrsFactory() {
        return crsFactory;
    }

    /**
     * Holds at most three entries and evicts the least recently used one when a fourth is added.
     */
    private static final LruCache<Object, Object> transformCache = new LruCache<>(3);

    public static final LruCache<Object, Object> getTransformCache() {
        return transformCache;
    }

    private static final Lazy wgs84Crs = LazyKt.lazy(Wgs84CrsInitializer.INSTANCE);

    public static final CoordinateReferenceSystem getWgs84Crs() {
        return (CoordinateReferenceSystem) wgs84Crs.getValue();
    }

    /**
     * Splits a grid reference made of digits into its easting and northing halves, each scaled
     * by 10^(precision - half length). Returns null for odd-length or non-digit input.
     */
    public static final Pair parseGrid(String gridStr, int precision) {
        if (gridStr.length() % 2 == 1 || !TextUtils.isDigitsOnly((CharSequence)gridStr)) {
            return null;
        }

        int gridLength = gridStr.length();
        if (gridLength % 2 != 0) {
            throw new IllegalArgumentException("Length of gridStr (" + gridStr + ") must be even.");
        }

        if ((new Regex("\\D")).containsMatchIn(gridStr)) {
            throw new IllegalArgumentException("gridStr should contain only numerical digits.");
        }

        // For example, "12345678" with precision 5 gives halfLength 4, so easting is 1234 * 10^1 =
        // 12340 and northing is 5678 * 10^1 = 56780.
        int halfLength = gridLength / 2;
        String eastingStr = StringsKt.substring(gridStr, RangesKt.until(0, halfLength));
        String northingStr = StringsKt.substring(gridStr, RangesKt.until(halfLength, gridLength));

        // A half whose value exceeds the int range makes parseInt throw NumberFormatException
        // rather than return null.
        double eastingInt = (double) Integer.parseInt(eastingStr);
        double easting = eastingInt * Math.pow(10.0, (double) (precision - halfLength));

        double northingInt = (double) Integer.parseInt(northingStr);
        double northing = northingInt * Math.pow(10.0, (double) (precision - halfLength));

        return new Pair(easting, northing);
    }

    public static final String removeWhitespace(String str) {
        // Removes every whitespace character, including inner ones, so "12 34\t56" becomes
        // "123456".
        return (new Regex("\\s")).replace(str, "");
    }

    public static final int floorDiv(double x, int y) {
        // The floor rounds toward negative infinity, so -7.5 with y 2 gives -3.75 and then -4, not
        // -3.
        return (int) Math.floor(x / (double) y);
    }
}
