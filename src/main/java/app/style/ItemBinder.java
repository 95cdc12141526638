package app.style;

import androidx.appcompat.view.menu.xDnVOlYhxrqOCwI_2;

public interface ItemBinder {
    /**
     * Binds the given item together with the list position it is shown at.
     */
    void bindItem(xDnVOlYhxrqOCwI_2 item, int position);

    xDnVOlYhxrqOCwI_2 getItem();

    boolean isExpanded();
}
