package com.google.android.gms.recaptchabase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for reCAPTCHA's ExecuteRequest (com.google.android.gms.recaptchabase, which no registry here serves):
 * an action to be scored, for a client's handle (fields 1 and 2).
 */
public final class ExecuteRequest extends AbstractSafeParcelable {
  public static final Parcelable.Creator<ExecuteRequest> CREATOR = new Parcelable.Creator<ExecuteRequest>() {
    @Override
    public ExecuteRequest createFromParcel(Parcel in) {
      String[] values = StringFields.read(in, 2);
      return new ExecuteRequest(values[0], values[1]);
    }

    @Override
    public ExecuteRequest[] newArray(int size) {
      return new ExecuteRequest[size];
    }
  };

  public final String handle;
  public final String action;

  public ExecuteRequest(String handle, String action) {
    this.handle = handle;
    this.action = action;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeString(out, 1, handle, false);
    SafeParcelWriter.writeString(out, 2, action, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
