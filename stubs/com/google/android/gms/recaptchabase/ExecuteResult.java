package com.google.android.gms.recaptchabase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for reCAPTCHA's ExecuteResult (com.google.android.gms.recaptchabase, which no registry here serves):
 * the token that the service gives for an action (field 1).
 */
public final class ExecuteResult extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ExecuteResult> CREATOR = new Parcelable.Creator<ExecuteResult>() {
    @Override
    public ExecuteResult createFromParcel(Parcel in) {
      String[] values = StringFields.read(in, 1);
      return new ExecuteResult(values[0]);
    }

    @Override
    public ExecuteResult[] newArray(int size) {
      return new ExecuteResult[size];
    }
  };

  public final String token;

  public ExecuteResult(String token) {
    this.token = token;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeString(out, 1, token, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
