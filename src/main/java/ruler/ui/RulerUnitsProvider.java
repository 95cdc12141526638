/*
 * Adapts MainViewModel's coordinate formatter to a two-argument function that RulerController
 * calls for each point row with its current system.
 */
package ruler.ui;

import com.google.android.gms.maps.model.LatLng;

import app.pins2.MainViewModel;
import kotlin.jvm.functions.Function2;
import model.CoordinateSystem;

/**
 * Formats a ruler point's position in the given coordinate system.
 */
public final class RulerUnitsProvider implements Function2<LatLng, CoordinateSystem, String> {
    private final MainViewModel viewModel;

    public RulerUnitsProvider(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public String invoke(LatLng latLng, CoordinateSystem system) {
        // The cast holds because every model.CoordinateSystem value in use is a
        // prefs.CoordinateSystem enum constant; any other implementation would throw
        // ClassCastException.
        return viewModel.formatCoordinate(latLng.latitude, latLng.longitude, (prefs.CoordinateSystem) system);
    }
}
