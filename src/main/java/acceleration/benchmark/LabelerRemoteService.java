package acceleration.benchmark;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_label.zzj;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface. Calls cross a process boundary, so any call can throw RemoteException.
 */
public interface LabelerRemoteService extends IInterface {
    /**
     * The context arrives wrapped in an IObjectWrapper so it can pass through the binder call.
     */
    RemoteImageLabeler createDetector(IObjectWrapper objectWrapper, zzj options) throws RemoteException;
}
