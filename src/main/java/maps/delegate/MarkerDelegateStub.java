/*
 * Server-side base for markers. It registers the IMarkerDelegate descriptor so that asInterface
 * can return a MarkerDelegate in the same process directly and wrap any other non-null binder in a
 * MarkerDelegateProxy.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends StubBase implements MarkerDelegate
{
    protected MarkerDelegateStub()
    {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    public static MarkerDelegate asInterface(IBinder iBinder)
    {
        if (iBinder == null)
        {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface(
                "com.google.android.gms.maps.model.internal.IMarkerDelegate" );
        return (iInterface instanceof MarkerDelegate) ? (MarkerDelegate) iInterface :
                new MarkerDelegateProxy(iBinder);
    }
}
