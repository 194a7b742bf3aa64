package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import playservices.PlayServicesDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDevice.Installed.class)
public class FusedLocationTest {
  private static Location at(double latitude, long time) {
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(latitude);
    location.setTime(time);
    return location;
  }

  @Test
  public void lastLocationUpdatesAndSettingsComeFromTheDevice() throws Exception {
    PlayServicesDevice.install();
    Context context = RuntimeEnvironment.getApplication();
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(52.5, 1000));
    FusedLocationApi client = LocationServices.getFusedLocationProviderClient(context);
    assertEquals(52.5, ((Location) PlayServicesDevice.await(client.getLastLocation()).getResult()).getLatitude(), 0);

    final List<Location> received = new ArrayList<>();
    LocationCallback callback = new LocationCallback() {
      @Override
      public void onLocationResult(LocationResult result) {
        received.addAll(result.getLocations());
      }
    };
    LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build();
    Task<?> registered = PlayServicesDevice.await(client.requestLocationUpdates(request, callback, Looper.getMainLooper()));
    assertTrue(String.valueOf(registered.getException()), registered.isSuccessful());
    shadowOf(manager).simulateLocation(at(48.1, 2000));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(48.1, received.get(0).getLatitude(), 0);
    assertTrue(PlayServicesDevice.await(client.removeLocationUpdates(callback)).isSuccessful());

    // The settings check fails while every provider is off.
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    LocationSettingsRequest settings = new LocationSettingsRequest.Builder().addLocationRequest(request).build();
    Task<?> off = PlayServicesDevice.await(LocationServices.getSettingsClient(context).checkLocationSettings(settings));
    assertEquals(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, ((ApiException) off.getException()).getStatusCode());
    shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    Task<?> on = PlayServicesDevice.await(LocationServices.getSettingsClient(context).checkLocationSettings(settings));
    assertTrue(String.valueOf(on.getException()), on.getResult() instanceof LocationSettingsResponse);
  }
}
