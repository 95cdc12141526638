/*
 * Deprecated interface that adds nothing to ConnectionCallbacks; ClientBuilder passes it through.
 */
package app.api.client;

@Deprecated
public interface LegacyClientOptions extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
}
