/*
 * A lazy provider that reads from the host activity on each call. Because requireActivity() throws
 * while the fragment is detached, it must only be invoked while the fragment is attached.
 */
package app.map.markers;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 gives the activity's ViewModelStore, any other kind its view-model factory, so the map
 * shares the activity's MainViewModel.
 */
final class ViewModelProducer implements Function0 {
    private final CheckpointMapFragment owner;
    private final int kind;

    ViewModelProducer(CheckpointMapFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 0 ? owner.requireActivity().getViewModelStore()
                : owner.requireActivity().getDefaultViewModelProviderFactory();
    }
}
