package app.cast.session;

import android.os.IBinder;
import android.os.IInterface;
import com.google.android.gms.internal.cast.OooOo_2;

public abstract class SessionStub extends OooOo_2 implements ISession {

    /**
     * Null in gives null out; a same-process implementation is used directly, and anything else
     * gets a SessionProxy.
     */
    public static ISession asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
        if (queryLocalInterface instanceof ISession) {
            return (ISession) queryLocalInterface;
        }
        return new SessionProxy(iBinder);
    }

    protected SessionStub() {
        super(null);
    }
}
