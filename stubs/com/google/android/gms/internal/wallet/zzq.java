package com.google.android.gms.internal.wallet;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import wallet.CardInfoCreator;

/**
 * Stand-in for a play-services-wallet parcel (not served): strings, ints, views and bytes, fields 1 to
 * 4; the tree's CardInfoCreator reads it back.
 */
public final class zzq extends AbstractSafeParcelable {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<zzq> CREATOR = new CardInfoCreator();

  final String[] strings;
  final int[] ints;
  final RemoteViews views;
  final byte[] bytes;

  public zzq(String[] strings, int[] ints, RemoteViews views, byte[] bytes) {
    this.strings = strings;
    this.ints = ints;
    this.views = views;
    this.bytes = bytes;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeStringArray(out, 1, strings, false);
    SafeParcelWriter.writeIntArray(out, 2, ints, false);
    SafeParcelWriter.writeParcelable(out, 3, views, flags, false);
    SafeParcelWriter.writeByteArray(out, 4, bytes, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
