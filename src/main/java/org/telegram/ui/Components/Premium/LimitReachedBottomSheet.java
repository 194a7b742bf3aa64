package org.telegram.ui.Components.Premium;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;

/** Tells that a limit (of folders, of chats in a folder, of pins ...) is reached. */
public class LimitReachedBottomSheet extends BottomSheet {

    public static final int TYPE_FOLDERS = 3;
    public static final int TYPE_CHATS_IN_FOLDER = 4;

    private final int type;

    public LimitReachedBottomSheet(BaseFragment fragment, Context context, int type, int currentAccount, Theme.ResourcesProvider resourcesProvider) {
        super(context, false, resourcesProvider);
        this.type = type;
        this.currentAccount = currentAccount;
        setTitle("Limit Reached");
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        text.setGravity(Gravity.CENTER);
        text.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(8), AndroidUtilities.dp(21), AndroidUtilities.dp(16));
        text.setTextColor(getThemedColor(Theme.key_dialogTextBlack));
        text.setText(type == TYPE_CHATS_IN_FOLDER ? "This folder holds as many chats as it can." : type == TYPE_FOLDERS ? "You have made as many folders as you can." : "You have reached the limit.");
        setCustomView(text);
    }

    public int getType() {
        return type;
    }
}
