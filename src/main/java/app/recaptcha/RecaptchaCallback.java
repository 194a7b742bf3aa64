/*
 * Callback interface for reCAPTCHA results: initialization delivers a Status plus InitResult, and
 * execution delivers a Status plus ExecuteResult.
 */
package app.recaptcha;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.recaptchabase.ExecuteResult;
import com.google.android.gms.recaptchabase.InitResult;

public interface RecaptchaCallback extends IInterface {

    void onExecuted(Status status, ExecuteResult executeResult);

    void onInitialized(Status status, InitResult initResult);
}
