/*
 * The parent is app.chain.info's HiltEntryPoint, while the injected type is entry's
 * HiltEntryPoint, a different type.
 */
package builders;

import app.chain.info.HiltEntryPoint;

/**
 * Injects DialFragment members and HiltEntryPoint instances.
 */
public interface ScopeBuilderEntryPoint extends HiltEntryPoint {
    void injectHiltEntryPoint(entry.HiltEntryPoint entryPoint);
}
