/*
 * Stand-in for io.github.yavski:fab-speed-dial's FabSpeedDial (no version of that library is served).
 * A small working replacement with only the members the app calls: a floating action button that, when
 * tapped, lists the items of the menu named by the layout's app:fabMenu as buttons; tapping one hands the
 * item to the MenuListener. show()/hide() show and hide the whole dial.
 */
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.NavigationMenu;

public class FabSpeedDial extends LinearLayout {

    /** The library's listener: onPrepareMenu may cancel opening by returning false. */
    public interface MenuListener {
        boolean onPrepareMenu(NavigationMenu navigationMenu);

        boolean onMenuItemSelected(MenuItem menuItem);

        void onMenuClosed();
    }

    private final int menuRes;
    private final LinearLayout itemsLayout;
    private final FloatingActionButton fab;
    private MenuListener menuListener;
    private boolean menuOpen;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Only app:fabMenu is read; the library's other attributes, such as app:fabGravity and
        // app:fabDrawable, are ignored here, so the button always shows the platform add icon.
        int attr = context.getResources().getIdentifier("fabMenu", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        menuRes = a.getResourceId(0, 0);
        a.recycle();
        if (menuRes == 0) {
            throw new IllegalStateException("Menu resource not found.");
        }
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        addView(itemsLayout);
        fab = new FloatingActionButton(context);
        fab.setImageResource(android.R.drawable.ic_input_add);
        fab.setOnClickListener(v -> {
            if (menuOpen) {
                closeMenu();
            } else {
                openMenu();
            }
        });
        addView(fab);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    private void openMenu() {
        NavigationMenu menu = new NavigationMenu(getContext());
        new MenuInflater(getContext()).inflate(menuRes, menu);
        if (menuListener != null && !menuListener.onPrepareMenu(menu)) {
            return;
        }
        itemsLayout.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            // Items appear as plain text buttons without their icons and with no animation, unlike
            // the library's mini buttons with labels.
            Button button = new Button(getContext());
            button.setId(item.getItemId());
            button.setText(item.getTitle());
            button.setOnClickListener(v -> {
                if (menuListener != null) {
                    menuListener.onMenuItemSelected(item);
                }
                closeMenu();
            });
            itemsLayout.addView(button);
        }
        menuOpen = true;
    }

    private void closeMenu() {
        if (!menuOpen) {
            return;
        }
        itemsLayout.removeAllViews();
        menuOpen = false;
        if (menuListener != null) {
            menuListener.onMenuClosed();
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        closeMenu();
        setVisibility(View.GONE);
    }
}
