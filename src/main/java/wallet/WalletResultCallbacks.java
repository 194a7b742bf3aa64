/*
 * Binder interface for wallet results. OwServiceProxy writes an implementation as a strong binder
 * into each isReadyToPay and loadPaymentData request. Results come as either an int code or a
 * Status, each with a Bundle; WalletCallbacksAdapter gives all seven methods empty defaults.
 */
package wallet;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse;
import com.google.android.gms.wallet.PaymentData;

public interface WalletResultCallbacks extends IInterface {
    void onIsReadyToPay(int i, boolean z, Bundle bundle);

    void onMaskedWallet(int i, MaskedWallet maskedWallet, Bundle bundle);

    void onPaymentData(Status status, PaymentData paymentData, Bundle bundle);

    void onWalletError(int i, Bundle bundle);

    void onIsReadyToPayStatus(Status status, boolean z, Bundle bundle);

    void onCardRecognition(Status status, PaymentCardRecognitionIntentResponse cards, Bundle bundle);

    void onFullWallet(int i, FullWallet fullWallet, Bundle bundle);
}
