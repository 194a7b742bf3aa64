/*
 * Builds one contact row for an invite list. The row holds a round avatar, a bold name, a status
 * line, an optional checkbox, an invite button and a bottom divider, with horizontal margins
 * mirrored for right-to-left locales. Callers bind a contact and an optional display name, then
 * set the button state. That state drives the button's look through updateButton. In updateViews
 * it also decides whether the status shows a phone number and whether the user's photo loads.
 * setButtonState does not refresh the name, status or avatar, so updateViews must run again for
 * them to follow a state change.
 */
package ui.invite;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.widget.LayoutParamsFactory;
import com.lanmerex.widget.SkinSupportHelper;
import org.telegram.ui.ActionBar.SimpleTextView;

import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CheckBox2;
import org.lanmerex.im.R;

public class InviteContactView extends FrameLayout {

    private BackupImageView avatarView;
    private SimpleTextView nameView;
    private SimpleTextView statusView;
    private CheckBox2 checkBox;
    private ContactsController.Contact contact;
    private CharSequence customName;
    private AvatarDrawable avatar;
    private TextView inviteButton;
    /**
     * Starts at 0, but the button's text and enabled state stay unapplied until setButtonState
     * runs updateButton, because the constructor never calls it.
     */
    private int buttonState = 0;

    public InviteContactView(Context context, boolean needCheckBox) {
        super(context);

        // The 76 asked for here does not decide the height: onMeasure always measures the row at
        // 72 dp.
        setLayoutParams(LayoutParamsFactory.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, 76.0f));

        avatar = new AvatarDrawable();

        avatarView = new BackupImageView(context);
        // A radius of 22 dp, half the 44 size given below, draws the avatar as a circle.
        avatarView.setRoundRadius(AutoSizeEtx.dp(22.0f));
        addView(avatarView, LayoutParamsFactory.createFrameParamsWithMargins(44, 44.0f, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 0.0f, 0.0f, 0.0f, 0.0f));

        nameView = new SimpleTextView(context);
        nameView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        nameView.setTextSize(14);
        nameView.getPaint().setFakeBoldText(true);
        nameView.getPaint().setStrokeWidth(1.2f);
        nameView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        nameView.setMaxLines(1);
        nameView.setScrollNonFitText(false);
        // The start margin of 54 clears the 44-wide avatar. In RTL the left and right margins
        // swap, so the name sits 54 from the right edge instead.
        addView(nameView, LayoutParamsFactory.createFrameParamsWithMargins(160, 14.0f, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28.0f : 54.0f, 20.0f, LocaleController.isRTL ? 54.0f : 28.0f, 0.0f));

        statusView = new SimpleTextView(context);
        statusView.setTextSize(12);
        statusView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        // The status sits at top 41, just under the name, which starts at top 20 and is 14 high.
        // It uses the same mirrored side margins as the name.
        addView(statusView, LayoutParamsFactory.createFrameParamsWithMargins(ViewGroup.LayoutParams.MATCH_PARENT, 13.0f, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28.0f : 54.0f, 41.0f, LocaleController.isRTL ? 54.0f : 28.0f, 0.0f));

        // The checkbox is created only when needCheckBox is true and is left null otherwise;
        // nothing else in this class reads it.
        if (needCheckBox) {
            checkBox = new CheckBox2(context, 21);
            checkBox.setColor(Theme.key_radioBackgroundChecked, Theme.key_windowBackgroundWhite, Theme.key_checkboxCheck);
            checkBox.setDrawUnchecked(false);
            checkBox.setDrawBackgroundAsArc(3);
            // Placed 40 from the start and 40 from the top at size 24, the checkbox overlaps the
            // lower corner of the avatar, which is centred in the 72 dp row.
            addView(checkBox, LayoutParamsFactory.createFrameParamsWithMargins(24, 24.0f, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 0.0f : 40.0f, 40.0f, LocaleController.isRTL ? 39.0f : 0.0f, 0.0f));
        }

