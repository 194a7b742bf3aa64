/*
 * Binder proxy that tags the wrapped IBinder with the IAuthService descriptor through BaseProxy.
 */
package auth;

import android.os.IBinder;
import android.os.IInterface;

public final class AuthServiceProxy extends BaseProxy implements IInterface {
    AuthServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.internal.IAuthService");
    }
}
