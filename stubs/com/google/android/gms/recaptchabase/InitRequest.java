package com.google.android.gms.recaptchabase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for reCAPTCHA's InitRequest (com.google.android.gms.recaptchabase, which no registry here serves):
 * the site key that a client is set up for (field 1).
 */
public final class InitRequest extends AbstractSafeParcelable {
  public static final Parcelable.Creator<InitRequest> CREATOR = new Parcelable.Creator<InitRequest>() {
    @Override
    public InitRequest createFromParcel(Parcel in) {
      String[] values = StringFields.read(in, 1);
      return new InitRequest(values[0]);
    }

    @Override
    public InitRequest[] newArray(int size) {
      return new InitRequest[size];
    }
  };

  public final String siteKey;

  public InitRequest(String siteKey) {
    this.siteKey = siteKey;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeString(out, 1, siteKey, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
