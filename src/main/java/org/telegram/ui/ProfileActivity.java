package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A user's or a chat's profile: the photo and the name, the phone and the username, its remark, and
 * a row to open the chat, and for another user his label and ban toggles and a row to report him.
 * Opened with "user_id" or "chat_id".
 */
public class ProfileActivity extends BaseFragment implements app.label.LabelToggleCallback, org.telegram.messenger.NotificationCenter.NotificationCenterDelegate {

    private long userId;
    private long chatId;
    private TLRPC.User user;
    private TLRPC.Chat chat;
    private final kotlinx.coroutines.CoroutineScope viewScope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
    private app.label.UserLabelPresenter labelPresenter;
    private TextCheckCell labelCell;
    private TextCheckCell banCell;
    private TextCell remarkCell;
    private TextView nameView;

    public ProfileActivity(Bundle args) {
        this(args, null);
    }

    public ProfileActivity(Bundle args, Object sharedMediaPreloader) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        userId = arguments != null ? arguments.getLong("user_id", 0) : 0;
        chatId = arguments != null ? arguments.getLong("chat_id", 0) : 0;
        if (userId != 0) {
            user = getMessagesController().getUser(userId);
            return user != null && super.onFragmentCreate();
        }
        if (chatId != 0) {
            chat = getMessagesController().getChat(chatId);
            return chat != null && super.onFragmentCreate();
        }
        return false;
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, org.telegram.messenger.NotificationCenter.remarkDataNotify);
        kotlinx.coroutines.CoroutineScopeKt.cancel(viewScope, null);
        super.onFragmentDestroy();
    }

    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }

    @Override
    public kotlinx.coroutines.CoroutineScope getViewScope() {
        return viewScope;
    }

    @Override
    public void changeLabelToggle(boolean checked, String label) {
        labelCell.setTextAndValueAndCheck(LocaleController.getString(R.string.add_label), label, checked, false, true);
    }

    @Override
    public void changeBanUserToggle(boolean isChecked) {
        banCell.setChecked(isChecked);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == org.telegram.messenger.NotificationCenter.remarkDataNotify && remarkCell != null) {
            remarkCell.setTextAndValue("Remark", remark(), true);
            nameView.setText(user != null ? UserObject.getUserName(user) : chat.title);
        }
    }

    /** The remark that the user keeps for this user or chat. */
    private String remark() {
        return com.lanmerex.config.UserConfig.Companion.getInstance(currentAccount).getRemarkName(userId != 0 ? userId : chatId);
    }

    /** Asks for the remark and sets it on the app's server. */
    private void editRemark(Context context) {
        com.lanmerex.widget.InputDialog dialog = new com.lanmerex.widget.InputDialog(context);
        dialog.setTitle("Remark");
        dialog.setInputText(remark());
        dialog.setAllowEmpty(true);
        dialog.setListener(new com.lanmerex.widget.InputDialog.InputDialogListener() {
            @Override
            public void onConfirm(com.lanmerex.widget.InputDialog d, String text) {
                new app.remark.SetRemarkUseCase(viewScope).setRemark(userId != 0 ? userId : chatId, user != null ? org.telegram.messenger.ContactsController.formatName(user.first_name, user.last_name) : chat.title,
                        user != null ? app.label.PeerType.USER.getValue() : app.remark.SetRemarkUseCase.Companion.getChatType(chat), text, null);
            }

            @Override
            public void onCancel(com.lanmerex.widget.InputDialog d) {
            }
        });
        showDialog(dialog);
    }

    public long getDialogId() {
        return userId != 0 ? userId : -chatId;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout);

        BackupImageView avatar = new BackupImageView(context);
        avatar.setRoundRadius(AndroidUtilities.dp(48));
        AvatarDrawable avatarDrawable = new AvatarDrawable();
        avatarDrawable.setProfile(true);
        avatarDrawable.setInfo(user != null ? user : chat);
        avatar.setForUserOrChat(user != null ? user : chat, avatarDrawable);
        layout.addView(avatar, LayoutHelper.createLinear(96, 96, Gravity.CENTER_HORIZONTAL, 0, 24, 0, 12));

        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        nameView.setTypeface(AndroidUtilities.bold());
        nameView.setGravity(Gravity.CENTER);
        nameView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        nameView.setText(user != null ? UserObject.getUserName(user) : chat.title);
        layout.addView(nameView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 16, 0, 16, 16));

        if (user != null && !TextUtils.isEmpty(user.phone)) {
            TextCell phone = new TextCell(context);
            phone.setTextAndValue("Phone", "+" + user.phone, true);
            layout.addView(phone);
        }
        String username = user != null ? UserObject.getPublicUsername(user) : chat.username;
        if (!TextUtils.isEmpty(username)) {
            TextCell usernameCell = new TextCell(context);
            usernameCell.setTextAndValue("Username", "@" + username, true);
            layout.addView(usernameCell);
        }
        remarkCell = new TextCell(context);
        remarkCell.setTextAndValue("Remark", remark(), true);
        remarkCell.setOnClickListener(v -> editRemark(context));
        layout.addView(remarkCell);
        getNotificationCenter().addObserver(this, org.telegram.messenger.NotificationCenter.remarkDataNotify);
        // Another user's label and ban, as the app's server keeps them.
        if (user != null && !UserObject.isUserSelf(user)) {
            labelPresenter = new app.label.UserLabelPresenter(this);
            labelCell = new TextCheckCell(context);
            changeLabelToggle(false, "");
            labelCell.setOnClickListener(v -> {
                if (labelCell.isChecked()) {
                    labelPresenter.removeUserLabel(userId);
                } else {
                    labelPresenter.fetchFullUser(user);
                }
            });
            layout.addView(labelCell);
            banCell = new TextCheckCell(context);
            banCell.setTextAndCheck(LocaleController.getString(R.string.shield_user_title), false, true);
            banCell.setOnClickListener(v -> {
                if (banCell.isChecked()) {
                    labelPresenter.closeBanUser(userId);
                } else {
                    labelPresenter.setBanUser(user);
                }
            });
            layout.addView(banCell);
            labelPresenter.fetchUserLabelInfo(userId);
        }
        TextCell openChat = new TextCell(context);
        openChat.setText("Send message", false);
        openChat.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText));
        openChat.setOnClickListener(v -> {
            Bundle args = new Bundle();
            if (userId != 0) {
                args.putLong("user_id", userId);
            } else {
                args.putLong("chat_id", chatId);
            }
            presentFragment(new ChatActivity(args));
        });
        layout.addView(openChat);
        // Another user can be reported to the app's server: the sheet asks for the reason.
        if (user != null && !UserObject.isUserSelf(user)) {
            TextCell report = new TextCell(context);
            report.setText(LocaleController.getString(R.string.RiskAccountReport), false);
            report.setTextColor(Theme.getColor(Theme.key_color_red));
            report.setOnClickListener(v -> showDialog(new app.report2.ReportUserSheet(context, currentAccount, getResourceProvider(), user)));
            layout.addView(report);
        }
        fragmentView = scrollView;
        return scrollView;
    }
}
