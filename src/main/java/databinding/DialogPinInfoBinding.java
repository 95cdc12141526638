/*
 * Inflates the pin info dialog and binds its eleven views, each through find, which fails on a
 * missing id. find is package-visible so that DialogChainInfoBinding can reuse it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.pins2.R;

/**
 * Binds dialog_pin_info.
 */
public final class DialogPinInfoBinding implements ViewBinding {
    private final MaterialCardView root;

    public final TextView pinName;
    public final TextView pinGroup;
    public final TextView pinLatLng;
    public final TextView pinUtmGrid;
    public final TextView pinMgrsGrid;
    public final TextView pinKertauGrid;
    public final TextView pinDescriptionHeading;
    public final TextView pinDescription;
    public final Button pinOpenIn;
    public final Button pinMap;
    public final Button pinEdit;

    /**
     * Inflating against parent gives the card that parent's layout parameters. addView runs only
     * when attachToParent is true, which then needs a non-null parent.
     */
    public static DialogPinInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_pin_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogPinInfoBinding((MaterialCardView) root);
    }

    /**
     * Lookups run in field order. A layout lacking pin_kertau_grid throws before the description,
     * open-in, map and edit fields are reached.
     */
    private DialogPinInfoBinding(MaterialCardView root) {
        this.root = root;
        pinName = find(root, R.id.pin_name);
        pinGroup = find(root, R.id.pin_group);
        pinLatLng = find(root, R.id.pin_lat_lng);
        pinUtmGrid = find(root, R.id.pin_utm_grid);
        pinMgrsGrid = find(root, R.id.pin_mgrs_grid);
        pinKertauGrid = find(root, R.id.pin_kertau_grid);
        pinDescriptionHeading = find(root, R.id.pin_description_heading);
        pinDescription = find(root, R.id.pin_description);
        pinOpenIn = find(root, R.id.pin_open_in);
        pinMap = find(root, R.id.pin_map);
        pinEdit = find(root, R.id.pin_edit);
    }

    /**
     * The result type is inferred from the field it is assigned to, so a view of another class
     * fails with ClassCastException at that assignment. An absent id throws NullPointerException,
     * naming the resource through getResourceName.
     */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
