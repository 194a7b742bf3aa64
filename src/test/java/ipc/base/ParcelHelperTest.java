package ipc.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Binder arguments: presence flags for Parcelables, ints for booleans, and the no-leftover check. */
@RunWith(RobolectricTestRunner.class)
public class ParcelHelperTest {

    @Test
    public void valuesReadBackInWriteOrder() {
        Parcel parcel = Parcel.obtain();
        ParcelHelper.writeParcelable(parcel, new Status(16, "canceled"));
        ParcelHelper.writeParcelable(parcel, null);
        ParcelHelper.writeBoolean(parcel, true);
        parcel.setDataPosition(0);
        Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
        assertEquals(16, status.getStatusCode());
        assertEquals("canceled", status.getStatusMessage());
        assertNull(ParcelHelper.readParcelable(parcel, Bundle.CREATOR));
        assertTrue(ParcelHelper.readBoolean(parcel));
        ParcelHelper.enforceNoDataAvail(parcel);
        parcel.recycle();
    }

    @Test
    public void leftoverBytesAreRejected() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(1);
        parcel.writeInt(2);
        parcel.setDataPosition(0);
        parcel.readInt();
        assertThrows(BadParcelableException.class, () -> ParcelHelper.enforceNoDataAvail(parcel));
        parcel.recycle();
    }
}
