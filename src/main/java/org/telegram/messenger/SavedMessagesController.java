package org.telegram.messenger;

import android.os.Bundle;

import com.lanmerex.common.MainEntranceHelper;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;

import app.navigation.LaunchActivityProvider;

/**
 * The account's saved messages: the chat with itself.
 */
public class SavedMessagesController {

    /** Opens the saved messages over the screen on top (or over its parent activity's). */
    public static void openSavedMessagesOnParentLayout(boolean inParentActivity) {
        LaunchActivityProvider launchActivity = MainEntranceHelper.getILaunchActivity();
        if (launchActivity == null) {
            return;
        }
        BaseFragment fragment = launchActivity.getSafeLastFragment();
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong("user_id", UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId());
        fragment.presentFragment(new ChatActivity(args));
    }
}
