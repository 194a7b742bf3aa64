/*
 * Binder callback contract with one method that receives a zzl result and one that takes no data.
 */
package app.location.internal;

import android.os.IInterface;

import com.google.android.gms.internal.location.zzl;

public interface FusedLocationProviderCallback extends IInterface {
    void onCompleted();

    void onResult(zzl result);
}
