/*
 * Receives session lifecycle events over binder and turns them into ISessionManagerListener calls.
 * The constructor hands RemoteStub the listener's interface descriptor. dispatchTransaction then
 * reads each transaction's arguments from the parcel in a fixed order, checks for leftover data,
 * invokes the matching listener method and writes a no-exception reply. Subclasses supply the
 * listener methods and getWrappedSession.
 */
package app.cast.session;

import ipc.base.ParcelHelper;
import ipc.base.RemoteStub;

import android.os.Parcel;


import app.lifecycle.ObjectWrapper;

public abstract class SessionManagerListenerStub extends RemoteStub
        implements ISessionManagerListener {

    public SessionManagerListenerStub() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }

    // Dispatches incoming binder transactions to the listener callbacks.
    @Override
    protected final boolean dispatchTransaction(
            int code, Parcel data, Parcel reply, int flags) {
        // Codes 1 through 11 are handled and return true; any other code falls to the default
        // branch.
        switch (code) {
            case 1:
                // Code 1 reads nothing from the request and replies with the listener's wrapped
                // session, written as a strong interface.
                ObjectWrapper wrappedSession = getWrappedSession();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, wrappedSession);
                return true;

            case 2:
                // Each event case reads the wrapped session binder first and then any extra
                // argument, so the reads must follow the sender's write order or later values are
                // misparsed.
                ObjectWrapper session = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                // The leftover-data check comes after all reads and before the callback, so the
                // listener method runs only once the whole parcel has been consumed.
                ParcelHelper.enforceNoDataAvail(data);
                onSessionStarting(session);
                reply.writeNoException();
                return true;

            case 3:
                ObjectWrapper sessionStarted = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                String sessionId = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                onSessionStarted(sessionStarted, sessionId);
                reply.writeNoException();
                return true;

            case 4:
                ObjectWrapper sessionStartFailedTarget = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                int startFailedCode = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                onSessionStartFailed(sessionStartFailedTarget, startFailedCode);
                reply.writeNoException();
                return true;

            case 5:
                ObjectWrapper sessionEnding = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                onSessionEnding(sessionEnding);
                reply.writeNoException();
                return true;

            case 6:
                ObjectWrapper endedSession = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                int endedCode = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                onSessionEnded(endedSession, endedCode);
                reply.writeNoException();
                return true;

            case 7:
                ObjectWrapper sessionResuming = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                String sessionId2 = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                onSessionResuming(sessionResuming, sessionId2);
                reply.writeNoException();
                return true;

            case 8:
                ObjectWrapper sessionResumed = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                // Code 8 is the only case with a boolean argument, and it reads that value through
                // ParcelHelper rather than Parcel directly.
                boolean wasResumed = ParcelHelper.readBoolean(data);
                ParcelHelper.enforceNoDataAvail(data);
                onSessionResumed(sessionResumed, wasResumed);
                reply.writeNoException();
                return true;

            case 9:
                ObjectWrapper resumeFailedTarget = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                int resumeFailedCode = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                onSessionResumeFailed(resumeFailedTarget, resumeFailedCode);
                reply.writeNoException();
                return true;

            case 10:
                ObjectWrapper suspendedSession = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                int suspendedCode = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                onSessionSuspended(suspendedSession, suspendedCode);
                reply.writeNoException();
                return true;

            case 11:
                // Code 11 reads no arguments and replies with a fixed integer written after the
                // no-exception marker.
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;

            // Unknown codes write no reply and return false.
            default:
                return false;
        }
    }
}
