/*
 * A component built from a RecceDatabaseModule and a ViewModelHolder that hands out view-model
 * factories and fragment-level builders. getViewModelFactory pairs the application, obtained from
 * the module's appContext, with a set of view-model class names and a ComponentBuilder.
 * getViewModelComponent returns a FragmentViewModelBuilder that shares the same module and holder
 * along with this object.
 */
package app.pins2;

import android.app.Activity;
import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import app.ui.bridge.FragmentBridge;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.SetBuilder;
import gom.ap.s3d.onboarding.OnboardingActivity;

final class RulerViewModelComponent extends BaseAppEntryPoint {
    private final RecceDatabaseModule component;
    /**
     * A self reference that is passed to the fragment builders so they point back to this
     * component.
     */
    private final RulerViewModelComponent viewModel = this;
    private final ViewModelHolder savedState;

    RulerViewModelComponent(
            RecceDatabaseModule viewModelComponent,
            ViewModelHolder viewModelHolder,
            Activity activity) {
        component = viewModelComponent;
        savedState = viewModelHolder;
    }

    @Override
    public InternalFactoryFactory getViewModelFactory() {
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appContext);
        // Class names of the view models this component can create
        SetBuilder viewModelKeys = SetBuilder.newSetBuilder(2);
        viewModelKeys.add(MainViewModel.class.getName());
        viewModelKeys.add("gom.ap.s3d.onboarding.OnboardingViewModel");
        // Each call builds a fresh key set and a fresh ComponentBuilder; nothing is cached between
        // calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            application,
            viewModelKeys.build(),
            new ComponentBuilder(component, savedState, 1));
    }

    @Override
    public FragmentBridge getViewModelComponent() {
        // Each call returns a new builder over the same module, holder and component.
        return new FragmentViewModelBuilder(component, savedState, viewModel, null);
    }

    @Override
    public void injectOnboarding(OnboardingActivity onboardingActivity) {

    }

    @Override
    public void injectMain(MainActivity mainActivity) {

    }
}
