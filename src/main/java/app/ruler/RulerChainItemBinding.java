/*
 * Holds the views of one ruler chain list item, built around either a LinearLayout root or a
 * MaterialCardView root. The two constructors differ in the types of the root, icon and badge, so
 * those three are kept as Object. inflate always builds the card form, and the root getter a
 * caller uses must match the constructor that built the instance.
 */
package app.ruler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.pins2.R;

public final class RulerChainItemBinding {
    // Either a LinearLayout or a MaterialCardView, depending on the constructor used
    private final Object rootLayout;
    /**
     * A TextView from the LinearLayout constructor or any View from the card constructor; callers
     * cast it to the type their constructor supplied.
     */
    public final Object badgeView;

    public final TextView countText;
    public final TextView detailText;
    /**
     * A TextView from the LinearLayout constructor or a MaterialCardView from the card
     * constructor, which inflate uses.
     */
    public final Object iconView;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView subtitleText;

    public RulerChainItemBinding(LinearLayout rootLayout, TextView titleText, TextView subtitleText, TextView detailText, TextView valueText, TextView countText, TextView iconView, TextView badgeView) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.countText = countText;
        this.iconView = iconView;
        this.badgeView = badgeView;
    }

    /**
     * Inflates ruler_chain_item, the card layout of a ruler line.
     */
    public static RulerChainItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ruler_chain_item, parent, attachToParent);
        // Casting the first argument to MaterialCardView selects the card constructor, and each
        // generic findViewById call then takes the type of the parameter it fills.
        return new RulerChainItemBinding((MaterialCardView) root.findViewById(R.id.ruler_chain_card),
                root.findViewById(R.id.ruler_chain_title), root.findViewById(R.id.ruler_chain_subtitle),
                root.findViewById(R.id.ruler_chain_detail), (MaterialCardView) root.findViewById(R.id.ruler_chain_icon),
                root.findViewById(R.id.ruler_chain_value), root.findViewById(R.id.ruler_chain_count),
                root.findViewById(R.id.ruler_chain_badge));
    }

    public RulerChainItemBinding(MaterialCardView rootLayout, TextView titleText, TextView subtitleText, TextView detailText, MaterialCardView iconView, TextView valueText, TextView countText, View badgeView) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.iconView = iconView;
        this.valueText = valueText;
        this.countText = countText;
        this.badgeView = badgeView;
    }

    /**
     * Works only for instances from the LinearLayout constructor; for one built by the card
     * constructor, the cast throws ClassCastException.
     */
    public LinearLayout getRootLayout() {
        return (LinearLayout) rootLayout;
    }

    /**
     * Counterpart of getRootLayout for instances from the card constructor, which includes every
     * instance returned by inflate.
     */
    public MaterialCardView getCardView() {
        return (MaterialCardView) rootLayout;
    }
}
