/*
 * Forwards every key event on a view to the static CoordinateInputDialog.onInputKey, together with
 * the dialog this listener was made for. It returns that method's result as the consumed flag.
 */
package app.chain.info;

import android.view.KeyEvent;
import android.view.View;

// Key listener of the coordinate input field.
public final class DialKeyListener implements View.OnKeyListener {
    public final CoordinateInputDialog fragment;

    public DialKeyListener(CoordinateInputDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return CoordinateInputDialog.onInputKey(fragment, v, keyCode, event);
    }
}
