package com.lanmerex.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import analyze.ui.StatRowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

/**
 * The message detail screen lists the message's fields as rows, and tapping a row copies what it
 * shows.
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
    public void theMessagesFieldsShowAndATapCopiesOne() {
        Context context = RuntimeEnvironment.getApplication();
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = 42;
        message.message = "Meet at noon";
        message.date = 1_700_000_000;
        message.peer_id = new TLRPC.TL_peerUser();
        message.peer_id.user_id = 5;
        message.dialog_id = 5;
        MessageDetailFragment fragment = new MessageDetailFragment(null);
        fragment.setMessageObject(new MessageObject(UserConfig.selectedAccount, message, false, false));

        View view = fragment.createView(context);

        StatRowView text = row(view, LocaleController.getString(R.string.MessageDetailMessage));
        assertNotNull(text);
        assertEquals("Meet at noon", text.getValueView().getText().toString());
        text.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Meet at noon", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
