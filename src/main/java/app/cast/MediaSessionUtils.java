/*
 * Picks notification icon and title resource ids for rewind and forward actions from
 * NotificationOptions according to the step length. It also reads action data from an
 * INotificationActionsProvider across a remote call. The four lookups share one selection pattern,
 * and the two provider calls log any RemoteException and return null.
 */
package app.cast;

import android.os.RemoteException;

import cast.client.TagLogger;

import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.media.INotificationActionsProvider;

import java.util.List;

public abstract class MediaSessionUtils
{
    private static final TagLogger logger = new TagLogger("MediaSessionUtils");

    // Each lookup returns the 10 s or 30 s variant for those step sizes, otherwise the default resource.
    public static int getRewindIconResId(NotificationOptions options, long rewindMs)
    {
        // Example: rewindMs 10000 returns o000OO(), 30000 returns o0000O(), and 15000 falls
        // through to o0000OO0(). The match is exact, so 10001 also gets the default.
        int defaultId = options.o0000OO0();
        return rewindMs != 10000L ?
                rewindMs != 30000L ? defaultId : options.o0000O() : options.o000OO();
    }

    public static int getForwardIconResId(NotificationOptions options, long forwardMs)
    {
        int defaultId = options.o000();
        return forwardMs != 10000L ?
                forwardMs != 30000L ? defaultId : options.o0000ooO() : options.o0000oo0();
    }

    public static int getRewindTitleResId(NotificationOptions options, long rewindMs)
    {
        // The same exact-match rule applies here: 10000 selects o0000OOo(), 30000 selects
        // o0000Oo0(), and any other value gets o0000Oo().
        int defaultId = options.o0000Oo();
        return rewindMs != 10000L
                ? rewindMs != 30000L ? defaultId : options.o0000Oo0()
                : options.o0000OOo();
    }

    public static int getForwardTitleResId(NotificationOptions options, long forwardMs)
    {
        int defaultId = options.o000Oo0();
        return forwardMs != 10000L ?
                forwardMs != 30000L ? defaultId : options.o000O0O() : options.o000Ooo();
    }

    public static int[] getCompactViewActionIndices(INotificationActionsProvider provider)
    {
        // A RemoteException is logged with the method and interface names and turned into null, so
        // callers must handle a null array.
        try {
            return provider.zzg();
        } catch (RemoteException e) {
            logger.errorWithThrowable(e,
                    "Unable to call %s on %s.", "getCompactViewActionIndices",
                    INotificationActionsProvider.class.getSimpleName());
            return null;
        }
    }

    public static List getNotificationActions(INotificationActionsProvider provider)
    {
        // As above, a failed remote call yields null rather than an empty list.
        try {
            return provider.zzf();
        } catch (RemoteException e) {
            logger.errorWithThrowable(e,
                    "Unable to call %s on %s.", "getNotificationActions",
                    INotificationActionsProvider.class.getSimpleName());
            return null;
        }
    }
}
