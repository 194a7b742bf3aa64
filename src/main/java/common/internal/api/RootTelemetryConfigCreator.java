/*
 * Rebuilds a RootTelemetryConfiguration from a safe-parcel encoded Parcel. It reads the object
 * header, decodes tagged fields by id into locals that start at 0 or false, and skips unknown ids.
 * It then checks the end position and passes the values to the constructor in field-id order 1 to
 * 5.
 */
package common.internal.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Implementation of {@link Parcelable.Creator} interface which is used to create instances of {@link RootTelemetryConfiguration}
 */
public final class RootTelemetryConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int methodInvocationMethodKeyAllowed = 0;
        int methodInvocationTelemetryEnabled = 0;
        boolean logsEnabled = false;
        boolean tracesEnabled = false;

        // Example: field 1 set to 2 and field 3 set to true, with nothing else, give version 2,
        // logs false, traces true and both method-invocation values 0.
        while (parcel.dataPosition() < endPosition) {
            int fieldHeader = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, fieldHeader);
                    // continue goes straight to the next header read, which has the same effect as
                    // break here because nothing follows the switch inside the loop.
                    continue;
                case 2:
                    logsEnabled = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    continue;
                case 3:
                    tracesEnabled = SafeParcelReader.readBoolean(parcel, fieldHeader);
                    continue;
                case 4:
                    methodInvocationTelemetryEnabled = SafeParcelReader.readInt(parcel, fieldHeader);
                    continue;
                case 5:
                    methodInvocationMethodKeyAllowed = SafeParcelReader.readInt(parcel, fieldHeader);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, endPosition);

        // The arguments follow field-id order rather than the order the locals were declared in,
        // so the field 4 value comes before the field 5 value.
        return new RootTelemetryConfiguration(version, logsEnabled, tracesEnabled, methodInvocationTelemetryEnabled, methodInvocationMethodKeyAllowed);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }
}
