/*
 * Callback with one no-argument method that signals completion.
 */
package app.api.client;

public interface CompletionCallback {

    void onComplete();
}
