package app.pins2;

import androidx.lifecycle.ViewModelProvider;

import app.activity.BaseActivity;
import app.component.DialHost;
import app.viewmodel.HiltViewModelFactory;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class InjectableActivity extends BaseActivity implements DialHost {
    private final Object lock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes a manager built under the lock visible
        // to threads that skip the lock.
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
        return HiltViewModelFactory.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    InjectableActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new ReloadCallback(this));
    }

    /**
     * Runs at most once per instance. The cast makes any subclass other than MainActivity throw
     * ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            // Set before injecting, so a failed injection is not retried.
            this.injected = true;
            ((MainActivityInjector) generatedComponent()).injectMain((MainActivity) this);
        }
    }
}
