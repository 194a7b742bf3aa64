package org.telegram.ui.web;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.TopicsFragment;

import java.util.ArrayList;

/**
 * A bot's web app in a web view. When the app asks for a peer, a dialog picker opens; the picked
 * peer is told to the page as the event "requested_peer".
 */
public class BotWebViewContainer extends FrameLayout {

    private final WebView webView;
    private final BaseFragment parentFragment;
    private long lastRequestedPeer;

    public BotWebViewContainer(Context context, BaseFragment parentFragment) {
        super(context);
        this.parentFragment = parentFragment;
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public long getLastRequestedPeer() {
        return lastRequestedPeer;
    }

    /** The page asks for a peer by a button: the dialog picker opens. */
    public void requestPeer(String buttonKey, TLRPC.TL_keyboardButtonRequestPeer request) {
        if (parentFragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean("onlySelect", true);
        DialogsActivity picker = new DialogsActivity(args);
        picker.setDelegate(new RequestPeerDelegate(this, new boolean[1], buttonKey, request));
        parentFragment.presentFragment(picker);
    }

    /** The picked peer goes to the page; flags[0] marks the request as answered. */
    public static boolean onRequestPeerDialogsSelected(BotWebViewContainer container, boolean[] flags, String buttonKey, TLRPC.TL_keyboardButtonRequestPeer request, DialogsActivity fragment, ArrayList dids, CharSequence message, boolean fromPublic, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        if (dids == null || dids.isEmpty() || (flags != null && flags.length > 0 && flags[0])) {
            return false;
        }
        Object key = dids.get(0);
        long did = key instanceof MessagesStorage.TopicKey ? ((MessagesStorage.TopicKey) key).dialogId : key instanceof Long ? (Long) key : 0;
        if (did == 0) {
            return false;
        }
        if (flags != null && flags.length > 0) {
            flags[0] = true;
        }
        container.lastRequestedPeer = did;
        String js = "window.dispatchEvent(new CustomEvent('requested_peer', {detail: {button: " + org.json.JSONObject.quote(buttonKey == null ? "" : buttonKey)
                + ", button_id: " + (request != null ? request.button_id : 0) + ", peer_id: " + did + "}}));";
        container.webView.evaluateJavascript(js, null);
        return true;
    }
}
