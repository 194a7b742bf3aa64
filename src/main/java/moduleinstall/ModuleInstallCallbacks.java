/*
 * Callback interface through which the module install service reports back, with one method for
 * each kind of reply. Each method carries a Status, and all but onInstallStatus also carry a
 * response object. ModuleInstallCallbacksStub maps incoming binder transactions onto these
 * methods.
 */
package moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public interface ModuleInstallCallbacks extends IInterface {
    void onAvailabilityResponse(Status status, ModuleAvailabilityResponse moduleAvailabilityResponse);

    void onInstallIntentResponse(Status status, ModuleInstallIntentResponse moduleInstallIntentResponse);

    void onInstallResponse(Status status, ModuleInstallResponse moduleInstallResponse);

    void onInstallStatus(Status status);
}
