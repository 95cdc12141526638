package app.pins2;

import app.ui.bridge.DelegateBridge;
import app.ui.component.ActivityDelegate;

final class ViewModelFactory implements DelegateBridge {

    private final RecceDatabaseModule owner;

    ViewModelFactory(RecceDatabaseModule recceDatabaseModule, PlaceholderModule placeholderModule)
    {
        this.owner = recceDatabaseModule;
    }

    @Override
    public ActivityDelegate getDelegate() {
        // Each call returns a new holder with its own provider, so separate delegates share no
        // component.
        return new ViewModelHolder(owner, null);
    }
}
