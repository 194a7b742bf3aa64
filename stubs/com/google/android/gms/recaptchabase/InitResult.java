package com.google.android.gms.recaptchabase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for reCAPTCHA's InitResult (com.google.android.gms.recaptchabase, which no registry here serves):
 * the handle of a client set up for a site key (field 1).
 */
public final class InitResult extends AbstractSafeParcelable {
  public static final Parcelable.Creator<InitResult> CREATOR = new Parcelable.Creator<InitResult>() {
    @Override
    public InitResult createFromParcel(Parcel in) {
      String[] values = StringFields.read(in, 1);
      return new InitResult(values[0]);
    }

    @Override
    public InitResult[] newArray(int size) {
      return new InitResult[size];
    }
  };

  public final String handle;

  public InitResult(String handle) {
    this.handle = handle;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeString(out, 1, handle, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
