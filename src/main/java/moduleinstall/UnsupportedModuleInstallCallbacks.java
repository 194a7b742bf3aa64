/*
 * Base class for callbacks that each expect a single kind of reply. All four callback methods
 * throw UnsupportedOperationException unless a subclass overrides them, so a subclass implements
 * only the reply it expects. If the service sends a different reply, the exception is thrown
 * inside the transaction handling of ModuleInstallCallbacksStub.
 */
package moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public abstract class UnsupportedModuleInstallCallbacks extends ModuleInstallCallbacksStub {
    @Override
    public void onInstallResponse(Status status, ModuleInstallResponse response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onInstallStatus(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onInstallIntentResponse(Status status, ModuleInstallIntentResponse response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onAvailabilityResponse(Status status, ModuleAvailabilityResponse response) {
        throw new UnsupportedOperationException();
    }
}
