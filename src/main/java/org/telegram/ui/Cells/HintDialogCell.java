package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CheckBox2;
import org.telegram.ui.Components.LayoutHelper;

/** A top peer in the row above search results: its avatar, its first name and its unread count. */
public class HintDialogCell extends FrameLayout {

    /** The unread counter of a cell, whatever view shows it. */
    public interface ICountView {
        void setCount(int count, boolean animated);

        void setColorsValue(int textColor, int backgroundColor);

        Context getContext();
    }

    /** Makes the parts of a cell (so that a list can style them). */
    public interface ViewBuilder {
        BackupImageView buildAvatar(Context context);

        CheckBox2 buildCheckBox(Context context);

        TextView buildName(Context context);

        ICountView buildCounter(Context context);

        int getCheckCircleRadius();

        default boolean enableCheckCircle() {
            return true;
        }

        /** The online dot: left and top its centre, right its radius, bottom its border. */
        default Rect getOnlineParam() {
            return null;
        }
    }

    private final int currentAccount = UserConfig.selectedAccount;
    private final BackupImageView imageView;
    private final TextView nameTextView;
    private final CheckBox2 checkBox;
    private final ICountView counterView;
    private final AvatarDrawable avatarDrawable = new AvatarDrawable();
    private final Rect onlineParam;
    private final Paint onlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long dialogId;
    private boolean online;

    public HintDialogCell(Context context, boolean drawCheckbox, Theme.ResourcesProvider resourcesProvider) {
        this(context, drawCheckbox, new DefaultViewBuilder(resourcesProvider));
    }

    public HintDialogCell(Context context, boolean drawCheckbox, ViewBuilder builder) {
        super(context);
        setWillNotDraw(false);
        imageView = builder.buildAvatar(context);
        addView(imageView, LayoutHelper.createFrame(54, 54, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 7, 0, 0));
        nameTextView = builder.buildName(context);
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 6, 64, 6, 0));
        counterView = builder.buildCounter(context);
        if (counterView instanceof View && ((View) counterView).getParent() == null) {
            addView((View) counterView);
        }
        checkBox = drawCheckbox ? builder.buildCheckBox(context) : null;
        if (checkBox != null) {
            checkBox.setVisibility(INVISIBLE);
            addView(checkBox, LayoutHelper.createFrame(24, 24, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 19, 42, 0, 0));
        }
        onlineParam = builder.getOnlineParam();
        onlinePaint.setColor(Theme.getColor(Theme.key_chats_unreadCounter));
    }

    /** Shows a peer: its avatar, its first name (or the given name) and its unread count. */
    public void setDialog(long did, boolean counter, CharSequence name, int unreadCount) {
        dialogId = did;
        MessagesController controller = MessagesController.getInstance(currentAccount);
        CharSequence title = name;
        if (DialogObject.isUserDialog(did)) {
            TLRPC.User user = controller.getUser(did);
            avatarDrawable.setInfo(user);
            imageView.setForUserOrChat(user, avatarDrawable);
            if (title == null && user != null) {
                title = user.first_name;
            }
        } else {
            TLRPC.Chat chat = controller.getChat(-did);
            avatarDrawable.setInfo(chat);
            imageView.setForUserOrChat(chat, avatarDrawable);
            if (title == null && chat != null) {
                title = chat.title;
            }
        }
        nameTextView.setText(title);
        if (counterView != null) {
            counterView.setCount(counter ? unreadCount : 0, false);
        }
    }

    public long getDialogId() {
        return dialogId;
    }

    public TextView getNameTextView() {
        return nameTextView;
    }

    public ICountView getCounterView() {
        return counterView;
    }

    public void setOnline(boolean value) {
        online = value;
        invalidate();
    }

    public void setChecked(boolean checked, boolean animated) {
        if (checkBox != null) {
            checkBox.setVisibility(VISIBLE);
            checkBox.setChecked(checked, animated);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(86), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (online && onlineParam != null) {
            float cx = imageView.getLeft() + onlineParam.left - AndroidUtilities.dp(7);
            canvas.drawCircle(cx, onlineParam.top, onlineParam.right, onlinePaint);
        }
    }

    /** The parts a cell gets when its list does not make them: a round avatar, a centred name, a badge. */
    private static class DefaultViewBuilder implements ViewBuilder {
        private final Theme.ResourcesProvider resourcesProvider;

        DefaultViewBuilder(Theme.ResourcesProvider resourcesProvider) {
            this.resourcesProvider = resourcesProvider;
        }

        @Override
        public BackupImageView buildAvatar(Context context) {
            BackupImageView imageView = new BackupImageView(context);
            imageView.setRoundRadius(AndroidUtilities.dp(27));
            return imageView;
        }

        @Override
        public CheckBox2 buildCheckBox(Context context) {
            return new CheckBox2(context, 21, resourcesProvider);
        }

        @Override
        public TextView buildName(Context context) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setMaxLines(1);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
            return textView;
        }

        @Override
        public ICountView buildCounter(Context context) {
            return new CountBadge(context);
        }

        @Override
        public int getCheckCircleRadius() {
            return AndroidUtilities.dp(27);
        }
    }

    /** A small round badge with a number. */
    private static class CountBadge extends TextView implements ICountView {
        CountBadge(Context context) {
            super(context);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            setGravity(Gravity.CENTER);
            setPadding(AndroidUtilities.dp(5), 0, AndroidUtilities.dp(5), 0);
            setLayoutParams(LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 18, Gravity.TOP | Gravity.RIGHT, 0, 4, 8, 0));
            setColorsValue(Theme.getColor(Theme.key_chats_unreadCounterText), Theme.getColor(Theme.key_chats_unreadCounter));
            setVisibility(GONE);
        }

        @Override
        public void setCount(int count, boolean animated) {
            setText(String.valueOf(count));
            setVisibility(count > 0 ? VISIBLE : GONE);
        }

        @Override
        public void setColorsValue(int textColor, int backgroundColor) {
            setTextColor(textColor);
            android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
            background.setCornerRadius(AndroidUtilities.dp(9));
            background.setColor(backgroundColor);
            setBackground(background);
        }
    }
}
