/*
 * Keeps one mutable MarkerStore for the chain being drawn. It republishes that same object after
 * every edit so observers redraw.
 */
package livedata;

import androidx.lifecycle.LiveData;

import app.db.Chain;
import app.map.markers.MarkerStore;

import com.google.android.gms.maps.model.LatLng;

/** The points of the chain being drawn on the map; each change is published as the store itself. */
public final class ChainBuilder extends LiveData<MarkerStore> {
    public ChainBuilder() {
        super(new MarkerStore());
    }

    public final void addPoint(LatLng position, String name) {
        getValue().addMarker(position, name);
        // The store changes in place, so calling setValue with the same reference is what notifies
        // observers. LiveData requires setValue to run on the main thread.
        setValue(getValue());
    }

    public final void removeLastPoint() {
        getValue().removeLast();
        setValue(getValue());
    }

    public final void clear() {
        getValue().clear();
        setValue(getValue());
    }

    public final Chain buildChain(String name) {
        return getValue().search(name);
    }
}
