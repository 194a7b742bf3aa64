package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.SimpleTextView;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CheckBox2;
import org.telegram.ui.Components.LayoutHelper;

/** A user or a chat in a list: avatar, name, a status line and, when asked, a check box. */
public class UserCell extends FrameLayout {

    private final BackupImageView avatarImageView;
    private final SimpleTextView nameTextView;
    private final SimpleTextView statusTextView;
    private final AvatarDrawable avatarDrawable = new AvatarDrawable();
    private CheckBox2 checkBox;
    private TLObject currentObject;
    private boolean needDivider;
    private int padding;

    public UserCell(Context context, int padding, int checkbox, boolean admin) {
        this(context, padding, checkbox, admin, null);
    }

    public UserCell(Context context, int padding, int checkbox, boolean admin, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.padding = padding;
        setWillNotDraw(false);
        avatarImageView = new BackupImageView(context);
        avatarImageView.setRoundRadius(AndroidUtilities.dp(24));
        addView(avatarImageView, LayoutHelper.createFrame(46, 46, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 0 : 7 + padding, 6, LocaleController.isRTL ? 7 + padding : 0, 0));
        nameTextView = new SimpleTextView(context);
        nameTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        nameTextView.setTypeface(AndroidUtilities.bold());
        nameTextView.setTextSize(16);
        nameTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28 : 64 + padding, 10, LocaleController.isRTL ? 64 + padding : 28, 0));
        statusTextView = new SimpleTextView(context);
        statusTextView.setTextSize(15);
        statusTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        statusTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        addView(statusTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 20, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28 : 64 + padding, 32, LocaleController.isRTL ? 64 + padding : 28, 0));
        if (checkbox != 0) {
            checkBox = new CheckBox2(context, 21, resourcesProvider);
            checkBox.setVisibility(GONE);
            addView(checkBox, LayoutHelper.createFrame(24, 24, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 0 : 33 + padding, 32, LocaleController.isRTL ? 33 + padding : 0, 0));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(58) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    /** Moves the avatar (and the texts after it) to start {@code value} dp in. */
    public void setAvatarPadding(int value) {
        LayoutParams avatar = (LayoutParams) avatarImageView.getLayoutParams();
        avatar.leftMargin = AndroidUtilities.dp(LocaleController.isRTL ? 0 : 7 + value);
        avatar.rightMargin = AndroidUtilities.dp(LocaleController.isRTL ? 7 + value : 0);
        avatarImageView.setLayoutParams(avatar);
        for (SimpleTextView view : new SimpleTextView[]{nameTextView, statusTextView}) {
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.leftMargin = AndroidUtilities.dp(LocaleController.isRTL ? 28 : 64 + value);
            params.rightMargin = AndroidUtilities.dp(LocaleController.isRTL ? 64 + value : 28);
            view.setLayoutParams(params);
        }
        padding = value;
    }

    public void setData(TLObject object, CharSequence name, CharSequence status, int resId) {
        setData(object, name, status, resId, false);
    }

    public void setData(TLObject object, CharSequence name, CharSequence status, int resId, boolean divider) {
        currentObject = object;
        needDivider = divider;
        if (object instanceof TLRPC.User) {
            TLRPC.User user = (TLRPC.User) object;
            avatarDrawable.setInfo(user);
            nameTextView.setText(name != null ? name : UserObject.getUserName(user));
        } else if (object instanceof TLRPC.Chat) {
            TLRPC.Chat chat = (TLRPC.Chat) object;
            avatarDrawable.setInfo(chat);
            nameTextView.setText(name != null ? name : chat.title);
        } else {
            nameTextView.setText(name);
        }
        statusTextView.setText(status);
        avatarImageView.setForUserOrChat(object, avatarDrawable);
        requestLayout();
        invalidate();
    }

    public TLObject getCurrentObject() {
        return currentObject;
    }

    public void setChecked(boolean checked, boolean animated) {
        if (checkBox != null) {
            checkBox.setVisibility(VISIBLE);
            checkBox.setChecked(checked, animated);
        }
    }

    public boolean isChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(AndroidUtilities.dp(68 + padding), getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight() - 1, Theme.dividerPaint);
        }
    }
}
