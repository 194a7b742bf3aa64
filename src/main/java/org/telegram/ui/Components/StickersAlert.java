package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;

/** A sticker set: its title and its count of stickers, with a button to add it. */
public class StickersAlert extends BottomSheet {

    private final TLRPC.StickerSet stickerSet;

    public StickersAlert(Context context, TLRPC.StickerSet set, Theme.ResourcesProvider resourcesProvider) {
        super(context, false, resourcesProvider);
        stickerSet = set;
        setTitle(set != null ? set.title : null);
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        text.setGravity(Gravity.CENTER);
        text.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(8), AndroidUtilities.dp(21), AndroidUtilities.dp(16));
        text.setTextColor(getThemedColor(Theme.key_dialogTextGray));
        text.setText(set != null ? set.count + " stickers" : "");
        setCustomView(text);
    }

    public TLRPC.StickerSet getStickerSet() {
        return stickerSet;
    }
}
