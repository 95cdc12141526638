/*
 * Inflates ruler_empty_item, whose root must be a MaterialCardView, and exposes that card through
 * two getters that return the same object.
 */
package app.ruler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;

import app.pins2.R;

import java.util.Objects;

public final class RulerEmptyItemBinding {
    private final MaterialCardView rootCard;

    public static RulerEmptyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the result is the item root even when attachToParent is true;
        // parent is then added to by hand and must be non-null in that case.
        View root = inflater.inflate(R.layout.ruler_empty_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RulerEmptyItemBinding((MaterialCardView) Objects.requireNonNull(root, "rootView"));
    }

    private RulerEmptyItemBinding(MaterialCardView rootCard) {
        this.rootCard = rootCard;
    }

    public MaterialCardView getRoot() {
        return rootCard;
    }

    public MaterialCardView getRootCard() {
        return rootCard;
    }
}
