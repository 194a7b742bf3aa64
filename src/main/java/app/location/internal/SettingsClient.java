/*
 * GoogleApi for checking location settings, built on LocationClient.API so it uses the same
 * LocationServiceClient; each check runs a LocationSettingsOperation via doRead with method key
 * 2426 and returns its task.
 */
package app.location.internal;

import android.content.Context;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;

import location.SettingsChecker;

public final class SettingsClient extends com.google.android.gms.common.api.GoogleApi implements SettingsChecker {
   public SettingsClient(Context context) {
      super(context, LocationClient.API, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS,
            com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
   }

   @Override
   public final Task checkLocationSettings(LocationSettingsRequest request) {
      return this.doRead(com.google.android.gms.common.api.internal.TaskApiCall.builder().run(new LocationSettingsOperation(request))
            .setMethodKey(2426).build());
   }
}
