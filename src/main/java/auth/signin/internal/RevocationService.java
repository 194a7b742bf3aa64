/*
 * Binder interface declaring two calls that take no arguments and return nothing, implemented by
 * RevocationServiceImpl.
 */
package auth.signin.internal;

import android.os.IInterface;

public interface RevocationService extends IInterface {
    void revokeAccess();
    void signIn();
}
