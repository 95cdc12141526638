/*
 * Exposes the signed-in GoogleSignInAccount and inherits the shared no-op callbacks constant.
 */
package app.api.client;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface SignInClient extends CallbackConstants {

  public GoogleSignInAccount getSignInAccount();

}
