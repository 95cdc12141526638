/*
 * A thin wrapper that lets PinAdapter format positions through the view model it holds.
 */
package app.pins;

import app.pins2.MainViewModel;

/**
 * Lets PinAdapter write a position in a coordinate system through the view model's formatter.
 */
public final class ViewModelBridge {
    final MainViewModel viewModel;

    public ViewModelBridge(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final String format(double latitude, double longitude, model.StatusMessage system) {
        // The system arrives as a StatusMessage and is cast to CoordinateSystem, so any other
        // StatusMessage type makes this call throw.
        return this.viewModel.formatCoordinate(latitude, longitude, (prefs.CoordinateSystem) system);
    }
}
