/*
 * A no-argument provider that reads from the host activity on every call, so a view-model lookup
 * in the fragment resolves to the activity's store and factory. requireActivity() throws while the
 * fragment is detached, so this must only be invoked while the fragment is attached.
 */
package app.pins;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 returns the activity's ViewModelStore and kind 1 its default factory, so the fragment
 * shares the activity's MainViewModel (the activity's action mode reads the same selection).
 */
public final class ProducerFunction extends Lambda implements Function0 {
    public final int kind;
    final SavedPinsFragment fragment;

    public ProducerFunction(SavedPinsFragment fragment, int kind) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        FragmentActivity activity = this.fragment.requireActivity();
        switch (this.kind) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelProviderFactory();
        }
    }
}
