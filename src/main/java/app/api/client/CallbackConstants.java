/*
 * Shares one NoOpCallbacks instance with every type that implements this interface.
 */
package app.api.client;

public interface CallbackConstants {

    NoOpCallbacks noOpCallbacks = new NoOpCallbacks(null);

}
