/*
 * Keeps MainActivity's bottom navigation, swipe setting and title in step with the page shown in
 * its ViewPager2. On each page selection it marks the matching bottom navigation item, turns user
 * swiping on or off, and sets the activity title. Both views are read through MainActivity
 * accessors and must already be set when a page is selected; if either is null an
 * uninitialized-property exception is thrown.
 */
package app.pins2;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final MainActivity activity;

    MainPageChangeCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPageSelected(int position) {
        BottomNavigationView bottomNavigation;
        switch (position) {
            case 0:
                // Setting the selected item from here keeps the bar highlighting the shown page
                // even when the page was changed by swiping.
                bottomNavigation = MainActivity.accessBottomNavigation(this.activity);
                if (bottomNavigation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
                    bottomNavigation = null;
                }
                bottomNavigation.setSelectedItemId(R.id.btm_nav_map);
                ViewPager2 viewPager = MainActivity.accessViewPager(this.activity);
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    viewPager = null;
                }
                // Page 0 is the only page with swiping off, so while it is shown the pager moves
                // only when code changes the page, not on a user drag.
                viewPager.setUserInputEnabled(false);
                // Only page 0 uses the map title; pages 1 to 3 all share the pins title.
                this.activity.setTitle(this.activity.getString(R.string.map));
                return;
            case 1:
                bottomNavigation = MainActivity.accessBottomNavigation(this.activity);
                if (bottomNavigation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
                    bottomNavigation = null;
                }
                bottomNavigation.setSelectedItemId(R.id.btm_nav_saved);
                viewPager = MainActivity.accessViewPager(this.activity);
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    viewPager = null;
                }
                // Swiping is enabled again here, so once page 1 is shown the user can drag between
                // pages 1 to 3 and back to page 0.
                viewPager.setUserInputEnabled(true);
                this.activity.setTitle(this.activity.getString(R.string.pins));
                return;
            case 2:
                bottomNavigation = MainActivity.accessBottomNavigation(this.activity);
                if (bottomNavigation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
                    bottomNavigation = null;
                }
                // Page 2 highlights the GPS item but keeps the same swipe and title settings as
                // page 1.
                bottomNavigation.setSelectedItemId(R.id.btm_nav_gps);
                viewPager = MainActivity.accessViewPager(this.activity);
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    viewPager = null;
                }
                viewPager.setUserInputEnabled(true);
                this.activity.setTitle(this.activity.getString(R.string.pins));
                return;
            case 3:
                bottomNavigation = MainActivity.accessBottomNavigation(this.activity);
                if (bottomNavigation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
                    bottomNavigation = null;
                }
                // Page 3 differs from page 2 only in highlighting the ruler item.
                bottomNavigation.setSelectedItemId(R.id.btm_nav_ruler);
                viewPager = MainActivity.accessViewPager(this.activity);
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    viewPager = null;
                }
                viewPager.setUserInputEnabled(true);
                this.activity.setTitle(this.activity.getString(R.string.pins));
                return;
            default:
                return;
        }
    }
}
