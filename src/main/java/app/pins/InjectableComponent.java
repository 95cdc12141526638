/*
 * A single-method injection contract through which the fragment receives its dependencies from its
 * component.
 */
package app.pins;

/**
 * Injects SavedPinsFragment members. The fragment component returned by generatedComponent()
 * implements it; it is called at most once per instance from onAttach.
 */
public interface InjectableComponent {
    void inject(SavedPinsFragment fragment);
}
