/*
 * Generic Provider subtype that redeclares get with an Object return type.
 */
package app.inject;

/**
 * A binding's provider, as dagger's DoubleCheck takes it.
 */
public interface ValueProvider<T> extends javax.inject.Provider {
    @Override
    Object get();
}
