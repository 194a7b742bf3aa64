/*
 * Builds a screen for adding contacts: a rounded card of tappable rows (camera QR scan, username
 * search, phone-number search, invite, new contact) and a second card with the current user's
 * username, a copy button, and a personal QR code that can be saved to the gallery. Camera access
 * goes through request code 34 and ends in openCamera. Gallery writes go through
 * WRITE_PERMISSION_REQUEST_CODE and re-enter saveQr. While the camera sheet is open, cameraSheet
 * holds it so lifecycle calls and activity results can be forwarded to its fragment. The nested
 * delegate handles scanned codes: it opens matching links, or accepts login tokens through an auth
 * request.
 */
package org.telegram.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lanmerex.TmExApp.ui.search.SimpleSearchActivity;
import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.widget.DrawableFactory;
import com.lanmerex.widget.SkinSupportHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.dispatch.AppDispatchers;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.ImageLocation;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MrzRecognizer;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.browser.Browser;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AlertsCreator;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RLottieDrawable;
import org.telegram.ui.Components.RLottieImageView;

public class AddFriendActivity extends BaseFragment {

    /**
     * View references filled in by createView; none of them are usable before createView has run.
     */
    private LinearLayout contentLayout;
    private ScrollView rootLayout;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;

    /**
     * Each ItemCell inflates one row into topLayout, and rows appear in the order the cells are
     * built in createView.
     */
    private ItemCell scanContainer;
    private ItemCell newContactContainer;
    private ItemCell searchNameContainer;
    private ItemCell searchNumberContainer;
    private ItemCell inviteContainer;

    /**
     * saveQr, the qrContainer layout code and the QR center listener all use these three views, so
     * they must be created before qrContainer is measured or drawn.
     */
    private QrActivity.QrView qrView;
    private RLottieImageView logoImageView;
    private BackupImageView avatarImageView;
    /**
     * Non-null only while the camera sheet is showing; its dismiss listener resets it to null, and
     * the lifecycle overrides check it before forwarding.
     */
    private BottomSheet cameraSheet;

    /**
     * Bundle key that carries the search mode to SimpleSearchActivity; the username row sends 1
     * under it.
     */
    public static final String KEY_OF_SEARCH_TYPE = "search_type";


    /**
     * Wraps one inflated friend_cell row; every setter returns this so a row can be configured in
     * a single chained expression.
     */
    class ItemCell {
        ConstraintLayout cellRoot;
        ImageView icon;
        TextView title;
        TextView des;
        ImageView enter;
        View divider;

        public ItemCell(ViewGroup root) {
            // Inflating with a null parent drops the layout_* attributes of the XML root, so the
            // row takes root's default layout params when it is added.
            root.addView(cellRoot = (ConstraintLayout) LayoutInflater.from(root.getContext()).inflate(R.layout.friend_cell, null));
            icon = cellRoot.findViewById(R.id.cell_icon);
            title = cellRoot.findViewById(R.id.cell_title);
            des = cellRoot.findViewById(R.id.cell_des);
            enter = cellRoot.findViewById(R.id.cell_enter);
            divider = cellRoot.findViewById(R.id.divider);
            // Dividers are shown by default; the last row turns its own off with hideDivider.
            divider.setVisibility(View.VISIBLE);
            enter.setImageResource(R.drawable.ic_arrow_right);
        }

        /**
         * A null or empty string hides the title instead of leaving an empty gap; the rows below
         * pass no description by using setDes(null).
         */
        ItemCell setTitle(String content) {
            if (TextUtils.isEmpty(content)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(content);
            }
            return this;
        }

        ItemCell setDes(String content) {
            if (TextUtils.isEmpty(content)) {
                des.setVisibility(View.GONE);
            } else {
                des.setVisibility(View.VISIBLE);
                des.setText(content);
            }
            return this;
        }

