/*
 * Holds the views of the map page as fields, found once by id when the binding is built. inflate
 * creates the layout, adds it to the parent if asked, and wraps the root. The constructor then
 * fills every field from that root. The root must be a ConstraintLayout, since inflate casts it.
 */
package app.ruler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.pins2.R;

/**
 * Views of the map page (layout checkpoint_map). The three map-type buttons of mapTypeGroup are
 * normalTypeButton, satelliteTypeButton and hybridTypeButton; compassImage and mapCompassIcon are
 * the one needle image inside mapCompass.
 */
public final class CheckpointMapBinding {
    private final ConstraintLayout rootView;
    public final MapView mapView;
    public final MaterialButtonToggleGroup mapTypeGroup;
    public final Button resetButton;
    public final TextView coordinateText;
    public final TextView distanceText;
    public final TextView bearingText;
    public final TextView statusText;
    public final TextView checkpointTitle;
    public final MaterialCardView mapCheckpointInfobar;
    public final ImageView checkpointIcon;
    public final ImageView alternateIcon;
    public final FrameLayout mapCompass;
    public final ImageView compassImage;
    public final ImageView mapCompassIcon;
    public final Button actionContainer;
    public final LinearLayout mapLiveMeasurement;
    public final MaterialCardView mapPolylineControlsCardView;
    public final FloatingActionButton addFab;
    public final Button undoButton;
    public final Button newCheckpointButton;
    public final Button clearButton;
    public final View layersButton;
    public final View hybridTypeButton;
    public final View myLocationButton;
    public final View togglePolylineButton;
    public final View measureButton;
    public final View normalTypeButton;
    public final View satelliteTypeButton;
    public final Button zoomInButton;
    public final Button zoomOutButton;
    public final Button zoomToAllButton;

    /**
     * Each view comes from findViewById on the root. An id that is not in the layout leaves its
     * field null here instead of throwing, as the checked lookups in the other bindings do.
     */
    private CheckpointMapBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.mapView = rootView.findViewById(R.id.map_view);
        this.mapTypeGroup = rootView.findViewById(R.id.map_type_group);
        this.resetButton = rootView.findViewById(R.id.reset_button);
        this.coordinateText = rootView.findViewById(R.id.coordinate_text);
        this.distanceText = rootView.findViewById(R.id.distance_text);
        this.bearingText = rootView.findViewById(R.id.bearing_text);
        this.statusText = rootView.findViewById(R.id.status_text);
        this.checkpointTitle = rootView.findViewById(R.id.checkpoint_title);
        this.mapCheckpointInfobar = rootView.findViewById(R.id.map_checkpoint_infobar);
        this.checkpointIcon = rootView.findViewById(R.id.checkpoint_icon);
        this.alternateIcon = rootView.findViewById(R.id.alternate_icon);
        this.mapCompass = rootView.findViewById(R.id.map_compass);
        // The lookup runs once and the second field copies the reference. A rotation set through
        // compassImage is therefore seen through mapCompassIcon.
        this.compassImage = rootView.findViewById(R.id.map_compass_icon);
        this.mapCompassIcon = this.compassImage;
        this.actionContainer = rootView.findViewById(R.id.action_container);
        this.mapLiveMeasurement = rootView.findViewById(R.id.map_live_measurement);
        this.mapPolylineControlsCardView = rootView.findViewById(R.id.map_polyline_controls_card_view);
        this.addFab = rootView.findViewById(R.id.add_fab);
        this.undoButton = rootView.findViewById(R.id.undo_button);
        this.newCheckpointButton = rootView.findViewById(R.id.new_checkpoint_button);
        this.clearButton = rootView.findViewById(R.id.clear_button);
        this.layersButton = rootView.findViewById(R.id.layers_button);
        // The three map-type fields and the other View-typed buttons need a cast before
        // button-specific methods can be used on them.
        this.hybridTypeButton = rootView.findViewById(R.id.map_hybrid_type);
        this.myLocationButton = rootView.findViewById(R.id.my_location_button);
        this.togglePolylineButton = rootView.findViewById(R.id.toggle_polyline_button);
        this.measureButton = rootView.findViewById(R.id.measure_button);
        this.normalTypeButton = rootView.findViewById(R.id.map_normal_type);
        this.satelliteTypeButton = rootView.findViewById(R.id.map_satellite_type);
        this.zoomInButton = rootView.findViewById(R.id.zoom_in_button);
        this.zoomOutButton = rootView.findViewById(R.id.zoom_out_button);
        this.zoomToAllButton = rootView.findViewById(R.id.zoom_to_all_button);
    }

    public static CheckpointMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, so the root gets layout parameters for
        // that parent while this method decides on attachment. parent may be null only when
        // attachToParent is false, because addView is then called on it.
        View root = inflater.inflate(R.layout.checkpoint_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new CheckpointMapBinding((ConstraintLayout) root);
    }

    /**
     * Returns the inflated root, the single view that carries the whole page.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
