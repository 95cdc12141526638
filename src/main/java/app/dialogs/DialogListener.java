/*
 * Callback interface with one method for cancel and one for confirm.
 */
package app.dialogs;

public interface DialogListener {
    void onCancel();

    void onConfirm();
}
