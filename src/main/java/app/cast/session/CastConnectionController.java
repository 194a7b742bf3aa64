/*
 * Binder interface whose methods connect to an application by id and session, launch one with
 * options, request a session stop, and set a session timeout.
 */
package app.cast.session;

import android.os.IInterface;
import com.google.android.gms.cast.LaunchOptions;

public interface CastConnectionController extends IInterface {
    void connectToApplication(String applicationId, String sessionId);

    void launchApplication(String applicationId, LaunchOptions options);

    void requestStop(String sessionId);

    void setSessionTimeout(int timeout);
}
