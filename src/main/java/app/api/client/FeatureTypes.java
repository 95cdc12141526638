/*
 * Holder that cannot be instantiated, for the empty Feature interface, which declares no methods.
 */
package app.api.client;

/**
 * Holds the feature type that ApiClient lists and MissingScopeException reports.
 */
public final class FeatureTypes {

    private FeatureTypes() {
    }

    public interface Feature {
    }
}
