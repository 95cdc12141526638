package app.map.markers;

import app.dialogs.DialogListener;

import uCTohkXXemFiBTPXVd.IypuskRYPoYpubsZHZmlW_2;

/**
 * Runs one of two actions when the dialog closes, then sets the owner's animating flag to false on
 * either path.
 */
public final class DialogCallback implements DialogListener {
    final IypuskRYPoYpubsZHZmlW_2 first;
    final MapController owner;
    final IypuskRYPoYpubsZHZmlW_2 second;

    DialogCallback(IypuskRYPoYpubsZHZmlW_2 firstAction, app.map.markers.MapController mapController, IypuskRYPoYpubsZHZmlW_2 secondAction) {
        this.first = firstAction;
        this.owner = mapController;
        this.second = secondAction;
    }

    @Override
    public void onCancel() {
        // Cancel runs the second action and confirm runs the first. The flag is reset only after
        // the action.
        this.second.NTxEOyrcwGBOGxdPuyQge();
        MapController.setAnimating(this.owner, false);
    }

    @Override
    public void onConfirm() {
        this.first.NTxEOyrcwGBOGxdPuyQge();
        MapController.setAnimating(this.owner, false);
    }
}
