package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import wallet2.InstrumentInfoCreator;

/**
 * Stand-in for play-services-wallet's instrument info (not served): type, details and card class,
 * fields 2 to 4; the tree's InstrumentInfoCreator reads it back.
 */
public final class InstrumentInfo extends AbstractSafeParcelable {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<InstrumentInfo> CREATOR = new InstrumentInfoCreator();

  final String instrumentType;
  final String instrumentDetails;
  final int cardClass;

  public InstrumentInfo(String instrumentType, String instrumentDetails, int cardClass) {
    this.instrumentType = instrumentType;
    this.instrumentDetails = instrumentDetails;
    this.cardClass = cardClass;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeString(out, 2, instrumentType, false);
    SafeParcelWriter.writeString(out, 3, instrumentDetails, false);
    SafeParcelWriter.writeInt(out, 4, cardClass);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
