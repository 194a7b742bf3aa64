package appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.OooOo0O_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import app.appset.AppSetFeatures;

/**
 * Used for interacting with Google AppSet service.
 */
public final class AppSetClient extends com.google.android.gms.common.api.OooO0Oo_2 implements AppSetIdClient {
  private static final com.google.android.gms.common.api.OooO00o_2.OooO0oO clientBuilder =
      new com.google.android.gms.common.api.OooO00o_2.OooO0oO();

  private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3
      clientFactory = new AppSetClientFactory();

  /**
   * Registers the API under the name "AppSet.API" with the factory that builds
   * AppSetServiceClient.
   */
  private static final com.google.android.gms.common.api.OooO00o_2 API =
      new com.google.android.gms.common.api.OooO00o_2(
          "AppSet.API", clientFactory, clientBuilder);

  /**
   * Constructs the AppSet client.
   * @param context Context
   */
  AppSetClient(Context context, com.google.android.gms.common.OooO0O0_2 apiAvailability) {
    super(context, API, com.google.android.gms.common.api.OooO00o_2.OooO0Oo_2.OooO00o,
        com.google.android.gms.common.api.OooO0Oo_2.OooO00o_2.OooO0OO);
    appContext = context;
    this.apiAvailability = apiAvailability;
  }

  /**
   * Requests the {@link com.google.android.gms.appset.AppSetIdInfo} from the AppSet service.
   */
  @Override
  public Task getAppSetIdInfo() {
    // 0 means the service is available in the required version.
    if (apiAvailability.OooOO0(appContext, /* minVersion= */ 212800000) == 0) {
      // Auto-resolution is turned off, and 27601 is passed as the method key for this call.
      return Oooo000(OooOo0O_2.OooO00o()
          .OooO0Oo(AppSetFeatures.APP_SET_ID)
          .OooO0O0(new AppSetIdOperation(this))
          .OooO0OO(false)
          .OooO0o0(27601)
          .OooO00o());
    }

    // If the service is unavailable in the required version, return an exception.
    return Tasks.forException(new ApiException(new Status(17)));
  }

  private final Context appContext;
  private final com.google.android.gms.common.OooO0O0_2 apiAvailability;
}
