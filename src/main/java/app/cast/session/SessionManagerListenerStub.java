package app.cast.session;

import android.os.Parcel;

import com.google.android.gms.internal.cast.OooOo_2;
import com.google.android.gms.internal.cast.Oooo0o_2;

import app.lifecycle.ObjectWrapper;

public abstract class SessionManagerListenerStub extends OooOo_2
        implements ISessionManagerListener {

    public SessionManagerListenerStub() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }

    // Dispatches incoming binder transactions to the listener callbacks.
    @Override
    protected final boolean o00OOoo(
            int code, Parcel data, Parcel reply, int flags) {
        // Each case reads its arguments in the exact order the caller wrote them, then checks the
        // parcel is fully consumed before calling back. Reordering the reads shifts every later
        // field.
        switch (code) {
            case 1:
                // Transaction 1 is the only one that returns a value: the wrapped session is
                // written after the no-exception marker, so the caller reads the marker first.
                ObjectWrapper wrappedSession = getWrappedSession();
                reply.writeNoException();
                Oooo0o_2.OooO0o0(reply, wrappedSession);
                return true;

            case 2:
                ObjectWrapper session = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                Oooo0o_2.OooO0O0(data);
                onSessionStarting(session);
                reply.writeNoException();
                return true;

            case 3:
                ObjectWrapper sessionStarted = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                String sessionId = data.readString();
                Oooo0o_2.OooO0O0(data);
                onSessionStarted(sessionStarted, sessionId);
                reply.writeNoException();
                return true;

            case 4:
                ObjectWrapper sessionStartFailedTarget = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                int startFailedCode = data.readInt();
                Oooo0o_2.OooO0O0(data);
                onSessionStartFailed(sessionStartFailedTarget, startFailedCode);
                reply.writeNoException();
                return true;

            case 5:
                ObjectWrapper sessionEnding = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                Oooo0o_2.OooO0O0(data);
                onSessionEnding(sessionEnding);
                reply.writeNoException();
                return true;

            case 6:
                ObjectWrapper endedSession = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                int endedCode = data.readInt();
                Oooo0o_2.OooO0O0(data);
                onSessionEnded(endedSession, endedCode);
                reply.writeNoException();
                return true;

            case 7:
                ObjectWrapper sessionResuming = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                String sessionId2 = data.readString();
                Oooo0o_2.OooO0O0(data);
                onSessionResuming(sessionResuming, sessionId2);
                reply.writeNoException();
                return true;

            case 8:
                ObjectWrapper sessionResumed = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                // The boolean is read through the helper rather than readInt, so it must stay in
                // step with how the caller encodes it.
                boolean wasResumed = Oooo0o_2.OooO0o(data);
                Oooo0o_2.OooO0O0(data);
                onSessionResumed(sessionResumed, wasResumed);
                reply.writeNoException();
                return true;

            case 9:
                ObjectWrapper resumeFailedTarget = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                int resumeFailedCode = data.readInt();
                Oooo0o_2.OooO0O0(data);
                onSessionResumeFailed(resumeFailedTarget, resumeFailedCode);
                reply.writeNoException();
                return true;

            case 10:
                ObjectWrapper suspendedSession = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
                int suspendedCode = data.readInt();
                Oooo0o_2.OooO0O0(data);
                onSessionSuspended(suspendedSession, suspendedCode);
                reply.writeNoException();
                return true;

            // Transaction 11 takes no arguments and replies with a fixed version number the remote
            // side can check against.
            case 11:
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;

            // Unknown codes return false so the base class can handle or reject them.
            default:
                return false;
        }
    }
}
