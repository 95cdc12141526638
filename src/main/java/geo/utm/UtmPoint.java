/*
 * A UTM position with its zone and hemisphere. The text is built once in the constructor from
 * rounded metres, while getEasting and getNorthing keep the unrounded values.
 */
package geo.utm;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * A UTM position, written as zone and hemisphere, easting and northing in whole metres:
 * "33N 500000 5761038".
 */
public final class UtmPoint extends GridCoordinate {
    private final int zone;
    private final Hemisphere band;

    public UtmPoint(LatLng latLng, int zone, Hemisphere band, double easting, double northing) {
        // %s takes the hemisphere's toString. Math.round gives the nearest metre, so an easting of
        // 500000.5 is written 500001.
        super(latLng, String.format(Locale.US, "%d%s %d %d", zone, band, Math.round(easting), Math.round(northing)),
                easting, northing);
        this.zone = zone;
        this.band = band;
    }

    public final int getZone() {
        return zone;
    }

    public final Hemisphere getBand() {
        return band;
    }
}
