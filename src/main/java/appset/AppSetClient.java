package appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import app.appset.AppSetFeatures;

/**
 * Used for interacting with Google AppSet service.
 */
public final class AppSetClient extends com.google.android.gms.common.api.GoogleApi implements AppSetIdClient {
  private static final com.google.android.gms.common.api.Api.ClientKey clientBuilder =
      new com.google.android.gms.common.api.Api.ClientKey();

  private static final com.google.android.gms.common.api.Api.AbstractClientBuilder
      clientFactory = new AppSetClientFactory();

  /**
   * Registers the API under the name "AppSet.API" with the factory that builds
   * AppSetServiceClient.
   */
  private static final com.google.android.gms.common.api.Api API =
      new com.google.android.gms.common.api.Api(
          "AppSet.API", clientFactory, clientBuilder);

  /**
   * Constructs the AppSet client.
   * @param context Context
   */
  AppSetClient(Context context, com.google.android.gms.common.GoogleApiAvailabilityLight apiAvailability) {
    super(context, API, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS,
        com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    appContext = context;
    this.apiAvailability = apiAvailability;
  }

  /**
   * Requests the {@link com.google.android.gms.appset.AppSetIdInfo} from the AppSet service.
   */
  @Override
  public Task getAppSetIdInfo() {
    // 0 means the service is available in the required version.
    if (apiAvailability.isGooglePlayServicesAvailable(appContext, /* minVersion= */ 212800000) == 0) {
      // Auto-resolution is turned off, and 27601 is passed as the method key for this call.
      return doRead(TaskApiCall.builder()
          .setFeatures(AppSetFeatures.APP_SET_ID)
          .run(new AppSetIdOperation(this))
          .setAutoResolveMissingFeatures(false)
          .setMethodKey(27601)
          .build());
    }

    // If the service is unavailable in the required version, return an exception.
    return Tasks.forException(new ApiException(new Status(17)));
  }

  private final Context appContext;
  private final com.google.android.gms.common.GoogleApiAvailabilityLight apiAvailability;
}
