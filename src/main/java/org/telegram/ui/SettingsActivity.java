package org.telegram.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerex.common.IMainEntrance;
import com.lanmerex.common.MainEntranceHelper;
import com.lanmerex.setting.ThemeSwitcher;

import java.util.function.Supplier;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

/**
 * The account's settings: its photo, name and phone (a tap opens the profile), the night theme
 * switch, the theme row, and the rows of the app's settings screens.
 */
public class SettingsActivity extends BaseFragment {

    /** The pieces of a settings row. */
    public static class SettingCell {

        /** The rounded square behind a row's icon, in its colour, darker while pressed. */
        public static class Background extends Drawable {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final RectF rect = new RectF();
            private int color;
            private int pressedColor;
            private boolean drawBorder;

            public Background() {
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(AndroidUtilities.dp(1));
                borderPaint.setColor(0x1fffffff);
            }

            public void setColor(int fill, int pressed) {
                color = fill;
                pressedColor = pressed;
                invalidateSelf();
            }

            public void setDrawBorder(boolean value) {
                drawBorder = value;
                invalidateSelf();
            }

            @Override
            public boolean isStateful() {
                return true;
            }

            @Override
            protected boolean onStateChange(int[] state) {
                invalidateSelf();
                return true;
            }

            @Override
            public void draw(Canvas canvas) {
                boolean pressed = false;
                for (int s : getState()) {
                    pressed |= s == android.R.attr.state_pressed;
                }
                rect.set(getBounds());
                paint.setColor(pressed ? pressedColor : color);
                float radius = AndroidUtilities.dp(7);
                canvas.drawRoundRect(rect, radius, radius, paint);
                if (drawBorder) {
                    canvas.drawRoundRect(rect, radius, radius, borderPaint);
                }
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        }
    }

    private TextCheckCell nightCell;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(getParentFragment() == null ? new org.telegram.ui.ActionBar.BackDrawable(false) : null);
        actionBar.setTitle("Settings");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout);

        TLRPC.User user = UserConfig.getInstance(currentAccount).getCurrentUser();
        FrameLayout header = new FrameLayout(context);
        header.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        BackupImageView avatar = new BackupImageView(context);
        avatar.setRoundRadius(AndroidUtilities.dp(32));
        AvatarDrawable avatarDrawable = new AvatarDrawable(user);
        avatar.setForUserOrChat(user, avatarDrawable);
        header.addView(avatar, LayoutHelper.createFrame(64, 64, Gravity.LEFT | Gravity.CENTER_VERTICAL, 18, 12, 0, 12));
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        name.setTypeface(AndroidUtilities.bold());
        name.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        name.setText(user != null ? UserObject.getUserName(user) : "");
        header.addView(name, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 96, 22, 16, 0));
        TextView phone = new TextView(context);
        phone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        phone.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
        phone.setText(user != null && user.phone != null ? "+" + user.phone : "");
        header.addView(phone, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 96, 50, 16, 0));
        header.setOnClickListener(v -> {
            if (user != null) {
                Bundle args = new Bundle();
                args.putLong("user_id", user.id);
                presentFragmentToParent(new ProfileActivity(args));
            }
        });
        layout.addView(header, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 88));
        layout.addView(new ShadowSectionCell(context), LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        nightCell = new TextCheckCell(context);
        nightCell.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        nightCell.setTextAndCheck("Night theme", Theme.isCurrentThemeDark(), false);
        nightCell.setOnClickListener(v -> toggleNightTheme());
        layout.addView(nightCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        TextSettingsCell themeCell = new TextSettingsCell(context);
        themeCell.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        themeCell.setTextAndValue("Theme", Theme.getActiveTheme().getName(), false);
        themeCell.setOnClickListener(v -> presentFragmentToParent(new ThemeActivity(ThemeActivity.THEME_TYPE_BASIC)));
        layout.addView(themeCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        // The app's screens stand where the messenger's rows do, each made by the application's factory:
        // privacy, the chat and data settings (general), the language (translation settings) and the help.
        IMainEntrance entrance = MainEntranceHelper.getMainEntrance();
        addRow(layout, LocaleController.getString("ContactPrivacySettings", R.string.ContactPrivacySettings), entrance::newContactPrivacyFragment);
        addRow(layout, LocaleController.getString("General", R.string.General), entrance::newGeneralActivity);
        addRow(layout, LocaleController.getString("TranslateSetting", R.string.TranslateSetting), com.lanmerex.language.LanguageTranslateSettingActivity::new);
        layout.addView(new ShadowSectionCell(context), LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        addRow(layout, "About", entrance::newAboutLanmerexFragment);

        fragmentView = scrollView;
        return scrollView;
    }

    private void addRow(LinearLayout layout, String text, Supplier<BaseFragment> screen) {
        TextSettingsCell cell = new TextSettingsCell(layout.getContext());
        cell.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        cell.setText(text, false);
        cell.setOnClickListener(v -> presentFragmentToParent(screen.get()));
        layout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }

    /** Switches between the last day theme and the last night theme (posted, so the skinned views follow). */
    private void toggleNightTheme() {
        ThemeSwitcher.INSTANCE.toggle();
        Theme.turnOffAutoNight(this);
    }
}
