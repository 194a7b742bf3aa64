package org.telegram.messenger.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

import app.disk.MyDiskSaveManager;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import java.util.Locale;

/**
 * Opens links: the messenger's own links (t.me and tg:) are handed to this app, a cloud-disk
 * folder's share link opens the folder, the rest go to the system's browser.
 */
public class Browser {

    /** Shows that a link is being opened; end() is called once it has been handed on. */
    public static class Progress {

        private Runnable onCancelListener;
        private boolean cancelled;

        public Progress() {
        }

        public void init() {
        }

        public void end() {
            end(false);
        }

        public void end(boolean replaced) {
        }

        public void cancel() {
            cancel(false);
        }

        public void cancel(boolean replaced) {
            cancelled = true;
            if (onCancelListener != null) {
                onCancelListener.run();
                onCancelListener = null;
            }
            end(replaced);
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void onCancel(Runnable onCancelListener) {
            this.onCancelListener = onCancelListener;
        }
    }

    public static void openUrl(Context context, String url) {
        if (url == null) {
            return;
        }
        openUrl(context, Uri.parse(url), true);
    }

    public static void openUrl(Context context, Uri uri) {
        openUrl(context, uri, true);
    }

    public static void openUrl(Context context, Uri uri, boolean allowCustom) {
        openUrl(context, uri, allowCustom, true, null);
    }

    public static void openUrl(Context context, Uri uri, boolean allowCustom, boolean tryTelegraph, Progress progress) {
        openUrl(context, uri, allowCustom, tryTelegraph, false, progress, false, null, null, false, false, false);
    }

    /**
     * Opens the uri. A link of this app goes to its own screens; with forceNotInternalForApps or
     * forceNotInternal it is handed to the system all the same. A failure shows errorTitle when given.
     */
    public static void openUrl(final Context context, Uri uri, boolean allowCustom, boolean tryTelegraph, boolean forceNotInternalForApps,
                               Progress progress, boolean forceNotInternal, String errorTitle, String browser,
                               boolean allowIntent, boolean forceBrowser, boolean inApp) {
        if (context == null || uri == null) {
            return;
        }
        if (progress != null) {
            progress.init();
        }
        try {
            // A cloud-disk folder's share link (it names a folderId) opens that folder in this app.
            Activity activity = AndroidUtilities.findActivity(context);
            if (activity instanceof LaunchActivity && uri.toString().contains("folderId=")) {
                BaseFragment fragment = ((LaunchActivity) activity).getLastFragment();
                if (fragment != null && new MyDiskSaveManager(Dispatchers.getIO(), CoroutineScopeKt.MainScope()).openShareLink(uri.toString(), fragment)) {
                    return;
                }
            }
            String scheme = uri.getScheme() != null ? uri.getScheme().toLowerCase(Locale.ROOT) : "";
            if (scheme.isEmpty()) {
                uri = Uri.parse("https://" + uri);
                scheme = "https";
            }
            boolean internal = isInternalUri(uri) && !forceNotInternal && !forceNotInternalForApps && !forceBrowser;
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (internal) {
                intent.setPackage(ApplicationLoader.applicationContext.getPackageName());
            } else if (!TextUtils.isEmpty(browser)) {
                intent.setPackage(browser);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FileLog.e(e);
            if (errorTitle != null) {
                android.widget.Toast.makeText(context, errorTitle, android.widget.Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            FileLog.e(e);
        } finally {
            if (progress != null) {
                Progress p = progress;
                AndroidUtilities.runOnUIThread(p::end);
            }
        }
    }

    /** Whether the link is one of the messenger's own: tg: or t.me / telegram.me / telegram.dog. */
    public static boolean isInternalUri(Uri uri) {
        String scheme = uri.getScheme();
        if ("tg".equalsIgnoreCase(scheme)) {
            return true;
        }
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }
        return host.equals("t.me") || host.equals("telegram.me") || host.equals("telegram.dog") || host.endsWith(".t.me");
    }

    /** The username that a t.me link names ("durov" in t.me/durov/12); null for other links. */
    public static String extractUsername(String link) {
        if (link == null || TextUtils.isEmpty(link)) {
            return null;
        }
        if (link.startsWith("@")) {
            return link.substring(1);
        }
        if (link.startsWith("t.me/") || link.startsWith("telegram.me/")) {
            link = "https://" + link;
        }
        Uri uri = Uri.parse(link);
        if (!isInternalUri(uri)) {
            return null;
        }
        if ("tg".equalsIgnoreCase(uri.getScheme())) {
            if (uri.isOpaque()) {
                uri = Uri.parse("tg://" + uri.getEncodedSchemeSpecificPart());
            }
            return uri.getQueryParameter("domain");
        }
        String host = uri.getHost().toLowerCase(Locale.ROOT);
        if (host.endsWith(".t.me") && !host.equals("www.t.me")) {
            return host.substring(0, host.length() - 5);
        }
        if (uri.getPathSegments().isEmpty()) {
            return null;
        }
        String segment = uri.getPathSegments().get(0);
        if (segment.startsWith("+") || segment.equals("joinchat") || segment.equals("addstickers") || segment.equals("s")) {
            return null;
        }
        return segment;
    }
}
