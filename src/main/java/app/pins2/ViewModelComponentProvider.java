/*
 * Builds a new application-level component on each get call, after registering a context module
 * that wraps the owning application. Each call returns a separate component, so reusing one is
 * left to the caller.
 */
package app.pins2;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.android.internal.managers.ComponentSupplier;

class ViewModelComponentProvider implements ComponentSupplier {
    final HiltBaseApplication owner;

    @Override
    public Object get()
    {
        ComponentFactoryBuilder builder = new ComponentFactoryBuilder(null);
        builder.setRegistry(new ApplicationContextModule(this.owner));
        return builder.build();
    }

    ViewModelComponentProvider(HiltBaseApplication hiltBaseApplication) {
        this.owner = hiltBaseApplication;
    }
}
