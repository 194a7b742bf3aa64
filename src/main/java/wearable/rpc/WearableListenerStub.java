/*
 * Receiving side of the IWearableListener Binder interface. dispatchTransaction maps each
 * transaction code to one WearableListener method after unmarshalling that method's arguments from
 * the request parcel. Each branch reads arguments in the exact order they were written, calls
 * enforceNoDataAvail, and only then invokes the callback. Subclasses supply the callback bodies,
 * and codes without a case return false to mark them unhandled.
 */
package wearable.rpc;

import ipc.base.ParcelHelper;
import ipc.base.RemoteStub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzbf;
import com.google.android.gms.wearable.internal.zzcf;
import com.google.android.gms.wearable.internal.zzfx;
import com.google.android.gms.wearable.internal.zzgm;
import com.google.android.gms.wearable.internal.zzi;
import com.google.android.gms.wearable.internal.zzl;

import java.util.ArrayList;

public abstract class WearableListenerStub extends RemoteStub implements WearableListener {
    public WearableListenerStub() {
        super("com.google.android.gms.wearable.internal.IWearableListener");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (i) {
            case 1:
                DataHolder dataHolder = (DataHolder) ParcelHelper.readParcelable(parcel, DataHolder.CREATOR);
                // Runs after the last argument is read and before listener code runs, so any
                // leftover-data check happens before the callback sees the values.
                ParcelHelper.enforceNoDataAvail(parcel);
                onDataChanged(dataHolder);
                return true;
            case 2:
                zzfx message = (zzfx) ParcelHelper.readParcelable(parcel, zzfx.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onMessageReceived(message);
                return true;
            case 3:
                // Codes 3 and 4 carry the same zzgm payload, and only the code distinguishes an
                // opened channel from a closed one.
                zzgm openedChannel = (zzgm) ParcelHelper.readParcelable(parcel, zzgm.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onChannelOpened(openedChannel);
                return true;
            case 4:
                zzgm closedChannel = (zzgm) ParcelHelper.readParcelable(parcel, zzgm.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onChannelClosed(closedChannel);
                return true;
            case 5:
                // Code 5 carries a typed list, a count followed by entries decoded with
                // zzgm.CREATOR. A negative count yields a null list passed to onChannelsChanged.
                ArrayList<zzgm> channels = parcel.createTypedArrayList(zzgm.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onChannelsChanged(channels);
                return true;
            case 6:
                zzl channelEvent = (zzl) ParcelHelper.readParcelable(parcel, zzl.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onChannelEvent(channelEvent);
                return true;
            case 7:
                zzbf connectionInfo = (zzbf) ParcelHelper.readParcelable(parcel, zzbf.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onConnectionInfo(connectionInfo);
                return true;
            case 8:
                zzao entityEvent = (zzao) ParcelHelper.readParcelable(parcel, zzao.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onEntityChanged(entityEvent);
                return true;
            case 9:
                zzi capabilityInfo = (zzi) ParcelHelper.readParcelable(parcel, zzi.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onCapabilityChanged(capabilityInfo);
                return true;
            // Code 13 is the only one with two arguments: the request, then a binder through which
            // the reply is sent.
            case 13:
                zzfx rpcRequest = (zzfx) ParcelHelper.readParcelable(parcel, zzfx.CREATOR);
                RpcResponseCallbackProxy rpcResponseCallbackProxy = null;
                IBinder binder = parcel.readStrongBinder();
                // A null binder is accepted and leaves the callback null, so onRpcRequest can
                // receive a request with no way to reply.
                if (binder == null) {
                    rpcResponseCallbackProxy = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IRpcResponseCallback");
                    // If the binder is local and already a RpcResponseCallbackProxy, it is used
                    // directly. Otherwise a new proxy wraps the remote binder so replies travel
                    // back over Binder.
                    rpcResponseCallbackProxy = localInterface instanceof RpcResponseCallbackProxy ? (RpcResponseCallbackProxy) localInterface : new RpcResponseCallbackProxy(binder);
                }
                ParcelHelper.enforceNoDataAvail(parcel);
                onRpcRequest(rpcRequest, rpcResponseCallbackProxy);
                return true;
            case 14:
                // The payload is read from the parcel but not dispatched to any listener method.
                zzcf ignoredPayload = (zzcf) ParcelHelper.readParcelable(parcel, zzcf.CREATOR);
                // The read and the check still run, so the transaction is consumed and reported as
                // handled.
                ParcelHelper.enforceNoDataAvail(parcel);
                return true;
            // Codes 10 to 12 and anything outside 1 to 14 fall here.
            default:
                return false;
        }
    }
}
