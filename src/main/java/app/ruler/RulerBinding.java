/*
 * Inflates the coordinate input dialog. It returns a binding only when the input field, its input
 * layout and the confirm button are all found. Each lookup runs only after the one before it
 * succeeds. missingId always holds the id currently being looked for, so the error names the first
 * absent view.
 */
package app.ruler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.pins2.R;

/**
 * Binds dialog_coordinate_input, the coordinate input dialog.
 */
public final class RulerBinding implements ViewBinding {
    private final LinearLayout root;

    public final EditText input;
    public final TextInputLayout inputLayout;
    public final Button confirmButton;

    public static RulerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_coordinate_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Starts at input because that is the first lookup, and each success advances it before
        // the next find. If input_layout is missing, the exception names input_layout, not
        // confirm_button.
        int missingId = R.id.input;
        EditText input = ViewBindings.findChildViewById(root, R.id.input);
        if (input != null) {
            missingId = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(root, R.id.input_layout);
            if (inputLayout != null) {
                missingId = R.id.confirm_button;
                Button confirmButton = ViewBindings.findChildViewById(root, R.id.confirm_button);
                if (confirmButton != null) {
                    return new RulerBinding((LinearLayout) root, input, inputLayout, confirmButton);
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String missingName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    private RulerBinding(LinearLayout root, EditText input, TextInputLayout inputLayout, Button confirmButton) {
        this.root = root;
        this.input = input;
        this.inputLayout = inputLayout;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
