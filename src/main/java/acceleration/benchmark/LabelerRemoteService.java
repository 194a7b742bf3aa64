package acceleration.benchmark;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;

import com.google.android.gms.internal.mlkit_vision_label.zzj;

/**
 * Binder interface. Calls cross a process boundary, so any call can throw RemoteException.
 */
public interface LabelerRemoteService extends IInterface {
    /**
     * The context arrives wrapped in an ObjectWrapper so it can pass through the binder call.
     */
    RemoteImageLabeler createDetector(ObjectWrapper objectWrapper, zzj options) throws RemoteException;
}
