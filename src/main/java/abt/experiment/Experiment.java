package abt.experiment;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * One experiment that the app takes part in (its id as name, its variant as value), as given in a
 * map of strings and as kept in an analytics conditional user property.
 */
public class Experiment {
    private static final String START_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private final String name;
    private final String value;
    private final String triggerEvent;
    private final long startTime;
    private final long triggerTimeout;
    private final long timeToLive;

    Experiment(String name, String value, String triggerEvent, long startTime, long triggerTimeout, long timeToLive) {
        this.name = name;
        this.value = value;
        this.triggerEvent = triggerEvent;
        this.startTime = startTime;
        this.triggerTimeout = triggerTimeout;
        this.timeToLive = timeToLive;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /** Reads experimentId, variantId, experimentStartTime, triggerTimeoutMillis, timeToLiveMillis and the optional triggerEvent. */
    static Experiment fromMap(Map map) {
        for (String key : new String[]{"experimentId", "variantId", "experimentStartTime", "triggerTimeoutMillis", "timeToLiveMillis"}) {
            if (map.get(key) == null) {
                throw new IllegalArgumentException("The experiment has no " + key + ".");
            }
        }
        SimpleDateFormat format = new SimpleDateFormat(START_TIME_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long startTime;
        try {
            startTime = format.parse((String) map.get("experimentStartTime")).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad experimentStartTime.", e);
        }
        String trigger = (String) map.get("triggerEvent");
        return new Experiment((String) map.get("experimentId"), (String) map.get("variantId"),
                trigger == null ? "" : trigger, startTime,
                Long.parseLong((String) map.get("triggerTimeoutMillis")), Long.parseLong((String) map.get("timeToLiveMillis")));
    }

    static Experiment fromConditionalUserProperty(AnalyticsConnector.ConditionalUserProperty property) {
        return new Experiment(property.name, String.valueOf(property.value),
                property.triggerEventName == null ? "" : property.triggerEventName,
                property.creationTimestamp, property.triggerTimeout, property.timeToLive);
    }

    AnalyticsConnector.ConditionalUserProperty toConditionalUserProperty(String origin) {
        AnalyticsConnector.ConditionalUserProperty property = new AnalyticsConnector.ConditionalUserProperty();
        property.origin = origin;
        property.creationTimestamp = startTime;
        property.name = name;
        property.value = value;
        property.triggerEventName = triggerEvent.isEmpty() ? null : triggerEvent;
        property.triggerTimeout = triggerTimeout;
        property.timeToLive = timeToLive;
        return property;
    }
}
