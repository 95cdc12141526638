package app.map.markers;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;


import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Key listener shared by three input screens. Kind 0 is the checkpoint map, 1 the label input and
 * any other value the name input. The checkpoint name may have 20 characters, the others 12.
 */
public final class ErrorClearingKeyListener implements View.OnKeyListener {
    public final int kind;
    public final TextInputEditText editText;
    public final TextInputLayout layout;

    @Override
    public final boolean onKey(View view, int n, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0: {
                AppCompatEditText input = this.editText;
                TextInputLayout inputLayout = this.layout;
                Editable editable = input.getText();
                // Resets the layout once the text fits in 20 characters again; the key still
                // reaches the field.
                if (editable != null && editable.length() <= 20) {
                    inputLayout.setError(null);
                }
                return false;
            }
            case 1: {
                AppCompatEditText input = this.editText;
                TextInputLayout inputLayout = this.layout;
                Editable editable = input.getText();
                if (editable != null && editable.length() <= 12) {
                    inputLayout.setError(null);
                }
                return false;
            }
            default: {
                AppCompatEditText input = this.editText;
                TextInputLayout inputLayout = this.layout;
                Editable editable = input.getText();
                if (editable != null && editable.length() <= 12) {
                    inputLayout.setError(null);
                }
                return false;
            }
        }
    }

    /**
     * The kind is stored unchecked. Values other than 0 and 1 reach the default branch.
     */
    public ErrorClearingKeyListener(TextInputEditText editText, TextInputLayout layout, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.editText = editText;
            this.layout = layout;
            return;
        }
        this.editText = editText;
        this.layout = layout;
    }
}
