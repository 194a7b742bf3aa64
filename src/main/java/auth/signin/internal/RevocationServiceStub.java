/*
 * Binder stub registered under the IRevocationService descriptor. Code 1 runs signIn, code 2 runs
 * revokeAccess, and any other code returns false; neither handled call reads data or writes to
 * reply.
 */
package auth.signin.internal;

import android.os.Parcel;

import app.gms.identity.BinderStub;

public abstract class RevocationServiceStub extends BinderStub implements RevocationService {
    public RevocationServiceStub() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    protected final boolean dispatchRequest(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }

            revokeAccess();
        } else {
            signIn();
        }
        return true;
    }
}
