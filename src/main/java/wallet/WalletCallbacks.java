/*
 * Receives wallet callbacks on the service side. Transactions reach dispatchTransaction through
 * the stub's onTransact, which has already checked the interface token for these codes. Each known
 * code is unpacked from the parcel in a fixed order, and some codes are turned into a call on a
 * WalletResultCallbacks method. Unknown codes return false.
 */
package wallet;

import ipc.base.ParcelHelper;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.wallet.zzi;
import com.google.android.gms.internal.wallet.zzk;
import com.google.android.gms.internal.wallet.zzm;
import com.google.android.gms.internal.wallet.zzo;
import com.google.android.gms.internal.wallet.zzq;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.zzau;

public abstract class WalletCallbacks extends WalletCallbacksStub implements WalletResultCallbacks {

	public WalletCallbacks() {
		super("com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
	}

	// Some codes are only read off the parcel and not passed on.
	@Override
	protected final boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) {
		// A Parcel is read in sequence, so values must be read in exactly the order the sender
		// wrote them; one read out of order shifts every later value.
		switch (code) {
			// Code 1 carries an int result code, a MaskedWallet and an extras Bundle, each read
			// with ParcelHelper.readParcelable and that type's CREATOR.
			case 1: {
				this.onMaskedWallet(data.readInt(), ParcelHelper.readParcelable(data, MaskedWallet.CREATOR), ParcelHelper.readParcelable(data, Bundle.CREATOR));
				break;
			}
			// Code 2 has the same layout as code 1, with a FullWallet in the middle.
			case 2: {
				this.onFullWallet(data.readInt(), ParcelHelper.readParcelable(data, FullWallet.CREATOR), ParcelHelper.readParcelable(data, Bundle.CREATOR));
				break;
			}
			// Code 3 reads a boolean ready flag between the result code and the Bundle.
			case 3: {
				this.onIsReadyToPay(data.readInt(), ParcelHelper.readBoolean(data), ParcelHelper.readParcelable(data, Bundle.CREATOR));
				break;
			}
			// Code 4 carries only a result code and a Bundle.
			case 4: {
				this.onWalletError(data.readInt(), ParcelHelper.readParcelable(data, Bundle.CREATOR));
				break;
			}
			// There is no case 5, so code 5 falls to default like any unlisted code.
			case 6: {
				final int resultCode = data.readInt();
				final boolean flag = ParcelHelper.readBoolean(data);
				final Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
				break;
			}
			// Codes 7, 10, 12, 15, 16 and 17 share one layout: a Status, a payload parcelable and
			// a Bundle; codes 8, 11 and 13 drop the payload.
			case 7: {
				final Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
				final zzi payload = ParcelHelper.readParcelable(data, zzi.CREATOR);
				final Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
				break;
			}
			case 8: {
				final Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
				final Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
				break;
			}
			case 9: {
				// Code 9 differs from code 3 only in opening with a Status parcelable instead of
				// an int result code.
				this.onIsReadyToPayStatus(ParcelHelper.readParcelable(data, Status.CREATOR), ParcelHelper.readBoolean(data), ParcelHelper.readParcelable(data, Bundle.CREATOR));
				break;
			}
			case 10: {
				final Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
				final zzk payload = ParcelHelper.readParcelable(data, zzk.CREATOR);
				final Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
				break;
			}
			case 11: {
				final Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
				final Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
				break;
			}
			case 12: {
				final Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
				final zzau payload = ParcelHelper.readParcelable(data, zzau.CREATOR);
				final Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
				break;
			}
			case 13: {
				final Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
				final Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
				break;
			}
			case 14: {
				// Code 14 passes a Status, a PaymentData and a Bundle to onPaymentData in that
				// order.
				this.onPaymentData(ParcelHelper.readParcelable(data, Status.CREATOR), ParcelHelper.readParcelable(data, PaymentData.CREATOR), ParcelHelper.readParcelable(data, Bundle.CREATOR));
				break;
			}
			case 15: {
				final Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
				final zzq payload = ParcelHelper.readParcelable(data, zzq.CREATOR);
				final Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
				break;
			}
			case 16: {
				final Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
				final zzm payload = ParcelHelper.readParcelable(data, zzm.CREATOR);
				final Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
				break;
			}
			case 17: {
				final Status status = ParcelHelper.readParcelable(data, Status.CREATOR);
				final zzo payload = ParcelHelper.readParcelable(data, zzo.CREATOR);
				final Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
				break;
			}
			case 18: {
				final int resultCode = data.readInt();
				final Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
				break;
			}
			case 19: {
				// Code 19 passes a Status, a PaymentCardRecognitionIntentResponse and a Bundle to
				// onCardRecognition.
				this.onCardRecognition(ParcelHelper.readParcelable(data, Status.CREATOR), ParcelHelper.readParcelable(data, PaymentCardRecognitionIntentResponse.CREATOR), ParcelHelper.readParcelable(data, Bundle.CREATOR));
				break;
			}
			// Returning false makes the remote caller's transact return false, marking the code as
			// unhandled.
			default: {
				return false;
			}
		}
		// Every listed code returns true, even those whose values are discarded, and nothing is
		// ever written to the reply.
		return true;
	}
}
