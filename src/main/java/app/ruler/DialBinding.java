/*
 * Inflates the GPS and compass page and checks that all nine of its views are present before
 * building the binding. inflate looks the views up in a fixed id order, and the private
 * constructor reads them back by the same positions. The two lists must therefore change together.
 */
package app.ruler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.pins2.R;

/**
 * Binds fragment_dial, the GPS and compass page.
 */
public final class DialBinding implements ViewBinding {
    private final CoordinatorLayout rootLayout;

    public final ImageView needleImage;
    public final GridLayout pinsGrid;
    public final TextView statusText;
    public final TextView coordinateText;
    public final TextView accuracyText;
    public final TextView altitudeText;
    public final TextView bearingText;
    public final TextView pitchText;
    public final TextView rollText;

    public static DialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Position i here is position i in the constructor: needle_image is 0 and roll_text is 8.
        // Inserting an id shifts every later cast.
        int[] ids = {R.id.needle_image, R.id.pins_grid, R.id.status_text, R.id.coordinate_text, R.id.accuracy_text,
                R.id.altitude_text, R.id.bearing_text, R.id.pitch_text, R.id.roll_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // Fails on the first absent id and names it through getResourceName. For example,
                // a layout without pitch_text stops the loop at i = 7, and no binding is made.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new DialBinding((CoordinatorLayout) root, views);
    }

    private DialBinding(CoordinatorLayout rootLayout, View[] views) {
        this.rootLayout = rootLayout;
        this.needleImage = (ImageView) views[0];
        this.pinsGrid = (GridLayout) views[1];
        this.statusText = (TextView) views[2];
        this.coordinateText = (TextView) views[3];
        this.accuracyText = (TextView) views[4];
        this.altitudeText = (TextView) views[5];
        this.bearingText = (TextView) views[6];
        this.pitchText = (TextView) views[7];
        this.rollText = (TextView) views[8];
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
