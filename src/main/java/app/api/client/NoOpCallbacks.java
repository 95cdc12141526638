/*
 * Stateless class; the package-private constructor ignores its argument and calls the private one.
 */
package app.api.client;

public final class NoOpCallbacks implements CallbackConstants {

  private NoOpCallbacks() {
  }

  NoOpCallbacks(MarkerTypes.CallbackMarker mooks) {
    this();
  }
}
