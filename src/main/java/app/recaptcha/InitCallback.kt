/*
 * Completes an init Task from the service's binder reply, setting the result when the status
 * succeeds or an ApiException when it reports failure.
 */
package app.recaptcha

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.recaptchabase.ExecuteResult
import com.google.android.gms.recaptchabase.InitResult
import com.google.android.gms.tasks.TaskCompletionSource

class InitCallback(val taskSource: TaskCompletionSource<InitResult>): RecaptchaCallbackStub() {
    override fun onInitialized(status: Status, result: InitResult?) {
        TaskUtil.setResultOrApiException(status, result, taskSource)
    }

    /**
     * Execute replies are ignored by this callback.
     */
    override fun onExecuted(status: Status?, result: ExecuteResult?) {
    }
}
