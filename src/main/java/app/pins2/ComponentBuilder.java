/*
 * Builder that hands out components bound either to an Activity or to a SavedStateHandle, both
 * built over the same parent module and view-model holder. One field holds whichever of the two
 * was set last, so forActivity must come before getActivityCallbacks, and forLifecycle or
 * savedStateHandle must come before getDelegate or build. build returns the lifecycle delegate
 * cast to a ViewModelComponent.
 */
package app.pins2;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import java.util.Objects;

import app.ui.bridge.ActivityBridge;
import app.ui.bridge.LifecycleBridge;
import app.ui.bridge.CallbackTypes.ActivityCallbacks;
import app.ui.bridge.CallbackTypes.LifecycleCallbacks;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

final class ComponentBuilder implements ActivityBridge, LifecycleBridge, ViewModelComponentBuilder {
  private final RecceDatabaseModule parentComponent;

  private final ViewModelHolder viewModelStore;

  /**
   * Holds an Activity or a SavedStateHandle; each getter checks only that it is non-null and then
   * casts it to the type it needs.
   */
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
    // Throws when no value has been set yet.
    Preconditions.checkBuilderRequirement(activity,
        (Class) Activity.class);
    return new RulerViewModelComponent(parentComponent, viewModelStore, (Activity) activity);
  }

  @Override
  public ActivityBridge forActivity(Activity activity) {
    // requireNonNull makes a null argument fail here rather than at the later builder check.
    this.activity = Objects.requireNonNull(activity);
    return this;
  }

  @Override
  public LifecycleBridge forLifecycle(SavedStateHandle lifecycle) {
    this.activity = Objects.requireNonNull(lifecycle);
    return this;
  }

  @Override
  public LifecycleCallbacks getDelegate() {
    Preconditions.checkBuilderRequirement(activity,
        (Class) SavedStateHandle.class);
    return new ClassRefs(parentComponent, viewModelStore, (SavedStateHandle) activity, null);
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // Routes through forLifecycle so the handle lands in the same field that getDelegate reads.
    forLifecycle(handle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    return (ViewModelComponent) getDelegate();
  }
}
