/*
 * Callback that receives an event name and a raw Map of parameters.
 */
package app.analytics;

import java.util.Map;

public interface EventListener2 {
    void onEvent(String eventName, Map params);
}
