package app.pins2;

import android.content.Context;

import contextaware.ContextReadyListener;

/**
 * Runs injection on the activity each time its context reports ready.
 */
class ReloadCallback implements ContextReadyListener {
    final InjectableActivity activity;

    ReloadCallback(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public void onContextReady(Context context) {
        this.activity.inject();
    }
}
