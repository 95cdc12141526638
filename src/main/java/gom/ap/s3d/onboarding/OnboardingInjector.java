/*
 * Injection hook: an implementation fills the onboarding activity's injected members.
 */
package gom.ap.s3d.onboarding;

/**
 * Injects OnboardingActivity members.
 */
public interface OnboardingInjector {
    void injectOnboarding(OnboardingActivity onboardingActivity);
}
