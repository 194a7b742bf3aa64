/*
 * Receiving side of the ISignInCallbacks binder. dispatchRequest turns codes 101, 102 and 103 into
 * onSignInComplete, onSignOutComplete and onRevokeAccessComplete. Each case reads its parcelables
 * in wire order, calls ParcelHelper.enforceNoDataAvail, and then invokes the callback.
 * writeNoException is written to the reply only after one of these three codes has been handled.
 */
package auth.signin.internal;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import app.gms.identity.BinderStub;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchRequest(int code, Parcel data, Parcel reply, int flags) {
        Status status;
        switch (code) {
            case 101:
                // The account precedes the status in the parcel; reading them in the other order
                // would misparse a code 101 call.
                GoogleSignInAccount account = ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
                status = ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                onSignInComplete(account, status);
                break;
            case 102:
                status = ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                onSignOutComplete(status);
                break;
            case 103:
                status = ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                onRevokeAccessComplete(status);
                break;
            default:
                // Unknown codes return false with nothing written to reply.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
