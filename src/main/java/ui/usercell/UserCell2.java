/*
 * A list-row view that shows an avatar, a name line and a status line for a user, a chat, a
 * string-keyed category or plain caller text. The constructor inflates the layout and decides once
 * which extra control is shown: a square check box, a round check box, an admin label, an add
 * button or a trailing icon. Callers fill the row with setData or setDataNoChat, which store the
 * texts and the object and then call updateContent(0) for a full refresh. A later updateContent
 * call with a nonzero flag mask redraws only when the photo, status expiry or derived name differs
 * from the values cached by the last full pass. While attached, the cell listens for emoji-loaded
 * notifications and keeps both emoji drawables attached.
 */
package ui.usercell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.widget.SkinSupportHelper;
import com.lanmerex.widget.DrawableFactory;
import org.telegram.ui.ActionBar.SimpleTextView;

import app.ui.paint.TextPaints;

import org.telegram.messenger.DialogObject;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedEmojiDrawable;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CheckBox;
import org.telegram.ui.Components.CheckBoxSquare;

public class UserCell2 extends ConstraintLayout implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Account index for every MessagesController, UserConfig and ConnectionsManager lookup, taken
     * from the selected account when the cell is created.
     */
    private int accountId = UserConfig.selectedAccount;
    /**
     * Direction the children are currently laid out for. It starts false because the inflated
     * layout is left-to-right, and updateRtl compares it against the locale.
     */
    private boolean rtl = false;
    private Theme.ResourcesProvider resourcesProvider;

    private BackupImageView avatarView;
    private SimpleTextView nameView;
    private SimpleTextView statusView;
    private ImageView iconView;
    private TextView addButton;
    private TextView adminView;
    private CheckBoxSquare squareCheckBox;
    private CheckBox checkBox;
    private boolean selfAsSavedMessages;

    /**
     * Passed to the avatar drawable only when the row has neither a user nor a chat.
     */
    private int currentId;
    private boolean drawDivider;
    private AvatarDrawable avatarDrawable;
    /**
     * Caller-supplied overrides. When null, the name comes from the user or chat and the status
     * comes from the user's state.
     */
    private CharSequence primaryText, secondaryText;
    private Drawable premiumStarDrawable;
    /**
     * Name derived on the last refresh, or null when primaryText was shown; null turns off the
     * name-change check in updateContent.
     */
    private String lastUserName;
    /**
     * Status expiry seen on the last refresh of a user, 0 when the user had no status.
     */
    private int lastStatusExpires;
    /**
     * Photo shown on the last full refresh, compared by volume and local id to spot avatar
     * changes.
     */
    private TLRPC.FileLocation lastPhotoLocation;
    private int grayTextColor, blueTextColor;
    /**
     * Zero means the trailing icon is hidden.
     */
    private int iconResId;

    /**
     * Verification icon drawn left of the name at 20dp. It is final, so it must be built in the
     * constructor; the right drawable shows the emoji status at 14dp.
     */
    private final AnimatedEmojiDrawable.SwapAnimatedEmojiDrawable leftEmojiDrawable;
    private AnimatedEmojiDrawable.SwapAnimatedEmojiDrawable rightEmojiDrawable;
    private TLRPC.EncryptedChat encryptedChat;
    private Object currentObject;

    public UserCell2(Context context, int type, boolean showAdmin) {
        this(context, type, showAdmin, false, null);
    }

    /**
     * Swaps every horizontal constraint pair, margin pair, gone-margin pair and the left and right
     * padding, and flips barrier sides. Running it twice restores the original layout. Children
     * without ConstraintLayout params are skipped.
     */
    private void mirrorLayoutParams(View child) {
        if (!(child.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) return;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) child.getLayoutParams();
        child.setPadding(
                child.getPaddingRight(), child.getPaddingTop(),
                child.getPaddingLeft(), child.getPaddingBottom()
        );
        int temp = layoutParams.startToEnd;
        layoutParams.startToEnd = layoutParams.endToStart;
        layoutParams.endToStart = temp;
        temp = layoutParams.leftToRight;
        layoutParams.leftToRight = layoutParams.rightToLeft;
        layoutParams.rightToLeft = temp;
        temp = layoutParams.startToStart;
        layoutParams.startToStart = layoutParams.endToEnd;
        layoutParams.endToEnd = temp;
        temp = layoutParams.leftToLeft;
        layoutParams.leftToLeft = layoutParams.rightToRight;
        layoutParams.rightToRight = temp;
        // Both the start/end and the raw left/right margins are swapped. For example, start 16 and
        // end 0 become start 0 and end 16.
        temp = layoutParams.getMarginStart();
        layoutParams.setMarginStart(layoutParams.getMarginEnd());
        layoutParams.setMarginEnd(temp);
        temp = layoutParams.leftMargin;
        layoutParams.leftMargin = layoutParams.rightMargin;
        layoutParams.rightMargin = temp;
        temp = layoutParams.goneStartMargin;
        layoutParams.goneStartMargin = layoutParams.goneEndMargin;
        layoutParams.goneEndMargin = temp;
        temp = layoutParams.goneLeftMargin;
        layoutParams.goneLeftMargin = layoutParams.goneRightMargin;
        layoutParams.goneRightMargin = temp;
        // Only horizontal barrier types change; top and bottom barriers fall through the switch
        // untouched.
        if (child instanceof Barrier) {
            Barrier barrier = (Barrier) child;
            switch (barrier.getType()) {
                case Barrier.LEFT:
                    barrier.setType(Barrier.RIGHT);
                    break;
                case Barrier.RIGHT:
                    barrier.setType(Barrier.LEFT);
                    break;
                case Barrier.START:
                    barrier.setType(Barrier.END);
                    break;
                case Barrier.END:
                    barrier.setType(Barrier.START);
                    break;
            }
        }
        // Needed because the params fields were changed directly, so the layout would not
        // otherwise learn of the change.
        child.requestLayout();
    }

    private void updateRtl() {
        // Acts only when the locale direction differs from the stored flag. A left-to-right locale
        // therefore changes nothing, and repeated calls never mirror twice.
        if (rtl != LocaleController.isRTL) {
            rtl = LocaleController.isRTL;
            int gravity = rtl ? (Gravity.RIGHT | Gravity.TOP) : (Gravity.LEFT | Gravity.TOP);
            nameView.setGravity(gravity);
            statusView.setGravity(gravity);
            for (int i = 0; i < getChildCount(); i++) {
                mirrorLayoutParams(getChildAt(i));
            }
        }
    }

    /**
     * When object, name and status are all null, the row is blanked and the method returns early.
     * In that case encryptedChat, the icon and the divider keep their old values and no refresh
     * runs.
     */
    public void setData(Object object, TLRPC.EncryptedChat ec, CharSequence name, CharSequence status, int resId, boolean divider) {
        if (object == null && name == null && status == null) {
            secondaryText = null;
            primaryText = null;
            currentObject = null;
            nameView.setText("");
            statusView.setText("");
            avatarView.setImageDrawable(null);
            return;
        }
        encryptedChat = ec;
        secondaryText = status;
        if (name != null) {
            try {
                if (nameView != null) {
                    // Swaps emoji for image spans sized to the name font; if this throws, the
                    // unconverted name is kept.
                    name = Emoji.replaceEmoji(name, nameView.getPaint().getFontMetricsInt(), false);
                }
            } catch (Exception e) {}
        }
        primaryText = name;
        currentObject = object;
        iconResId = resId;
        drawDivider = divider;
        // onDraw is skipped unless a divider is wanted.
        setWillNotDraw(!divider);
        // A zero mask skips the change filter and forces a full refresh.
        updateContent(0);
    }

    public void setDataNoChat(Object object, CharSequence name, CharSequence status, int resId, boolean divider) {
        setData(object, null, name, status, resId, divider);
    }

    /**
     * Works in two stages. A nonzero flags mask first checks whether anything it names has changed
     * since the last pass; then the avatar, name, badges, status, icon and colors are rebuilt.
     */
    public void updateContent(int flags) {
        TLRPC.User user = null;
        TLRPC.Chat chat = null;
        TLRPC.FileLocation photo = null;
        String customName = null;

        if (currentObject instanceof TLRPC.User) {
            user = (TLRPC.User) currentObject;
            if (user.photo != null) {
                photo = user.photo.photo_small;
            }
        } else if (currentObject instanceof TLRPC.Chat) {
            chat = (TLRPC.Chat) currentObject;
            if (chat.photo != null) {
                photo = chat.photo.photo_small;
            }
        }

        if (flags != 0) {
            boolean continueUpdate = false;

            if ((flags & MessagesController.UPDATE_MASK_AVATAR) != 0) {
                // Clause order matters: a photo that went from present to null is caught by the
                // first test, so the third test only dereferences photo when both are non-null.
                if ((lastPhotoLocation != null && photo == null) ||
                        (lastPhotoLocation == null && photo != null) ||
                        (lastPhotoLocation != null && (lastPhotoLocation.volume_id != photo.volume_id || lastPhotoLocation.local_id != photo.local_id))) {
                    continueUpdate = true;
                }
            }

            // Only users have a status. A missing status counts as 0, so with expiry 1000 cached
            // and 1000 received, this check adds no reason to redraw.
            if (user != null && !continueUpdate && (flags & MessagesController.UPDATE_MASK_STATUS) != 0) {
                int newStatus = 0;
                if (user.status != null) {
                    newStatus = user.status.expires;
                }
                if (newStatus != lastStatusExpires) {
                    continueUpdate = true;
                }
            }

            // Checked only when the name is derived (no primaryText) and a previous derived name
            // exists. The computed customName is reused below instead of being looked up again.
            if (!continueUpdate && primaryText == null && lastUserName != null && (flags & MessagesController.UPDATE_MASK_NAME) != 0) {
                if (user != null) {
                    customName = UserObject.getUserName(user);
                } else {
                    customName = chat != null ? chat.title : "";
                }
                if (!customName.equals(lastUserName)) {
                    continueUpdate = true;
                }
            }

            // Nothing in the mask changed, so the current display is left as it is.
            if (!continueUpdate) {
                return;
            }
        }

        // Category keys map to fixed avatar types; an unknown key keeps the drawable's previous
        // type. The status is then set to empty text rather than derived.
        if (currentObject instanceof String) {
            String key = (String) currentObject;
            switch (key) {
                case "non_contacts":
                    avatarDrawable.setAvatarType(5);
                    break;
                case "groups":
                    avatarDrawable.setAvatarType(6);
                    break;
                case "channels":
                    avatarDrawable.setAvatarType(7);
                    break;
                case "bots":
                    avatarDrawable.setAvatarType(8);
                    break;
                case "contacts":
                    avatarDrawable.setAvatarType(4);
                    break;
                case "muted":
                    avatarDrawable.setAvatarType(9);
                    break;
                case "read":
                    avatarDrawable.setAvatarType(10);
                    break;
                case "archived":
                    avatarDrawable.setAvatarType(11);
                    break;
            }
            avatarView.setImage(null, "50_50", avatarDrawable);
            secondaryText = "";
        } else if (user != null) {
            // Shows the current account's own user as saved messages and returns at once. This
            // skips the badges, icon, colors and the lastPhotoLocation update.
            if (selfAsSavedMessages && UserObject.isUserSelf(user)) {
                nameView.setTextForced(LocaleController.getString("SavedMessages", R.string.SavedMessages), true);
                statusView.setText(null);
                avatarDrawable.setAvatarType(1);
                avatarView.setImage(null, "50_50", avatarDrawable, user);
                return;
            } else {
                avatarDrawable.setInfo(user);
            }
            if (user.status != null) {
                lastStatusExpires = user.status.expires;
            } else {
                lastStatusExpires = 0;
            }
        } else if (chat != null) {
            avatarDrawable.setInfo(chat);
        } else {
            // With no user or chat, the avatar is built from the caller's text, or from "#" when
            // there is none.
            if (primaryText != null) {
                avatarDrawable.setInfo(currentId, primaryText.toString(), null);
            } else {
                avatarDrawable.setInfo(currentId, "#", null);
            }
        }

        if (primaryText != null) {
            // Clearing the cached name disables the name check for caller-supplied text.
            lastUserName = null;
            nameView.setText(primaryText);
        } else {
            if (user != null) {
                if (customName == null) {
                    customName = UserObject.getUserName(user);
                }
                lastUserName = customName;
            } else if (chat != null) {
                if (customName == null) {
                    customName = chat.title;
                }
                lastUserName = customName;
            } else {
                // Neither user nor chat, so the name is empty.
                lastUserName = "";
            }
            CharSequence displayName = lastUserName;
            if (displayName != null) {
                try {
                    displayName = Emoji.replaceEmoji(displayName, nameView.getPaint().getFontMetricsInt(), false);
                } catch (Exception e) {}
            }
            nameView.setText(displayName);
        }

        // A nonzero id shows the verification icon at the left of the name; 0 clears it.
        long id = 0;   //check is Verified
        if (user != null) {
            id = DialogObject.getBotVerificationIcon(user);
        } else if (chat != null) {
            id = DialogObject.getBotVerificationIcon(chat);
        }
        if (id == 0) {
            leftEmojiDrawable.set((Drawable) null, false);
            nameView.setLeftDrawable(null);
        } else {
            leftEmojiDrawable.set(id, false);
            leftEmojiDrawable.setColor(Theme.getColor(Theme.key_chats_verifiedBackground, resourcesProvider));
            nameView.setLeftDrawable(leftEmojiDrawable);
        }


        // Premium badge. It shows the emoji status when the user has one, otherwise the star, and
        // is hidden for non-premium users or when premium features are blocked.
        if (user != null && MessagesController.getInstance(accountId).isPremiumUser(user) && !MessagesController.getInstance(accountId).premiumFeaturesBlocked()) {   //check is Premium
            if (DialogObject.getEmojiStatusDocumentId(user.emoji_status) != 0) {
                rightEmojiDrawable.set(DialogObject.getEmojiStatusDocumentId(user.emoji_status), false);
                rightEmojiDrawable.setColor(Theme.getColor(Theme.key_chats_verifiedBackground, resourcesProvider));
                nameView.setRightDrawable(rightEmojiDrawable);
            } else {
                // The star is built once and reused. It is wrapped to 14dp, shifted down 1dp while
                // drawing and tinted with the verified color.
                if (premiumStarDrawable == null) {
                    premiumStarDrawable = getContext().getResources().getDrawable(R.drawable.msg_premium_liststar).mutate();
                    premiumStarDrawable = new AnimatedEmojiDrawable.WrapSizeDrawable(premiumStarDrawable, AutoSizeEtx.dp(14), AutoSizeEtx.dp(14)) {
                        @Override
                        public void draw(Canvas canvas) {
                            canvas.save();
                            canvas.translate(0, AutoSizeEtx.dp(1));
                            super.draw(canvas);
                            canvas.restore();
                        }
                    };
                    premiumStarDrawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_chats_verifiedBackground, resourcesProvider), PorterDuff.Mode.MULTIPLY));
                }
                nameView.setRightDrawable(premiumStarDrawable);
            }
            nameView.setRightDrawableTopPadding(-AutoSizeEtx.dp(.5f));
        } else {
            nameView.setRightDrawable(null);
            nameView.setRightDrawableTopPadding(0);
        }

        // Caller status text wins. For a bot, the text reads "can't read" only when
        // bot_chat_history is false and the admin label is not visible. Any other user shows
        // online or a formatted last-seen time; with no user and no caller text, the status view
        // is left untouched.
        if (secondaryText != null) {
            statusView.setTextColor(grayTextColor);
            statusView.setText(secondaryText);
        } else {
            if (user != null) {
                if (user.bot) {
                    statusView.setTextColor(grayTextColor);
                    if (!user.bot_chat_history) {
                        if (adminView == null || adminView.getVisibility() != View.VISIBLE) {
                            statusView.setText(LocaleController.getString("BotStatusCantRead", R.string.BotStatusCantRead));
                        } else {
                            statusView.setText(LocaleController.getString("BotStatusRead", R.string.BotStatusRead));
                        }
                    } else {
                        statusView.setText(LocaleController.getString("BotStatusRead", R.string.BotStatusRead));
                    }
                } else {
                    // Counts as online for the current account's own user, for a status expiry
                    // later than the server's current time, or when the user appears in the
                    // onlinePrivacy map.
                    if (user.id == UserConfig.getInstance(accountId).getClientUserId() || user.status != null && user.status.expires > ConnectionsManager.getInstance(accountId).getCurrentTime() || MessagesController.getInstance(accountId).onlinePrivacy.containsKey(user.id)) {
                        statusView.setTextColor(blueTextColor);
                        statusView.setText(LocaleController.getString("Online", R.string.Online));
                    } else {
                        statusView.setTextColor(grayTextColor);
                        statusView.setText(LocaleController.formatUserStatus(accountId, user));
                    }
                }
            }
        }

        // Toggles only between VISIBLE and GONE when the resource presence changes; an INVISIBLE
        // icon is never touched. The icon exists only in rows with no square check box, admin
        // label or add button.
        if (iconView != null && (iconView.getVisibility() == View.VISIBLE && iconResId == 0 || iconView.getVisibility() == View.GONE && iconResId != 0)) {
            iconView.setVisibility(iconResId != 0 ? View.VISIBLE : View.GONE);
            iconView.setImageResource(iconResId);
        }

        // Cached so the next masked update can compare photos.
        lastPhotoLocation = photo;
        if (user != null) {
            avatarView.setForUserOrChat(user, avatarDrawable);
        } else if (chat != null) {
            avatarView.setForUserOrChat(chat, avatarDrawable);
        } else {
            avatarView.setImageDrawable(avatarDrawable);
        }
        // Forum chats get a 14dp corner radius and everything else 24dp, replacing the 22dp set in
        // the constructor.
        avatarView.setRoundRadius((chat != null && chat.forum) ? AutoSizeEtx.dp(14f) : AutoSizeEtx.dp(24f));
        nameView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        if (adminView != null) {
            adminView.setTextColor(Theme.getColor(Theme.key_profile_creatorIcon, resourcesProvider));
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Emoji images finished loading, so the name is redrawn to show the replaced emoji spans.
        if (id == NotificationCenter.emojiLoaded) {
            nameView.invalidate();
        }
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public CharSequence getName() {
        return nameView.getText();
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public void invalidate() {
        // The square check box is invalidated as well, so it redraws with the row.
        super.invalidate();
        if (squareCheckBox != null) {
            squareCheckBox.invalidate();
        }
    }

    //--------------------------------------ViewCallBack-----------------------------------
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with removal in onDetachedFromWindow.
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.emojiLoaded);
        leftEmojiDrawable.attach();
        rightEmojiDrawable.attach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.emojiLoaded);
        leftEmojiDrawable.detach();
        rightEmojiDrawable.detach();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawDivider) {
            // Draws on the last pixel row, which is the extra pixel onMeasure adds. It starts 70dp
            // in from the leading edge; in left-to-right layouts it runs from 70dp to the full
            // width.
            canvas.drawLine(rtl ? 0 : AutoSizeEtx.dp(70), getMeasuredHeight() - 1, getMeasuredWidth() - (rtl ? AutoSizeEtx.dp(70) : 0), getMeasuredHeight() - 1, TextPaints.getDividerPaint());
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Whichever check box is visible makes the row report itself to accessibility as a
        // checkable check box with its state.
        if (squareCheckBox != null && squareCheckBox.getVisibility() == View.VISIBLE) {
            info.setCheckable(true);
            info.setChecked(squareCheckBox.isChecked());
            info.setClassName("android.widget.CheckBox");
        } else if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            info.setCheckable(true);
            info.setChecked(checkBox.isChecked());
            info.setClassName("android.widget.CheckBox");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken exactly as offered; height is fixed at 68dp, plus 1 pixel for the
        // divider.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AutoSizeEtx.dp(68) + (drawDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    //-------------------------------------------default setting-------------------------------------------------
    public void setAddButtonVisible(boolean visible) {
        if (addButton == null) return;
        addButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAdminRole(String role) {
        if (adminView == null) return;
        // A null role hides the label.
        adminView.setVisibility(role != null ? View.VISIBLE : View.GONE);
        adminView.setText(role);
    }

    /**
     * The value is in dp and becomes the avatar's start margin.
     */
    public void setAvatarPadding(int padding) {
        ((LayoutParams) avatarView.getLayoutParams()).setMarginStart(AutoSizeEtx.dp(padding));
    }

    public void setCheckDisabled(boolean disabled) {
        if (squareCheckBox != null) {
            squareCheckBox.setDisabled(disabled);
        }
    }

    public void setCurrentId(int id) {
        // Takes effect on the next updateContent, and only for rows with no user or chat.
        currentId = id;
    }

    public void setNameTypeface(Typeface typeface) {
        nameView.setTypeface(typeface);
    }

    public void setSelfAsSavedMessages(boolean value) {
        // Read on the next updateContent; it affects only the current account's own user.
        selfAsSavedMessages = value;
    }

    public UserCell2(Context context, int type, boolean showAdmin, boolean showAddButton, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        // Children are inflated into this view and looked up by id. The later branches decide
        // which optional controls become visible.
        setPadding(AutoSizeEtx.dp(16), 0, AutoSizeEtx.dp(16), 0);
        LayoutInflater.from(context).inflate(R.layout.cell_user_v3, this, true);

        this.resourcesProvider = resourcesProvider;
        avatarView = findViewById(R.id.user_avatar);
        nameView = findViewById(R.id.user_name);
        statusView = findViewById(R.id.user_status);
        if (showAddButton) {
            addButton = findViewById(R.id.user_add);
            addButton.setText(LocaleController.getString("Add", R.string.Add));
            // The skin helper runs the callback to rebuild the rounded background from the current
            // theme color.
            SkinSupportHelper.INSTANCE.applySkinSupport(addButton, () -> addButton.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(Theme.getColor(Theme.key_featuredStickers_addButton), AutoSizeEtx.dpf2(14), 0, 0)));
            addButton.setVisibility(View.VISIBLE);
        }
        grayTextColor = Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider);
        blueTextColor = Theme.getColor(Theme.key_windowBackgroundWhiteBlueText, resourcesProvider);

        avatarDrawable = new AvatarDrawable();
        avatarView.setRoundRadius(AutoSizeEtx.dp(22));

        // Title
        nameView.setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText));
        nameView.setGravity(Gravity.LEFT | Gravity.TOP);
        nameView.setFakeBold(true);
        nameView.setTextSize(14);

        leftEmojiDrawable = new AnimatedEmojiDrawable.SwapAnimatedEmojiDrawable(nameView, AutoSizeEtx.dp(20));
        rightEmojiDrawable = new AnimatedEmojiDrawable.SwapAnimatedEmojiDrawable(nameView, AutoSizeEtx.dp(14));



        // Subtitle
        statusView.setTextSize(12);
        statusView.setTextColor(ContextCompat.getColor(context, R.color.chats_message));
        statusView.setGravity(Gravity.LEFT | Gravity.TOP);

        // CheckBox / CheckBoxSquare
        if (type == 2 && !showAddButton) {
            squareCheckBox = findViewById(R.id.user_check_big);
            squareCheckBox.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            checkBox = findViewById(R.id.user_check);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setColor(Theme.getColor(Theme.key_checkbox, resourcesProvider), Theme.getColor(Theme.key_checkboxCheck, resourcesProvider));
        }


        // The admin label is used only when requested, the type is not 2 and there is no add
        // button.
        if (showAdmin && type != 2 && !showAddButton) {
            adminView = findViewById(R.id.user_admin);
            adminView.setVisibility(View.VISIBLE);
        }

        // The trailing icon takes the end slot only when no other end control was set up.
        if (squareCheckBox == null && adminView == null && addButton == null) {
            iconView = findViewById(R.id.user_icon);
            iconView.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon, resourcesProvider), PorterDuff.Mode.MULTIPLY));
        }

        setFocusable(true);
        // Must come last: it mirrors the inflated children and replaces the left gravity set above
        // on the name and status views.
        updateRtl();
    }
}
