/*
 * Routes a confirm-button click to one of three static handlers, chosen by a type code fixed in
 * the constructor, and passes along the stored text field, its layout, the owner, the dialog and
 * the clicked view. Each constructor pairs a type with a matching owner class, so the cast in
 * onClick always agrees with what was stored.
 */
package app.map.markers;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dialogs.EditItemDialog;
import dialogs.NewItemDialog;

public final class DialogClickListener implements View.OnClickListener {
  /**
   * 0 for the checkpoint fragment, 1 for the new-item dialog and 2 for the edit-item dialog; only
   * the constructors set it.
   */
  public final int type;
  public final TextInputEditText input;
  /**
   * Held as Object so that one field can serve all three owners; its runtime class follows type.
   */
  public final Object owner;
  public final TextInputLayout inputLayout;
  public final AlertDialog dialog;

  @Override
  public final void onClick(View v) {
    switch (this.type) {
      case 0:
        CheckpointMapFragment.onAddCheckpointClick(
            this.input,
            this.inputLayout,
            (CheckpointMapFragment) this.owner,
            this.dialog,
            v);
        return;
      case 1:
        NewItemDialog.onConfirmClick(
            this.input,
            this.inputLayout,
            (NewItemDialog) this.owner,
            this.dialog,
            v);
        return;
      // Reached only with type 2, since no constructor sets any other value.
      default:
        EditItemDialog.onConfirmClick(
            this.input,
            this.inputLayout,
            (EditItemDialog) this.owner,
            this.dialog,
            v);
        return;
    }
  }

  public DialogClickListener(TextInputEditText textInputEditText, TextInputLayout textInputLayout, NewItemDialog newItemDialog, AlertDialog alertDialog) {
    this.type = 1;
    this.input = textInputEditText;
    this.inputLayout = textInputLayout;
    this.owner = newItemDialog;
    this.dialog = alertDialog;
  }

  public DialogClickListener(TextInputEditText textInputEditText, TextInputLayout textInputLayout, EditItemDialog editItemDialog, AlertDialog alertDialog) {
    this.type = 2;
    this.input = textInputEditText;
    this.inputLayout = textInputLayout;
    this.owner = editItemDialog;
    this.dialog = alertDialog;
  }

  public DialogClickListener(TextInputEditText textInputEditText, TextInputLayout textInputLayout, CheckpointMapFragment checkpointMapFragment, AlertDialog alertDialog) {
    this.type = 0;
    this.input = textInputEditText;
    this.inputLayout = textInputLayout;
    this.owner = checkpointMapFragment;
    this.dialog = alertDialog;
  }
}
