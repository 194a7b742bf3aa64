package com.google.android.gms.internal.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import wallet.ByteBlobCreator;

/**
 * Stand-in for a play-services-wallet parcel (not served): one byte array, field 2; the tree's
 * ByteBlobCreator reads it back.
 */
public final class zzi extends AbstractSafeParcelable {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<zzi> CREATOR = new ByteBlobCreator();

  final byte[] bytes;

  public zzi(byte[] bytes) {
    this.bytes = bytes;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeByteArray(out, 2, bytes, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
