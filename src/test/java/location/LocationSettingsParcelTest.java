package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parcel.SafeParcelHelper;

/** A settings check's answer, written by the served classes, read back through the tree's creators. */
@RunWith(RobolectricTestRunner.class)
public class LocationSettingsParcelTest {

    @Test
    public void settingsResultKeepsStatusAndEachState() {
        LocationSettingsStates states = new LocationSettingsStates(true, false, true, false, true, false);
        LocationSettingsResult result = new LocationSettingsResult(new Status(6, "resolution required"), states);
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LocationSettingsResult read = (LocationSettingsResult) new LocationSettingsResultCreator().createFromParcel(parcel);
        parcel.recycle();
        assertEquals(6, read.getStatus().getStatusCode());
        assertEquals("resolution required", read.getStatus().getStatusMessage());
        LocationSettingsStates readStates = read.getLocationSettingsStates();
        assertTrue(readStates.isGpsUsable());
        assertFalse(readStates.isNetworkLocationUsable());
        assertTrue(readStates.isBleUsable());
        assertFalse(readStates.isGpsPresent());
        assertTrue(readStates.isNetworkLocationPresent());
        assertFalse(readStates.isBlePresent());
    }

    @Test
    public void statesSurviveTheByteFormOfAnIntentExtra() {
        LocationSettingsStates states = new LocationSettingsStates(false, true, false, true, false, true);
        byte[] bytes = SafeParcelHelper.toBytes(states);
        LocationSettingsStates read =
                (LocationSettingsStates) SafeParcelHelper.createFromBytes(bytes, new LocationSettingsStatesCreator());
        assertTrue(read.isNetworkLocationUsable());
        assertTrue(read.isGpsPresent());
        assertTrue(read.isBlePresent());
        assertFalse(read.isGpsUsable());
    }
}
