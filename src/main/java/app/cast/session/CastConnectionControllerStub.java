/*
 * Decodes binder transactions sent under the connection-controller descriptor and calls the
 * matching CastConnectionController method, which a subclass implements. Each branch reads its
 * arguments in the sender's write order and runs ParcelHelper.enforceNoDataAvail. Only then does
 * it invoke the method and write the no-exception header.
 */
package app.cast.session;

import ipc.base.ParcelHelper;
import ipc.base.RemoteStub;

import android.os.Parcel;
import com.google.android.gms.cast.LaunchOptions;

abstract public class CastConnectionControllerStub extends RemoteStub implements CastConnectionController {
    public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 connects, 2 launches, 3 requests a stop, 4 sets the timeout, and 5 replies with a
        // fixed integer. Any other code yields false.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        }
                        reply.writeNoException();
                        reply.writeInt(12451000);
                        return true;
                    }
                    int readInt = data.readInt();
                    ParcelHelper.enforceNoDataAvail(data);
                    setSessionTimeout(readInt);
                    reply.writeNoException();
                    return true;
                }
                String readString = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                requestStop(readString);
                reply.writeNoException();
                return true;
            }
            String readString2 = data.readString();
            // The LaunchOptions are read through their CREATOR, after the application id string.
            LaunchOptions readParcelable = (LaunchOptions) ParcelHelper.readParcelable(data,
                    LaunchOptions.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            launchApplication(readString2, readParcelable);
            reply.writeNoException();
            return true;
        }
        // The first string read is passed as the application id and the second as the session id.
        // Swapping the reads would swap the arguments.
        String readString3 = data.readString();
        String readString4 = data.readString();
        ParcelHelper.enforceNoDataAvail(data);
        connectToApplication(readString3, readString4);
        reply.writeNoException();
        return true;
    }
}
