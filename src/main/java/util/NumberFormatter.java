/*
 * Formats metres and square metres with a unit switch at one kilometre and one square kilometre,
 * and converts density-independent pixels to pixels.
 */
package util;

import android.content.res.Resources;
import android.util.TypedValue;

import java.util.Locale;

/**
 * Formats lengths and areas given in metres and converts dp to pixels.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** Metres below 1 km as "12 m", longer as "1.23 km". */
    public static String format(double metres) {
        // abs gives negative values the same threshold; 1234.5 m shows as "1.23 km", while 999.6 m
        // rounds to "1000 m".
        if (Math.abs(metres) < 1000) {
            // The default locale decides the decimal separator, so km values may use a comma.
            return String.format(Locale.getDefault(), "%.0f m", metres);
        }
        return String.format(Locale.getDefault(), "%.2f km", metres / 1000);
    }

    /** Square metres below 1 km² as "250 m²", larger as "1.50 km²". */
    public static String formatArea(double squareMetres) {
        if (Math.abs(squareMetres) < 1_000_000) {
            return String.format(Locale.getDefault(), "%.0f m²", squareMetres);
        }
        return String.format(Locale.getDefault(), "%.2f km²", squareMetres / 1_000_000);
    }

    public static float dpToPx(Resources resources, float dp) {
        // Scales by the display density: 8 dp at density 2 is 16 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
