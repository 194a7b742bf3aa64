/*
 * Completes an execute Task from the service's binder reply, setting the result on success or an
 * ApiException built from the status otherwise.
 */
package app.recaptcha

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.recaptchabase.ExecuteResult
import com.google.android.gms.recaptchabase.InitResult
import com.google.android.gms.tasks.TaskCompletionSource

class ExecuteCallback(val taskSource: TaskCompletionSource<ExecuteResult>): RecaptchaCallbackStub() {
    /**
     * Left empty because this callback is only handed to execute calls.
     */
    override fun onInitialized(status: Status?, result: InitResult?) {
    }

    override fun onExecuted(status: Status, result: ExecuteResult?) {
        TaskUtil.setResultOrApiException(status, result, taskSource)
    }
}
