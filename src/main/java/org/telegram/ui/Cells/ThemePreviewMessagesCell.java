package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.LinearLayout;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.INavigationLayout;
import org.telegram.ui.ActionBar.Theme;

/** Two sample messages (one received, one sent) that show how chats look with the current settings. */
public class ThemePreviewMessagesCell extends LinearLayout {

    public final ChatMessageCell[] cells = new ChatMessageCell[2];
    private final INavigationLayout parentLayout;
    private final int type;

    public ThemePreviewMessagesCell(Context context, INavigationLayout layout, int type) {
        super(context);
        parentLayout = layout;
        this.type = type;
        setOrientation(VERTICAL);
        setBackground(Theme.getCachedWallpaperNonBlocking());
        String[] texts = {"Good morning! \uD83D\uDC4B", "Do you know what time it is?"};
        for (int i = 0; i < cells.length; i++) {
            TLRPC.TL_message message = new TLRPC.TL_message();
            message.message = texts[i];
            message.out = i == 1;
            message.date = (int) (System.currentTimeMillis() / 1000);
            message.id = i + 1;
            MessageObject messageObject = new MessageObject(UserConfig.selectedAccount, message, true, false);
            cells[i] = new ChatMessageCell(context);
            cells[i].setMessageObject(messageObject);
            addView(cells[i]);
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        for (ChatMessageCell cell : cells) {
            if (cell != null) {
                cell.invalidate();
            }
        }
    }
}
