/*
 * Implementations report whether they consumed the clicked menu item.
 */
package menu;

import android.view.MenuItem;

/**
 * Something that handles the clicks of a top app bar's menu.
 */
public interface MenuTarget {
    boolean onMenuItemClick(MenuItem item);
}
