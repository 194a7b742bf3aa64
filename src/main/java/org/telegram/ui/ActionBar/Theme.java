package org.telegram.ui.ActionBar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's theme: the colour keys and their colours in the active theme, the themes to choose
 * from (light and dark), and the paints and drawables that views share.
 */
public class Theme {

    public static final int key_actionBarActionModeDefaultIcon = 0;
    public static final int key_actionBarActionModeDefaultSelector = 1;
    public static final int key_actionBarDefault = 2;
    public static final int key_actionBarDefaultIcon = 3;
    public static final int key_actionBarDefaultSelector = 4;
    public static final int key_actionBarDefaultSubmenuBackground = 5;
    public static final int key_actionBarDefaultSubmenuItem = 6;
    public static final int key_actionBarDefaultSubmenuItemIcon = 7;
    public static final int key_actionBarDefaultSubtitle = 8;
    public static final int key_actionBarDefaultTitle = 9;
    public static final int key_avatar_backgroundBlue = 10;
    public static final int key_avatar_backgroundCyan = 11;
    public static final int key_avatar_backgroundGreen = 12;
    public static final int key_avatar_backgroundOrange = 13;
    public static final int key_avatar_backgroundPink = 14;
    public static final int key_avatar_backgroundRed = 15;
    public static final int key_avatar_backgroundViolet = 16;
    public static final int key_avatar_text = 17;
    public static final int key_chat_inBubble = 18;
    public static final int key_chat_inFileBackground = 19;
    public static final int key_chat_inLoader = 20;
    public static final int key_chat_inLoaderSelected = 21;
    public static final int key_chat_inLocationIcon = 22;
    public static final int key_chat_inMediaIcon = 23;
    public static final int key_chat_inMediaIconSelected = 24;
    public static final int key_chat_inMenu = 25;
    public static final int key_chat_inTimeText = 26;
    public static final int key_chat_messageLinkIn = 27;
    public static final int key_chat_messageLinkOut = 28;
    public static final int key_chat_messagePanelBackground = 29;
    public static final int key_chat_messagePanelCursor = 30;
    public static final int key_chat_messagePanelHint = 31;
    public static final int key_chat_messageTextIn = 32;
    public static final int key_chat_messageTextOut = 33;
    public static final int key_chat_outAudioSeekbarFill = 34;
    public static final int key_chat_outAudioSeekbarSelected = 35;
    public static final int key_chat_outBubble = 36;
    public static final int key_chat_outFileInfoText = 37;
    public static final int key_chat_outLocationIcon = 38;
    public static final int key_chat_outTimeText = 39;
    public static final int key_chat_outVoiceSeekbarSelected = 40;
    public static final int key_chat_serviceBackground = 41;
    public static final int key_chat_serviceLink = 42;
    public static final int key_chat_serviceText = 43;
    public static final int key_chat_wallpaper = 44;
    public static final int key_chats_actionBackground = 45;
    public static final int key_chats_actionIcon = 46;
    public static final int key_chats_date = 47;
    public static final int key_chats_draft = 48;
    public static final int key_chats_menuItemText = 49;
    public static final int key_chats_message = 50;
    public static final int key_chats_name = 51;
    public static final int key_chats_pinnedOverlay = 52;
    public static final int key_chats_secretIcon = 53;
    public static final int key_chats_secretName = 54;
    public static final int key_chats_unreadCounter = 55;
    public static final int key_chats_unreadCounterText = 56;
    public static final int key_chats_verifiedBackground = 57;
    public static final int key_chats_verifiedCheck = 58;
    public static final int key_checkbox = 59;
    public static final int key_checkboxCheck = 60;
    public static final int key_color_green = 61;
    public static final int key_color_red = 62;
    public static final int key_dialogBackground = 63;
    public static final int key_dialogBackgroundGray = 64;
    public static final int key_dialogButton = 65;
    public static final int key_dialogButtonSelector = 66;
    public static final int key_dialogRadioBackground = 67;
    public static final int key_dialogRadioBackgroundChecked = 68;
    public static final int key_dialogTextBlack = 69;
    public static final int key_dialogTextBlue = 70;
    public static final int key_dialogTextGray = 71;
    public static final int key_dialogTopBackground = 72;
    public static final int key_divider = 73;
    public static final int key_emptyListPlaceholder = 74;
    public static final int key_featuredStickers_addButton = 75;
    public static final int key_featuredStickers_buttonText = 76;
    public static final int key_fill_RedNormal = 77;
    public static final int key_graySection = 78;
    public static final int key_groupcreate_spanBackground = 79;
    public static final int key_listSelector = 80;
    public static final int key_player_progress = 81;
    public static final int key_player_time = 82;
    public static final int key_profile_creatorIcon = 83;
    public static final int key_profile_verifiedBackground = 84;
    public static final int key_radioBackground = 85;
    public static final int key_radioBackgroundChecked = 86;
    public static final int key_sharedMedia_photoPlaceholder = 87;
    public static final int key_switchTrack = 88;
    public static final int key_switchTrackChecked = 89;
    public static final int key_telegram_color_dialogsLogo = 90;
    public static final int key_text_RedBold = 91;
    public static final int key_undo_background = 92;
    public static final int key_undo_infoColor = 93;
    public static final int key_video_loading_back = 94;
    public static final int key_video_loading_selector = 95;
    public static final int key_windowBackgroundGray = 96;
    public static final int key_windowBackgroundGrayShadow = 97;
    public static final int key_windowBackgroundWhite = 98;
    public static final int key_windowBackgroundWhiteBlackText = 99;
    public static final int key_windowBackgroundWhiteBlueButton = 100;
    public static final int key_windowBackgroundWhiteBlueHeader = 101;
    public static final int key_windowBackgroundWhiteBlueText = 102;
    public static final int key_windowBackgroundWhiteBlueText3 = 103;
    public static final int key_windowBackgroundWhiteBlueText4 = 104;
    public static final int key_windowBackgroundWhiteGrayIcon = 105;
    public static final int key_windowBackgroundWhiteGrayText = 106;
    public static final int key_windowBackgroundWhiteGrayText2 = 107;
    public static final int key_windowBackgroundWhiteGrayText3 = 108;
    public static final int key_windowBackgroundWhiteGrayText4 = 109;
    public static final int key_windowBackgroundWhiteHintText = 110;
    public static final int key_windowBackgroundWhiteValueText = 111;

