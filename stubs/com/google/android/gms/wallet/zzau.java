package com.google.android.gms.wallet;

import android.os.Parcelable;

/** Stand-in for play-services-wallet's class (not served): the answer of the wallet service's callback code 12, as JSON. */
public final class zzau extends JsonParcel {
  public static final Parcelable.Creator<zzau> CREATOR = new Creator<zzau>() {
    @Override
    zzau create(String json) {
      return new zzau(json);
    }

    @Override
    public zzau[] newArray(int size) {
      return new zzau[size];
    }
  };

  private zzau(String json) {
    super(json);
  }

}
