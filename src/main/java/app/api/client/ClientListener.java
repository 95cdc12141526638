package app.api.client;

/**
 * Connection-failure listener of a legacy client; it passes where buildClient expects the listener.
 */
public interface ClientListener extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
}
