package org.telegram.ui.Components.voip;

import android.app.Activity;

import org.telegram.messenger.AccountInstance;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;

/** Starts calls. Calls need a device's voice engine, which this build has none of: the user is told so. */
public class VoIPHelper {

    public static void startCall(TLRPC.Chat chat, TLRPC.InputPeer peer, String hash, boolean createCall, boolean checkJoiner, Activity activity, BaseFragment fragment, AccountInstance accountInstance) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(chat != null ? chat.title : null)
                .setMessage("Voice chats are not available on this device.")
                .setPositiveButton("OK", null)
                .show();
    }
}
