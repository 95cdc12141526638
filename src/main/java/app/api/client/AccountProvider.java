/*
 * Interface with one getter for an Android Account; it also inherits the shared no-op callbacks
 * constant.
 */
package app.api.client;

import android.accounts.Account;

public interface AccountProvider extends CallbackConstants {

    Account getAccount();

}
