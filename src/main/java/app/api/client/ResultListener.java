/*
 * Listener that receives one HasStatus result per call.
 */
package app.api.client;

public interface ResultListener {

    void onResult(HasStatus result);
}
