package androidx.appcompat.view.menu;

/**
 * A menu item as bound by app.style.ItemBinder.
 */
public interface xDnVOlYhxrqOCwI_2 {
}
