/*
 * Converts between Maidenhead locators and coordinates. parse decodes a four- or six-character
 * locator to the centre of its square, then hands that point to fromLatLng, which always encodes
 * six characters and wraps both the point and the text in a Coordinate. A four-character entry
 * therefore reads back with the middle subsquare added.
 */
package parsing;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

import geo.utm.Coordinate;

/**
 * The Maidenhead locator: field, square and subsquare, "JN58td". Four characters name a square.
 * A parsed locator stands for the centre of its square.
 */
public final class QthParser extends CoordinateParser {
    public static final QthParser INSTANCE = new QthParser();

    private QthParser() {
    }

    @Override
    public Coordinate parse(String text) {
        // Trimming and upper-casing first means " jn58td " is accepted like "JN58TD".
        String locator = text.trim().toUpperCase(Locale.US);
        // The field is A–R (18 steps), the square is a digit and the optional subsquare is A–X (24
        // steps); anything else gives null.
        if (!locator.matches("[A-R]{2}\\d{2}([A-X]{2})?")) {
            return null;
        }
        // Field letters step 20° of longitude and 10° of latitude, and square digits step 2° and
        // 1°, counted from −180 and −90. For "JN58": 9×20 + 5×2 − 180 = 10° east and 13×10 + 8 −
        // 90 = 48° north.
        double longitude = (locator.charAt(0) - 'A') * 20 + (locator.charAt(2) - '0') * 2 - 180;
        double latitude = (locator.charAt(1) - 'A') * 10 + (locator.charAt(3) - '0') - 90;
        if (locator.length() == 6) {
            // Subsquares are 5′ of longitude and 2.5′ of latitude; the added half step moves the
            // point to their centre.
            longitude += (locator.charAt(4) - 'A') * 5 / 60.0 + 2.5 / 60.0;
            latitude += (locator.charAt(5) - 'A') * 2.5 / 60.0 + 1.25 / 60.0;
        } else {
            // A bare square gets its centre: "JN58" becomes 11°, 48.5°, which fromLatLng writes as
            // "JN58mm".
            longitude += 1;
            latitude += 0.5;
        }
        return fromLatLng(new LatLng(latitude, longitude));
    }

    @Override
    public Coordinate fromLatLng(LatLng latLng) {
        // Capping just below 360 and 180 keeps longitude 180 or latitude 90 in the last field, R,
        // instead of one past it.
        double longitude = Math.min(latLng.longitude + 180, 359.999999);
        double latitude = Math.min(latLng.latitude + 90, 179.999999);
        char[] locator = {
                (char) ('A' + (int) (longitude / 20)),
                (char) ('A' + (int) (latitude / 10)),
                (char) ('0' + (int) (longitude % 20 / 2)),
                (char) ('0' + (int) (latitude % 10)),
                (char) ('a' + (int) (longitude % 2 * 12)),
                (char) ('a' + (int) (latitude % 1 * 24))};
        return new Coordinate(latLng, new String(locator));
    }
}
