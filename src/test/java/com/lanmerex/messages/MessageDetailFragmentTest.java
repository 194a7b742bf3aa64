package com.lanmerex.messages;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import analyze.ui.StatRowView;
import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

/**
 * A long press on a message in a chat opens its detail screen, which lists the message's fields as
 * rows; tapping a row copies what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailFragmentTest {

    private static StatRowView row(View view, String title) {
        if (view instanceof StatRowView && title.contentEquals(((StatRowView) view).getTitleView().getText())) {
            return (StatRowView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                StatRowView found = row(group.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLongPressedMessageShowsItsFieldsAndATapCopiesOne() {
        LaunchActivity activity = Screens.signedIn("15550005101");
        ChatActivity chat = (ChatActivity) Screens.openFromMe(activity, LocaleController.getString(R.string.SettingFavorites));
        chat.getChatActivityEnterView().getEditField().setText("Meet at noon");
        Screens.tap(chat.getFragmentView(), "\u27A4");
        Screens.settle(10);

        Screens.messageMenu(chat, LocaleController.getString(R.string.MessageDetail));

        MessageDetailFragment detail = (MessageDetailFragment) activity.getLastFragment();
        StatRowView text = row(detail.getFragmentView(), LocaleController.getString(R.string.MessageDetailMessage));
        assertEquals("Meet at noon", text.getValueView().getText().toString());
        text.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Meet at noon", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
