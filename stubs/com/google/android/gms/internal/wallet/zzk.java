package com.google.android.gms.internal.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import wallet.TokenBlobCreator;

/**
 * Stand-in for a play-services-wallet parcel (not served): one byte array, field 2; the tree's
 * TokenBlobCreator reads it back.
 */
public final class zzk extends AbstractSafeParcelable {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<zzk> CREATOR = new TokenBlobCreator();

  final byte[] bytes;

  public zzk(byte[] bytes) {
    this.bytes = bytes;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeByteArray(out, 2, bytes, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
