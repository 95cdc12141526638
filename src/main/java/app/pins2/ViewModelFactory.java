/*
 * Hands out a new ViewModelHolder on each getDelegate call, and every holder shares the same owner
 * module. The placeholder module argument is not kept.
 */
package app.pins2;

import app.ui.bridge.DelegateBridge;
import app.ui.bridge.CallbackTypes;
import builders.RetainedComponentBuilder;

final class ViewModelFactory implements RetainedComponentBuilder {

    private final RecceDatabaseModule owner;

    ViewModelFactory(RecceDatabaseModule recceDatabaseModule, PlaceholderModule placeholderModule)
    {
        this.owner = recceDatabaseModule;
    }

    @Override
    public CallbackTypes.DelegateCallbacks getDelegate() {
        return new ViewModelHolder(owner, null);
    }
}
