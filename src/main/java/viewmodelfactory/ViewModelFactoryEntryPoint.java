/*
 * Lets Hilt's DefaultViewModelFactories reach the activity's factory maker through the name
 * getViewModelFactory.
 */
package viewmodelfactory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Gives the activity's view-model factory maker to DefaultViewModelFactories.
 */
public interface ViewModelFactoryEntryPoint extends DefaultViewModelFactories.ActivityEntryPoint {
    DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory();

    @Override
    default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelFactory();
    }
}
