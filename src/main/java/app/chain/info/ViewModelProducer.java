/*
 * On each call, returns either the host activity's ViewModelStore or its default factory, chosen
 * by kind, so the fragment's ViewModels are scoped to the activity.
 */
package app.chain.info;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * The activityViewModels() producers of DialFragment: kind 4 gives the activity's ViewModelStore,
 * kind 5 its default factory.
 */
public final class ViewModelProducer implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public ViewModelProducer(DialFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 4) {
            return fragment.requireActivity().getViewModelStore();
        }
        // Every kind but 4 reaches this line; requireActivity throws IllegalStateException while
        // the fragment is not attached.
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
