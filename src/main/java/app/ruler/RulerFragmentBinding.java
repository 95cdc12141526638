/*
 * Inflates the ruler screen layout, checks for its floating action button, list and top app bar in
 * that order, and keeps the list and toolbar for callers. The first missing view ends inflate with
 * an exception naming its resource. The button must exist but is not kept as a field.
 */
package app.ruler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.pins2.R;

public final class RulerFragmentBinding {
    private final CoordinatorLayout rootLayout;

    public final RecyclerView rulerList;
    public final MaterialToolbar topAppBar;

    public static RulerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so the returned view is always the layout root;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ruler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        int missingId = R.id.ruler_fab;
        FloatingActionButton fab = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.ruler_fab);
        if (fab != null) {
            missingId = R.id.ruler_list;
            RecyclerView rulerList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.ruler_list);
            if (rulerList != null) {
                missingId = R.id.ruler_top_app_bar;
                MaterialToolbar topAppBar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.ruler_top_app_bar);
                if (topAppBar != null) {
                    // The layout root must be a CoordinatorLayout, or this cast throws
                    // ClassCastException.
                    return new RulerFragmentBinding((CoordinatorLayout) root, fab, rulerList, topAppBar);
                }
            }
        }

        // missingId holds the id of the lookup that returned null. Example: with no ruler_list,
        // the fab check passes, missingId is R.id.ruler_list, and the message names that resource.
        String missingName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    private RulerFragmentBinding(CoordinatorLayout rootLayout, FloatingActionButton fab, RecyclerView rulerList, MaterialToolbar topAppBar) {
        this.rootLayout = rootLayout;
        this.rulerList = rulerList;
        this.topAppBar = topAppBar;
    }

    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    public CoordinatorLayout getRootLayout() {
        return rootLayout;
    }
}
