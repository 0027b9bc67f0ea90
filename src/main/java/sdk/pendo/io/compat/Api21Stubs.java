/*
 * Both methods raise a NullPointerException on every call, since throwing null does so. The class
 * carries an API level 21 target annotation.
 */
package sdk.pendo.io.compat;

import android.annotation.TargetApi;

@TargetApi(21)
public final class Api21Stubs {
    public void start() {
        throw null;
    }

    public void stop() {
        throw null;
    }
}
