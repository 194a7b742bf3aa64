/*
 * Turns a click into a call to the static BotShareSheet.onShareClick. It passes the sheet,
 * prepared inline message, whenDone callback, account, bot id and onShared runnable captured at
 * construction, followed by the clicked view.
 */
package org.telegram.ui.bots;

import android.view.View;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;

public final class BotShareClickListener implements View.OnClickListener {
    public final BotShareSheet botShareSheet;
    public final TLRPC.TL_messages_preparedInlineMessage preparedMessage;
    /**
     * Raw Utilities.Callback2 with no type arguments; this class only stores and forwards it and
     * never invokes it.
     */
    public final Utilities.Callback2 whenDone;
    /**
     * Fixed per listener along with botId, so one listener instance always shares for the same
     * account and bot.
     */
    public final int currentAccount;
    public final long botId;
    public final Runnable onShared;

    public BotShareClickListener(BotShareSheet botShareSheet, TLRPC.TL_messages_preparedInlineMessage preparedMessage, Utilities.Callback2 whenDone, int currentAccount, long botId, Runnable onShared) {
        this.botShareSheet = botShareSheet;
        this.preparedMessage = preparedMessage;
        this.whenDone = whenDone;
        this.currentAccount = currentAccount;
        this.botId = botId;
        this.onShared = onShared;
    }

    @Override
    public final void onClick(View view) {
        BotShareSheet.onShareClick(this.botShareSheet, this.preparedMessage, this.whenDone, this.currentAccount, this.botId, this.onShared, view);
    }
}
