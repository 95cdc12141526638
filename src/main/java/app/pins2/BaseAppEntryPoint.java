package app.pins2;

import dagger.hilt.internal.GeneratedComponent;
import gom.ap.s3d.onboarding.OnboardingInjector;
import viewcomponent.ViewComponentEntryPoint;
import viewmodelfactory.ViewModelFactoryEntryPoint;

/**
 * Declares no members. It only combines the entry-point and injector interfaces listed.
 */
public abstract class BaseAppEntryPoint implements ViewModelFactoryEntryPoint, ViewComponentEntryPoint,
        dagger.hilt.android.internal.managers.lYMDEboQIkrTaf_2, GeneratedComponent, MainActivityInjector,
        OnboardingInjector {
}
