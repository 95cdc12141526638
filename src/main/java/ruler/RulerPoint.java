/*
 * An immutable ruler row for one named point, with its id, position and colour.
 */
package ruler;

import com.google.android.gms.maps.model.LatLng;

public final class RulerPoint extends RulerItem {
    private final long id;
    private final String name;
    private final LatLng latLng;
    /**
     * Index into PinColors.getColors(); RulerController looks the colour up there.
     */
    private final int color;

    public RulerPoint(long id, String name, LatLng latLng, int color) {
        this.id = id;
        this.name = name;
        this.latLng = latLng;
        this.color = color;
    }

    @Override
    public long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final LatLng getLatLng() {
        return latLng;
    }

    public final int getColor() {
        return color;
    }
}
