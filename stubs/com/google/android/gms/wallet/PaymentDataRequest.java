package com.google.android.gms.wallet;

import android.os.Parcelable;

/** Stand-in for play-services-wallet's class (not served): the request of WalletClient.loadPaymentData: the JSON that the caller gives. */
public final class PaymentDataRequest extends JsonParcel {
  public static final Parcelable.Creator<PaymentDataRequest> CREATOR = new Creator<PaymentDataRequest>() {
    @Override
    PaymentDataRequest create(String json) {
      return new PaymentDataRequest(json);
    }

    @Override
    public PaymentDataRequest[] newArray(int size) {
      return new PaymentDataRequest[size];
    }
  };

  private PaymentDataRequest(String json) {
    super(json);
  }

  public static PaymentDataRequest fromJson(String json) {
    return new PaymentDataRequest(json);
  }
}
