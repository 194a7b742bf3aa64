package com.google.android.gms.wallet;

import android.os.Parcelable;

/** Stand-in for play-services-wallet's class (not served): the masked wallet that the wallet service's callback (code 1) hands over, as JSON. */
public final class MaskedWallet extends JsonParcel {
  public static final Parcelable.Creator<MaskedWallet> CREATOR = new Creator<MaskedWallet>() {
    @Override
    MaskedWallet create(String json) {
      return new MaskedWallet(json);
    }

    @Override
    public MaskedWallet[] newArray(int size) {
      return new MaskedWallet[size];
    }
  };

  private MaskedWallet(String json) {
    super(json);
  }

}
