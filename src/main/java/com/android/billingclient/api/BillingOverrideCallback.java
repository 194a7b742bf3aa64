/*
 * Receives the outcome of an asynchronous call that yields an Integer response code and hands it
 * to one of two callbacks. On success, the code is checked with
 * BillingClientTesting.hasResponseOverride; on a match, the BillingResult from
 * createOverrideResult for this request id goes to the success consumer, otherwise the failure
 * runnable runs. On failure, the throwable is reported through logBillingOverrideFailure and
 * logged, with timeouts given a separate failure reason, and then the failure runnable runs.
 */
package com.android.billingclient.api;

import androidx.core.util.Consumer;

import com.google.android.gms.internal.play_billing.BillingFailureReason;
import com.google.android.gms.internal.play_billing.BillingLogger;
import com.google.android.gms.internal.play_billing.FutureResultCallback;

import java.util.Objects;

import java.util.concurrent.TimeoutException;

final class BillingOverrideCallback implements FutureResultCallback {
    final int requestId;
    final Consumer successCallback;
    final Runnable failureCallback;
    final BillingClientTesting billingClient;

    /**
     * Creates a BillingOverrideCallback.
     * @param requestId The ID of the request.
     * @param successCallback The callback that receives the overridden result.
     * @param failureCallback The callback to run if no overridden result is delivered.
     */
    BillingOverrideCallback(final BillingClientTesting billingClient, int requestId, Consumer successCallback, Runnable failureCallback) {
        this.requestId = requestId;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
        // Only billingClient is null-checked; a null callback fails only when its path is taken.
        this.billingClient = Objects.requireNonNull(billingClient);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // Both branches pass the same 28 and OVERRIDE_SERVICE_ERROR and differ only in the failure
        // reason and the log message.
        if (throwable instanceof TimeoutException) {
            BillingClientTesting.logBillingOverrideFailure(this.billingClient, BillingFailureReason.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT, 28, BillingResults.OVERRIDE_SERVICE_ERROR);
            BillingLogger.logWarning("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", throwable);
        } else {
            BillingClientTesting.logBillingOverrideFailure(this.billingClient, BillingFailureReason.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION, 28, BillingResults.OVERRIDE_SERVICE_ERROR);
            BillingLogger.logWarning("BillingClientTesting", "An error occurred while retrieving billing override.", throwable);
        }
        // Runs after logging on both branches, so the caller falls back whichever kind of error
        // occurred.
        this.failureCallback.run();
    }

    @Override
    public final void onSuccess(Object result) {
        // Assumes the future completes with an Integer: another type throws ClassCastException
        // here, and null throws NullPointerException when unboxed on the next line.
        Integer num = (Integer) result;
        int responseCode = num;
        if (BillingClientTesting.hasResponseOverride(this.billingClient, responseCode)) {
            BillingResult billingResult = BillingClientTesting.createOverrideResult(this.billingClient, this.requestId, num);
            this.successCallback.accept(billingResult);
        } else {
            // The code has no matching override, so this path is handled the same way as a failed
            // call.
            this.failureCallback.run();
        }
    }
}
