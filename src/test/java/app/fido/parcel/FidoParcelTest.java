package app.fido.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import parcel.SafeParcelWriter;

/** FIDO2 structures written by the served classes read back through the tree's creators. */
@RunWith(RobolectricTestRunner.class)
public class FidoParcelTest {

    private static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void credentialStructuresReadBackEqual() {
        PublicKeyCredentialParameters params = new PublicKeyCredentialParameters("public-key", -7);
        assertEquals(params, roundTrip(params, new PublicKeyCredentialParametersCreator()));

        PublicKeyCredentialDescriptor descriptor = new PublicKeyCredentialDescriptor("public-key",
                new byte[] {1, 2, 3, (byte) 0xff}, Arrays.asList(Transport.USB, Transport.NFC));
        PublicKeyCredentialDescriptor read = (PublicKeyCredentialDescriptor) roundTrip(descriptor,
                new PublicKeyCredentialDescriptorCreator());
        assertEquals(descriptor, read);
        assertArrayEquals(new byte[] {1, 2, 3, (byte) 0xff}, read.getId());

        PublicKeyCredentialRpEntity rp = new PublicKeyCredentialRpEntity("example.com", "Example", null);
        assertEquals(rp, roundTrip(rp, new PublicKeyCredentialRpEntityCreator()));

        PublicKeyCredentialUserEntity user = new PublicKeyCredentialUserEntity(new byte[] {9, 8}, "ann", null, "Ann");
        assertEquals(user, roundTrip(user, new PublicKeyCredentialUserEntityCreator()));
    }

    @Test
    public void unknownFieldsAreSkippedAndAbsentOnesStayNull() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 9, "from a newer writer", false);
        SafeParcelWriter.writeString(parcel, 2, "public-key", false);
        SafeParcelWriter.writeByteArray(parcel, 3, new byte[] {7}, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        PublicKeyCredentialDescriptor read =
                (PublicKeyCredentialDescriptor) new PublicKeyCredentialDescriptorCreator().createFromParcel(parcel);
        parcel.recycle();
        assertArrayEquals(new byte[] {7}, read.getId());
        assertNull(read.getTransports());
    }
}