    /** Supplies the colours of one screen in place of the active theme's (a preview, a dark player). */
    public interface ResourcesProvider {

        int getColor(int key);

        default int getColorOrDefault(int key) {
            return ThemeResourcesHelper.getColorOrDefault(this, key);
        }

        default int getCurrentColor(int key) {
            return ThemeResourcesHelper.getCurrentColor(this, key);
        }

        default void setAnimatedColor(int key, int color) {
            ThemeResourcesHelper.setAnimatedColor(this, key, color);
        }

        default void applyServiceShaderMatrix(int w, int h, float translationX, float translationY) {
            ThemeResourcesHelper.applyServiceShaderMatrix(this, w, h, translationX, translationY);
        }

        default ColorFilter getAnimatedEmojiColorFilter() {
            return ThemeResourcesHelper.getAnimatedEmojiColorFilter(this);
        }

        default Drawable getDrawable(String drawableKey) {
            return ThemeResourcesHelper.getDrawable(this, drawableKey);
        }

        default Paint getPaint(String paintKey) {
            return ThemeResourcesHelper.getPaint(this, paintKey);
        }

        default boolean hasGradientService() {
            return ThemeResourcesHelper.hasGradientService(this);
        }

        default boolean isDark() {
            return ThemeResourcesHelper.isDark(this);
        }
    }

