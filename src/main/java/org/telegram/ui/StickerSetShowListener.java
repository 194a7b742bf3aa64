/*
 * Runs when a stickers alert becomes visible and forwards the event to
 * ChatActivity.onStickersAlertShown. It passes the activity, argument array, alert, flag and
 * sticker set stored at construction, plus the shown dialog.
 */
package org.telegram.ui;

import android.content.DialogInterface;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.StickersAlert;

public final class StickerSetShowListener implements DialogInterface.OnShowListener {
    
    public final ChatActivity activity;
    /**
     * The array reference is stored as given, so the handler sees any changes the caller makes to
     * it before the dialog shows.
     */
    public final Object[] args;
    public final StickersAlert alert;
    public final boolean flagValue;
    public final TLRPC.StickerSet stickerSet;
    
    public StickerSetShowListener(ChatActivity activity, Object[] args, StickersAlert alert, boolean flagValue, TLRPC.StickerSet stickerSet) {
        this.activity = activity;
        this.args = args;
        this.alert = alert;
        this.flagValue = flagValue;
        this.stickerSet = stickerSet;
    }

    @Override public final void onShow(DialogInterface d){
        ChatActivity.onStickersAlertShown(activity, args, alert, flagValue, stickerSet, d);
    }
}
