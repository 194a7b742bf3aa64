/*
 * Server-side base for the factory, which also turns a received binder into the interface: it
 * returns the local object when queryLocalInterface finds one and a proxy otherwise.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapDescriptorFactoryStub extends StubBase implements BitmapDescriptorFactoryDelegate
{
    protected BitmapDescriptorFactoryStub()
    {
        super( null );
    }

    public static BitmapDescriptorFactoryDelegate asInterface( IBinder iBinder )
    {
        if (iBinder == null)
        {
            // A null binder yields null rather than a proxy.
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface(
                "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate" );
        return (iInterface instanceof BitmapDescriptorFactoryDelegate) ? (BitmapDescriptorFactoryDelegate) iInterface :
                new BitmapDescriptorFactoryProxy( iBinder );
    }
}
