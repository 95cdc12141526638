/*
 * On each call, supplies either the host activity's ViewModelStore or its default
 * ViewModelProvider factory, chosen by kind, so the dialog shares ViewModels with its activity.
 */
package app.chain.info;

import kotlin.jvm.functions.Function0;

/**
 * The activityViewModels() producers of CoordinateInputDialog: kind 2 gives the activity's
 * ViewModelStore, kind 3 its default factory.
 */
public final class ViewModelFactoryLambda implements Function0 {
    public final CoordinateInputDialog fragment;
    public final int kind;

    public ViewModelFactoryLambda(CoordinateInputDialog fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 2) {
            return fragment.requireActivity().getViewModelStore();
        }
        // Every kind other than 2 reaches this line, not only kind 3.
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
