package com.google.android.gms.internal.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import wallet.SecureBlobCreator;

/**
 * Stand-in for a play-services-wallet parcel (not served): one byte array, field 1; the tree's
 * SecureBlobCreator reads it back.
 */
public final class zzm extends AbstractSafeParcelable {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<zzm> CREATOR = new SecureBlobCreator();

  final byte[] bytes;

  public zzm(byte[] bytes) {
    this.bytes = bytes;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeByteArray(out, 1, bytes, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
