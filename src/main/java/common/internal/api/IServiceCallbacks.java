/*
 * Binder callback interface; every method receives a status code, and two of them also get a
 * service IBinder plus a Bundle or zzk payload.
 */
package common.internal.api;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.zzk;

public interface IServiceCallbacks extends IInterface {
    void onPostInitComplete(int statusCode, IBinder serviceBinder, Bundle response);

    void onAccountValidationComplete(int statusCode, Bundle response);

    void onPostInitHandler(int statusCode, IBinder serviceBinder, zzk response);
}
