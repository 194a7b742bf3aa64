/*
 * Client-side proxy for ISignInService. Each of its two calls builds a request parcel, writes the
 * callbacks binder and then the options, and sends it with transactAndRead. revokeAccess uses
 * transaction code 103 and signOut uses code 102.
 */
package auth.signin.internal;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.gms.identity.CredentialServiceProxy;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInServiceProxy extends CredentialServiceProxy implements IInterface {
    /**
     * The constructor is package-private, so only classes in this package can wrap a binder in
     * this proxy.
     */
    SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    public final void revokeAccess(SignInCallbacks callbacks, GoogleSignInOptions options) {
        Parcel parcel = createRequestParcel();
        // Both calls share the wire order of callbacks first and options second; only the
        // transaction code tells them apart.
        ParcelHelper.writeStrongInterface(parcel, callbacks);
        ParcelHelper.writeParcelable(parcel, options);
        transactAndRead(103, parcel);
    }

    public final void signOut(SignInCallbacks callbacks, GoogleSignInOptions options) {
        Parcel parcel = createRequestParcel();
        ParcelHelper.writeStrongInterface(parcel, callbacks);
        ParcelHelper.writeParcelable(parcel, options);
        transactAndRead(102, parcel);
    }
}
