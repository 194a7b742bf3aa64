package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** The field under a chat where a message is written, with its send button. */
public class ChatActivityEnterView extends FrameLayout {

    /** Told when a message is to be sent. */
    public interface ChatActivityEnterViewDelegate {
        void onMessageSend(CharSequence message, boolean notify, int scheduleDate, int scheduleRepeatPeriod, long payStars);

        default boolean onceVoiceAvailable() {
            return true;
        }
    }

    private final EditTextCaption messageEditText;
    private final TextView sendButton;
    private ChatActivityEnterViewDelegate delegate;
    private int forwardCount;

    public ChatActivityEnterView(Context context, ChatActivityEnterViewDelegate delegate) {
        super(context);
        this.delegate = delegate;
        setBackgroundColor(Theme.getColor(Theme.key_chat_messagePanelBackground));
        messageEditText = new EditTextCaption(context, null);
        messageEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        messageEditText.setBackground(null);
        messageEditText.setHint("Message");
        messageEditText.setMaxLines(4);
        messageEditText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        messageEditText.setHintTextColor(Theme.getColor(Theme.key_chat_messagePanelHint));
        messageEditText.setCursorColor(Theme.getColor(Theme.key_chat_messagePanelCursor));
        addView(messageEditText, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 12, 0, 64, 0));
        sendButton = new TextView(context);
        sendButton.setText("\u27A4");
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        sendButton.setTextColor(Theme.getColor(Theme.key_chats_actionIcon));
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Theme.getColor(Theme.key_chats_actionBackground));
        sendButton.setBackground(background);
        sendButton.setContentDescription("Send");
        sendButton.setOnClickListener(v -> send());
        addView(sendButton, LayoutHelper.createFrame(40, 40, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 12, 0));
    }

    public void setDelegate(ChatActivityEnterViewDelegate value) {
        delegate = value;
    }

    /** Messages waiting to be forwarded go with the next send, even with no text. */
    public void setForwardCount(int count) {
        forwardCount = count;
    }

    private void send() {
        CharSequence text = messageEditText.getText();
        if (TextUtils.isEmpty(text == null ? null : text.toString().trim()) && forwardCount == 0) {
            return;
        }
        if (delegate != null) {
            delegate.onMessageSend(text == null ? null : text.toString().trim(), true, 0, 0, 0);
        }
        messageEditText.setText("");
        forwardCount = 0;
    }

    public TextView getSendButton() {
        return sendButton;
    }

    public EditTextCaption getEditField() {
        return messageEditText;
    }

    public CharSequence getFieldText() {
        return messageEditText.getText();
    }

    public void setFieldText(CharSequence text) {
        messageEditText.setText(text);
    }
}
