package org.telegram.messenger;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.ScrollView;

import androidx.core.graphics.ColorUtils;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Screen metrics, main-thread posting, keyboard, text and file helpers shared by the whole app.
 */
public class AndroidUtilities {

    public static final RectF rectTmp = new RectF();
    public static final Rect rectTmp2 = new Rect();

    public static float density = 1;
    public static Point displaySize = new Point();
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    public static int statusBarHeight = 0;
    public static int navigationBarHeight = 0;
    public static int roundMessageSize;
    public static Integer photoSize = null;
    public static boolean usingHardwareInput;
    public static boolean isInMultiwindow;

    private static Boolean isTablet = null;
    private static Boolean isSmallTablet = null;
    private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();
    private static long lastClickTime;

    static {
        if (ApplicationLoader.applicationContext != null) {
            density = ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density;
            checkDisplaySize(ApplicationLoader.applicationContext, null);
        }
    }

    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(density * value);
    }

    public static float dpf2(float value) {
        if (value == 0) {
            return 0;
        }
        return density * value;
    }

    public static int dp2(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.floor(density * value);
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (ApplicationLoader.applicationHandler == null) {
            ApplicationLoader.applicationHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        }
        if (delay == 0) {
            ApplicationLoader.applicationHandler.post(runnable);
        } else {
            ApplicationLoader.applicationHandler.postDelayed(runnable, delay);
        }
    }

    public static void cancelRunOnUIThread(Runnable runnable) {
        if (ApplicationLoader.applicationHandler == null || runnable == null) {
            return;
        }
        ApplicationLoader.applicationHandler.removeCallbacks(runnable);
    }

    public static boolean isMainThread() {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }

    public static void checkDisplaySize(Context context, Configuration newConfiguration) {
        try {
            density = context.getResources().getDisplayMetrics().density;
            Configuration configuration = newConfiguration;
            if (configuration == null) {
                configuration = context.getResources().getConfiguration();
            }
            usingHardwareInput = configuration.keyboard != Configuration.KEYBOARD_NOKEYS && configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(displayMetrics);
                    display.getSize(displaySize);
                }
            }
            if (configuration.screenWidthDp != Configuration.SCREEN_WIDTH_DP_UNDEFINED) {
                int newSize = (int) Math.ceil(configuration.screenWidthDp * density);
                if (Math.abs(displaySize.x - newSize) > 3) {
                    displaySize.x = newSize;
                }
            }
            if (configuration.screenHeightDp != Configuration.SCREEN_HEIGHT_DP_UNDEFINED) {
                int newSize = (int) Math.ceil(configuration.screenHeightDp * density);
                if (Math.abs(displaySize.y - newSize) > 3) {
                    displaySize.y = newSize;
                }
            }
            if (roundMessageSize == 0) {
                roundMessageSize = (int) (Math.min(displaySize.x, displaySize.y) * 0.6f);
            }
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
            resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                navigationBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public static Point getRealScreenSize() {
        Point size = new Point();
        try {
            WindowManager windowManager = (WindowManager) ApplicationLoader.applicationContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealSize(size);
        } catch (Exception e) {
            FileLog.e(e);
        }
        return size;
    }

    public static int getPhotoSize() {
        if (photoSize == null) {
            photoSize = 1280;
        }
        return photoSize;
    }

    public static boolean isTabletForce() {
        return ApplicationLoader.applicationContext != null && ApplicationLoader.applicationContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet() {
        if (isTablet == null) {
            isTablet = isTabletForce();
        }
        return isTablet;
    }

    public static boolean isSmallTablet() {
        if (isSmallTablet == null) {
            float minSide = Math.min(displaySize.x, displaySize.y) / density;
            isSmallTablet = minSide <= 690;
        }
        return isSmallTablet;
    }

    public static Typeface getTypeface(String assetPath) {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(assetPath)) {
                Typeface t;
                try {
                    if (assetPath.contains("medium") || assetPath.contains("bold")) {
                        t = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
                    } else if (assetPath.contains("italic")) {
                        t = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
                    } else if (assetPath.contains("mono")) {
                        t = Typeface.MONOSPACE;
                    } else {
                        t = Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
                    }
                } catch (Exception e) {
                    t = Typeface.DEFAULT;
                }
                typefaceCache.put(assetPath, t);
            }
            return typefaceCache.get(assetPath);
        }
    }

    public static Typeface bold() {
        return getTypeface("fonts/rmedium.ttf");
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public static boolean showKeyboard(View view) {
        if (view == null) {
            return false;
        }
        try {
            view.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            FileLog.e(e);
        }
        return false;
    }

    public static void requestAdjustResize(Activity activity, int classGuid) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void requestAdjustNothing(Activity activity, int classGuid) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public static void setLightStatusBar(Window window, boolean enable) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (enable) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setLightNavigationBar(Window window, boolean enable) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (enable) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static float computePerceivedBrightness(int color) {
        return (android.graphics.Color.red(color) * 0.2126f + android.graphics.Color.green(color) * 0.7152f + android.graphics.Color.blue(color) * 0.0722f) / 255f;
    }

    public static void setScrollViewEdgeEffectColor(View scrollView, int color) {
        if (scrollView instanceof ScrollView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ((ScrollView) scrollView).setEdgeEffectColor(color);
        }
    }

    public static int getViewInset(View view) {
        if (view == null || view.getHeight() == displaySize.y || view.getHeight() == displaySize.y - statusBarHeight) {
            return 0;
        }
        WindowInsets insets = view.getRootWindowInsets();
        return insets != null ? insets.getStableInsetBottom() : 0;
    }

    public static void removeFromParent(View child) {
        if (child != null && child.getParent() != null) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
    }

    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /** True at most once per 300 ms: a second tap inside that time is taken as a double click. */
    public static boolean doubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean isDouble = now - lastClickTime < 300;
        lastClickTime = now;
        return isDouble;
    }

    public static void shakeViewSpring(View view, float shiftDp) {
        if (view == null) {
            return;
        }
        int shift = dp(shiftDp);
        final SpringAnimation springAnimation = new SpringAnimation(view, SpringAnimation.TRANSLATION_X, 0);
        springAnimation.setSpring(new SpringForce(0).setStiffness(600f));
        springAnimation.setStartVelocity(-shift * 100);
        springAnimation.start();
    }

    /** Whether the ranges [x1, x2] and [y1, y2] overlap. */
    public static boolean intersect1d(int x1, int x2, int y1, int y2) {
        return Math.max(x1, x2) > Math.min(y1, y2) && Math.max(y1, y2) > Math.min(x1, x2);
    }

    public static float lerp(float a, float b, float f) {
        return a + f * (b - a);
    }

    public static int lerp(int a, int b, float f) {
        return (int) (a + f * (b - a));
    }

    public static boolean addToClipboard(CharSequence str) {
        try {
            ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", str);
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            FileLog.e(e);
        }
        return false;
    }

    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean containsIgnoreCase(String where, String what) {
        return indexOfIgnoreCase(where, what) >= 0;
    }

    public static int indexOfIgnoreCase(String origin, String searchText) {
        if (origin == null || searchText == null) {
            return -1;
        }
        if (searchText.isEmpty()) {
            return 0;
        }
        return origin.toLowerCase(Locale.ROOT).indexOf(searchText.toLowerCase(Locale.ROOT));
    }

    /** Makes bold the parts between **, and turns the tag <b>..</b> likewise. */
    public static SpannableStringBuilder replaceTags(String str) {
        try {
            StringBuilder stringBuilder = new StringBuilder(str);
            int start;
            int end;
            ArrayList<Integer> bolds = new ArrayList<>();
            while ((start = stringBuilder.indexOf("<br>")) != -1) {
                stringBuilder.replace(start, start + 4, "\n");
            }
            while ((start = stringBuilder.indexOf("<br/>")) != -1) {
                stringBuilder.replace(start, start + 5, "\n");
            }
            while ((start = stringBuilder.indexOf("<b>")) != -1) {
                stringBuilder.replace(start, start + 3, "");
                end = stringBuilder.indexOf("</b>");
                if (end == -1) {
                    end = stringBuilder.indexOf("<b>");
                }
                stringBuilder.replace(end, end + 4, "");
                bolds.add(start);
                bolds.add(end);
            }
            while ((start = stringBuilder.indexOf("**")) != -1) {
                stringBuilder.replace(start, start + 2, "");
                end = stringBuilder.indexOf("**");
                if (end >= 0) {
                    stringBuilder.replace(end, end + 2, "");
                    bolds.add(start);
                    bolds.add(end);
                }
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder);
            for (int a = 0; a < bolds.size() / 2; a++) {
                spannableStringBuilder.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), bolds.get(a * 2), bolds.get(a * 2 + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableStringBuilder;
        } catch (Exception e) {
            FileLog.e(e);
        }
        return new SpannableStringBuilder(str);
    }

    /**
     * Replaces the first **tag** of the text by its content, coloured with the colour resource or
     * kept as it is when colorKey is -1, and clickable through onClick when given.
     */
    public static SpannableStringBuilder replaceSingleTag(String str, int colorKey, int type, Runnable onClick) {
        int startIndex = str.indexOf("**");
        int endIndex = startIndex >= 0 ? str.indexOf("**", startIndex + 2) : -1;
        if (startIndex < 0 || endIndex < 0) {
            return new SpannableStringBuilder(str);
        }
        String plain = str.substring(0, startIndex) + str.substring(startIndex + 2, endIndex) + str.substring(endIndex + 2);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(plain);
        int spanEnd = endIndex - 2;
        if (type == 1 || type == 2) {
            spannableStringBuilder.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), startIndex, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (onClick != null) {
            spannableStringBuilder.setSpan(new android.text.style.ClickableSpan() {
                @Override
                public void updateDrawState(android.text.TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    if (colorKey != -1) {
                        ds.setColor(colorKey);
                    }
                }

                @Override
                public void onClick(View view) {
                    onClick.run();
                }
            }, startIndex, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (colorKey != -1) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(colorKey), startIndex, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder replaceSingleTag(String str, Runnable runnable) {
        return replaceSingleTag(str, -1, 0, runnable);
    }

    /** Colours each word of the list where it stands in the text; null when none is found. */
    public static CharSequence highlightText(CharSequence text, ArrayList<String> words, Object resourcesProvider) {
        if (words == null || text == null) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        boolean found = false;
        String lower = text.toString().toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            String w = word.toLowerCase(Locale.ROOT);
            int index = 0;
            while ((index = lower.indexOf(w, index)) >= 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(0xff3a8cdb), index, index + w.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index += w.length();
                found = true;
            }
        }
        return found ? spannableStringBuilder : null;
    }

    public static String formatFileSize(long size) {
        return formatFileSize(size, false, false);
    }

    public static String formatFileSize(long size, boolean removeZero, boolean makeShort) {
        if (size == 0) {
            return String.format(Locale.US, "%d KB", 0);
        } else if (size < 1024) {
            return String.format(Locale.US, "%d B", size);
        } else if (size < 1024 * 1024) {
            float value = size / 1024.0f;
            if (removeZero && (value - (int) value) * 10 == 0) {
                return String.format(Locale.US, "%d KB", (int) value);
            } else {
                return String.format(Locale.US, "%.1f KB", value);
            }
        } else if (size < 1000 * 1024 * 1024) {
            float value = size / 1024.0f / 1024.0f;
            if (removeZero && (value - (int) value) * 10 == 0) {
                return String.format(Locale.US, "%d MB", (int) value);
            } else {
                return String.format(Locale.US, "%.1f MB", value);
            }
        } else {
            float value = (int) (size / 1024L / 1024L) / 1000.0f;
            if (removeZero && (value - (int) value) * 10 == 0) {
                return String.format(Locale.US, "%d GB", (int) value);
            } else {
                return String.format(Locale.US, "%.2f GB", value);
            }
        }
    }

    /** h:mm:ss or m:ss; with isLong minutes keep two digits. */
    public static String formatDuration(int duration, boolean isLong) {
        int h = duration / 3600;
        int m = duration / 60 % 60;
        int s = duration % 60;
        if (h == 0) {
            if (isLong) {
                return String.format(Locale.US, "%02d:%02d", m, s);
            } else {
                return String.format(Locale.US, "%d:%02d", m, s);
            }
        } else {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
    }

    public static String formatShortDuration(int duration) {
        return formatDuration(duration, false);
    }

    /** m:ss,cc with the hundredths of a second. */
    public static String formatTimerDurationFast(long seconds, int ms) {
        StringBuilder stringBuilder = new StringBuilder();
        long minutes = seconds / 60;
        if (minutes >= 60) {
            stringBuilder.append(minutes / 60).append(":");
            normalizeTimePart(stringBuilder, minutes % 60);
            stringBuilder.append(":");
            normalizeTimePart(stringBuilder, seconds % 60);
        } else {
            stringBuilder.append(minutes).append(":");
            normalizeTimePart(stringBuilder, seconds % 60);
        }
        stringBuilder.append(",").append(ms / 10);
        return stringBuilder.toString();
    }

    private static void normalizeTimePart(StringBuilder stringBuilder, long time) {
        if (time < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(time);
    }

    /** The distribution channel written into the manifest's meta-data "CHANNEL"; "official" when none. */
    public static String getChannelId(Context context) {
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get("CHANNEL");
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        return "official";
    }

    /** The folder that the app's file log (app.logging.LogInitializer) writes to. */
    public static File getLogsDir() {
        return app.logging.LogInitializer.getLogDir();
    }

    public static ArrayList<File> getRootDirs() {
        ArrayList<File> result = new ArrayList<>();
        File[] dirs = ApplicationLoader.applicationContext.getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir == null) {
                    continue;
                }
                String path = dir.getAbsolutePath();
                int idx = path.indexOf("/Android");
                if (idx >= 0) {
                    result.add(new File(path.substring(0, idx)));
                } else {
                    result.add(dir);
                }
            }
        }
        if (result.isEmpty()) {
            result.add(Environment.getExternalStorageDirectory());
        }
        return result;
    }

    public static boolean copyFile(InputStream sourceFile, File destFile) throws java.io.IOException {
        try (OutputStream out = new FileOutputStream(destFile)) {
            copyFile(sourceFile, out);
        }
        return true;
    }

    public static boolean copyFile(InputStream sourceFile, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[4096];
        int len;
        while ((len = sourceFile.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        return true;
    }

    public static boolean copyFile(File sourceFile, File destFile) throws java.io.IOException {
        if (sourceFile.equals(destFile)) {
            return true;
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        try (InputStream in = new java.io.FileInputStream(sourceFile)) {
            return copyFile(in, destFile);
        }
    }

    public static void createEmptyFile(File f) {
        try {
            if (f.exists()) {
                return;
            }
            new FileOutputStream(f).close();
        } catch (Throwable e) {
            FileLog.e(e);
        }
    }

    /** The rotation in degrees and whether the image is mirrored, from its EXIF data. */
    public static Pair<Integer, Integer> getImageOrientation(String path) {
        try {
            return getImageOrientation(new ExifInterface(path));
        } catch (Exception e) {
            FileLog.e(e);
        }
        return new Pair<>(0, 0);
    }

    public static Pair<Integer, Integer> getImageOrientation(ExifInterface exif) {
        int orientation = 0;
        int invert = 0;
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                invert = 1;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                orientation = 180;
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                invert = 2;
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                invert = 2;
                orientation = 270;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                orientation = 90;
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                invert = 1;
                orientation = 270;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                orientation = 270;
                break;
        }
        return new Pair<>(orientation, invert);
    }

    /** The file path behind a content or file uri, copying the content into the cache when it has none. */
    public static String getPath(final android.net.Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {android.provider.MediaStore.MediaColumns.DATA};
            try (android.database.Cursor cursor = ApplicationLoader.applicationContext.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(projection[0]);
                    if (column >= 0) {
                        String value = cursor.getString(column);
                        if (value != null) {
                            return value;
                        }
                    }
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
        return null;
    }

    /** A drawable of the file's kind (document, archive, app, audio, picture, video), from its name or mime type. */
    public static int getThumbForNameOrMime(String name, String mime, boolean media) {
        String ext = "";
        if (name != null && name.lastIndexOf('.') >= 0) {
            ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        }
        String type = mime != null ? mime.toLowerCase(Locale.ROOT) : "";
        if (type.startsWith("audio/") || ext.matches("mp3|m4a|ogg|opus|flac|wav|aac")) {
            return android.R.drawable.ic_media_play;
        } else if (type.startsWith("video/") || ext.matches("mp4|mkv|mov|avi|webm|3gp")) {
            return android.R.drawable.ic_media_ff;
        } else if (type.startsWith("image/") || ext.matches("jpg|jpeg|png|gif|webp|bmp|heic")) {
            return android.R.drawable.ic_menu_gallery;
        } else if (ext.equals("apk") || type.equals("application/vnd.android.package-archive")) {
            return android.R.drawable.sym_def_app_icon;
        } else if (ext.matches("zip|rar|7z|tar|gz") || type.contains("zip") || type.contains("compressed")) {
            return android.R.drawable.ic_menu_save;
        }
        return android.R.drawable.ic_menu_agenda;
    }

    private static boolean openFile(File file, String mime, Activity activity) {
        if (file != null && file.exists() && activity != null
                && (file.getName().toLowerCase(Locale.ROOT).endsWith(".apk") || "application/vnd.android.package-archive".equals(mime))) {
            // An app file is handed to the installer only once the user confirms the install statement.
            com.lanmerex.widget.ApkInstallDialog statement = new com.lanmerex.widget.ApkInstallDialog(activity, file.getAbsolutePath());
            statement.setConfirmClickListener(v -> {
                statement.dismiss();
                startFileIntent(file, mime, activity);
            });
            statement.show();
            return true;
        }
        return startFileIntent(file, mime, activity);
    }

    private static boolean startFileIntent(File file, String mime, Activity activity) {
        if (file == null || !file.exists() || activity == null) {
            return false;
        }
        try {
            android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, ApplicationLoader.getApplicationId() + ".provider", file);
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
            if (TextUtils.isEmpty(mime)) {
                String name = file.getName();
                String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
                mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }
            intent.setDataAndType(uri, TextUtils.isEmpty(mime) ? "*/*" : mime);
            intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, 500);
            return true;
        } catch (Exception e) {
            FileLog.e(e);
        }
        return false;
    }

    /** Opens the message's file in an app that shows it; false when it is not on the device or no app takes it. */
    public static boolean openForView(MessageObject message, Activity activity, Object resourcesProvider, boolean restrict) {
        if (message == null) {
            return false;
        }
        File file = null;
        if (!TextUtils.isEmpty(message.messageOwner.attachPath)) {
            file = new File(message.messageOwner.attachPath);
        }
        if (file == null || !file.exists()) {
            file = FileLoader.getInstance(message.currentAccount).getPathToMessage(message.messageOwner);
        }
        return openFile(file, message.getMimeType(), activity);
    }

    /** Opens the downloaded file of the message in an app that shows it. */
    public static boolean openDocumentForFile(MessageObject message, File file, Activity activity, Object fragment) {
        return openFile(file, message != null ? message.getMimeType() : null, activity);
    }

    /** The web address of a map image w by h around the point (with a pin when marker), at the zoom. */
    public static String formapMapUrl(int account, double lat, double lon, int width, int height, boolean marker, int zoom, int provider) {
        int scale = Math.min(2, (int) Math.ceil(density));
        String url = String.format(Locale.US, "https://staticmap.openstreetmap.de/staticmap.php?center=%.6f,%.6f&zoom=%d&size=%dx%d&scale=%d",
                lat, lon, zoom, width, height, scale);
        if (marker) {
            url += String.format(Locale.US, "&markers=%.6f,%.6f,red-pushpin", lat, lon);
        }
        return url;
    }
}
