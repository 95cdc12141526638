/*
 * Application base that owns the app-wide component manager and injects itself from that component
 * before the platform's onCreate runs.
 */
package app.pins2;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * The provider gets this instance so the manager can build the component when it is first
   * requested.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ViewModelComponentProvider(this));

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    ((RecceAppInjector) componentManager.generatedComponent()).inject(((RecceApp) this));
    // Injection runs first, so work started by super.onCreate can rely on injected fields. The
    // cast means the running instance must be a RecceApp.
    super.onCreate();
  }
}
