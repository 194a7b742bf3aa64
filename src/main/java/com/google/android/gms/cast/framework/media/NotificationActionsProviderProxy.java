/*
 * Client-side proxy for INotificationActionsProvider. Each method sends an empty request under a
 * fixed transaction code and unpacks the reply parcel before recycling it.
 */
package com.google.android.gms.cast.framework.media;

import ipc.base.RemoteProxy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class NotificationActionsProviderProxy extends RemoteProxy implements INotificationActionsProvider {
    NotificationActionsProviderProxy(IBinder binder) {
        // The descriptor string must match the remote side's interface token for transactions to
        // be accepted.
        super(binder, "com.google.android.gms.cast.framework.media.INotificationActionsProvider");
    }

    @Override
    public final List zzf() throws RemoteException {
        // Transaction code 3 must match the code the remote stub assigns to zzf.
        Parcel reply = transactAndRead(3, obtainRequest());
        ArrayList actions = reply.createTypedArrayList(NotificationAction.CREATOR);
        // The typed list is fully built from the reply before recycling, so the returned list does
        // not depend on the recycled parcel.
        reply.recycle();
        return actions;
    }

    @Override
    public final int[] zzg() throws RemoteException {
        // Transaction code 4 corresponds to zzg; the reply holds a single int array.
        Parcel reply = transactAndRead(4, obtainRequest());
        int[] indices = reply.createIntArray();
        reply.recycle();
        return indices;
    }
}
