/*
 * Anything that reports a Status; ResultListener receives objects of this type.
 */
package app.api.client;

import com.google.android.gms.common.api.Status;

public interface HasStatus {

    Status getStatus();
}
