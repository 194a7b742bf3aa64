package app.moduleinstall;

import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.Task;

import app.core.OptionalFeaturesProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import playservices.PlayServicesDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDevice.Installed.class)
public class ModuleInstallTest {
  @Test
  public void modulesAreCheckedAndInstalledThroughPlayServices() throws Exception {
    PlayServicesDevice.install();
    ModuleInstallClient client = ModuleInstall.getClient(RuntimeEnvironment.getApplication());
    OptionalModuleApi api = new OptionalFeaturesProvider(new Feature[] {new Feature("barcode", 1L)});
    Task<?> check = PlayServicesDevice.await(client.checkAvailability(api));
    assertTrue(String.valueOf(check.getException()), ((ModuleAvailabilityResponse) check.getResult()).areModulesAvailable());
    Task<?> install = PlayServicesDevice.await(client.install(ModuleInstallRequest.builder().addApi(api).build()));
    assertTrue(((ModuleInstallResponse) install.getResult()).areModulesAlreadyInstalled());
  }
}
