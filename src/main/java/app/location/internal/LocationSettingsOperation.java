/*
 * Remote call that checks location settings. When run, it rejects a null request, then calls
 * checkLocationSettings on the connected GoogleLocationService with a SettingsResultCallback that
 * completes the task source.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import common.internal.api.Preconditions;

public final class LocationSettingsOperation implements com.google.android.gms.common.api.internal.RemoteCall {
   public final LocationSettingsRequest settingsRequest;

   public LocationSettingsOperation(LocationSettingsRequest settingsRequest) {
      this.settingsRequest = settingsRequest;
   }

   @Override
   public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
      LocationSettingsRequest request = this.settingsRequest;
      com.google.android.gms.common.internal.BaseGmsClient client = (LocationServiceClient) clientObject;
      TaskCompletionSource source = (TaskCompletionSource) sourceObject;
      // The null check happens when the call runs, not at construction, so a null request only
      // fails once SettingsClient's task executes.
      Preconditions.checkArgumentWithObject(request != null, "locationSettingsRequest can't be null");
      ((GoogleLocationService) client.getService()).checkLocationSettings(request, new SettingsResultCallback(source), null);
   }
}
