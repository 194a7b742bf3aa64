package acceleration.benchmark;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;

import com.google.android.gms.internal.mlkit_vision_label.zzol;

/**
 * Binder interface whose descriptor string must match on both ends of the connection.
 */
public interface ImageLabelerCreator extends IInterface {
    ImageLabelerProxyImpl createImageLabeler(ObjectWrapper objectWrapper, zzol options) throws RemoteException;
}