        ItemCell setImage(@DrawableRes int imageResId) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), imageResId);
            if (drawable != null) {
                // Bounds are set to the drawable's intrinsic size; a missing resource gives null,
                // which simply clears the icon.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            icon.setImageDrawable(drawable);
            return this;
        }

        /**
         * The listener goes on the whole row root, so a tap anywhere in the cell triggers it, not
         * only on the arrow.
         */
        ItemCell setEnterListener(View.OnClickListener enterListener) {
            cellRoot.setOnClickListener(enterListener);
            return this;
        }

        ItemCell hideDivider() {
            divider.setVisibility(View.GONE);
            return this;
        }

    }

    @Override
    public ActionBar createActionBar(Context context) {
        ActionBar header = super.createActionBar(context);
        header.setBackButtonImage(R.drawable.ic_ab_back);
        header.setCastShadows(false);
        header.setTitle(LocaleController.getString("AddFriend", R.string.AddFriend));
        header.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 is handled here, and it closes this fragment; any other id is
                // ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        return header;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View createView(Context context) {

        rootLayout = new ScrollView(context);
        rootLayout.setVerticalScrollBarEnabled(false);
        AndroidUtilities.setScrollViewEdgeEffectColor(rootLayout, Theme.getColor(Theme.key_windowBackgroundGray));

        rootLayout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));

        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Returning true consumes every touch that reaches this layout itself, so such events are
        // not passed on as unhandled.
        contentLayout.setOnTouchListener((v, event) -> true);

        Space topSpace = new Space(context);
        // A 16-unit spacer; the same spacer height is used between and below the two cards.
        contentLayout.addView(topSpace, LayoutHelper.createLinear(0, 16));


        topLayout = new LinearLayout(context);
        topLayout.setLayoutParams(LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 16, 0, 16, 0));
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.setOnTouchListener((v, event) -> true);
        topLayout.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(ContextCompat.getColor(getContext(), R.color.windowBackgroundWhite), AutoSizeEtx.dpf2(8), AutoSizeEtx.dp(1), ContextCompat.getColor(getContext(), R.color.windowBackgroundWhite)));

        scanContainer = new ItemCell(topLayout)
                .setTitle(LocaleController.getString("Scan",R.string.Scan))
                .setDes(LocaleController.getString("ScanDes",R.string.ScanDes))
                .setImage(R.drawable.ic_scan)
                .setEnterListener((v) -> {
                    // On API 23 and up, without camera permission, it requests the permission with
                    // code 34 and onRequestPermissionsResultFragment opens the camera if it is
                    // granted; otherwise the camera opens at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getParentActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        if (getParentActivity() != null) {
                            getParentActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, 34);
                        }
                    } else {
                        openCamera();
                    }
                });

        searchNameContainer = new ItemCell(topLayout)
                .setTitle(LocaleController.getString("SearchNameDes", R.string.SearchNameDes))
                .setDes(null)
                .setImage(R.drawable.ic_username)
                .setEnterListener((v) -> {
                    Bundle bundle = new Bundle();
                    // Search type 1 tells SimpleSearchActivity which search mode to run.
                    bundle.putInt(AddFriendActivity.KEY_OF_SEARCH_TYPE, 1);
                    presentFragment(new SimpleSearchActivity(bundle));
                });

        searchNumberContainer = new ItemCell(topLayout)
                .setTitle(LocaleController.getString("SearchPhoneNumberDes", R.string.SearchPhoneNumberDes))
                .setDes(null)
                .setImage(R.drawable.ic_phone)
                .setEnterListener((v) -> {
                    // Phone search reuses the new-contact sheet and differs from the new-contact
                    // row only by the extra constructor arguments.
                    new NewContactBottomSheet(this, getContext(), false, 1).show();
                });

        inviteContainer = new ItemCell(topLayout)
                .setTitle(LocaleController.getString("InviteFriends", R.string.InviteFriends))
                .setDes(null)
                .setImage(R.drawable.ic_invite_friends)
                .setEnterListener((v) -> {
                    presentFragment(new com.lanmerex.contact.invite.LanmerexAddFriendActivity());
                });

        newContactContainer = new ItemCell(topLayout)
                .setTitle(LocaleController.getString("NewContact",R.string.NewContact))
                .setDes(null)
                .hideDivider()
                .setImage(R.drawable.ic_new_contact)
                .setEnterListener((v) -> {
                    // Soft-input adjustment is switched to "nothing" while the sheet is shown; the
                    // overridden dismissInternal switches it back to resize.
                    AndroidUtilities.requestAdjustNothing(getParentActivity(), getClassGuid());
                    new NewContactBottomSheet(this, getContext()) {
                        @Override
                        public void dismissInternal() {
                            // super runs first so the sheet is fully torn down before the window's
                            // resize mode is restored for this fragment's class guid.
                            super.dismissInternal();
                            AndroidUtilities.requestAdjustResize(AddFriendActivity.this.getParentActivity(), classGuid);
                        }
                    }.show();
                });
        contentLayout.addView(topLayout);

        Space space = new Space(context);
        contentLayout.addView(space, LayoutHelper.createLinear(0, 16));

        bottomLayout = new LinearLayout(context);
        bottomLayout.setLayoutParams(LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 16, 0, 16, 0));
        bottomLayout.setOrientation(LinearLayout.VERTICAL);

        // Works out what the QR encodes and labels. With a public username, link and phone both
        // hold it. Without one, phone holds the number only when phoneIsPublic allows it, and
        // userName is used as the label.
        TLRPC.User user = UserConfig.getInstance(currentAccount).getCurrentUser();
        AvatarDrawable avatarDrawable = null;
        String link = null;
        String phone = null;
        String userName = null;
        ImageLocation imageLocation = null;
        ImageLocation thumbLocation = null;
        boolean usePhone = false;
        boolean hidePhone = false;
        if (user != null) {
            link = UserObject.getPublicUsername(user);
            if (link == null) {
                usePhone = phoneIsPublic();
                hidePhone = !usePhone;
                userName = UserObject.getUserName(user);
                String full_number = usePhone ? user.phone : link;
                // A number without a leading plus gets one, so "123" becomes "+123"; numbers that
                // already start with "+" are kept as they are.
                if (usePhone && full_number != null && !full_number.startsWith("+")) {
                    full_number = "+" + full_number;
                }
                phone = full_number;
            } else {
                phone = link;
            }
            imageLocation = ImageLocation.getForUser(user, 0);
            thumbLocation = ImageLocation.getForUser(user, 1);
            avatarDrawable = new AvatarDrawable(user);
        }

        // The username row with its copy button is shown only when the user has a public username.
        if (link != null) {

            LinearLayout usernameLayout = new LinearLayout(context);
            FrameLayout.LayoutParams layoutParams = LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT);
            layoutParams.leftMargin = layoutParams.rightMargin = AutoSizeEtx.dp(14);
            usernameLayout.setLayoutParams(layoutParams);
            usernameLayout.setOrientation(LinearLayout.HORIZONTAL);

            TextView username = new TextView(context);
            LinearLayout.LayoutParams usernameParams = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT);
            usernameParams.gravity = Gravity.CENTER_VERTICAL;
            username.setLayoutParams(usernameParams);
            username.setTextColor(ContextCompat.getColor(context, R.color.chats_message));
            username.setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidUtilities.dp(12));
            username.setText(String.format("%s：%s", LocaleController.getString(R.string.Username), link));
            username.setMaxLines(1);
            username.setEllipsize(TextUtils.TruncateAt.END);

            username.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
            usernameLayout.addView(username);

            // link is assigned more than once above, so it is not effectively final; this final
            // copy lets the click lambda capture it.
            String originLink = link;

            TextView copy = new TextView(context);
            LinearLayout.LayoutParams copyParams = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT);
            copyParams.leftMargin = AutoSizeEtx.dp(6);
            copy.setLayoutParams(copyParams);
            int pad = AutoSizeEtx.dp(8);
            int pad2 = AutoSizeEtx.dp(2);
            copy.setPadding(pad, pad2, pad, pad2);
            copy.setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidUtilities.dp(10));
            copy.setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText));

            copy.setText(LocaleController.getString("SearchNameClick", R.string.SearchNameClick));

            copy.setOnClickListener((v) -> {
                // Copies the bare username, without the localized "Username：" prefix shown in the
                // label.
                AndroidUtilities.addToClipboard(originLink);
                BulletinFactory.of(this).createSimpleBulletin(R.raw.copy, LocaleController.getString("UsernameCopied", R.string.UsernameCopied)).show();
            });

            usernameLayout.addView(copy);

            bottomLayout.addView(usernameLayout, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 13, 0, 0));
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        SkinSupportHelper.INSTANCE.applySkinSupport(layout, () -> {
            layout.setBackgroundResource(R.drawable.qr_scan);
        });
        layout.setPadding(AutoSizeEtx.dp(14), AutoSizeEtx.dp(32), AutoSizeEtx.dp(14), AutoSizeEtx.dp(32));
        qrView = new QrActivity.QrView(context);
        qrView.setStartAttempts(3);
        qrView.setQrMarginSE(AutoSizeEtx.dp(12));
        qrView.setTopProportion(0.13f);
        qrView.setColors(-9324972, -13856649, -6636738, -9915042);

        String lk = "https://" + MessagesController.getInstance(currentAccount).linkPrefix + "/" + phone;
        Rect qrCanter = new Rect();
        // The caption under the code is the user's name when the phone path was taken; otherwise
        // it is the same value as in the link.
        qrView.setData(lk, userName != null ? userName : phone, usePhone, hidePhone);

        logoImageView = new RLottieImageView(context);
        // The logo starts hidden and becomes visible only once the QR view reports a center area
        // with positive width and height.
        logoImageView.setVisibility(View.GONE);
        logoImageView.setAutoRepeat(true);
        logoImageView.setAnimation(R.raw.plane_logo_plain, 60, 60);
        // qrCanter stores the center area in qrView's own coordinates; requestLayout makes the
        // container measure and place the logo against the new rectangle.
        qrView.setCenterChangedListener((l, t, r, b) -> {
            qrCanter.set(l, t, r, b);

            if (qrCanter.width() > 0 && qrCanter.height() > 0) {
                logoImageView.setVisibility(View.VISIBLE);
            } else {
                logoImageView.setVisibility(View.GONE);
            }
            qrView.requestLayout();
        });


        // A custom container that stacks the QR view at the bottom, the avatar centered at the
        // top, and the logo over the QR center, each positioned by hand rather than by FrameLayout
        // gravity.
        qrContainer = new FrameLayout(context) {

            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

                // which is the vertical offset that pins the QR view to the bottom of the
                // container; with the 236 and 204 heights set below, it is 32 dp.
                int which = getMeasuredHeight() - qrView.getMeasuredHeight();
                qrView.layout(0, which, qrView.getMeasuredWidth(), which + qrView.getMeasuredHeight());

                if (logoImageView.getVisibility() != View.GONE) {
                    // qrCanter is relative to qrView, so its top is shifted down by which to land
                    // in container coordinates.
                    logoImageView.layout(qrCanter.left, which + qrCanter.top, qrCanter.left + logoImageView.getMeasuredWidth(), which + qrCanter.top + logoImageView.getMeasuredHeight());
                }

                // The avatar is centered horizontally and drawn from the container's top, so it
                // sits in the band above the QR view and may overlap the QR's upper edge.
                int left1 = (getMeasuredWidth() / 2) - (avatarImageView.getMeasuredWidth() / 2);
                avatarImageView.layout(left1, 0, left1 + avatarImageView.getMeasuredWidth(), avatarImageView.getMeasuredHeight());
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The super call measures all children first; the logo is then measured again so
                // that it exactly fills the reported center rectangle.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (logoImageView.getVisibility() != View.GONE) {
                    logoImageView.measure(View.MeasureSpec.makeMeasureSpec(qrCanter.width(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(qrCanter.height(), View.MeasureSpec.EXACTLY));
                }
            }
        };
        // Fixed QR size of 160 by 204; the container height of 236 used below sets how much room
        // is left above it for the avatar.
        qrView.setLayoutParams(LayoutHelper.createFrame(160, 204f));

        avatarImageView = new BackupImageView(context);
        avatarImageView.setRoundRadius(AutoSizeEtx.dp(26f));
        avatarImageView.setSize(AutoSizeEtx.dp(52f), AutoSizeEtx.dp(52f));
        avatarImageView.setImage(imageLocation, "84_84", thumbLocation, "50_50", avatarDrawable, null, null, 0, null);
        avatarImageView.setLayoutParams(new FrameLayout.LayoutParams(AutoSizeEtx.dp(52f), AutoSizeEtx.dp(52f)));

        qrContainer.addView(qrView);
        qrContainer.addView(avatarImageView);
        qrContainer.addView(logoImageView);
        qrContainer.setLayoutParams(LayoutHelper.createLinear(160, 236, Gravity.CENTER_HORIZONTAL));

        layout.addView(qrContainer);

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.ic_load_picture);
        // The button is disabled for 500 ms after each tap so that rapid taps do not start several
        // snapshots and saves at once.
        imageView.setOnClickListener((v) -> {
            v.setClickable(false);
            saveQr();
            v.postDelayed(() -> v.setClickable(true), 500L);
        });
        layout.addView(imageView, LayoutHelper.createLinear(48, 48, Gravity.CENTER_HORIZONTAL, 0, 28, 0, 0));

        bottomLayout.addView(layout);

        bottomLayout.setBackground(DrawableFactory.INSTANCE.createRoundedDrawable(ContextCompat.getColor(getContext(), R.color.windowBackgroundWhite), AutoSizeEtx.dpf2(8), AutoSizeEtx.dp(1), ContextCompat.getColor(getContext(), R.color.windowBackgroundWhite)));

        contentLayout.addView(bottomLayout);

        Space bottomSpace = new Space(context);
        contentLayout.addView(bottomSpace, LayoutHelper.createLinear(0, 16));

        this.rootLayout.addView(contentLayout);
        logoImageView.playAnimation();
        // fragmentView must be set because the base fragment uses it as this screen's root view.
        return fragmentView = rootLayout;
    }

    /**
     * Decides whether the phone number may be shown in the QR. The first match among AllowAll,
     * DisallowAll and AllowContacts in rule set 6 decides; a null list gives false.
     */
    private boolean phoneIsPublic() {
        ArrayList<TLRPC.PrivacyRule> privacyList = ContactsController.getInstance(this.currentAccount).getPrivacyRules(6);
        if (privacyList == null) {
            return false;
        }
        // 2 is the default when no known rule matches, and it leads to checking rule set 7.
        int publicValue = 2;
        for (int i = 0; i < privacyList.size(); i++) {
            TLRPC.PrivacyRule rule = privacyList.get(i);
            if (rule instanceof TLRPC.TL_privacyValueAllowAll) {
                publicValue = 0;
                break;
            } else if (rule instanceof TLRPC.TL_privacyValueDisallowAll) {
                publicValue = 2;
                break;
            } else if (rule instanceof TLRPC.TL_privacyValueAllowContacts) {
                publicValue = 1;
                break;
            }
        }
        // Example: set 6 holding only DisallowAll with an empty set 7 returns true; set 6 holding
        // AllowContacts returns true at the final line without reading set 7.
        if (publicValue == 2) {
            privacyList = ContactsController.getInstance(this.currentAccount).getPrivacyRules(7);
            // In set 7 the first known rule decides: AllowAll gives true, while DisallowAll or
            // AllowContacts give false. If no known rule appears, control falls through to the
            // final line, which returns false.
            if (privacyList == null || privacyList.size() == 0) {
                return true;
            }
            for (int i = 0; i < privacyList.size(); i++) {
                TLRPC.PrivacyRule rule = privacyList.get(i);
                if (rule instanceof TLRPC.TL_privacyValueAllowAll) {
                    return true;
                } else if (rule instanceof TLRPC.TL_privacyValueDisallowAll) {
                    return false;
                } else if (rule instanceof TLRPC.TL_privacyValueAllowContacts) {
                    return false;
                }
            }
        }
        return publicValue == 0 || publicValue == 1;
    }

    private void openCamera() {
        cameraSheet = CameraScanActivity.showAsSheet(this, true, 4, new QrCameraDelegateImp(this));
        if (cameraSheet != null) {
            // Clearing the field on dismiss stops lifecycle and result calls from being forwarded
            // to a closed sheet.
            cameraSheet.setOnDismissListener(() -> cameraSheet = null);
        }
    }

    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        // Results are passed on only while the camera sheet and its fragment exist; with no sheet,
        // this fragment ignores them.
        if (cameraSheet != null && cameraSheet.relateFragment != null) {
            cameraSheet.relateFragment.onActivityResultFragment(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraSheet != null && cameraSheet.relateFragment != null) {
            // The isPaused check keeps the sheet's fragment from being resumed twice when it is
            // already running.
            if (cameraSheet.relateFragment.isPaused()) cameraSheet.relateFragment.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraSheet != null && cameraSheet.relateFragment != null) {
            // Likewise pauses the sheet's fragment only if it is not already paused.
            if (!cameraSheet.relateFragment.isPaused()) cameraSheet.relateFragment.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        if (getParentActivity() != null) {
            // 34 matches the camera request made from the scan row; a denial shows an alert that
            // can open this app's system settings page.
            if (requestCode == 34) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    // The settings intent targets this package's details screen; if starting it
                    // fails, the error is only logged.
                    new AlertDialog.Builder(getParentActivity())
                            .setMessage(AndroidUtilities.replaceTags(LocaleController.getString("QRCodePermissionNoCameraWithHint", R.string.QRCodePermissionNoCameraWithHint)))
                            .setPositiveButton(LocaleController.getString("PermissionOpenSettings", R.string.PermissionOpenSettings), (dialog, which) -> {
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
                                    getParentActivity().startActivity(intent);
                                } catch (Exception e) {
                                    FileLog.e(e);
                                }
                            })
                            .setNegativeButton(LocaleController.getString("ContactsPermissionAlertNotNow", R.string.ContactsPermissionAlertNotNow), null)
                            .setTopAnimation(R.raw.permission_request_camera, 72, false, Theme.getColor(Theme.key_dialogTopBackground))
                            .show();
                }
            } else if (requestCode == WRITE_PERMISSION_REQUEST_CODE) {
                // A granted write permission runs saveQr again, so a fresh snapshot is taken; a
                // denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveQr();
                }
            }
        }
    }

    /**
     * Declared apart from the other views but assigned in createView; saveQr snapshots it.
     */
    private FrameLayout qrContainer;

    private void saveQr() {
        // The save is skipped before the container is laid out (zero size) or once the fragment is
        // detached from its activity.
        if (qrContainer.getWidth() <= 0 || qrContainer.getHeight() <= 0 ||
                getParentActivity() == null) {
            return;
        }

        Bitmap bitmap = Bitmap.createBitmap(qrContainer.getWidth(), qrContainer.getHeight(), Bitmap.Config.ARGB_8888);
        int frame;
        // The logo animation is stopped and pinned to frame 33 so that the snapshot shows one
        // fixed frame; the previous frame is kept in frame and restored afterwards.
        logoImageView.stopAnimation();
        RLottieDrawable logoAnimatedDrawable = logoImageView.getAnimatedDrawable();
        if (logoAnimatedDrawable != null) {
            frame = logoAnimatedDrawable.getCurrentFrame();
            logoAnimatedDrawable.setCurrentFrame(33, false);
        } else {
            frame = 0;
        }
        // Share mode is on only for the draw call, and is switched off right after so that the
        // on-screen QR goes back to normal.
        qrView.setForShare(true);
        Canvas canvas = new Canvas(bitmap);
        qrContainer.draw(canvas);
        // Detaching the bitmap from the canvas ends drawing, so the bitmap can be handed to the
        // background save.
        canvas.setBitmap(null);
        if (logoAnimatedDrawable != null) {
            logoAnimatedDrawable.setCurrentFrame(frame, false);
        }
        qrView.setForShare(false);
        logoImageView.playAnimation();
        // After this point the view state is fully restored, and the bitmap belongs to toGallery,
        // which recycles it once written.
        toGallery(bitmap);
    }

    private void toGallery(Bitmap bitmap) {
        Activity parentActivity = getParentActivity();
        // Write permission is requested only on API 23 to 28, or when scoped storage is disabled.
        // The request uses WRITE_PERMISSION_REQUEST_CODE, and a grant re-enters saveQr from
        // onRequestPermissionsResultFragment, taking a fresh snapshot. The bitmap from this call
        // is not reused in that case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P || BuildVars.NO_SCOPED_STORAGE) && parentActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            parentActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_PERMISSION_REQUEST_CODE);
            return;
        }
        // File I/O runs on the launch executor rather than the UI thread; only the success
        // bulletin is posted back to the UI thread.
        AppDispatchers.INSTANCE.getLaunchExecutor().execute(() -> {
            // A single fixed cache file is reused, and any earlier copy is deleted before writing,
            // so only the latest snapshot is kept there.
            File file = new File(FileLoader.getDirectory(FileLoader.MEDIA_DIR_IMAGE), "qrcache.jpg");
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                // JPEG at quality 100; the bitmap is recycled once compressed because the rest of
                // the save reads from the file, not the bitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                bitmap.recycle();
                // saveFile copies the cache file into the gallery under a name made unique by the
                // current millisecond time, and its callback shows the saved hint.
                MediaController.saveFile(file.getAbsolutePath(), getContext(), 0, "qr_" + System.currentTimeMillis() + ".jpg", null, new Utilities.Callback<Uri>() {
                    @Override
                    public void run(Uri uri) {
                        AndroidUtilities.runOnUIThread(() -> BulletinFactory.of(AddFriendActivity.this).createSimpleBulletin(R.raw.ic_save_to_gallery, LocaleController.getString("PhotoSavedHint", R.string.PhotoSavedHint)).show());
                    }
                });
            } catch (Throwable e) {
                FileLog.e(e);
            }
        });
    }

    /**
     * Request code for the gallery write permission, checked in
     * onRequestPermissionsResultFragment, and kept apart from the camera code 34.
     */
    public static final int WRITE_PERMISSION_REQUEST_CODE = 4;

    /**
     * Both prefixes are compared with startsWith against scanned text; the delegate handles only
     * strings that begin with one of them.
     */
    public static final String RECOGNIZE_PREFIX = "https://t.me/";

    public static final String RECOGNIZE_PREFIX_LOGIN = "tg://login?token=";

    /**
     * Camera scan delegate. The calls it does not handle itself go to CameraScanDelegateDefaults
     * with this delegate as the receiver.
     */
    public static class QrCameraDelegateImp implements CameraScanActivity.CameraScanActivityDelegate {

        private final BaseFragment fragment;

        /**
         * Last reply from the login-token request; processQrWithParam writes it, and didFindQr
         * reads it to decide whether to show the login success bulletin.
         */
        private TLObject response = null;

        public QrCameraDelegateImp(BaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void didFindMrzInfo(MrzRecognizer.Result result) {
            CameraScanDelegateDefaults.didFindMrzInfo(this, result);
        }

        @Override
        public boolean processQrFail(BaseFragment fragment, boolean finish, CameraScanActivity.CameraScanActivityDelegate.ParamRunnable onFinish) {
            // Only a finishing failure is handled: it shows a no-QR alert whose dismissal reports
            // onFinish.run(false), and it returns true. A non-finishing failure returns false and
            // does nothing.
            if (finish) {
                AndroidUtilities.runOnUIThread(() -> {
                    Context context = fragment.getContext();
                    if (context == null) return;
                    AlertDialog.Builder builder = AlertsCreator.createSimpleAlert(context, LocaleController.getString("AuthAnotherClient", R.string.AuthAnotherClient), LocaleController.getString("ScanNoQr", R.string.ScanNoQr));
                    builder.setPositiveButton(LocaleController.getString("Sure", R.string.Sure), null);
                    builder.setOnDismissListener(dialog -> onFinish.run(false));
                    builder.create().show();
                });
                return true;
            }
            return false;
        }

        @Override
        public void didFindQr(String link) {
            String prefix = null;
            if (link.startsWith(RECOGNIZE_PREFIX)) {
                prefix = RECOGNIZE_PREFIX;
            } else if (link.startsWith(RECOGNIZE_PREFIX_LOGIN)) {
                prefix = RECOGNIZE_PREFIX_LOGIN;
            }
            if (prefix != null) {
                // prefix always holds one of the two constant references, so identity comparison
                // is enough to tell them apart. Links open in the browser and a success bulletin
                // follows 100 ms later.
                if (prefix == RECOGNIZE_PREFIX) {
                    Browser.openUrl(fragment.getContext(), Uri.parse(link), true, false, null);

                    AndroidUtilities.runOnUIThread(() -> {
                        BulletinFactory.of(fragment).createSimpleBulletin(R.raw.contact_check, LocaleController.getString("ScanSuccess", R.string.ScanSuccess)).show();
                    }, 100L);
                } else {
                    // For login codes, success is shown only if the stored response is an
                    // authorization; any other stored value shows nothing.
                    if (response instanceof TLRPC.TL_authorization) {
                        AndroidUtilities.runOnUIThread(() -> {
                            BulletinFactory.of(fragment).createSimpleBulletin(R.raw.contact_check, LocaleController.getString("AuthAnotherClientOk", R.string.AuthAnotherClientOk)).show();
                        }, 100L);
                    }
                }
            }
        }

        @Override
        public boolean processQr(String link, Runnable onLoadEnd) {
            return CameraScanDelegateDefaults.processQr(this, link, onLoadEnd);
        }

        @Override
        public void didFindQrWithParam(BaseFragment fragment, String link, boolean startFromGallery) {
            CameraScanDelegateDefaults.didFindQrWithParam(this, fragment, link, startFromGallery);
        }

        /**
         * Classifies the scanned text: an unknown prefix shows an invalid-code alert, a link
         * prefix finishes with success, and a login prefix sends an accept-token request after a
         * 750 ms delay. Every path returns true.
         */
        @Override
        public boolean processQrWithParam(BaseFragment fragment, String link, boolean startFromGallery, CameraScanActivity.CameraScanActivityDelegate.ParamRunnable onFinish) {
            String prefix = null;
            if (link.startsWith(RECOGNIZE_PREFIX)) {
                prefix = RECOGNIZE_PREFIX;
            } else if (link.startsWith(RECOGNIZE_PREFIX_LOGIN)) {
                prefix = RECOGNIZE_PREFIX_LOGIN;
            } else {
                // The alert is posted to the UI thread, and its dismissal reports failure; if the
                // fragment has no context, no alert is shown and onFinish is not called.
                AndroidUtilities.runOnUIThread(() -> {
                    Context context = fragment.getContext();
                    if (context == null) return;
                    AlertDialog.Builder builder = AlertsCreator.createSimpleAlert(context, LocaleController.getString("AuthAnotherClient", R.string.AuthAnotherClient), LocaleController.getString("ScanInvalidateQr", R.string.ScanInvalidateQr));
                    builder.setPositiveButton(LocaleController.getString("Sure", R.string.Sure), null);
                    builder.setOnDismissListener(dialog -> onFinish.run(false));
                    builder.create().show();
                });
                return true;
            }
            if (prefix != null) {
                if (prefix == RECOGNIZE_PREFIX) {
                    // Link codes need no network step, so the scan finishes successfully right
                    // away, and didFindQr then opens the link.
                    AndroidUtilities.runOnUIThread(() -> onFinish.run(true));
                } else {
                    AndroidUtilities.runOnUIThread(() -> {
                        try {
                            // The token after the prefix is mapped into the URL-safe Base64
                            // alphabet before decoding; for example "ab+c/d" becomes "ab-c_d".
                            String loginToken = link.substring(RECOGNIZE_PREFIX_LOGIN.length()).replaceAll("\\/", "_").replaceAll("\\+", "-");
                            TLRPC.TL_auth_acceptLoginToken request = new TLRPC.TL_auth_acceptLoginToken();
                            request.token = Base64.decode(loginToken, Base64.URL_SAFE);

                            Context context = this.fragment.getContext();
                            // The loading dialog uses the delegate's own fragment context, while
                            // the request goes through the fragment passed as a parameter; with no
                            // context, no dialog is shown.
                            AlertDialog loadingDialog = context != null ? new AlertDialog(context, 3) : null;
                            if (loadingDialog != null) loadingDialog.show();

                            // The reply callback may arrive off the UI thread, so all dialog and
                            // state changes are posted back to it.
                            fragment.getConnectionsManager().sendRequest(request, (response, error) -> {
                                AndroidUtilities.runOnUIThread(() -> {
                                    if (loadingDialog != null) loadingDialog.dismiss();
                                    // The response is stored whether the request succeeds or
                                    // fails, so didFindQr always sees the latest reply.
                                    this.response = response;
                                    // Success needs both no error and an authorization object;
                                    // anything else falls through to an error alert.
                                    if (error == null && response instanceof TLRPC.TL_authorization) {
                                        onFinish.run(true);
                                    } else {
                                        String result;
                                        // Message selection: no error but an unexpected reply
                                        // gives the generic text, AUTH_TOKEN_EXCEPTION gives the
                                        // already-logged-in text, and any other error appends its
                                        // text on a new line.
                                        if (error == null) {
                                            result = LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred);
                                        } else if (error.text != null && error.text.equals("AUTH_TOKEN_EXCEPTION")) {
                                            result = LocaleController.getString("AccountAlreadyLoggedIn", R.string.AccountAlreadyLoggedIn);
                                        } else {
                                            result = LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred) + "\n" + error.text;
                                        }

                                        // With no context the method returns here, so no alert is
                                        // shown and onFinish is not called on this path.
                                        if (context == null) return;
                                        AlertDialog.Builder builder = AlertsCreator.createSimpleAlert(context, LocaleController.getString("AuthAnotherClient", R.string.AuthAnotherClient), result);
                                        builder.setPositiveButton(LocaleController.getString("Sure", R.string.Sure), null);
                                        builder.setOnDismissListener(dialog -> onFinish.run(false));
                                        builder.create().show();
                                    }
                                });
                            });
                        } catch (Exception e) {
                            // Decode or request setup errors, such as a token that is not valid
                            // Base64, are logged, and a generic error alert is posted.
                            FileLog.e("Failed to pass qr code auth", e);
                            AndroidUtilities.runOnUIThread(() -> AlertsCreator.showSimpleAlert(this.fragment, LocaleController.getString("AuthAnotherClient", R.string.AuthAnotherClient),LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred)));
                            onFinish.run(true);
                        }
                    }, 750L);
                }
            }
            return true;
        }

        @Override
        public String getSubtitleText() {
            return CameraScanDelegateDefaults.getSubtitleText(this);
        }

        @Override
        public void onDismiss() {
            CameraScanDelegateDefaults.onDismiss(this);
        }
    }
}
