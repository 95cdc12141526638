/*
 * Adapts MainViewModel's bearing formatter to a one-argument function, so RulerController can
 * format angles without holding the view model.
 */
package ruler.ui;

import app.pins2.MainViewModel;
import kotlin.jvm.functions.Function1;

/**
 * Formats a bearing given in radians in the chosen angle unit.
 */
public final class RulerAngleUnitsProvider implements Function1<Float, String> {
    private final MainViewModel viewModel;

    public RulerAngleUnitsProvider(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public String invoke(Float radians) {
        // The angle is passed through in radians, unchanged.
        return viewModel.formatBearing(radians, false);
    }
}
