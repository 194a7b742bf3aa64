package com.google.android.gms.wallet;

import android.os.Parcelable;

/** Stand-in for play-services-wallet's class (not served): the request of WalletClient.isReadyToPay: the JSON that the caller gives. */
public final class IsReadyToPayRequest extends JsonParcel {
  public static final Parcelable.Creator<IsReadyToPayRequest> CREATOR = new Creator<IsReadyToPayRequest>() {
    @Override
    IsReadyToPayRequest create(String json) {
      return new IsReadyToPayRequest(json);
    }

    @Override
    public IsReadyToPayRequest[] newArray(int size) {
      return new IsReadyToPayRequest[size];
    }
  };

  private IsReadyToPayRequest(String json) {
    super(json);
  }

  public static IsReadyToPayRequest fromJson(String json) {
    return new IsReadyToPayRequest(json);
  }
}
