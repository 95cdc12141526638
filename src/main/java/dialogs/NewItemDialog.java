/*
 * Turns the chain-creator sheet's fields into a Pin or Chain built on a given item, then saves it
 * through the view model. edited reads the name, color, group, type and description.
 * onConfirmClick validates through edited, adds the result and dismisses the sheet. EditItemDialog
 * shares the fields and edited but updates the item instead of adding it.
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
import app.pins2.R;
import app.ruler.ChainCreatorSheetBinding;

import java.util.Arrays;

/**
 * The editor sheet of a new pin or chain; confirming saves it as a new item.
 */
public class NewItemDialog {
    final MainViewModel viewModel;
    final ChainCreatorSheetBinding binding;
    final Dialog sheet;
    /**
     * Supplies what the sheet cannot edit: the position and id of a pin, or the nodes and id of a
     * chain. Its class decides which kind edited builds.
     */
    final NamedColored item;

    public NewItemDialog(MainViewModel viewModel, ChainCreatorSheetBinding binding, Dialog sheet, NamedColored item) {
        this.viewModel = viewModel;
        this.binding = binding;
        this.sheet = sheet;
        this.item = item;
    }

    public static void onConfirmClick(TextInputEditText input, TextInputLayout inputLayout, NewItemDialog owner,
            AlertDialog dialog, View view) {
        // Null means the name was blank, so the method returns early and the sheet stays open to
        // show the error.
        NamedColored edited = owner.edited(input, inputLayout, view);
        if (edited == null) {
            return;
        }
        // addPin and addChain are declared to throw InterruptedException. On interrupt the
        // thread's flag is restored and the sheet is still dismissed.
        try {
            if (edited instanceof Pin) {
                owner.viewModel.addPin((Pin) edited);
            } else {
                owner.viewModel.addChain((Chain) edited);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        owner.sheet.dismiss();
    }

    /**
     * The item as the sheet's fields give it, or null (with an error shown) when the name is blank.
     */
    NamedColored edited(TextInputEditText input, TextInputLayout inputLayout, View view) {
        // Surrounding spaces are dropped, so a name made only of spaces counts as blank.
        String name = String.valueOf(input.getText()).trim();
        if (name.isEmpty()) {
            inputLayout.setError(view.getContext().getString(R.string.name_required));
            return null;
        }
        String[] colors = view.getResources().getStringArray(R.array.pin_color_names);
        String[] types = view.getResources().getStringArray(R.array.chain_types);
        // The color is stored as its index in the pin_color_names array. Text that is not in the
        // array gives indexOf -1, which max turns into 0, the first color.
        int color = Math.max(0, Arrays.asList(colors).indexOf(binding.colorDropdown.getText().toString()));
        String group = binding.groupDropdown.getText().toString();
        String description = String.valueOf(binding.descriptionInput.getText());
        // A pin keeps its latitude, longitude and id; only the name, color, group and description
        // come from the sheet.
        if (item instanceof Pin) {
            Pin pin = (Pin) item;
            return new Pin(name, pin.getLatitude(), pin.getLongitude(), color, pin.getPinId(), group, description);
        }
        Chain chain = (Chain) item;
        // The chain is cyclical only when the type dropdown shows exactly the second entry of
        // chain_types; any other text makes it non-cyclical.
        boolean cyclical = types[1].equals(binding.typeDropdown.getText().toString());
        return new Chain(name, chain.getNodes(), color, chain.getChainId(), group, cyclical, description);
    }
}
