/*
 * Gives every WalletCallbacks method an empty body so subclasses override only the callbacks they
 * need; TaskWalletCallbacks, for instance, overrides just the two is-ready-to-pay methods. Any
 * callback a subclass leaves alone is ignored, so a result arriving there never reaches it.
 */
package wallet;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse;
import com.google.android.gms.wallet.PaymentData;

public abstract class WalletCallbacksAdapter extends WalletCallbacks {
    @Override
    public void onIsReadyToPay(int i, boolean z, Bundle bundle) {
    }

    @Override
    public void onMaskedWallet(int i, MaskedWallet maskedWallet, Bundle bundle) {
    }

    @Override
    public void onPaymentData(Status status, PaymentData paymentData, Bundle bundle) {
    }

    @Override
    public void onWalletError(int i, Bundle bundle) {
    }

    @Override
    public void onIsReadyToPayStatus(Status status, boolean z, Bundle bundle) {
    }

    @Override
    public void onCardRecognition(Status status, PaymentCardRecognitionIntentResponse intentResponse, Bundle bundle) {
    }

    @Override
    public void onFullWallet(int i, FullWallet fullWallet, Bundle bundle) {
    }
}
