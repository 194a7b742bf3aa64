package moduleinstall;

import android.content.Context;
import android.os.Looper;

import app.moduleinstall.ModuleInstallClient;
import app.moduleinstall.ModuleInstallRequest;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/** The module install client: asks Google Play services for the optional modules of the given APIs. */
public final class ModuleInstallApiClient extends GoogleApi<Api.ApiOptions.NoOptions> implements ModuleInstallClient {
  static final Feature MODULE_INSTALL = new Feature("moduleinstall", 7L);
  private static final Api.ClientKey<ModuleInstallServiceClient> KEY = new Api.ClientKey<>();
  private static final Api<Api.ApiOptions.NoOptions> API = new Api<>("ModuleInstall.API",
      new Api.AbstractClientBuilder<ModuleInstallServiceClient, Api.ApiOptions.NoOptions>() {
        @Override
        public ModuleInstallServiceClient buildClient(Context context, Looper looper, ClientSettings settings,
            Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
          return new ModuleInstallServiceClient(context, looper, settings, callbacks, listener);
        }
      }, KEY);

  public ModuleInstallApiClient(Context context) {
    super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  /** The features of all the APIs, each once, in FeatureComparator's order. */
  static ApiFeatureRequest featureRequest(List<OptionalModuleApi> apis, boolean urgent) {
    TreeSet<Feature> features = new TreeSet<Feature>(FeatureComparator.INSTANCE);
    for (OptionalModuleApi api : apis) {
      Collections.addAll(features, api.getOptionalFeatures());
    }
    return new ApiFeatureRequest(new ArrayList<Feature>(features), urgent, null, null);
  }

  @Override
  public Task checkAvailability(OptionalModuleApi... apis) {
    ApiFeatureRequest request = featureRequest(Arrays.asList(apis), false);
    if (request.getApiFeatures().isEmpty()) {
      return Tasks.forResult(new ModuleAvailabilityResponse(true, 0));
    }
    return doRead(TaskApiCall.builder().setFeatures(MODULE_INSTALL).setMethodKey(27301)
        .setAutoResolveMissingFeatures(false).run(new InstallRequestCallback(this, request)).build());
  }

  @Override
  public Task install(ModuleInstallRequest moduleInstallRequest) {
    ApiFeatureRequest request = featureRequest(moduleInstallRequest.getApis(), true);
    if (request.getApiFeatures().isEmpty()) {
      return Tasks.forResult(new ModuleInstallResponse(0));
    }
    return doRead(TaskApiCall.builder().setFeatures(MODULE_INSTALL).setMethodKey(27304)
        .setAutoResolveMissingFeatures(false).run(new FeatureRequestCallback(this, request)).build());
  }
}