    /** One theme to choose from: its name (the key the settings store) and whether it is dark. */
    public static class ThemeInfo {
        public final String name;
        public final String key;
        private final boolean dark;
        final SparseIntArray overrides = new SparseIntArray();

        public ThemeInfo(String name, boolean dark) {
            this.name = name;
            this.key = name;
            this.dark = dark;
        }

        public boolean isDark() {
            return dark;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        int getColor(int key) {
            int index = overrides.indexOfKey(key);
            return index >= 0 ? overrides.valueAt(index) : ThemeColors.getDefaultColor(key, dark);
        }
    }

    /** Ripple and filled backgrounds whose colours come from theme keys. */
    public static class AdaptiveRipple {

        public static Drawable filledRectByKey(int backgroundKey, float radiusDp) {
            return filledRect(getColor(backgroundKey), radiusDp);
        }

        public static Drawable filledRect(int backgroundColor, float radiusDp) {
            GradientDrawable content = new GradientDrawable();
            content.setCornerRadius(AndroidUtilities.dp(radiusDp));
            content.setColor(backgroundColor);
            int ripple = AndroidUtilities.computePerceivedBrightness(backgroundColor) > 0.7f ? 0x1a000000 : 0x33ffffff;
            return new RippleDrawable(ColorStateList.valueOf(ripple), content, null);
        }
    }

    public static final ArrayList<ThemeInfo> themes = new ArrayList<>();
    private static final HashMap<String, ThemeInfo> themesDict = new HashMap<>();
    private static ThemeInfo currentTheme;
    private static ThemeInfo currentDayTheme;
    private static ThemeInfo currentNightTheme;
    private static final SparseIntArray animatingColors = new SparseIntArray();
    private static final HashMap<String, Integer> extraColors = new HashMap<>();
    private static boolean animatingColor;
    private static Drawable cachedWallpaper;
    private static ThemeInfo cachedWallpaperTheme;

    /** A wallpaper that is being loaded, or null; views redraw while it is set. */
    public static Runnable wallpaperLoadTask;

    public static final Paint dividerPaint = new Paint();
    public static TextPaint chat_msgTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static final Path[] chat_filePath = new Path[2];
    public static Drawable chat_roundVideoShadow;
    public static ColorFilter chat_animatedEmojiTextColorFilter;
    public static Drawable[] avatarDrawables = new Drawable[12];
    public static Drawable dialogs_lockDrawable;
    public static Drawable dialogs_scamDrawable;
    public static Drawable dialogs_fakeDrawable;
    public static Drawable dialogs_verifiedDrawable;
    public static Drawable dialogs_verifiedCheckDrawable;

    static {
        addTheme(new ThemeInfo("Blue", false));
        addTheme(new ThemeInfo("Arctic Blue", false));
        addTheme(new ThemeInfo("Day", false));
        addTheme(new ThemeInfo("Dark Blue", true));
        addTheme(new ThemeInfo("Night", true));
        currentDayTheme = themesDict.get("Arctic Blue");
        currentNightTheme = themesDict.get("Dark Blue");
        currentTheme = currentDayTheme;
        loadCurrentTheme();
        for (int i = 0; i < 2; i++) {
            chat_filePath[i] = new Path();
        }
        dialogs_lockDrawable = circle(key_chats_secretIcon);
        dialogs_scamDrawable = circle(key_chats_draft);
        dialogs_fakeDrawable = circle(key_chats_draft);
        dialogs_verifiedDrawable = circle(key_chats_verifiedBackground);
        dialogs_verifiedCheckDrawable = circle(key_chats_verifiedCheck);
        for (int i = 0; i < avatarDrawables.length; i++) {
            avatarDrawables[i] = circle(key_avatar_text);
        }
        chat_roundVideoShadow = circle(key_chat_serviceBackground);
        refreshSharedPaints();
    }

    private static void addTheme(ThemeInfo info) {
        themes.add(info);
        themesDict.put(info.key, info);
    }

