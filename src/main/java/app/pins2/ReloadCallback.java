/*
 * Calls inject() on the stored activity each time a context becomes available to this listener.
 */
package app.pins2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ReloadCallback implements OnContextAvailableListener {
    final InjectableActivity activity;

    ReloadCallback(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
