/*
 * Wallet callback that completes one task. It passes the payment-data status, the data and its
 * task source to TaskUtils.completeTask, and drops the extras bundle.
 */
package wallet;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wallet.PaymentData;
import wallet2.TaskUtils;

final class PaymentDataCallback extends WalletCallbacksAdapter {

	private final TaskCompletionSource taskSource;

	public PaymentDataCallback(TaskCompletionSource taskSource) {
		this.taskSource = taskSource;
	}

	@Override
	public final void onPaymentData(Status status, PaymentData paymentData, Bundle bundle) {
		TaskUtils.completeTask(status, paymentData, taskSource);
	}
}
