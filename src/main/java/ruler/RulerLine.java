/*
 * An immutable ruler row for a line through a list of points, with names for its two ends.
 */
package ruler;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class RulerLine extends RulerItem {
    /**
     * The list is held and returned as passed in, not copied.
     */
    private final List<LatLng> points;
    private final String startName;
    private final String endName;

    public RulerLine(List<LatLng> points, String startName, String endName) {
        this.points = points;
        this.startName = startName;
        this.endName = endName;
    }

    @Override
    public long getId() {
        // List.hashCode depends on the elements, so lines with equal point lists share an id, and
        // changing the list afterwards changes the id.
        return points.hashCode();
    }

    public final List<LatLng> getPoints() {
        return points;
    }

    public final String getStartName() {
        return startName;
    }

    public final String getEndName() {
        return endName;
    }
}
