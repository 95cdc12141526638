/*
 * Base factory for ApiClient instances: buildClient throws UnsupportedOperationException unless a
 * subclass overrides it, and the deprecated legacy method forwards to it.
 */
package app.api.client;

import android.content.Context;
import android.os.Looper;

public abstract class ClientBuilder {
  public ClientBuilder() {}

  public ApiClient buildClient(Context context, Looper looper, ClientTypes.ClientSettings clientSettings,
                               Object o, com.google.android.gms.common.api.internal.ConnectionCallbacks
          callbacks, com.google.android.gms.common.api.internal.OnConnectionFailedListener changeListener) {
    throw new UnsupportedOperationException("buildClient must be implemented");
  }

  @Deprecated
  public ApiClient buildLegacyClient(Context context, Looper looper, ClientTypes.ClientSettings clientSettings,
                                     Object o, LegacyClientOptions options, ClientListener
                                             connectionFailedListener) {
    // LegacyClientOptions extends ConnectionCallbacks, so options fills the callbacks parameter;
    // without an override this path throws as well.
    return buildClient(context, looper, clientSettings, o, options, connectionFailedListener);
  }
}
