package org.telegram.ui.Components;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.SimpleTextView;
import org.telegram.ui.ActionBar.Theme;

/** The head of a chat's action bar: the peer's avatar, its name and a line under it. */
public class ChatAvatarContainer extends FrameLayout {

    private final BackupImageView avatarImageView;
    private final SimpleTextView titleTextView;
    private final SimpleTextView subtitleTextView;
    private final AvatarDrawable avatarDrawable = new AvatarDrawable();
    private final BaseFragment parentFragment;

    public ChatAvatarContainer(Context context, BaseFragment fragment) {
        super(context);
        parentFragment = fragment;
        avatarImageView = new BackupImageView(context);
        avatarImageView.setRoundRadius(AndroidUtilities.dp(21));
        addView(avatarImageView, LayoutHelper.createFrame(42, 42, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        titleTextView = new SimpleTextView(context);
        titleTextView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultTitle));
        titleTextView.setTextSize(18);
        titleTextView.setTypeface(AndroidUtilities.bold());
        addView(titleTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 54, 8, 0, 0));
        subtitleTextView = new SimpleTextView(context);
        subtitleTextView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultSubtitle));
        subtitleTextView.setTextSize(14);
        addView(subtitleTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 54, 31, 0, 0));
    }

    public void setUserAvatar(TLRPC.User user) {
        avatarDrawable.setInfo(user);
        avatarImageView.setForUserOrChat(user, avatarDrawable);
    }

    public void setChatAvatar(TLRPC.Chat chat) {
        avatarDrawable.setInfo(chat);
        avatarImageView.setForUserOrChat(chat, avatarDrawable);
    }

    public void setTitle(CharSequence value) {
        titleTextView.setText(value);
    }

    public void setSubtitle(CharSequence value) {
        subtitleTextView.setText(value);
    }

    public BackupImageView getAvatarImageView() {
        return avatarImageView;
    }

    public SimpleTextView getTitleTextView() {
        return titleTextView;
    }

    public SimpleTextView getSubtitleTextView() {
        return subtitleTextView;
    }
}
