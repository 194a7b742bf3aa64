/*
 * Forwards each measurement call to the o000O0O_2 service given at construction, passing arguments
 * unchanged and returning its results directly. No state besides that service is kept, and no
 * checks or exception handling happen here.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.o000O0O_2;

import java.util.List;
import java.util.Map;

import app.measurement.ipc.ConditionalEventListener;

public class MeasurementProxy {

    private final o000O0O_2 delegate;

    public MeasurementProxy(o000O0O_2 measurementService) {
        this.delegate = measurementService;
    }

    public void logEvent(String origin, String name, Bundle bundle) {
        delegate.OooOo0o(origin, name, bundle);
    }

    public List getConditionalUserProperties(String origin, String name) {
        return delegate.OooOo(origin, name);
    }

    public int getMaxUserProperties(String origin) {
        return delegate.OooO0o0(origin);
    }

    public Map getUserProperties(String origin, String name, boolean includeInternal) {
        return delegate.OooO0OO(origin, name, includeInternal);
    }

    public void registerListener(MeasurementListener measurementListener) {
        delegate.OooOOo(measurementListener);
    }

    public void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        delegate.OooOo00(origin, name, bundle);
    }

    public void setDefaultEventParameters(Bundle bundle) {
        delegate.OooOo0O(bundle);
    }

    public void setUserProperty(String origin, String name, Object value) {
        // Always passes true as the fourth argument to OooOo0, so callers cannot choose that flag.
        delegate.OooOo0(origin, name, value, true);
    }

    /**
     * Has no members of its own. Any MeasurementListener is a ConditionalEventListener, and this
     * type is what registerListener accepts.
     */
    public interface MeasurementListener extends ConditionalEventListener {
    }
}
