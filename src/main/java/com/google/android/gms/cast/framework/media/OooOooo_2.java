package com.google.android.gms.cast.framework.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder proxy for the remote notification actions interface; the descriptor string must match the
 * service side.
 */
public final class OooOooo_2 extends com.google.android.gms.internal.cast.OooO00o_2 implements Oooo000_2 {
    OooOooo_2(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.media.INotificationActionsProvider");
    }

    @Override
    public final List zzf() throws RemoteException {
        // Transaction code 3 returns the action list; the reply is recycled only after it has been
        // read.
        Parcel reply = o00oOOoO(3, o00OOoo());
        ArrayList actions = reply.createTypedArrayList(NotificationAction.CREATOR);
        reply.recycle();
        return actions;
    }

    @Override
    public final int[] zzg() throws RemoteException {
        // Transaction code 4 returns an int array; codes must match the remote side.
        Parcel reply = o00oOOoO(4, o00OOoo());
        int[] indices = reply.createIntArray();
        reply.recycle();
        return indices;
    }
}
