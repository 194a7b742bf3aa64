/*
 * Binder interface with one remote call: it takes a wrapped object and zzol options and returns a
 * labeler handle.
 */
package acceleration.benchmark;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_label.zzol;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface ImageLabelerCreator extends IInterface {
    ImageLabelerProxyImpl createImageLabeler(IObjectWrapper objectWrapper, zzol options) throws RemoteException;
}
