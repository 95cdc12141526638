/*
 * Checked exception that wraps a Status and builds its message from the status code and message.
 */
package app.api.client;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

  @Deprecated
  protected final Status status;

  public ApiException(Status status) {
    // The message is computed before the field is assigned; a null status throws
    // NullPointerException here.
    super(messageFor(status));
    this.status = status;
  }

  private static String messageFor(Status status) {
    int statusCode = status.getStatusCode();
    String statusMessage;
    if (status.getStatusMessage() != null) {
      statusMessage = status.getStatusMessage();
    } else {
      // A missing message becomes empty, so code 8 with no message gives "8: ".
      statusMessage = "";
    }
    StringBuilder sb = new StringBuilder(13 + String.valueOf(statusMessage).length());
    sb.append(statusCode);
    sb.append(": ");
    sb.append(statusMessage);
    return sb.toString();
  }

  public Status getStatus() {
    return this.status;
  }
}
