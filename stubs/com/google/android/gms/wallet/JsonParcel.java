package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Part of the stand-in for play-services-wallet (no registry here serves it): the requests and results
 * that the wallet client sends and gets back hold their JSON text, written as field 1 of a SafeParcel.
 */
abstract class JsonParcel extends AbstractSafeParcelable {
  final String json;

  JsonParcel(String json) {
    this.json = json;
  }

  public String toJson() {
    return json;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeString(out, 1, json, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }

  /** Reads field 1 and makes the object from it; other fields are skipped. */
  abstract static class Creator<T> implements Parcelable.Creator<T> {
    abstract T create(String json);

    @Override
    public T createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      String json = null;
      while (in.dataPosition() < end) {
        int header = SafeParcelReader.readHeader(in);
        if (SafeParcelReader.getFieldId(header) == 1) {
          json = SafeParcelReader.createString(in, header);
        } else {
          SafeParcelReader.skipUnknownField(in, header);
        }
      }
      SafeParcelReader.ensureAtEnd(in, end);
      return create(json);
    }
  }
}
