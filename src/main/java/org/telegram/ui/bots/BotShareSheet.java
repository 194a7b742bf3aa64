package org.telegram.ui.bots;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A bot's prepared message to share: "Share" tells the bot's callback that it was shared (true and
 * no error), runs the caller's action and closes the sheet.
 */
public class BotShareSheet extends BottomSheet {

    public BotShareSheet(Context context, int currentAccount, long botId, TLRPC.TL_messages_preparedInlineMessage preparedMessage, Utilities.Callback2<Boolean, String> whenDone, Runnable onShared, Theme.ResourcesProvider resourcesProvider) {
        super(context, false, resourcesProvider);
        setTitle("Share Message");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView share = new TextView(context);
        share.setText("Share");
        share.setGravity(Gravity.CENTER);
        share.setTypeface(AndroidUtilities.bold());
        share.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        share.setTextColor(getThemedColor(Theme.key_featuredStickers_buttonText));
        share.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(8), getThemedColor(Theme.key_featuredStickers_addButton)));
        share.setOnClickListener(new BotShareClickListener(this, preparedMessage, whenDone, currentAccount, botId, onShared));
        layout.addView(share, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 21, 8, 21, 8));
        setCustomView(layout);
    }

    @SuppressWarnings("unchecked")
    public static void onShareClick(BotShareSheet sheet, TLRPC.TL_messages_preparedInlineMessage preparedMessage, Utilities.Callback2 whenDone, int currentAccount, long botId, Runnable onShared, View view) {
        if (whenDone != null) {
            whenDone.run(Boolean.TRUE, null);
        }
        if (onShared != null) {
            onShared.run();
        }
        sheet.dismiss();
    }
}
