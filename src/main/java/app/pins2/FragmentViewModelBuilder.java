/*
 * Builder that joins a fragment to the shared module, holder and component before it hands out
 * fragment callbacks. Callers must call forFragment first, and getFragmentCallbacks then wraps all
 * four in an ActivityComponentModule.
 */
package app.pins2;

import androidx.fragment.app.Fragment;

import app.ui.bridge.FragmentBridge;
import app.ui.bridge.CallbackTypes.FragmentCallbacks;

import dagger.internal.Preconditions;

import java.util.Objects;

final class FragmentViewModelBuilder implements FragmentBridge {

    private final RecceDatabaseModule owner;
    private Fragment fragment;
    private final ViewModelHolder viewModelComponent;

    private final RulerViewModelComponent module;

    FragmentViewModelBuilder(RecceDatabaseModule recceDatabaseModule, ViewModelHolder viewModelHolder, RulerViewModelComponent rulerViewModelComponent, ViewModelModule viewModelModule)
    {
        this.owner = recceDatabaseModule;
        this.viewModelComponent = viewModelHolder;
        this.module = rulerViewModelComponent;
    }

    @Override
    public FragmentCallbacks getFragmentCallbacks() {
        // Throws if forFragment was never called, because the callbacks cannot be built without a
        // fragment.
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        return new ActivityComponentModule(this.owner, this.viewModelComponent, this.module, this.fragment);
    }

    @Override
    public FragmentBridge forFragment(Fragment fragment) {
        Objects.requireNonNull(fragment);
        this.fragment = fragment;
        // Returns itself so the call can be chained straight into getFragmentCallbacks.
        return this;
    }
}
