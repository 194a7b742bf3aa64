/*
 * Carries the context of a network request and, when the request completes, forwards that context
 * with the response and error to the static LaunchActivity.onLinkRequestResponse. The constructor
 * stores its eleven arguments unchanged. run then passes them in the same order and appends
 * response and error.
 */
package org.telegram.ui;

import android.os.Bundle;

import org.telegram.messenger.browser.Browser;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

public final class LaunchRequestDelegate implements RequestDelegate {
    public final LaunchActivity launchActivity;
    public final Browser.Progress progress;
    public final long id;
    public final int number;
    /**
     * Boxed Integer, so null can reach the handler, unlike the primitive number and secondNumber
     * fields.
     */
    public final Integer messageId;
    public final byte[] bytes;
    public final BaseFragment fragment;
    public final Bundle bundle;
    public final ChatActivity chatActivity;
    public final String text;
    public final int secondNumber;

    public LaunchRequestDelegate(LaunchActivity launchActivity, Browser.Progress progress, long id, int number, Integer messageId, byte[] bytes, BaseFragment fragment, Bundle bundle, ChatActivity chatActivity, String text, int secondNumber) {
        this.launchActivity = launchActivity;
        this.progress = progress;
        this.id = id;
        this.number = number;
        this.messageId = messageId;
        this.bytes = bytes;
        this.fragment = fragment;
        this.bundle = bundle;
        this.chatActivity = chatActivity;
        this.text = text;
        this.secondNumber = secondNumber;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        // No branching on error here: response and error are both passed exactly as received, so
        // deciding which one is set is left to onLinkRequestResponse.
        LaunchActivity.onLinkRequestResponse(this.launchActivity, this.progress, this.id, this.number, this.messageId, this.bytes, this.fragment, this.bundle, this.chatActivity, this.text, this.secondNumber, response, error);
    }
}
