/*
 * Settings object created by ClientSettingsBuilder; only the exception mapper is stored.
 */
package app.api.client;

import android.accounts.Account;
import android.os.Looper;

public class ApiSettings {

    /**
     * Built once at class load, using the builder's defaults.
     */
    public static final ApiSettings DEFAULT_SETTINGS = new ClientSettingsBuilder()
            .build();

    public final ExceptionTypes.StatusExceptionMapper exceptionMapper;

    ApiSettings(ExceptionTypes.StatusExceptionMapper exceptionMapper, Account account, Looper looper) {
        this.exceptionMapper = exceptionMapper;
    }

}
