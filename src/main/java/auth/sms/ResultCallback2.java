/*
 * Callback receiving only the Status of an SMS retrieval request.
 */
package auth.sms;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface ResultCallback2 extends IInterface {

    void onResult(Status status);
}
