package app.ruler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * View holder for one chain row built from either of two layouts. The constructor used decides
 * which root getter works and what type iconView and badgeView hold.
 */
public final class RulerChainItemBinding {
    // Either a LinearLayout or a MaterialCardView, depending on the constructor used
    private final Object rootLayout;
    public final Object badgeView;

    public final TextView countText;
    public final TextView detailText;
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
     * Card layout: iconView is a MaterialCardView and badgeView any View, so code reading these
     * Object fields must check their type.
     */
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
     * Works only after the LinearLayout constructor; otherwise the cast throws ClassCastException.
     */
    public LinearLayout getRootLayout() {
        return (LinearLayout) rootLayout;
    }

    public MaterialCardView getCardView() {
        return (MaterialCardView) rootLayout;
    }
}
