/*
 * Rebuilds a ConnectionTelemetryConfiguration from a safe-parcel encoded Parcel. createFromParcel
 * reads the object header to learn where the object ends, then loops over tagged fields. It
 * decodes each field by its id into a local and skips ids it does not know, then builds the object
 * from the collected values. Fields can arrive in any order or be absent, and an absent field
 * keeps the default set before the loop.
 */
package common.internal.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Implementation of {@link Parcelable.Creator} interface which is used to create instances of {@link ConnectionTelemetryConfiguration}
 */
public final class ConnectionTelemetryConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // endPos is the offset where this object's data stops, and the loop must not read past it.
        int endPos = SafeParcelReader.validateObjectHeader(parcel);
        RootTelemetryConfiguration root = null;
        int[] excludedMethods = null;
        int maxConnectionRetries = 0;
        int[] spileMethods = null;
        boolean isLogsLeaveApplication = false;
        boolean isConnectionQosTelemetryEnabled = false;

        // Example: a parcel holding only field 5 with value 3 yields a configuration with a null
        // root, both flags false, null arrays and 3 retries.
        while (parcel.dataPosition() < endPos) {
            int fieldHeader = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    root = (RootTelemetryConfiguration) SafeParcelReader.createParcelable(parcel, fieldHeader, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    isLogsLeaveApplication = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 3:
                    isConnectionQosTelemetryEnabled = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 4:
                    excludedMethods = SafeParcelReader.createIntArray(parcel, fieldHeader);
                    break;
                case 5:
                    maxConnectionRetries = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 6:
                    spileMethods = SafeParcelReader.createIntArray(parcel, fieldHeader);
                    break;
                // Unrecognized ids are skipped rather than rejected, so extra fields do not stop
                // decoding.
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
            }
        }
        // Rejects a parcel whose fields did not end exactly at endPos.
        SafeParcelReader.ensureAtEnd(parcel, endPos);
        return new ConnectionTelemetryConfiguration(root, isLogsLeaveApplication, isConnectionQosTelemetryEnabled, excludedMethods, maxConnectionRetries, spileMethods);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionTelemetryConfiguration[size];
    }
}
