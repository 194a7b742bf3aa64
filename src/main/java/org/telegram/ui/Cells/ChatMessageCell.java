package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.MessageDrawable;
import org.telegram.ui.ActionBar.Theme;

/** A message in a chat: its text in a bubble, sent messages at the right, received at the left. */
public class ChatMessageCell extends View {

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Theme.ResourcesProvider resourcesProvider;
    private MessageObject currentMessageObject;
    private MessageDrawable bubble;
    private StaticLayout textLayout;
    private int layoutWidth = -1;

    public ChatMessageCell(Context context) {
        this(context, null);
    }

    public ChatMessageCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    public void setMessageObject(MessageObject messageObject) {
        currentMessageObject = messageObject;
        bubble = new MessageDrawable(MessageDrawable.TYPE_TEXT, messageObject != null && messageObject.isOut(), false, resourcesProvider);
        bubble.setRoundRadius(AndroidUtilities.dp(14));
        layoutWidth = -1;
        requestLayout();
        invalidate();
    }

    public MessageObject getMessageObject() {
        return currentMessageObject;
    }

    private void buildLayout(int width) {
        CharSequence text = currentMessageObject != null && currentMessageObject.messageText != null ? currentMessageObject.messageText : "";
        textPaint.setTextSize(Theme.chat_msgTextPaint.getTextSize() > 0 ? Theme.chat_msgTextPaint.getTextSize() : AndroidUtilities.dp(16));
        int maxWidth = Math.max(1, (int) (width * 0.75f) - AndroidUtilities.dp(24));
        int textWidth = (int) Math.ceil(Math.min(maxWidth, StaticLayout.getDesiredWidth(text, textPaint)));
        textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(1, textWidth)).setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        layoutWidth = width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (layoutWidth != width || textLayout == null) {
            buildLayout(width);
        }
        setMeasuredDimension(width, textLayout.getHeight() + AndroidUtilities.dp(14 + 6));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textLayout == null || currentMessageObject == null) {
            return;
        }
        boolean out = currentMessageObject.isOut();
        int bubbleWidth = (int) Math.ceil(textLayout.getWidth()) + AndroidUtilities.dp(24);
        int left = out ? getWidth() - bubbleWidth - AndroidUtilities.dp(10) : AndroidUtilities.dp(10);
        int top = AndroidUtilities.dp(3);
        bubble.setTop(top, bubbleWidth, textLayout.getHeight() + AndroidUtilities.dp(14), false, false);
        bubble.setBounds(left, top, left + bubbleWidth, top + textLayout.getHeight() + AndroidUtilities.dp(14));
        bubble.draw(canvas);
        textPaint.setColor(Theme.getColor(out ? Theme.key_chat_messageTextOut : Theme.key_chat_messageTextIn, resourcesProvider));
        canvas.save();
        canvas.translate(left + AndroidUtilities.dp(12), top + AndroidUtilities.dp(7));
        textLayout.draw(canvas);
        canvas.restore();
    }
}
