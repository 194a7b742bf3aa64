/*
 * Server-side base for circles. Its constructor registers the ICircleDelegate descriptor, and
 * asInterface returns null for null, the CircleDelegate itself when it lives in the same process,
 * or a CircleDelegateProxy around a remote binder.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CircleDelegateStub extends StubBase implements CircleDelegate
{
    protected CircleDelegateStub()
    {
        super("com.google.android.gms.maps.model.internal.ICircleDelegate");
    }

    public static CircleDelegate asInterface(IBinder iBinder)
    {
        if (iBinder == null)
        {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
        return (iInterface instanceof CircleDelegate) ? (CircleDelegate) iInterface : new CircleDelegateProxy(iBinder);
    }
}
