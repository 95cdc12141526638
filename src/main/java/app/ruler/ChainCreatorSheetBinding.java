/*
 * Inflates the chain creator sheet layout, checks that every view it needs is present, and keeps
 * references to the header, inputs, dropdowns and buttons for callers to fill and read. The
 * constructor is private, so inflate is the only way to get an instance. inflate looks views up in
 * a fixed order, and the first one that is not found ends the method with an exception naming that
 * view's resource. Some looked-up views, namely the category block and the color, group and type
 * input layouts, must exist but are not kept as fields.
 */
package app.ruler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.pins2.R;

public final class ChainCreatorSheetBinding {
    /**
     * Root of the inflated sheet, returned by getRootLayout; it is the same view that inflate
     * searched, cast to LinearLayout.
     */
    private final LinearLayout rootLayout;

    /**
     * Each public field is set once in the constructor from a view that inflate has already found
     * to be non-null, so callers need no null checks.
     */
    public final AutoCompleteTextView colorDropdown;
    public final AutoCompleteTextView groupDropdown;
    public final AutoCompleteTextView typeDropdown;
    public final MaterialButton deleteButton;
    public final MaterialButton saveButton;
    public final TextInputEditText descriptionInput;
    public final TextInputEditText nameInput;
    /**
     * Kept alongside nameInput, unlike the color, group and type layouts, so callers can reach the
     * name field's TextInputLayout directly.
     */
    public final TextInputLayout nameInputLayout;
    public final TextView headerText;

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is called
     * on it directly.
     */
    public static ChainCreatorSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout parameters from
        // parent without adding the view, so the value returned here is always the sheet root and
        // not parent; any add is done by hand just below.
        View root = inflater.inflate(R.layout.sheet_chain_creator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // missingId is set to each id just before that id is looked up, so a failed check falls
        // through with exactly that id. Example: if new_chain_delete is absent, the first four
        // lookups succeed, missingId holds R.id.new_chain_delete when its check fails, and the
        // exception names that resource.
        int missingId = R.id.chain_category_block;
        // findChildViewById searches the views below root; a view of the wrong type throws
        // ClassCastException at the cast instead of taking the missing-id path.
        LinearLayout categoryBlock = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.chain_category_block);
        if (categoryBlock != null) {
            missingId = R.id.creator_sheet_header;
            TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.creator_sheet_header);
            if (headerText != null) {
                // The layout root must itself be a LinearLayout; this cast runs only after the
                // first two lookups succeed, so a layout lacking either of them reports that id
                // instead.
                LinearLayout rootLayout = (LinearLayout) root;
                missingId = R.id.new_chain_color_dropdown;
                AutoCompleteTextView colorDropdown = (AutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.new_chain_color_dropdown);
                if (colorDropdown != null) {
                    missingId = R.id.new_chain_color_input;
                    TextInputLayout colorInput = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.new_chain_color_input);
                    if (colorInput != null) {
                        missingId = R.id.new_chain_delete;
                        MaterialButton deleteButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.new_chain_delete);
                        if (deleteButton != null) {
                            missingId = R.id.new_chain_description_edit_text;
                            TextInputEditText descriptionInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.new_chain_description_edit_text);
                            if (descriptionInput != null) {
                                missingId = R.id.new_chain_group_dropdown;
                                AutoCompleteTextView groupDropdown = (AutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.new_chain_group_dropdown);
                                if (groupDropdown != null) {
                                    missingId = R.id.new_chain_group_input;
                                    TextInputLayout groupInput = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.new_chain_group_input);
                                    if (groupInput != null) {
                                        missingId = R.id.new_chain_name_edit_text;
                                        TextInputEditText nameInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.new_chain_name_edit_text);
                                        if (nameInput != null) {
                                            missingId = R.id.new_chain_name_input;
                                            TextInputLayout nameInput2 = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.new_chain_name_input);
                                            if (nameInput2 != null) {
                                                missingId = R.id.new_chain_save;
                                                MaterialButton saveButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.new_chain_save);
                                                if (saveButton != null) {
                                                    missingId = R.id.new_chain_type_dropdown;
                                                    AutoCompleteTextView typeDropdown = (AutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.new_chain_type_dropdown);
                                                    if (typeDropdown != null) {
                                                        missingId = R.id.new_chain_type_input;
                                                        TextInputLayout typeInput = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.new_chain_type_input);
                                                        if (typeInput != null) {
                                                            // All thirteen lookups succeeded, so every view
                                                            // handed to the constructor is non-null; rootLayout
                                                            // fills both the root and the sheetRoot argument.
                                                            return new ChainCreatorSheetBinding(rootLayout, categoryBlock, headerText, rootLayout, colorDropdown, colorInput, deleteButton, descriptionInput, groupDropdown, groupInput, nameInput, nameInput2, saveButton, typeDropdown, typeInput);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full package:type/entry name for the message.
        String missingName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * Takes every looked-up view, but only the root, header, dropdowns, buttons, text inputs and
     * name layout are stored as fields.
     */
    private ChainCreatorSheetBinding(LinearLayout rootLayout, LinearLayout categoryBlock, TextView headerText, LinearLayout sheetRoot, AutoCompleteTextView colorDropdown, TextInputLayout colorInput, MaterialButton deleteButton, TextInputEditText descriptionInput, AutoCompleteTextView groupDropdown, TextInputLayout groupInput, TextInputEditText nameInput, TextInputLayout nameInput2, MaterialButton saveButton, AutoCompleteTextView typeDropdown, TextInputLayout typeInput) {
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.colorDropdown = colorDropdown;
        this.deleteButton = deleteButton;
        this.descriptionInput = descriptionInput;
        this.groupDropdown = groupDropdown;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInput2;
        this.saveButton = saveButton;
        this.typeDropdown = typeDropdown;
    }

    /**
     * When attachToParent was true, this root is already a child of parent.
     */
    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