        inviteButton = new TextView(context);
        // The text colours are set inside the skin-support callback. ColorStateList uses the first
        // row that matches the view's state. Selected and enabled (state 1) gives white, enabled
        // only (state 2) gives the regular text colour, and disabled (state 0) gives gray.
        SkinSupportHelper.instance.applySkinSupport(inviteButton, () -> {
            int[][] iArr0 = new int[][]{{android.R.attr.state_selected, android.R.attr.state_enabled}, {android.R.attr.state_enabled}, {-android.R.attr.state_enabled}};
            int[] iArr1 = new int[]{0xFFFFFFFF, ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText), ContextCompat.getColor(context, R.color.windowBackgroundWhiteGrayText2)};
            ColorStateList colorStateList = new ColorStateList(iArr0, iArr1);
            inviteButton.setTextColor(colorStateList);
        });
        inviteButton.setBackgroundResource(R.drawable.contact_button_invite);
        inviteButton.setTextSize(14);
        inviteButton.setGravity(Gravity.CENTER);
        // The button goes on the end side, opposite the avatar, so its gravity flips the other way
        // from the other children.
        addView(inviteButton, LayoutParamsFactory.createFrameParamsWithMargins(52, 28.0f, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 0.0f : 40.0f, 0.0f, LocaleController.isRTL ? 40.0f : 0.0f, 0.0f));

        View divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.divider));
        // The divider is 0.5 high at the bottom, indented 54 on the start side so it lines up with
        // the text rather than the avatar.
        addView(divider, LayoutParamsFactory.createFrameParamsWithMargins(ViewGroup.LayoutParams.MATCH_PARENT, 0.5f, Gravity.BOTTOM, LocaleController.isRTL ? 0.0f : 54.0f, 0.0f, LocaleController.isRTL ? 54.0f : 0.0f, 0.0f));
    }

    // 0: already added, 1: can be added, 2: can be invited
    private void updateButton() {
        // A state other than 0, 1 or 2 matches no case and leaves the button as it was.
        switch (buttonState) {
            case 0:
                inviteButton.setEnabled(false);
                inviteButton.setSelected(false);
                inviteButton.setText(R.string.invite_added);
                break;
            case 1:
                inviteButton.setEnabled(true);
                inviteButton.setSelected(true);
                inviteButton.setText(R.string.invite_add);
                break;
            case 2:
                inviteButton.setEnabled(true);
                inviteButton.setSelected(false);
                inviteButton.setText(R.string.invite_invite);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken exactly from the parent's size, and the height is forced to 72 dp
        // whatever the parent allows.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(AutoSizeEtx.dp(72.0f), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stores both values and redraws at once with the current button state. A state set before
     * bind therefore already shapes the status and the avatar.
     */
    public void bind(ContactsController.Contact contact, CharSequence customName) {
        this.contact = contact;
        this.customName = customName;
        this.updateViews(0);
    }

    public void updateViews(int what) {
        // Before bind, or after binding null, the views keep whatever they showed before.
        if (contact == null) {
            return;
        }

        // The avatar drawable is refreshed on every call and serves as the image whenever no user
        // photo is loaded.
        avatar.setInfo(contact.contact_id, contact.first_name, contact.last_name);

        // A non-null customName takes the place of the first and last name that would otherwise be
        // formatted.
        if (customName != null) {
            nameView.setText(customName, true);
        } else {
            nameView.setText(ContactsController.formatName(contact.first_name, contact.last_name));
        }
        statusView.setTag(Theme.key_windowBackgroundWhiteGrayText2);
        statusView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2));

        // In state 2 the status always shows the first phone number. In other states it shows the
        // user's status when the contact has a user, and falls back to the first phone otherwise.
        // contact.phones must hold at least one entry on the phone paths, or get(0) throws.
        if (buttonState == 2) {
            statusView.setText(contact.phones.get(0));
        } else {
            if (contact.user != null) {
                statusView.setText(LocaleController.formatUserStatus(UserConfig.selectedAccount, contact.user));
            } else {
                statusView.setText(contact.phones.get(0));
            }
        }
        // The user's photo is loaded only for contacts with a user and outside state 2, so
        // invitable rows show just the AvatarDrawable.
        if (contact.user != null && buttonState != 2) {
            avatarView.setForUserOrChat(contact.user, avatar);
        } else {
            avatarView.setImageDrawable(avatar);
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets alpha changes draw the row directly, without an offscreen layer.
        return false;
    }

    public ContactsController.Contact getContact() {
        return contact;
    }

    public TextView getInviteButton() {
        return inviteButton;
    }

    public int getInviteButtonState() {
        return buttonState;
    }

    /**
     * Restyles only the button. Call updateViews or bind afterwards to bring the status and avatar
     * in line with the new state.
     */
    public void setButtonState(int state) {
        buttonState = state;
        updateButton();
    }

}
