/*
 * Contract for a client connection: callers register connection and state listeners, request
 * scopes, check whether it is connected or connecting, read endpoint and feature details, and
 * disconnect with a reason string.
 */
package app.api.client;

import java.util.Set;

public interface ApiClient {

    void setConnectionCallbacks(ClientTypes.ConnectionCallbacks observer);

    void requestScopes(ClientTypes.Scope scope, Set scopes);

    void disconnectWithReason(String mustSpecifyOneLevelTypeInAutoMethod);

    FeatureTypes.Feature[] getAvailableFeatures();

    int getMinApkVersion();

    Set getScopes();

    boolean requiresSignIn();

    boolean isDisconnecting();

    String getEndpointPackageName();

    String getServiceDescriptor();

    boolean isConnected();

    boolean isConnecting();

    void setStateListener(ClientTypes.StateListener signOutCallbacks);
}
