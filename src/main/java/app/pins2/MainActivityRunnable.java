/*
 * Wraps one of three MainActivity actions, chosen by an integer code, as a Runnable so it can be
 * run later on that activity.
 */
package app.pins2;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity mainActivity, int action) {
        this.action = action;
        if (action != 1) {
            this.activity = mainActivity;
            return;
        }
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // Code 0 applies pending UI, code 1 applies pending layout, and any other code makes the
        // status bar transparent.
        switch (this.action) {
            case 0:
                MainActivity.applyPendingUi(this.activity);
                return;
            case 1:
                MainActivity.applyPendingLayout(this.activity);
                return;
            default: {
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The transparent color is read through the base context, so the window draws its
                // content under a see-through status bar.
                activity.getWindow()
                        .setStatusBarColor(ContextCompat.getColor(activity.getBaseContext(),
                                android.R.color.transparent));
                return;
            }
        }
    }
}
