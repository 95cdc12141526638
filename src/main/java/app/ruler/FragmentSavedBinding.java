/*
 * Wraps the saved-pins page root and its five views as public fields, so callers can reach them by
 * name.
 */
package app.ruler;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import io.github.yavski.fabspeeddial.FabSpeedDial;

/**
 * Binds fragment_saved. SavedPinsFragment looks the views up itself and hands them to the
 * constructor.
 */
public final class FragmentSavedBinding {
    private final CoordinatorLayout rootView;

    public final MaterialToolbar pinAppBar;
    public final LinearLayout pinEmptyView;
    public final ImageView pinEmptyViewImg;
    public final FabSpeedDial pinFab;
    public final RecyclerView pinRecyclerview;

    /**
     * Stores each reference exactly as given, with no null check. A failed lookup by the caller
     * shows up later as a null field.
     */
    public FragmentSavedBinding(CoordinatorLayout rootView, MaterialToolbar pinAppBar, LinearLayout pinEmptyView,
                                ImageView pinEmptyViewImg, FabSpeedDial pinFab, RecyclerView pinRecyclerview) {
        this.rootView = rootView;
        this.pinAppBar = pinAppBar;
        this.pinEmptyView = pinEmptyView;
        this.pinEmptyViewImg = pinEmptyViewImg;
        this.pinFab = pinFab;
        this.pinRecyclerview = pinRecyclerview;
    }

    /**
     * Returns the root that was passed to the constructor.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
