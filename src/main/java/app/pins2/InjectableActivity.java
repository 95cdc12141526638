/*
 * Base activity that lazily creates its component manager and wraps its view model factory in
 * Hilt's activity defaults. It also injects itself as a MainActivity, at most once.
 */
package app.pins2;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private final Object lock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets the fast path skip the lock, and the
        // second check inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    InjectableActivity() {
        addOnContextAvailableListener(new ReloadCallback(this));
    }

    protected void inject() {
        // The flag turns repeated calls into no-ops, and the cast fails for any subclass that is
        // not a MainActivity.
        if (!injected) {
            this.injected = true;
            ((MainActivityInjector) generatedComponent()).injectMain((MainActivity) this);
        }
    }
}
