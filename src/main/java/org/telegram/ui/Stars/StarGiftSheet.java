package org.telegram.ui.Stars;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;

/** A star gift: what it is, and (on its wear page) that its owner may wear it as a status. */
public class StarGiftSheet extends BottomSheet {

    private final long dialogId;
    private TL_stars.StarGift gift;
    private boolean wearPage;

    public StarGiftSheet(Context context, int currentAccount, long dialogId, Theme.ResourcesProvider resourcesProvider) {
        super(context, false, resourcesProvider);
        this.currentAccount = currentAccount;
        this.dialogId = dialogId;
    }

    public StarGiftSheet set(TL_stars.StarGift starGift, Object savedGift) {
        gift = starGift;
        return this;
    }

    public StarGiftSheet setupWearPage() {
        wearPage = true;
        return this;
    }

    @Override
    public void show() {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        text.setGravity(Gravity.CENTER);
        text.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(16), AndroidUtilities.dp(21), AndroidUtilities.dp(16));
        text.setTextColor(getThemedColor(Theme.key_dialogTextBlack));
        text.setText(wearPage ? "Wear this collectible as your status, next to your name." : "A gift" + (gift != null ? " #" + gift.id : ""));
        setCustomView(text);
        super.show();
    }
}
