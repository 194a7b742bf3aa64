/*
 * Turns a raw binder into an ImageLabelerCreator. A null binder gives null, and an object in this
 * process registered under the creator descriptor is returned as is. Anything else is wrapped in
 * an ImageLabelerProxy for cross-process calls.
 */
package acceleration.benchmark;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ImageLabelerCreatorStub extends BaseStub implements ImageLabelerCreator {
    public static ImageLabelerCreator asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.mlkit.vision.label.aidls.IImageLabelerCreator");
        if (queryLocalInterface instanceof ImageLabelerCreator) {
            return (ImageLabelerCreator) queryLocalInterface;
        }
        return new ImageLabelerProxy(iBinder);
    }
}
