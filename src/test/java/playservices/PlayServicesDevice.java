package playservices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.tasks.Task;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The test device has Google Play services: the availability check passes, and every bind reaches the
 * manifest's stand-in service (stubs/playservices), whose broker hands out each API by its id. The
 * served API manager keeps one connection per API for the whole process, so each API is used by one
 * test only.
 */
public final class PlayServicesDevice {
  private PlayServicesDevice() {}

  /** Google Play services are installed, enabled and new enough. */
  @Implements(GooglePlayServicesUtilLight.class)
  public static class Installed {
    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
      return 0;
    }
  }

  /** Every bind reaches the service that the manifest declares for the Play-services actions. */
  public static void install() throws ClassNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    Intent bind = new Intent("com.google.android.gms.appset.service.START").setPackage(app.getPackageName());
    ServiceInfo info = app.getPackageManager().resolveService(bind, 0).serviceInfo;
    Service service = Robolectric.setupService(Class.forName(info.name).asSubclass(Service.class));
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(info.packageName, info.name), service.onBind(bind));
  }

  /** Runs the main looper until the task completes (the API manager answers on its own thread). */
  public static <T> Task<T> await(Task<T> task) throws InterruptedException {
    long end = System.currentTimeMillis() + 5000;
    while (!task.isComplete() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(5);
    }
    return task;
  }
}
