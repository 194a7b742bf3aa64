package com.google.android.gms.wallet;

import android.os.Parcelable;

/** Stand-in for play-services-wallet's class (not served): the payment data that the wallet service answers loadPaymentData with, as JSON. */
public final class PaymentData extends JsonParcel {
  public static final Parcelable.Creator<PaymentData> CREATOR = new Creator<PaymentData>() {
    @Override
    PaymentData create(String json) {
      return new PaymentData(json);
    }

    @Override
    public PaymentData[] newArray(int size) {
      return new PaymentData[size];
    }
  };

  private PaymentData(String json) {
    super(json);
  }
}
