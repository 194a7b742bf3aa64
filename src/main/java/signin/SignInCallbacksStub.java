/*
 * Dispatches incoming binder transactions by code. Each known code reads its Parcelable arguments
 * in a fixed order and then calls enforceNoDataAvail. Codes other than 8 read their values into
 * locals that are never used. All handled codes then write a no-exception reply and return true,
 * while unlisted codes return false without touching the reply.
 */
package signin;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import app.gms.support.BinderStub;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

/* Binder stub that reads incoming ISignInCallbacks transactions; only code 8
 * is forwarded to the callback, the others are read and acknowledged. */ 
public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks
{
    public SignInCallbacksStub() { super("com.google.android.gms.signin.internal.ISignInCallbacks"); }

	@Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
    {
        // Codes 1, 2 and 5 have no case, so they fall through to default like any other unknown
        // code.
        switch (code) {
        case 3:
        	// Arguments must be read in the order the sender wrote them: the ConnectionResult
        	// first, then the zaa.
        	ConnectionResult connectionResult = ParcelHelper.readParcelable(data, ConnectionResult.CREATOR);
        	zaa accountResult = ParcelHelper.readParcelable(data, zaa.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            break;
        case 4:
        	Status status1 = ParcelHelper.readParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            break;
        case 6:
        	Status status2 = ParcelHelper.readParcelable(data, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            break;
        case 7:
        	Status status3 = ParcelHelper.readParcelable(data, Status.CREATOR);
        	// The Status is read before the GoogleSignInAccount, matching their order in the
        	// parcel.
        	GoogleSignInAccount accountProfile = ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
        	ParcelHelper.enforceNoDataAvail(data);
        	break;
        case 8:
        	zak profile = ParcelHelper.readParcelable(data, zak.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            // The callback runs only after the argument has been read and the trailing check has
            // finished.
            onAccountResolved(profile);
            break;
        case 9:
            zag response = ParcelHelper.readParcelable(data, zag.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            break;
        default:
            // Nothing is written to reply on this path.
            return false;
        }
        // Every handled code reports success to the caller, including those whose values are
        // discarded.
        reply.writeNoException();
        return true;
    }
}
