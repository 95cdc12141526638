/*
 * Groups four empty interfaces under one holder that cannot be instantiated; they declare no
 * methods, so any class can implement them.
 */
package app.api.client;

/**
 * Holds the client-side types that ApiClient and ClientBuilder name.
 */
public final class ClientTypes {

    private ClientTypes() {
    }

    public interface ConnectionCallbacks {
    }

    public interface Scope {
    }

    public interface StateListener {
    }

    public interface ClientSettings {
    }
}
