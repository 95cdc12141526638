/*
 * Builder for ApiSettings that fills any unset field with a default when build runs.
 */
package app.api.client;

import android.os.Looper;

public class ClientSettingsBuilder {

    private Looper looper;
    private ExceptionTypes.StatusExceptionMapper exceptionMapper;

    public ApiSettings build(){
        // Without a set mapper, build creates StatusExceptionMapper(2) and stores it in the field,
        // so later builds reuse that instance.
        if (exceptionMapper == null) {
            exceptionMapper = new ExceptionTypes.StatusExceptionMapper(2);

        }
        if(looper == null){
            // Defaults to the main looper, though ApiSettings does not store it.
            looper = Looper.getMainLooper();
        }
        return new ApiSettings(exceptionMapper, null, looper);
    }

    public ClientSettingsBuilder setExceptionMapper(ExceptionTypes.StatusExceptionMapper mapper) {
        // A null mapper is rejected here, when it is set, rather than at build time.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(mapper,
                "StatusExceptionMapper must not be null.");
        this.exceptionMapper = mapper;
        return this;
    }
}
