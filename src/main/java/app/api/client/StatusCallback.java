/*
 * Callback that receives a single Status result.
 */
package app.api.client;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {

    void onResult(Status status);
}
