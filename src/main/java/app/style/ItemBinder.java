/*
 * Binds a menu item to a list position and reports that item and its expanded state.
 */
package app.style;

import androidx.appcompat.view.menu.MenuItemImpl;

public interface ItemBinder {
    void bindItem(MenuItemImpl item, int position);

    MenuItemImpl getItem();

    boolean isExpanded();
}
