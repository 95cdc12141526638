/*
 * On click, builds a geo URI from the pin's coordinates and name. It then shows a chooser, titled
 * with the open_in string, of the apps that handle ACTION_VIEW for that URI.
 */
package app.chain.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.db.Pin;
import app.pins2.R;

/**
 * "Open in…": offers the pin's position to the apps that view geo: URIs.
 */
public final class PinClickListener implements View.OnClickListener {
    private final Pin pin;
    private final PinInfoDialogFragment dialog;

    public PinClickListener(Pin pin, PinInfoDialogFragment dialog) {
        this.pin = pin;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String position = pin.getLatitude() + "," + pin.getLongitude();
        // For 1.5, 2.0 and the name "A B" this gives geo:1.5,2.0?q=1.5,2.0(A%20B); encoding keeps
        // spaces in the name out of the raw URI.
        Uri uri = Uri.parse("geo:" + position + "?q=" + position + "(" + Uri.encode(pin.getName()) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        dialog.startActivity(Intent.createChooser(intent, dialog.getString(R.string.open_in)));
    }
}
