package com.google.android.gms.wallet;

import android.os.Parcelable;

/** Stand-in for play-services-wallet's class (not served): the full wallet that the wallet service's callback (code 2) hands over, as JSON. */
public final class FullWallet extends JsonParcel {
  public static final Parcelable.Creator<FullWallet> CREATOR = new Creator<FullWallet>() {
    @Override
    FullWallet create(String json) {
      return new FullWallet(json);
    }

    @Override
    public FullWallet[] newArray(int size) {
      return new FullWallet[size];
    }
  };

  private FullWallet(String json) {
    super(json);
  }

}
