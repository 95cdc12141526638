/*
 * Passes each orientation change to the activity's view model as the display's current rotation,
 * not the raw angle the listener receives.
 */
package app.pins2;

import android.content.Context;
import android.view.Display;
import android.view.OrientationEventListener;

public final class RotationListener extends OrientationEventListener {
    final MainActivity activity;

    RotationListener(MainActivity mainActivity, Context context) {
        super(context);
        this.activity = mainActivity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Display display = MainActivity.getDisplay(this.activity);
        // When the activity has no display yet, the change is dropped instead of being reported.
        if (display != null) {
            MainActivity.getViewModel(this.activity).setDisplayRotation(display.getRotation());
        }
    }
}
