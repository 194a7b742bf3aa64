/*
 * Contract for a provider that builds a wrapped session for an app id and reports its name and
 * availability.
 */
package app.cast.session;

import android.os.IInterface;
import app.lifecycle.ObjectWrapper;

public interface ISessionProvider extends IInterface {
   ObjectWrapper getSessionForApp(String appId);

   String getProviderName();

   boolean isAvailable();
}
