package com.google.android.gms.recaptchabase;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for reCAPTCHA's InitResult (com.google.android.gms.recaptchabase, which no registry here serves):
 * the handle of a client set up for a site key (field 1).
 */
public final class InitResult extends AbstractSafeParcelable {
  public static final Parcelable.Creator<InitResult> CREATOR = new Parcelable.Creator<InitResult>() {
    @Override
    public InitResult createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      String[] values = new String[1];
      while (in.dataPosition() < end) {
        int header = SafeParcelReader.readHeader(in);
        int field = SafeParcelReader.getFieldId(header);
        if (field >= 1 && field <= values.length) {
          values[field - 1] = SafeParcelReader.createString(in, header);
        } else {
          SafeParcelReader.skipUnknownField(in, header);
        }
      }
      SafeParcelReader.ensureAtEnd(in, end);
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
