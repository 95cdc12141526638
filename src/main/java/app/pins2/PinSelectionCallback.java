package app.pins2;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelKt;
import androidx.viewpager2.widget.ViewPager2;

import actionmode.Mode;
import actionmode.ModeCallback;
import checks.Guards;
import coroutines.DispatcherSet;
import coroutines.Launchers;
import navigation.BottomBar;

/**
 * Action mode for multi-selecting pins. While it is active, bottom navigation items and pager
 * swiping are turned off, and both are turned back on when it ends.
 */
public final class PinSelectionCallback implements ModeCallback {

     final MainActivity activity;

    @Override
    public boolean onActionItemClicked(Mode mode, MenuItem item) {
        // A null item counts as unknown. Every click reports true, whether or not it matched an
        // action.
        Integer itemId = item == null ? null : Integer.valueOf(item.getItemId());
        if (itemId != null && itemId.intValue() == R.id.add_to_ruler) {
            MainActivity.accessViewModel(this.activity).buildRouteItems();
        } else if (itemId != null && itemId.intValue() == R.id.delete_pins) {
            MainActivity.accessViewModel(this.activity).filterSelectedItems();
        } else if (itemId != null && itemId.intValue() == R.id.share) {
            MainViewModel viewModel = MainActivity.accessViewModel(this.activity);
            // Sharing runs in the view model's scope on a background dispatcher, so it is tied to
            // the view model rather than to this action mode.
            Launchers.launch(ViewModelKt.getViewModelScope(viewModel), DispatcherSet.background(), 0, new SharePinsSuspendLambda(viewModel, null), 2, null);
        }
        return true;
    }

    PinSelectionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(Mode mode, Menu menu) {
        this.activity.getMenuInflater().inflate(R.menu.pin_selector_action_options, menu);
        // A missing bottom navigation is reported as uninitialized before its menu is read.
        BottomBar navigation = MainActivity.accessBottomNavigation(this.activity);
        if (navigation == null) {
            Guards.throwUninitialized("bottomNavigation");
            navigation = null;
        }
        Menu bottomMenu = navigation.getMenu();
        int size = bottomMenu.size();
        // The item count is read once. An empty bottom menu skips the loop.
        if (size > 0) {
            int i2 = 0;
            do {
                int i3 = i2 + 1;
                // The navigation is looked up again on each pass, with the same uninitialized
                // check.
                BottomBar navigation2 = MainActivity.accessBottomNavigation(this.activity);
                if (navigation2 == null) {
                    Guards.throwUninitialized("bottomNavigation");
                    navigation2 = null;
                }
                MenuItem item2 = navigation2.getMenu().getItem(i2);
                item2.setEnabled(false);
                if (i3 >= size) {
                    break;
                }
                i2 = i3;
            } while (true);
        }
        ViewPager2 pager = MainActivity.accessViewPager(this.activity);
        if (pager == null) {
            Guards.throwUninitialized("viewPager");
            pager = null;
        }
        pager.setUserInputEnabled(false);
        TypedValue typedValue = new TypedValue();
        // The status bar takes the theme's colorSurface while selecting. Passing true to
        // resolveAttribute follows attribute references to the final value.
        this.activity.getTheme().resolveAttribute(R.attr.colorSurface, typedValue, true);
        this.activity.getWindow().setStatusBarColor(typedValue.data);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(Mode mode, Menu menu) {
        return false;
    }

    @Override
    public void onDestroyActionMode(Mode mode) {
        // Pins are cleared unless selection mode is exactly false. A null value also clears them.
        if (!Guards.areEqual(MainActivity.accessViewModel(this.activity).getSelectionMode().getValue(), Boolean.FALSE)) {
            MainActivity.accessViewModel(this.activity).clearSelectedPins();
        }
        BottomBar navigation = MainActivity.accessBottomNavigation(this.activity);
        if (navigation == null) {
            Guards.throwUninitialized("bottomNavigation");
            navigation = null;
        }
        Menu bottomMenu = navigation.getMenu();
        int size = bottomMenu.size();
        if (size > 0) {
            int i2 = 0;
            do {
                int i3 = i2 + 1;
                BottomBar navigation2 = MainActivity.accessBottomNavigation(this.activity);
                if (navigation2 == null) {
                    Guards.throwUninitialized("bottomNavigation");
                    navigation2 = null;
                }
                MenuItem item2 = navigation2.getMenu().getItem(i2);
                item2.setEnabled(true);
                if (i3 >= size) {
                    break;
                }
                i2 = i3;
            } while (true);
        }
        // Runs on the main looper 500 ms later, after the rest of this teardown has finished.
        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityRunnable(this.activity, 2), 500L);
        ViewPager2 pager = MainActivity.accessViewPager(this.activity);
        if (pager == null) {
            Guards.throwUninitialized("viewPager");
            pager = null;
        }
        pager.setUserInputEnabled(true);
    }
}
