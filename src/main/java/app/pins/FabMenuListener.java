/*
 * Handles the saved page's speed-dial menu and acts only on the share-code item. Selecting it
 * inflates the share-code layout, builds an alert dialog around it and shows it. It then rebinds
 * the positive button so the fragment decides when the dialog closes. Other items return false, as
 * they are not handled here.
 */
package app.pins;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.internal.NavigationMenu;
import com.google.android.material.textfield.TextInputEditText;

import app.pins2.R;

import io.github.yavski.fabspeeddial.FabSpeedDial;

/**
 * The speed dial's items. import_share_code opens the share-code dialog; its import button stays
 * with the dialog until SavedPinsFragment.onShareCodeConfirmClick closes it.
 */
public final class FabMenuListener implements FabSpeedDial.MenuListener {
    final SavedPinsFragment fragment;

    public FabMenuListener(SavedPinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPrepareMenu(NavigationMenu navigationMenu) {
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.import_share_code) {
            return false;
        }
        // Inflated with no parent, because setView makes the dialog the view's container.
        View view = this.fragment.getLayoutInflater().inflate(R.layout.share_code_layout, null);
        TextInputEditText input = view.findViewById(R.id.share_code_input);
        // The positive button gets a null listener here just so the button exists. The real
        // listener is attached after show(), since AlertDialog creates its buttons only when it is
        // shown.
        AlertDialog dialog = new AlertDialog.Builder(this.fragment.requireContext())
                .setTitle(R.string.import_share_code)
                .setView(view)
                .setPositiveButton(R.string.share_code_import, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        // Set after show() so that a failed import does not close the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                v -> SavedPinsFragment.onShareCodeConfirmClick(input, dialog, this.fragment, v));
        return true;
    }

    @Override
    public void onMenuClosed() {
    }
}
