/*
 * Exposes activity callbacks and returns a bridge bound to a given Activity.
 */
package app.ui.bridge;

import android.app.Activity;

public interface ActivityBridge {

    CallbackTypes.ActivityCallbacks getActivityCallbacks();

    ActivityBridge forActivity(Activity context);
}
