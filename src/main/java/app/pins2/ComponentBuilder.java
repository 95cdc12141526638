package app.pins2;

import android.app.Activity;

import androidx.lifecycle.fBzWKCGBnXtuQCSCPfzjUsnazplrti_2;

import java.util.Objects;

import app.ui.bridge.ActivityBridge;
import app.ui.bridge.LifecycleBridge;
import common.BuilderChecks;
import components.ActivityCallbacks;
import components.NoOpDelegate;

/**
 * One field serves both the activity path and the lifecycle path, so the last forActivity or
 * forLifecycle call decides what it holds.
 */
final class ComponentBuilder implements ActivityBridge, LifecycleBridge {
  private final RecceDatabaseModule parentComponent;

  private final ViewModelHolder viewModelStore;

  private Object activity;

  public ComponentBuilder(RecceDatabaseModule parentComponent, ViewModelHolder viewModelStore, int variant) {
    // Both variants keep the same references.
    if (variant != 1) {
      this.parentComponent = parentComponent;
      this.viewModelStore = viewModelStore;
      return;
    }
    this.parentComponent = parentComponent;
    this.viewModelStore = viewModelStore;
  }

  @Override
  public ActivityCallbacks getActivityCallbacks() {
    // The cast below depends on activity holding an Activity, which forActivity sets.
    BuilderChecks.checkBuilderRequirement(activity,
        Activity.class);
    return new RulerViewModelComponent(parentComponent, viewModelStore, (Activity) activity);
  }

  @Override
  public ActivityBridge forActivity(Activity activity) {
    // A null activity throws NullPointerException here and leaves the field unchanged.
    this.activity = Objects.requireNonNull(activity);
    return this;
  }

  @Override
  public LifecycleBridge forLifecycle(fBzWKCGBnXtuQCSCPfzjUsnazplrti_2 lifecycle) {
    // This writes the same field as forActivity and replaces any Activity set earlier.
    this.activity = Objects.requireNonNull(lifecycle);
    return this;
  }

  @Override
  public NoOpDelegate getDelegate() {
    BuilderChecks.checkBuilderRequirement(activity,
        fBzWKCGBnXtuQCSCPfzjUsnazplrti_2.class);
    // The cast needs forLifecycle to have been the last setter called.
    return new ClassRefs(parentComponent, viewModelStore, (fBzWKCGBnXtuQCSCPfzjUsnazplrti_2) activity, null);
  }
}
