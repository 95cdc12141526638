/*
 * Wraps a provider so that it computes its value at most once.
 */
package scoping;

import app.inject.ValueProvider;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Scoped provider: the delegate runs once and its value is kept.
 */
public final class CachedProvider {
    private CachedProvider() {
    }

    public static ValueProvider of(ValueProvider delegate) {
        // DoubleCheck runs the delegate on the first get and returns that same value afterwards,
        // with locking so that concurrent first calls still compute once.
        Provider cached = DoubleCheck.provider(delegate);
        // The method reference adapts the cached Provider back to ValueProvider.
        return cached::get;
    }
}
