/*
 * A Hilt view-model component whose view-model map tells HiltViewModelFactory how to build
 * MainViewModel. The state it keeps is the singleton component, from which each new MainViewModel
 * draws the pin DAO, the shared preferences and the application.
 */
package app.pins2;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.ui.bridge.CallbackTypes;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * View-model component: constructs MainViewModel from the singleton component's bindings.
 */
final class ClassRefs implements CallbackTypes.LifecycleCallbacks, ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    private final RecceDatabaseModule component;

    ClassRefs(RecceDatabaseModule recceDatabaseModule, ViewModelHolder viewModelHolder,
            SavedStateHandle savedStateHandle, ViewModelModule viewModelModule) {
        this.component = recceDatabaseModule;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // A new MainViewModel is built on every get(); it is the view-model store, not this
        // provider, that keeps one instance per owner.
        Provider<ViewModel> mainViewModel = () -> new MainViewModel(RecceDatabaseModule.providePinDao(component),
                (SharedPreferences) component.singletonProvider.get(),
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appContext));
        // Keyed by the class's full name, with this one entry in an immutable map.
        return Collections.singletonMap(MainViewModel.class.getName(), mainViewModel);
    }
}
