/*
 * Binder callback contract that delivers a single LocationSettingsResult.
 */
package app.location.internal;

import android.os.IInterface;

import com.google.android.gms.location.LocationSettingsResult;

public interface SettingsCallback extends IInterface {
    void onSettingsResult(LocationSettingsResult locationSettingsResult);
}
