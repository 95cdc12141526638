/*
 * Supplies RulerFragment's activity-scoped view-model dependencies on demand, choosing the result
 * by kind.
 */
package ruler.ui;

import kotlin.jvm.functions.Function0;

/**
 * The activityViewModels() producers of RulerFragment: kind 0 gives the activity's ViewModelStore,
 * kind 1 its default factory.
 */
public final class ViewModelProducer implements Function0 {
    public final RulerFragment fragment;
    public final int kind;

    public ViewModelProducer(RulerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 gives the factory; requireActivity throws if the fragment is not
        // attached.
        if (kind == 0) {
            return fragment.requireActivity().getViewModelStore();
        }
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
