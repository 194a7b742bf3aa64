/*
 * Binder interface with two remote calls, one returning an int array and one a List, each able to
 * throw RemoteException.
 */
package com.google.android.gms.cast.framework.media;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface INotificationActionsProvider extends IInterface {
    int[] zzg() throws RemoteException;

    List zzf() throws RemoteException;
}
