package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import wallet2.TransactionInfoCreator;

/**
 * Stand-in for play-services-wallet's transaction info (not served): price status, price and currency,
 * fields 1 to 3; the tree's TransactionInfoCreator reads it back.
 */
public final class TransactionInfo extends AbstractSafeParcelable {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<TransactionInfo> CREATOR = new TransactionInfoCreator();

  final int totalPriceStatus;
  final String totalPrice;
  final String currencyCode;

  public TransactionInfo(int totalPriceStatus, String totalPrice, String currencyCode) {
    this.totalPriceStatus = totalPriceStatus;
    this.totalPrice = totalPrice;
    this.currencyCode = currencyCode;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 1, totalPriceStatus);
    SafeParcelWriter.writeString(out, 2, totalPrice, false);
    SafeParcelWriter.writeString(out, 3, currencyCode, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
