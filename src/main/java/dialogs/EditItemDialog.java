/*
 * Edits a saved pin or chain. It reuses NewItemDialog's fields and its edited reading of the
 * sheet, but on confirm it updates the existing item instead of adding a new one, then closes the
 * sheet.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.db.Chain;
import app.db.NamedColored;
import app.db.Pin;
import app.pins2.MainViewModel;
import app.ruler.ChainCreatorSheetBinding;

/**
 * The editor sheet of a saved pin or chain; confirming updates it.
 */
public final class EditItemDialog extends NewItemDialog {
    public EditItemDialog(MainViewModel viewModel, ChainCreatorSheetBinding binding, Dialog sheet, NamedColored item) {
        super(viewModel, binding, sheet, item);
    }

    /**
     * Being static, this hides NewItemDialog.onConfirmClick rather than overriding it, so the
     * version that runs depends on the class the caller names.
     */
    public static void onConfirmClick(TextInputEditText input, TextInputLayout inputLayout, EditItemDialog owner,
            AlertDialog dialog, View view) {
        NamedColored edited = owner.edited(input, inputLayout, view);
        // A blank name leaves the sheet open with the error that edited has already shown.
        if (edited == null) {
            return;
        }
        // edited copies the item's pin or chain id, so the update targets the same stored record;
        // anything that is not a Pin is cast to Chain.
        if (edited instanceof Pin) {
            owner.viewModel.updatePin((Pin) edited);
        } else {
            owner.viewModel.updateChain((Chain) edited);
        }
        owner.sheet.dismiss();
    }
}
