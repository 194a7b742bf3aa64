/*
 * The Parcelable.Creator for CastOptions. It reads tagged fields from a parcel up to the end
 * position in the object header, and dispatches ids 2 through 18 into typed locals. Strings,
 * string lists, booleans, an int, a double and four nested parcelables are handled, and unknown
 * ids are skipped. All seventeen values, with defaults for any absent field, are passed to the
 * CastOptions constructor.
 */
package com.google.android.gms.cast.framework;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class OooO0oO implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);

        // Reference-typed locals start null, so a missing string, list or nested object reaches
        // the constructor as null.
        String untaggedSummary = null;

        ArrayList supportedProviders = null;
        LaunchOptions launchOptions = null;
        CastMediaOptions mediaOptions = null;
        ArrayList searchOverrides = null;
        zzj extraSettings = null;
        zzl additionalSettings = null;

        // volume defaults to 0.0 when field 9 is absent.
        double volume = 0;

        // Every flag defaults to false, so an omitted boolean field cannot be told apart from one
        // written as false.
        boolean volumeControlEnabled = false;
        boolean debuggingEnabled = false;
        boolean mediaRouterEnabled = false;
        boolean discoveryEnabled = false;
        boolean resumeDisabled = false;
        boolean untaggedEvents = false;
        boolean forwardingDisabled = false;
        boolean religiousEnabled = false;
        // theme defaults to 0 unless field 15 is present.
        int theme = 0;


        // Ids may appear in any order; a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < size) {
            int field = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(field)) {
                case 2:
                    untaggedSummary = SafeParcelReader.createString(parcel, field);
                    break;
                case 3:
                    // Fields 3 and 13 both decode as string lists, and each stays null if absent.
                    supportedProviders = SafeParcelReader.createStringList(parcel, field);
                    break;
                case 4:
                    volumeControlEnabled = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 5:
                    // Nested objects are built by the CREATOR of their own type, which consumes
                    // exactly that field's payload.
                    launchOptions = (LaunchOptions) SafeParcelReader.createParcelable(parcel, field, LaunchOptions.CREATOR);
                    break;
                case 6:
                    debuggingEnabled = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 7:
                    mediaOptions = (CastMediaOptions) SafeParcelReader.createParcelable(parcel, field, CastMediaOptions.CREATOR);
                    break;
                case 8:
                    mediaRouterEnabled = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 9:
                    volume = SafeParcelReader.readDouble(parcel, field);
                    break;
                case 10:
                    discoveryEnabled = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 11:
                    resumeDisabled = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 12:
                    untaggedEvents = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 13:
                    searchOverrides = SafeParcelReader.createStringList(parcel, field);
                    break;
                case 14:
                    forwardingDisabled = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 15:
                    theme = SafeParcelReader.readInt(parcel, field);
                    break;
                case 16:
                    religiousEnabled = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 17:
                    // zzj and zzl are read through their own CREATORs like the other nested
                    // parcelables.
                    extraSettings = (zzj) SafeParcelReader.createParcelable(parcel, field, zzj.CREATOR);
                    break;
                case 18:
                    additionalSettings = (zzl) SafeParcelReader.createParcelable(parcel, field, zzl.CREATOR);
                    break;
                // Skipping an unrecognised id keeps the remaining fields aligned.
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, size);
        // Arguments follow field id order 2 through 18. A new field needs a local, a case and an
        // argument at the matching position.
        return new CastOptions(untaggedSummary, supportedProviders, volumeControlEnabled, launchOptions, debuggingEnabled, mediaOptions, mediaRouterEnabled, volume, discoveryEnabled, resumeDisabled, untaggedEvents, searchOverrides, forwardingDisabled, theme, religiousEnabled, extraSettings, additionalSettings);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a CastOptions array, so callers get the concrete element type rather than
        // Object.
        return new CastOptions[size];
    }
}
