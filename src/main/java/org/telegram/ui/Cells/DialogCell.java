package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.DialogsActivity;

/**
 * One row of the chats list: the peer's avatar, its name, the last message, its date and the
 * count of unread messages.
 */
public class DialogCell extends View {

    public boolean useSeparator = true;
    public boolean useFromUserAsAvatar = true;

    private final DialogsActivity parentFragment;
    private final int currentAccount = UserConfig.selectedAccount;
    private final AvatarDrawable avatarDrawable = new AvatarDrawable();
    private final TextPaint namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint messagePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint datePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint counterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint counterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private long currentDialogId;
    private int messageId;
    private CharSequence name = "";
    private CharSequence message = "";
    private String date = "";
    private int unreadCount;

    public DialogCell(DialogsActivity fragment, Context context, boolean needCheck, boolean forceThreeLines) {
        super(context);
        parentFragment = fragment;
        namePaint.setTypeface(AndroidUtilities.bold());
        namePaint.setTextSize(AndroidUtilities.dp(16));
        messagePaint.setTextSize(AndroidUtilities.dp(15));
        datePaint.setTextSize(AndroidUtilities.dp(13));
        counterTextPaint.setTextSize(AndroidUtilities.dp(13));
        counterTextPaint.setTypeface(AndroidUtilities.bold());
    }

    /** Whether the row is a forum's (its topics shown under it); plain dialogs are not. */
    public boolean isForumCell() {
        return false;
    }

    public void setDialog(TLRPC.Dialog dialog, int type, int folderId) {
        unreadCount = dialog.unread_count;
        java.util.ArrayList<MessageObject> messages = MessagesController.getInstance(currentAccount).dialogMessage.get(dialog.id);
        MessageObject last = messages != null && !messages.isEmpty() ? messages.get(0) : null;
        setDialog(dialog.id, last, last != null ? last.messageOwner.date : 0, false, false);
        unreadCount = dialog.unread_count;
    }

    /** Shows a dialog with a message of it (a search result, or its last message). */
    public void setDialog(long dialogId, MessageObject messageObject, int date, boolean useMe, boolean animated) {
        currentDialogId = dialogId;
        messageId = messageObject != null ? messageObject.getId() : 0;
        unreadCount = 0;
        MessagesController controller = MessagesController.getInstance(currentAccount);
        if (DialogObject.isUserDialog(dialogId)) {
            TLRPC.User user = controller.getUser(dialogId);
            avatarDrawable.setInfo(user);
            if (UserObject.isUserSelf(user) && !useMe) {
                avatarDrawable.setAvatarType(AvatarDrawable.AVATAR_TYPE_SAVED);
            }
            name = user != null ? UserObject.getUserName(user) : "";
        } else {
            TLRPC.Chat chat = controller.getChat(-dialogId);
            avatarDrawable.setInfo(chat);
            name = chat != null ? chat.title : "";
        }
        message = messageObject != null && messageObject.messageText != null ? messageObject.messageText : "";
        this.date = date != 0 ? formatDate(date) : "";
        requestLayout();
        invalidate();
    }

    private static String formatDate(int date) {
        long millis = date * 1000L;
        if (DateUtils.isToday(millis)) {
            return DateUtils.formatDateTime(null, millis, DateUtils.FORMAT_SHOW_TIME);
        }
        return DateUtils.formatDateTime(null, millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }

    public long getDialogId() {
        return currentDialogId;
    }

    public int getMessageId() {
        return messageId;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getMessageText() {
        return message;
    }

    public boolean isPointInsideAvatar(float x, float y) {
        float left = LocaleController.isRTL ? getMeasuredWidth() - AndroidUtilities.dp(66) : AndroidUtilities.dp(10);
        return x >= left && x <= left + AndroidUtilities.dp(56) && y >= AndroidUtilities.dp(8) && y <= AndroidUtilities.dp(64);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(72) + (useSeparator ? 1 : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int avatarSize = AndroidUtilities.dp(56);
        int avatarLeft = AndroidUtilities.dp(10);
        int textLeft = AndroidUtilities.dp(78);
        avatarDrawable.setBounds(avatarLeft, AndroidUtilities.dp(8), avatarLeft + avatarSize, AndroidUtilities.dp(8) + avatarSize);
        avatarDrawable.draw(canvas);

        datePaint.setColor(Theme.getColor(Theme.key_chats_date));
        float dateWidth = datePaint.measureText(date);
        canvas.drawText(date, width - AndroidUtilities.dp(14) - dateWidth, AndroidUtilities.dp(30), datePaint);

        namePaint.setColor(Theme.getColor(Theme.key_chats_name));
        CharSequence nameText = TextUtils.ellipsize(name, namePaint, width - textLeft - dateWidth - AndroidUtilities.dp(24), TextUtils.TruncateAt.END);
        canvas.drawText(nameText, 0, nameText.length(), textLeft, AndroidUtilities.dp(30), namePaint);

        float counterWidth = 0;
        if (unreadCount > 0) {
            String count = String.valueOf(unreadCount);
            float textWidth = counterTextPaint.measureText(count);
            counterWidth = Math.max(AndroidUtilities.dp(22), textWidth + AndroidUtilities.dp(12));
            rect.set(width - AndroidUtilities.dp(14) - counterWidth, AndroidUtilities.dp(40), width - AndroidUtilities.dp(14), AndroidUtilities.dp(62));
            counterPaint.setColor(Theme.getColor(Theme.key_chats_unreadCounter));
            canvas.drawRoundRect(rect, AndroidUtilities.dp(11), AndroidUtilities.dp(11), counterPaint);
            counterTextPaint.setColor(Theme.getColor(Theme.key_chats_unreadCounterText));
            canvas.drawText(count, rect.centerX() - textWidth / 2, AndroidUtilities.dp(56), counterTextPaint);
        }
        messagePaint.setColor(Theme.getColor(Theme.key_chats_message));
        String oneLine = message.toString().replace('\n', ' ');
        CharSequence messageText = TextUtils.ellipsize(oneLine, messagePaint, width - textLeft - counterWidth - AndroidUtilities.dp(24), TextUtils.TruncateAt.END);
        canvas.drawText(messageText, 0, messageText.length(), textLeft, AndroidUtilities.dp(56), messagePaint);

        if (useSeparator) {
            canvas.drawLine(textLeft, getMeasuredHeight() - 1, width, getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}
