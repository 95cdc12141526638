/*
 * Holds the views of one ruler entry item in one of two shapes. In variant 0 the action and badge
 * views are ImageViews; in variant 1 the action is a Button and the badge is a TextView. The
 * variant field records which constructor ran, so callers know how to cast actionHolder and
 * badgeView, while every other field has the same type in both. inflate always builds variant 0
 * from ruler_entry_item.
 */
package app.ruler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.pins2.R;

public final class RulerEntryBinding {
    // 0 when built from the ImageView layout, 1 when built from the Button layout
    public final int variant;
    private final MaterialCardView cardView;
    /**
     * An ImageView for variant 0 or a Button for variant 1; check variant before casting.
     */
    public final Object actionHolder;
    /**
     * An ImageView for variant 0 or a TextView for variant 1.
     */
    public final Object badgeView;

    public final TextView captionText;
    public final TextView detailText;
    public final TextView footerText;
    public final TextView hintText;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView subtitleText;

    /**
     * Inflates ruler_entry_item, the ImageView layout of a ruler point.
     */
    public static RulerEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ruler_entry_item, parent, attachToParent);
        MaterialCardView card = root.findViewById(R.id.ruler_entry_card);
        // Casting the badge lookup to ImageView leaves only the variant-0 constructor applicable,
        // since the other one takes a TextView last. The other generic findViewById calls then
        // take the types of the parameters they fill, and the same card fills both card
        // parameters.
        return new RulerEntryBinding(card, root.findViewById(R.id.ruler_entry_action), root.findViewById(R.id.ruler_entry_title),
                root.findViewById(R.id.ruler_entry_subtitle), root.findViewById(R.id.ruler_entry_detail),
                root.findViewById(R.id.ruler_entry_value), root.findViewById(R.id.ruler_entry_caption),
                root.findViewById(R.id.ruler_entry_primary), root.findViewById(R.id.ruler_entry_footer), card,
                root.findViewById(R.id.ruler_entry_secondary), root.findViewById(R.id.ruler_entry_hint),
                (ImageView) root.findViewById(R.id.ruler_entry_badge));
    }

    public MaterialCardView getRoot() {
        return cardView;
    }

    /**
     * Its parameter order differs from the variant-0 constructor: primaryButton comes fourth, and
     * actionHolder and badgeView come last. Match arguments by name, not by position, when moving
     * between the two constructors.
     */
    public RulerEntryBinding(MaterialCardView cardView, TextView titleText, TextView subtitleText, Button primaryButton, TextView detailText, TextView valueText, TextView captionText, MaterialCardView rootCard, Button secondaryButton, TextView footerText, TextView hintText, Button actionHolder, TextView badgeView) {
        this.variant = 1;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.detailText = detailText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
        this.hintText = hintText;
        this.actionHolder = actionHolder;
        this.badgeView = badgeView;
    }

    public RulerEntryBinding(MaterialCardView cardView, ImageView actionHolder, TextView titleText, TextView subtitleText, TextView detailText, TextView valueText, TextView captionText, Button primaryButton, TextView footerText, MaterialCardView cardRoot, Button secondaryButton, TextView hintText, ImageView badgeView) {
        this.variant = 0;
        this.cardView = cardView;
        this.actionHolder = actionHolder;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.primaryButton = primaryButton;
        this.footerText = footerText;
        this.secondaryButton = secondaryButton;
        this.hintText = hintText;
        this.badgeView = badgeView;
    }

    /**
     * Both branches return cardView, so the result is the same card whatever the variant.
     */
    public MaterialCardView getCardRoot() {
        switch (variant) {
            case 0:
                return cardView;
            default:
                return cardView;
        }
    }
}
