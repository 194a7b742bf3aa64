package com.google.android.gms.wallet;

import android.os.Parcelable;

/** Stand-in for play-services-wallet's class (not served): the card-recognition answer of the wallet service's callback (code 19), as JSON. */
public final class PaymentCardRecognitionIntentResponse extends JsonParcel {
  public static final Parcelable.Creator<PaymentCardRecognitionIntentResponse> CREATOR = new Creator<PaymentCardRecognitionIntentResponse>() {
    @Override
    PaymentCardRecognitionIntentResponse create(String json) {
      return new PaymentCardRecognitionIntentResponse(json);
    }

    @Override
    public PaymentCardRecognitionIntentResponse[] newArray(int size) {
      return new PaymentCardRecognitionIntentResponse[size];
    }
  };

  private PaymentCardRecognitionIntentResponse(String json) {
    super(json);
  }

}
