/*
 * Produces one of two values by kind: the compass image's current drawable, read from the binding
 * at call time, or a new StartupTask.
 */
package app.map.markers;

import android.widget.Toast;

import app.pins2.R;
import kotlin.jvm.functions.Function0;
import startup.StartupTask;

/**
 * Kind 1 gives the compass drawable; kind 0 the start-up task of chain mode, which shows the
 * chains guide and records it as shown.
 */
final class LazyInitializer implements Function0<Object> {
    private final CheckpointMapFragment owner;
    private final int kind;

    LazyInitializer(CheckpointMapFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            return CheckpointMapFragment.bindingOf(owner).compassImage.getDrawable();
        }
        // The toast and the flag update run only when the returned task itself runs, not when
        // invoke is called; every kind other than 1 gets this task.
        return (StartupTask) () -> {
            Toast.makeText(owner.requireContext(), R.string.chains_guide, Toast.LENGTH_LONG).show();
            CheckpointMapFragment.viewModelOf(owner).setChainsGuideShown(true);
        };
    }
}
