package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import wallet2.ApiInfoCreator;

/**
 * Stand-in for a play-services-wallet parcel (not served): two strings and two ints, fields 2 to 5;
 * the tree's ApiInfoCreator reads it back.
 */
public final class zzaj extends AbstractSafeParcelable {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<zzaj> CREATOR = new ApiInfoCreator();

  final String first;
  final String second;
  final int third;
  final int fourth;

  public zzaj(String first, String second, int third, int fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeString(out, 2, first, false);
    SafeParcelWriter.writeString(out, 3, second, false);
    SafeParcelWriter.writeInt(out, 4, third);
    SafeParcelWriter.writeInt(out, 5, fourth);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
