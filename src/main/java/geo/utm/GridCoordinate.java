/*
 * Adds the raw easting and northing to a coordinate so callers can do grid arithmetic. The text is
 * formatted by the caller and may round or cut these values.
 */
package geo.utm;

import com.google.android.gms.maps.model.LatLng;

/**
 * A position on a projected grid, in metres.
 */
public class GridCoordinate extends Coordinate {
    private final double easting;
    private final double northing;

    public GridCoordinate(LatLng latLng, String text, double easting, double northing) {
        super(latLng, text);
        this.easting = easting;
        this.northing = northing;
    }

    public final double getEasting() {
        return easting;
    }

    public final double getNorthing() {
        return northing;
    }
}
