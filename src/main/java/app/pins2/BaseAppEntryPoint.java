/*
 * Combines the view-model factory, view component, activity callbacks, main activity and
 * onboarding injector interfaces into one abstract generated-component type.
 */
package app.pins2;

import components.ActivityCallbacksComponent;
import dagger.hilt.internal.GeneratedComponent;
import gom.ap.s3d.onboarding.OnboardingInjector;
import viewcomponent.ViewComponentEntryPoint;
import viewmodelfactory.ViewModelFactoryEntryPoint;

public abstract class BaseAppEntryPoint implements ViewModelFactoryEntryPoint, ViewComponentEntryPoint,
        ActivityCallbacksComponent, GeneratedComponent, MainActivityInjector,
        OnboardingInjector {
}