    private static void loadCurrentTheme() {
        Context context = ApplicationLoader.applicationContext;
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("themeconfig", Context.MODE_PRIVATE);
        ThemeInfo day = themesDict.get(preferences.getString("lastDayTheme", currentDayTheme.key));
        if (day != null && !day.isDark()) {
            currentDayTheme = day;
        }
        ThemeInfo night = themesDict.get(preferences.getString("lastDarkTheme", currentNightTheme.key));
        if (night != null && night.isDark()) {
            currentNightTheme = night;
        }
        ThemeInfo theme = themesDict.get(preferences.getString("theme", currentDayTheme.key));
        currentTheme = theme != null ? theme : currentDayTheme;
    }

    private static GradientDrawable circle(int key) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(getColor(key));
        return drawable;
    }

    private static void refreshSharedPaints() {
        dividerPaint.setColor(getColor(key_divider));
        dividerPaint.setStrokeWidth(1);
        chat_msgTextPaint.setColor(getColor(key_chat_messageTextIn));
        chat_msgTextPaint.linkColor = getColor(key_chat_messageLinkIn);
        chat_animatedEmojiTextColorFilter = new PorterDuffColorFilter(getColor(key_chat_messageTextIn), PorterDuff.Mode.SRC_IN);
    }

    /** The colour of a key in the active theme (or the colour it is being animated to). */
    public static int getColor(int key) {
        int index = animatingColors.indexOfKey(key);
        if (index >= 0) {
            return animatingColors.valueAt(index);
        }
        return currentTheme.getColor(key);
    }

    public static int getColor(int key, ResourcesProvider resourcesProvider) {
        if (resourcesProvider != null) {
            return resourcesProvider.getColor(key);
        }
        return getColor(key);
    }

    /** The colour of a key; with ignoreAnimation, the one the theme holds, not one being animated to. */
    public static int getColor(int key, ResourcesProvider resourcesProvider, boolean ignoreAnimation) {
        if (resourcesProvider != null) {
            return resourcesProvider.getColor(key);
        }
        return ignoreAnimation ? currentTheme.getColor(key) : getColor(key);
    }

    /** A colour that a theme adds under a name that is no key, or null. */
    public static Integer getColorForExtra(String name) {
        return extraColors.get(name);
    }

    public static void setAnimatedColor(int key, int color) {
        animatingColors.put(key, color);
    }

    public static void setAnimatingColor(boolean animating) {
        animatingColor = animating;
        if (!animating) {
            animatingColors.clear();
        }
    }

    public static boolean isAnimatingColor() {
        return animatingColor;
    }

    public static ThemeInfo getTheme(String key) {
        return key == null ? null : themesDict.get(key);
    }

    public static ThemeInfo getActiveTheme() {
        return currentTheme;
    }

    public static ThemeInfo getCurrentTheme() {
        return currentTheme;
    }

    public static boolean isCurrentThemeDark() {
        return currentTheme.isDark();
    }

    /**
     * Makes a theme the active one and remembers it (and, by its kind, as the day or the night
     * theme). The host then recolours its screens through their theme descriptions.
     */
    public static void applyTheme(ThemeInfo themeInfo) {
        if (themeInfo == null) {
            return;
        }
        currentTheme = themeInfo;
        if (themeInfo.isDark()) {
            currentNightTheme = themeInfo;
        } else {
            currentDayTheme = themeInfo;
        }
        cachedWallpaper = null;
        refreshSharedPaints();
        Context context = ApplicationLoader.applicationContext;
        if (context != null) {
            context.getSharedPreferences("themeconfig", Context.MODE_PRIVATE).edit()
                    .putString("theme", themeInfo.key)
                    .putString(themeInfo.isDark() ? "lastDarkTheme" : "lastDayTheme", themeInfo.key)
                    .apply();
        }
    }

