package com.google.android.gms.internal.wallet;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import wallet.IntentHolderCreator;

/**
 * Stand-in for a play-services-wallet parcel (not served): one PendingIntent, field 1; the tree's
 * IntentHolderCreator reads it back.
 */
public final class zzo extends AbstractSafeParcelable {
  @SuppressWarnings("unchecked")
  public static final Parcelable.Creator<zzo> CREATOR = new IntentHolderCreator();

  final PendingIntent pendingIntent;

  public zzo(PendingIntent pendingIntent) {
    this.pendingIntent = pendingIntent;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeParcelable(out, 1, pendingIntent, flags, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
