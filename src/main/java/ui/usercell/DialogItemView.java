package ui.usercell;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CheckBox2;
import org.telegram.ui.Components.LayoutHelper;

/**
 * One row of a dialog search list: the avatar, the name and a status line of a user, chat or secret
 * chat, with a check mark for rows the user has picked. Outside search mode a divider is drawn
 * under the row.
 */
public class DialogItemView extends FrameLayout {

    public boolean searchMode;

    private final BackupImageView avatarView;
    private final TextView nameView;
    private final TextView statusView;
    private final CheckBox2 checkBox;
    private final AvatarDrawable avatarDrawable = new AvatarDrawable();
    private long dialogId;

    public DialogItemView(Context context) {
        super(context);
        setWillNotDraw(false);
        avatarView = new BackupImageView(context);
        avatarView.setRoundRadius(AndroidUtilities.dp(23));
        addView(avatarView, LayoutHelper.createFrame(46, 46, Gravity.START | Gravity.CENTER_VERTICAL, 14, 0, 0, 0));
        nameView = createText(context, 16, Theme.key_windowBackgroundWhiteBlackText);
        addView(nameView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.START | Gravity.TOP, 72, 10, 46, 0));
        statusView = createText(context, 14, Theme.key_windowBackgroundWhiteGrayText);
        addView(statusView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.START | Gravity.TOP, 72, 34, 46, 0));
        checkBox = new CheckBox2(context, 21);
        checkBox.setDrawUnchecked(false);
        addView(checkBox, LayoutHelper.createFrame(24, 24, Gravity.END | Gravity.CENTER_VERTICAL, 0, 0, 14, 0));
    }

    private static TextView createText(Context context, int size, int colorKey) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        view.setTextColor(Theme.getColor(colorKey));
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        return view;
    }

    /**
     * Shows a user or chat (or the peer of a secret chat). A null name falls back to the object's
     * own name; needCount adds the dialog's unread count to the status line; savedMessages shows
     * the Saved Messages avatar.
     */
    public void setData(Object object, TLRPC.EncryptedChat encryptedChat, CharSequence name, CharSequence status, boolean needCount, boolean savedMessages) {
        TLRPC.User user = object instanceof TLRPC.User ? (TLRPC.User) object : null;
        TLRPC.Chat chat = object instanceof TLRPC.Chat ? (TLRPC.Chat) object : null;
        if (encryptedChat != null) {
            dialogId = DialogObject.makeEncryptedDialogId(encryptedChat.id);
        } else if (user != null) {
            dialogId = user.id;
        } else if (chat != null) {
            dialogId = -chat.id;
        } else {
            dialogId = 0;
        }
        if (name == null) {
            name = user != null ? UserObject.getUserName(user) : chat != null ? chat.title : "";
        }
        if (needCount && dialogId != 0) {
            TLRPC.Dialog dialog = MessagesController.getInstance(UserConfig.selectedAccount).getDialog(dialogId);
            if (dialog != null && dialog.unread_count > 0) {
                status = TextUtils.isEmpty(status) ? String.valueOf(dialog.unread_count) : TextUtils.concat(status, " · ", String.valueOf(dialog.unread_count));
            }
        }
        nameView.setText(name);
        statusView.setText(status);
        statusView.setVisibility(TextUtils.isEmpty(status) ? GONE : VISIBLE);
        if (savedMessages) {
            avatarDrawable.setAvatarType(1);
            avatarView.setImage(null, "50_50", avatarDrawable, user);
        } else if (user != null || chat != null) {
            avatarDrawable.setInfo(user != null ? user : chat);
            avatarView.setForUserOrChat(user != null ? user : chat, avatarDrawable);
        } else {
            avatarDrawable.setInfo(0, name.toString(), null);
            avatarView.setImageDrawable(avatarDrawable);
        }
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked, animated);
    }

    public long getDialogId() {
        return dialogId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(64), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!searchMode) {
            canvas.drawLine(AndroidUtilities.dp(72), getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}
