/*
 * ApiException subclass that only passes the Status to its parent.
 */
package app.api.client;

import com.google.android.gms.common.api.Status;

public class ApiFailure extends ApiException {

  public ApiFailure(Status status) {
    super(status);
  }
}
