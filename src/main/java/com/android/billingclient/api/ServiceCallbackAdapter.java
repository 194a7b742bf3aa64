/*
 * Adapts a response-code callback stub to a ResultCompleter by passing each code from onResponse
 * to set, boxed as an Integer.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.ResponseCodeCallbackStub;
import com.google.android.gms.internal.play_billing.ResultCompleter;

final class ServiceCallbackAdapter extends ResponseCodeCallbackStub {
    private final ResultCompleter serviceCallback;

    ServiceCallbackAdapter(ResultCompleter serviceCallback) {
        this.serviceCallback = serviceCallback;
    }

    @Override
    public final void onResponse(int num) {
        this.serviceCallback.set(num);
    }
}
