/*
 * Bridges a dialog picker to a bot web view's peer request by holding the container, button key
 * and request given at construction and forwarding them, with the picker's selection, to one
 * static handler on the container.
 */
package org.telegram.ui.web;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.TopicsFragment;

public final class RequestPeerDelegate implements DialogsActivity.DialogsActivityDelegate {

    public final BotWebViewContainer container;
    /**
     * The array reference is stored, not copied, so the handler and whoever built this delegate
     * share its elements.
     */
    public final boolean[] flags;
    public final String buttonKey;
    public final TLRPC.TL_keyboardButtonRequestPeer requestPeer;

    public RequestPeerDelegate(BotWebViewContainer container, boolean[] flags, String buttonKey, TLRPC.TL_keyboardButtonRequestPeer request) {
        this.container = container;
        this.flags = flags;
        this.buttonKey = buttonKey;
        requestPeer = request;
    }

    @Override
    public final boolean didSelectDialogs(DialogsActivity fragment, ArrayList dids, CharSequence message, boolean fromPublic, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        // The handler's boolean result goes back to the picker unchanged.
        return BotWebViewContainer.onRequestPeerDialogsSelected(container, flags, buttonKey, requestPeer, fragment, dids, message, fromPublic, notify, scheduleDate, scheduleRepeatPeriod, topicsFragment);
    }
}
