package com.google.android.gms.recaptchabase;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads the stand-in parcels of this package, whose fields 1..count are all strings. */
final class StringFields {

  private StringFields() {
  }

  static String[] read(Parcel in, int count) {
    int end = SafeParcelReader.validateObjectHeader(in);
    String[] values = new String[count];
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
    return values;
  }
}
