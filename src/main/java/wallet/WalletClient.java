/*
 * Client connection to the wallet service, built on GmsClient. The base class uses the descriptor
 * and bind action returned here, passes the bound binder to createServiceInterface, and returns
 * the result from getService. Each request method builds an extras Bundle from values fixed at
 * construction and sends it with the request and a callback object. If sending throws
 * RemoteException, the method completes that callback itself with RESULT_INTERNAL_ERROR.
 */
package wallet;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.common.internal.ClientSettings;
import wallet2.WalletFeatures;

public final class WalletClient extends com.google.android.gms.common.internal.GmsClient {

	private final Context context;

	/**
	 * Null when the client settings carry no account; only buildExtras reads it.
	 */
	private final String accountName;

	private final boolean useAndroidPay;

	private final int environment;

	private final int theme;

	public WalletClient(Context context, Looper looper, ClientSettings clientSettings, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener, int environment, int theme, boolean useAndroidPay) {
		super(context, looper, 4, clientSettings, connectionCallbacks, connectionFailedListener);
		this.context = context;
		this.environment = environment;
		// With no account in the settings, accountName stays null and buildExtras leaves out the
		// buyer account.
		final Account account = clientSettings.getAccount();
		String name = null;
		if (account != null) {
			name = account.name;
		}
		this.accountName = name;
		this.theme = theme;
		this.useAndroidPay = useAndroidPay;
	}

	/**
	 * Builds the extras shared by every request from the constructor values plus this app's
	 * package name. Each call makes a new Bundle, so a caller may add keys without affecting other
	 * requests.
	 */
	private final Bundle buildExtras() {
		final int environment = this.environment;
		final String packageName = this.context.getPackageName();
		final String accountName = this.accountName;
		final int theme = this.theme;
		final boolean useAndroidPay = this.useAndroidPay;
		final Bundle bundle = new Bundle();
		bundle.putInt("com.google.android.gms.wallet.EXTRA_ENVIRONMENT", environment);
		bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_ANDROID_PAY_BRAND", useAndroidPay);
		bundle.putString("androidPackageName", packageName);
		// isEmpty treats both null and "" as empty, so a buyer Account is added only for a
		// non-empty name, rebuilt with the "com.google" account type.
		if (!TextUtils.isEmpty(accountName)) {
			bundle.putParcelable("com.google.android.gms.wallet.EXTRA_BUYER_ACCOUNT", new Account(accountName, "com.google"));
		}
		bundle.putInt("com.google.android.gms.wallet.EXTRA_THEME", theme);
		return bundle;
	}

	@Override
	public final int getMinApkVersion() {
		// Reported to the base class as the lowest service version this client accepts.
		return 12600000;
	}

	@Override
	public final Feature[] getApiFeatures() {
		return WalletFeatures.allFeatures;
	}

	@Override
	protected final String getServiceDescriptor() {
		return "com.google.android.gms.wallet.internal.IOwService";
	}

	@Override
	protected final String getStartServiceAction() {
		return "com.google.android.gms.wallet.service.BIND";
	}

	@Override
	public final boolean requiresGooglePlayServices() {
		return true;
	}

	@Override
	public final boolean usesClientTelemetry() {
		return true;
	}

	public final void loadPaymentData(PaymentDataRequest paymentDataRequest, TaskCompletionSource taskSource) {
		final Bundle extras = this.buildExtras();
		// Only payment-data requests set the auto-resolvable flag; isReadyToPay sends the plain
		// extras.
		extras.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true);
		final PaymentDataCallback paymentDataCallback = new PaymentDataCallback(taskSource);
		try {
			((OwServiceProxy) this.getService()).loadPaymentData(paymentDataRequest, extras, paymentDataCallback);
		} catch (RemoteException ex) {
			Log.e("WalletClientImpl", "RemoteException getting payment data", ex);
			// The failure goes through the same callback a service reply would use, with no data
			// and empty extras, so the task source is completed on this path too.
			paymentDataCallback.onPaymentData(Status.RESULT_INTERNAL_ERROR, null, Bundle.EMPTY);
		}
	}

	public final void isReadyToPay(IsReadyToPayRequest isReadyToPayRequest, TaskCompletionSource taskSource) {
		// If sending fails, this callback receives RESULT_INTERNAL_ERROR with a false ready flag,
		// as in loadPaymentData.
		final TaskWalletCallbacks taskWalletCallbacks = new TaskWalletCallbacks(taskSource);
		try {
			((OwServiceProxy) this.getService()).isReadyToPay(isReadyToPayRequest, this.buildExtras(), taskWalletCallbacks);
		} catch (RemoteException ex) {
			Log.e("WalletClientImpl", "RemoteException during isReadyToPay", ex);
			taskWalletCallbacks.onIsReadyToPayStatus(Status.RESULT_INTERNAL_ERROR, false, Bundle.EMPTY);
		}
	}

	@Override
	protected final IInterface createServiceInterface(final IBinder binder) {
		// A null binder gives a null interface.
		if (binder == null) {
			return null;
		}
		final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.wallet.internal.IOwService");
		// The request methods cast getService to OwServiceProxy, so a local object is returned
		// only if it already is one; any other binder is wrapped in a new proxy.
		if (localInterface instanceof OwServiceProxy) {
			return localInterface;
		}
		return new OwServiceProxy(binder);
	}
}
