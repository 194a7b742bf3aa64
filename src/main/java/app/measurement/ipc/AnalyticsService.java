/*
 * Declares, without any implementation, the analytics operations callers rely on: logging events
 * with a Bundle of parameters, reading or clearing user properties filtered by origin and name
 * prefix, reading identifiers, screen and clock values, and setting default parameters or removing
 * a listener by id.
 */
package app.measurement.ipc;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsService {
    void clearUserData(String name);

    List getConditionalUserProperties(String origin, String namePrefix);

    String getAppId();

    String getAppInstanceId();

    long getCurrentTimeMillis();

    String getCurrentScreenClass();

    String getCurrentScreenName();

    int getMaxUserProperties(String origin);

    Map getUserProperties(String origin, String namePrefix, boolean includeInternal);

    void logEvent(String origin, String name, Bundle params);

    void logEventRaw(String origin, String name, Bundle userParams);

    void setDefaultEventParameters(Bundle params);

    void unregisterEventListener(String listenerId);
}
