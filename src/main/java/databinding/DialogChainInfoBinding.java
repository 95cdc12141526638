/*
 * Inflates the chain info dialog and fills one field per view, failing at once if any view is
 * absent. Lookups go through DialogPinInfoBinding.find, so both dialogs report a missing view in
 * the same way.
 */
package databinding;

import static databinding.DialogPinInfoBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import app.pins2.R;

/**
 * Binds dialog_chain_info, which reuses the pin dialog's ids for the name, group and buttons.
 */
public final class DialogChainInfoBinding implements ViewBinding {
    private final MaterialCardView root;

    public final TextView pinName;
    public final TextView pinGroup;
    public final Button pinEdit;
    public final Button pinMap;
    public final ImageView areaIcon;
    public final ImageView routeIcon;
    public final TextView chainDescriptionHeading;
    public final TextView chainDescription;
    public final TextView chainCheckpoints;
    public final TextView chainDistance;
    public final TextView chainDistanceDesc;

    /**
     * Inflates without attaching, so the card gets layout parameters for parent, then adds it only
     * when asked. parent must be non-null in that case.
     */
    public static DialogChainInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_chain_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a MaterialCardView.
        return new DialogChainInfoBinding((MaterialCardView) root);
    }

    /**
     * Fields are filled in declaration order, and the first missing id throws NullPointerException
     * from find, so no binding is made. A view whose class differs from its field's type throws
     * ClassCastException.
     */
    private DialogChainInfoBinding(MaterialCardView root) {
        this.root = root;
        pinName = find(root, R.id.pin_name);
        pinGroup = find(root, R.id.pin_group);
        pinEdit = find(root, R.id.pin_edit);
        pinMap = find(root, R.id.pin_map);
        areaIcon = find(root, R.id.area_icon);
        routeIcon = find(root, R.id.route_icon);
        chainDescriptionHeading = find(root, R.id.chain_description_heading);
        chainDescription = find(root, R.id.chain_description);
        chainCheckpoints = find(root, R.id.chain_checkpoints);
        chainDistance = find(root, R.id.chain_distance);
        chainDistanceDesc = find(root, R.id.chain_distance_desc);
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