    /** A theme chosen by hand stays: the automatic night switch is turned off. */
    public static void turnOffAutoNight(BaseFragment fragment) {
        Context context = ApplicationLoader.applicationContext;
        if (context != null) {
            context.getSharedPreferences("themeconfig", Context.MODE_PRIVATE).edit().putInt("selectedAutoNightType", 0).apply();
        }
    }

    public static int multAlpha(int color, float multiply) {
        if (multiply == 1f) {
            return color;
        }
        return ColorUtils.setAlphaComponent(color, Math.max(0, Math.min(255, (int) (Color.alpha(color) * multiply))));
    }

    /** The colour of {@code color} drawn over {@code background}. */
    public static int blendOver(int background, int color) {
        return ColorUtils.compositeColors(color, background);
    }

    public static void applyDefaultShadow(Paint paint) {
        paint.setShadowLayer(AndroidUtilities.dpf2(1), 0, AndroidUtilities.dpf2(0.33f), 0x1e000000);
    }

    public static void createCommonMessageResources() {
        chat_msgTextPaint.setTextSize(AndroidUtilities.dp(16));
        refreshSharedPaints();
        if (chat_filePath[0].isEmpty()) {
            float s = AndroidUtilities.dp(24);
            chat_filePath[0].addRect(s * 0.3f, s * 0.2f, s * 0.7f, s * 0.8f, Path.Direction.CW);
            chat_filePath[1].addCircle(s / 2f, s / 2f, s / 2f, Path.Direction.CW);
        }
    }

    public static Drawable createRoundRectDrawable(int rad, int defaultColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(rad);
        drawable.setColor(defaultColor);
        return drawable;
    }

    /** A background that shows {@code color} while pressed; type 2 is a borderless ripple. */
    public static Drawable createSelectorDrawable(int color, int type) {
        Drawable mask = type == 2 ? null : new ColorDrawable(0xffffffff);
        return new RippleDrawable(ColorStateList.valueOf(color), null, mask);
    }

    public static Drawable createSelectorDrawable(int color) {
        return createSelectorDrawable(color, 1);
    }

    public static Drawable createSelectorWithBackgroundDrawable(int backgroundColor, int color) {
        return new RippleDrawable(ColorStateList.valueOf(color), new ColorDrawable(backgroundColor), new ColorDrawable(0xffffffff));
    }

    public static Drawable createRadSelectorDrawable(int color, int topRad, int bottomRad) {
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(0xffffffff);
        mask.setCornerRadii(new float[]{topRad, topRad, topRad, topRad, bottomRad, bottomRad, bottomRad, bottomRad});
        return new RippleDrawable(ColorStateList.valueOf(color), null, mask);
    }

    /** The rounded backing of service messages over the wallpaper. */
    public static Drawable createServiceDrawable(int rad, View view, View containerView, ResourcesProvider resourcesProvider) {
        return createRoundRectDrawable(rad, getColor(key_chat_serviceBackground, resourcesProvider));
    }

    /** A drawable resource tinted with the colour of a key. */
    public static Drawable getThemedDrawableByKey(Context context, int resId, int colorKey) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        drawable = drawable.mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(getColor(colorKey), PorterDuff.Mode.MULTIPLY));
        return drawable;
    }

    /** The chat wallpaper of the active theme, made once per theme. */
    public static Drawable getCachedWallpaperNonBlocking() {
        if (cachedWallpaper == null || cachedWallpaperTheme != currentTheme) {
            cachedWallpaper = new ColorDrawable(getColor(key_chat_wallpaper));
            cachedWallpaperTheme = currentTheme;
        }
        return cachedWallpaper;
    }

    public static Drawable getCachedWallpaper() {
        return getCachedWallpaperNonBlocking();
    }

    public static void setDrawableColor(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    public static void setSelectorDrawableColor(Drawable drawable, int color, boolean selected) {
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(ColorStateList.valueOf(color));
        } else if (drawable instanceof StateListDrawable || drawable instanceof ColorDrawable) {
            setDrawableColor(drawable, color);
        }
    }
}
