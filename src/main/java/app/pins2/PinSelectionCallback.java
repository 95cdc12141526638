/*
 * Runs the contextual action mode used while pins are selected in MainActivity. Creating the mode
 * inflates its menu, disables every bottom-navigation item, stops swiping in the view pager, and
 * sets the status bar to the theme's surface colour. Destroying it clears any selection that is
 * still active, re-enables navigation and swiping, and posts a delayed runnable. Menu clicks go to
 * the activity's view model, which builds route items, deletes the selection, or shares the pins
 * on an IO coroutine.
 */
package app.pins2;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelKt;
import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.view.ActionMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class PinSelectionCallback implements ActionMode.Callback {

     final MainActivity activity;

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // A null item leaves itemId null, so no branch runs, yet the click is still reported as
        // handled.
        Integer itemId = item == null ? null : Integer.valueOf(item.getItemId());
        if (itemId != null && itemId.intValue() == R.id.add_to_ruler) {
            MainActivity.accessViewModel(this.activity).buildRouteItems();
        } else if (itemId != null && itemId.intValue() == R.id.delete_pins) {
            MainActivity.accessViewModel(this.activity).deleteSelectedItems();
        } else if (itemId != null && itemId.intValue() == R.id.share) {
            MainViewModel viewModel = MainActivity.accessViewModel(this.activity);
            // The share work runs on the IO dispatcher inside the view model's scope, so it is
            // tied to the view model and not to this action mode.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SharePinsSuspendLambda(viewModel, null));
        }
        // Every click returns true, including ids that match no branch, so each one counts as
        // consumed.
        return true;
    }

    PinSelectionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        this.activity.getMenuInflater().inflate(R.menu.pin_selector_action_options, menu);
        BottomNavigationView navigation = MainActivity.accessBottomNavigation(this.activity);
        if (navigation == null) {
            // This call throws, so the null assignment after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
            navigation = null;
        }
        Menu bottomMenu = navigation.getMenu();
        int size = bottomMenu.size();
        if (size > 0) {
            int i2 = 0;
            // Walks items 0 to size minus one, and the size > 0 check skips an empty menu. With 3
            // items it disables 0, 1 and 2 and stops when i3 reaches 3. The navigation view is
            // fetched again on each pass.
            do {
                int i3 = i2 + 1;
                BottomNavigationView navigation2 = MainActivity.accessBottomNavigation(this.activity);
                if (navigation2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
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
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            pager = null;
        }
        // Swiping stays off until onDestroyActionMode turns it back on.
        pager.setUserInputEnabled(false);
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so typedValue.data holds the final colour value.
        this.activity.getTheme().resolveAttribute(R.attr.colorSurface, typedValue, true);
        this.activity.getWindow().setStatusBarColor(typedValue.data);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // areEqual with a null value returns false, so an unset selection mode also leads to
        // clearSelection; only an explicit FALSE skips it.
        if (!Intrinsics.areEqual(MainActivity.accessViewModel(this.activity).getSelectionMode().getValue(), Boolean.FALSE)) {
            MainActivity.accessViewModel(this.activity).clearSelection();
        }
        BottomNavigationView navigation = MainActivity.accessBottomNavigation(this.activity);
        if (navigation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
            navigation = null;
        }
        Menu bottomMenu = navigation.getMenu();
        int size = bottomMenu.size();
        if (size > 0) {
            int i2 = 0;
            do {
                int i3 = i2 + 1;
                BottomNavigationView navigation2 = MainActivity.accessBottomNavigation(this.activity);
                if (navigation2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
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
        // Posts MainActivityRunnable with code 2 to the main thread, to run 500 ms after the mode
        // ends.
        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityRunnable(this.activity, 2), 500L);
        ViewPager2 pager = MainActivity.accessViewPager(this.activity);
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            pager = null;
        }
        // Restores the swiping that onCreateActionMode disabled.
        pager.setUserInputEnabled(true);
    }
}
