/*
 * Client proxy for the IOwService wallet interface. Each call gets a request parcel from
 * WalletProxy, writes the request, the Bundle and the callbacks binder in that order, and sends it
 * one-way. The method therefore returns without a reply, and results come back later through the
 * WalletResultCallbacks object.
 */
package wallet;

import ipc.base.ParcelHelper;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;

public final class OwServiceProxy extends WalletProxy implements IInterface {
    OwServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.wallet.internal.IOwService");
    }

    // Transaction code 14 of the IOwService binder interface.
    public final void isReadyToPay(IsReadyToPayRequest request, Bundle bundle, WalletResultCallbacks callbacks) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelHelper.writeParcelable(newRequestParcel, request);
        ParcelHelper.writeParcelable(newRequestParcel, bundle);
        ParcelHelper.writeStrongInterface(newRequestParcel, callbacks);
        // Nothing is read back here; the caller learns the outcome only through a callbacks method
        // such as onIsReadyToPay.
        transactOneway(14, newRequestParcel);
    }

    // Transaction code 19 of the IOwService binder interface.
    public final void loadPaymentData(PaymentDataRequest paymentDataRequest, Bundle bundle, WalletResultCallbacks callbacks) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelHelper.writeParcelable(newRequestParcel, paymentDataRequest);
        ParcelHelper.writeParcelable(newRequestParcel, bundle);
        ParcelHelper.writeStrongInterface(newRequestParcel, callbacks);
        transactOneway(19, newRequestParcel);
    }
}
