/*
 * Builds and posts the Cast media notification under tag "castMediaNotification" and id 1, using
 * the cast framework's notification options and the current remote playback state.
 * updateNotificationData reads the remote media client into a SessionInfo snapshot. It rebuilds
 * the notification only when forced or when that snapshot differs, and it starts an artwork load
 * when the image URI changes. buildNotification takes its actions either from an
 * INotificationActionsProvider or from the options' list of action names, and resolves predefined
 * names through getAction, which caches the built actions in fields. setArtwork and
 * refreshNotification let other classes swap the stored artwork and rebuild, and clearNotification
 * cancels the posted notification.
 */
package app.cast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.cast.session.CastStringIds;

import cast.client.CastUtils;
import cast.client.TagLogger;

import common.internal.api.Checkers;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OooO00o_2;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.media.OooO0OO_2;
import com.google.android.gms.cast.framework.media.OooO0Oo_2;
import com.google.android.gms.cast.framework.media.INotificationActionsProvider;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.internal.cast.o00OoOO0_2;
import com.google.android.gms.internal.cast.o00o0o00_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class MediaNotificationProxy {
    private final Context context;
    private final NotificationManager notificationManager;
    private final OooO00o_2 castContext;
    private final NotificationOptions notificationOptions;
    private final Resources resources;
    /**
     * Every broadcast built here targets this component, so taps on any action are delivered to
     * the class named by castMediaOptions.o0000O0().
     */
    private final ComponentName castReceiverComponent;
    /**
     * Null when the options give an empty class name; buildNotification then sets no content
     * intent, so tapping the notification body opens nothing.
     */
    private final ComponentName targetActivityComponent;
    /**
     * Put into rewind and forward intents as the "googlecast-extra_skip_step_ms" extra, and also
     * used to choose their icons and titles. Because those actions are cached, they keep the value
     * read at construction.
     */
    private final long skipStepMs;
    private final ImageHints imageHints;
    private final ImageLoader2 imageFetcher;
    private final static TagLogger LOG = new TagLogger("MediaNotificationProxy");
    /**
     * Cached toggle action returned while mediaState.isPlaying is false; pauseAction is the cached
     * one returned while it is true.
     */
    private NotificationCompat.Action playPauseAction;
    private NotificationCompat.Action pauseAction;
    private NotificationCompat.Action skipNextAction;
    private NotificationCompat.Action skipPrevAction;
    private NotificationCompat.Action rewindAction;
    private NotificationCompat.Action forwardAction;
    private NotificationCompat.Action stopCastingAction;
    private NotificationCompat.Action disconnectAction;
    private Notification notification;
    /**
     * Replaced with a fresh list on each buildNotification, so actions never pile up across
     * rebuilds.
     */
    private List<NotificationCompat.Action> actions;
    /**
     * Indices into actions shown in the compact view; null leaves the compact view without
     * buttons.
     */
    private int[] compactViewActionIndices;
    /**
     * Last playback snapshot. It stays null until updateNotificationData has a device, client,
     * session and metadata. buildNotification does nothing while it is null, and getAction's skip
     * and toggle branches read it, so they rely on buildNotification's guard.
     */
    private SessionInfo mediaState;
    /**
     * Its bitmap becomes the large icon, and its uri is compared in updateNotificationData to
     * decide whether to reload.
     */
    private ImageHolder artwork;

    MediaNotificationProxy(final Context context) {
        this.actions = new ArrayList<>();
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each link of the options chain goes through Checkers.checkNotNull, so construction
        // depends on the cast context, its options, the media options and the notification options
        // all being present.
        this.castContext = Checkers.checkNotNull(OooO00o_2.OooO0o0());
        CastOptions castOptions = Checkers.checkNotNull(castContext.OooO0O0());
        CastMediaOptions castMediaOptions = Checkers.checkNotNull(castOptions.o0000oo());
        this.notificationOptions = Checkers.checkNotNull(castMediaOptions.o000OO());
        castMediaOptions.o0000oO();
        this.resources = context.getResources();
        this.castReceiverComponent = new ComponentName(context.getApplicationContext(), castMediaOptions.o0000O0());
        final String targetActivityClassName = this.notificationOptions.o0000oOO();
        if (!TextUtils.isEmpty(targetActivityClassName)) {
            this.targetActivityComponent = new ComponentName(context.getApplicationContext(), targetActivityClassName);
        } else {
            this.targetActivityComponent = null;
        }
        this.skipStepMs = notificationOptions.o0000o0O();
        // One dimension resource gives both sides, so the image hint is square.
        final int size = resources.getDimensionPixelSize(notificationOptions.o000O000());
        this.imageHints = new ImageHints(1, size, size);
        this.imageFetcher = new ImageLoader2(context.getApplicationContext(), imageHints);
        // Notification channels only exist from Android O. The channel id created here must match
        // the one buildNotification passes to NotificationCompat.Builder.
        if (PlatformVersion.isAtLeastO() && notificationManager != null) {
            final NotificationChannel notificationChannel = new NotificationChannel("cast_media_notification", Checkers.checkNotNull(context).getResources().getString(CastStringIds.notificationChannelName), 2);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        o00o0o00_2.OooO0Oo(o00OoOO0_2.CAF_MEDIA_NOTIFICATION_PROXY);
    }

    /**
     * Only stores the holder; the new bitmap appears once refreshNotification or another
     * buildNotification runs.
     */
    static void setArtwork(MediaNotificationProxy notificationProxy, ImageHolder artwork) {
        notificationProxy.artwork = artwork;
    }

    static void refreshNotification(MediaNotificationProxy notificationProxy) {
        notificationProxy.buildNotification();
    }

    /**
     * Maps a predefined action name to a NotificationCompat action. Each action is built lazily
     * and then cached in its field. Unknown names are logged and return
     * null, and callers skip a null.
     */
    private final NotificationCompat.Action getAction(String action) {
        switch (action) {
            case "com.google.android.gms.cast.framework.action.STOP_CASTING": {
                // All broadcasts use request code 0. They stay separate PendingIntents because
                // each has a different intent action, and PendingIntent matching compares actions.
                if (stopCastingAction == null) {
                    final Intent intent = new Intent("com.google.android.gms.cast.framework.action.STOP_CASTING");
                    intent.setComponent(castReceiverComponent);
                    final PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    stopCastingAction = new NotificationCompat.Action.Builder(notificationOptions.o0000O0O(), resources.getString(notificationOptions.o0000oOo()), broadcast).build();
                }
                return stopCastingAction;
            }
            case "com.google.android.gms.cast.framework.action.DISCONNECT": {
                if (disconnectAction == null) {
                    final Intent intent = new Intent("com.google.android.gms.cast.framework.action.DISCONNECT");
                    intent.setComponent(castReceiverComponent);
                    final PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    // Uses the same icon and title resource getters as STOP_CASTING, so both
                    // buttons look alike.
                    disconnectAction = new NotificationCompat.Action.Builder(notificationOptions.o0000O0O(), resources.getString(notificationOptions.o0000oOo(), ""), broadcast).build();
                }
                return disconnectAction;
            }
            case "com.google.android.gms.cast.framework.action.REWIND": {
                if (rewindAction == null) {
                    final Intent intent = new Intent("com.google.android.gms.cast.framework.action.REWIND");
                    intent.setComponent(castReceiverComponent);
                    intent.putExtra("googlecast-extra_skip_step_ms", skipStepMs);
                    final PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 0x8000000 | PendingIntent.FLAG_IMMUTABLE);
                    rewindAction = new NotificationCompat.Action.Builder(MediaSessionUtils.getRewindIconResId(notificationOptions, skipStepMs), resources.getString(MediaSessionUtils.getRewindTitleResId(notificationOptions, skipStepMs)), broadcast).build();
                }
                return rewindAction;
            }
            case "com.google.android.gms.cast.framework.action.FORWARD": {
                if (forwardAction == null) {
                    final Intent intent = new Intent("com.google.android.gms.cast.framework.action.FORWARD");
                    intent.setComponent(castReceiverComponent);
                    intent.putExtra("googlecast-extra_skip_step_ms", skipStepMs);
                    final PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 0x8000000 | PendingIntent.FLAG_IMMUTABLE);
                    forwardAction = new NotificationCompat.Action.Builder(MediaSessionUtils.getForwardIconResId(notificationOptions, skipStepMs), resources.getString(MediaSessionUtils.getForwardTitleResId(notificationOptions, skipStepMs)), broadcast).build();
                }
                return forwardAction;
            }
            case "com.google.android.gms.cast.framework.action.SKIP_PREV": {
                // The cached action is rebuilt when previous-item availability changes. With no
                // previous item the intent is null, so the button does nothing when tapped.
                final boolean hasPrevious = mediaState.hasPrevious;
                // Rebuild when the cached action's intent presence disagrees with hasPrevious. For
                // example, the action was cached with an intent while a previous item existed; now
                // hasPrevious is false, the comparison true != false holds, and a replacement with
                // a null intent is built.
                if (skipPrevAction == null || hasPrevious != (skipPrevAction.getActionIntent() != null)) {
                    PendingIntent broadcast = null;
                    if (hasPrevious) {
                        final Intent intent = new Intent("com.google.android.gms.cast.framework.action.SKIP_PREV");
                        intent.setComponent(castReceiverComponent);
                        broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    }
                    skipPrevAction = new NotificationCompat.Action.Builder(notificationOptions.o0000o0(), resources.getString(notificationOptions.o000O00O()), broadcast).build();
                }
                return skipPrevAction;
            }
            case "com.google.android.gms.cast.framework.action.SKIP_NEXT": {
                // Same rule as SKIP_PREV: the action is rebuilt when next-item availability
                // changes.
                final boolean hasNext = mediaState.hasNext;
                if (skipNextAction == null || hasNext != (skipNextAction.getActionIntent() != null)) {
                    PendingIntent broadcast = null;
                    if (hasNext) {
                        final Intent intent = new Intent("com.google.android.gms.cast.framework.action.SKIP_NEXT");
                        intent.setComponent(castReceiverComponent);
                        broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    }
                    skipNextAction = new NotificationCompat.Action.Builder(notificationOptions.o0000OoO(), resources.getString(notificationOptions.o000O00()), broadcast).build();
                }
                return skipNextAction;
            }
            case "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK": {
                final SessionInfo mediaState = this.mediaState;
                // streamType only matters when building pauseAction. A value of 2 takes the
                // o0000o()/o0000oO0() icon and title pair, and any other value takes
                // o0000OO()/o000OoO().
                final int streamType = mediaState.streamType;
                if (mediaState.isPlaying) {
                    if (pauseAction == null) {
                        final int iconResId = (streamType == 2) ? notificationOptions.o0000o() : notificationOptions.o0000OO();
                        final int titleResId = (streamType == 2) ? notificationOptions.o0000oO0() : notificationOptions.o000OoO();
                        final Intent intent = new Intent("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
                        intent.setComponent(castReceiverComponent);
                        final PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                        pauseAction = new NotificationCompat.Action.Builder(iconResId, resources.getString(titleResId), broadcast).build();
                    }
                    return pauseAction;
                }
                // Not playing: one fixed icon and title, with no dependence on streamType.
                if (playPauseAction == null) {
                    final Intent intent2 = new Intent("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
                    intent2.setComponent(castReceiverComponent);
                    final PendingIntent broadcast2 = PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
                    playPauseAction = new NotificationCompat.Action.Builder(notificationOptions.o0000OOO(), resources.getString(notificationOptions.o000O0o()), broadcast2).build();
                }
                return playPauseAction;
            }
            default: {
                // Only names outside the seven listed cases get here; the null return is dropped
                // by both loops in buildNotification.
                MediaNotificationProxy.LOG.error("Action: %s is not a pre-defined action.", action);
                return null;
            }
        }
    }

    /**
     * Checks whether the options can yield a usable notification. Missing media or notification
     * options give false, and having no actions provider gives true with no further checks. A
     * provider passes only with 1 to 5 actions and a non-empty index array whose entries all lie
     * in [0, action count). For example, 3 actions with indices {0, 2} pass, while {3} fails.
     */
    static boolean isValidCompactViewOptions(CastOptions castOptions) {
        final CastMediaOptions castMediaOptions = castOptions.o0000oo();
        if (castMediaOptions == null) {
            return false;
        }
        final NotificationOptions notificationOptions = castMediaOptions.o000OO();
        if (notificationOptions == null) {
            return false;
        }
        final INotificationActionsProvider notificationActionsProvider = notificationOptions.o000O0();
        if (notificationActionsProvider == null) {
            return true;
        }
        final List<NotificationAction> notificationActions = MediaSessionUtils.getNotificationActions(notificationActionsProvider);
        final int[] compactViewActionIndices = MediaSessionUtils.getCompactViewActionIndices(notificationActionsProvider);
        // A null action list counts as size 0, although the next check already rejects it.
        int size;
        if (notificationActions == null) {
            size = 0;
        } else {
            size = notificationActions.size();
        }
        if (notificationActions == null || notificationActions.isEmpty()) {
            MediaNotificationProxy.LOG.error(OooO0OO_2.class.getSimpleName().concat(" doesn't provide any action."), new Object[0]);
            return false;
        }
        if (notificationActions.size() > 5) {
            MediaNotificationProxy.LOG.error(OooO0OO_2.class.getSimpleName().concat(" provides more than 5 actions."), new Object[0]);
            return false;
        }
        // A null or empty index array falls through to the final error and returns false.
        if (compactViewActionIndices != null && compactViewActionIndices.length != 0) {
            for (final int n : compactViewActionIndices) {
                if (n < 0 || n >= size) {
                    MediaNotificationProxy.LOG.error(OooO0OO_2.class.getSimpleName().concat("provides a compact view action whose index is out of bounds."), new Object[0]);
                    return false;
                }
            }
            return true;
        }
        MediaNotificationProxy.LOG.error(OooO0OO_2.class.getSimpleName().concat(" doesn't provide any actions for compact view."), new Object[0]);
        return false;
    }

    /**
     * Recreates the whole notification from mediaState, artwork and the current options, then
     * posts it over the previous one. Action lists and compact indices are recomputed on every
     * call.
     */
    private final void buildNotification() {
        if (notificationManager == null || mediaState == null) {
            return;
        }
        final Bitmap bitmap = (artwork == null) ? null : artwork.bitmap;
        // Content text formats the o0000oO() string resource with mediaState.title; the
        // notification is ongoing and shows no timestamp.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "cast_media_notification").setLargeIcon(bitmap).setSmallIcon(notificationOptions.o0000o0o()).setContentTitle(mediaState.packageName).setContentText(resources.getString(notificationOptions.o0000oO(), mediaState.title)).setOngoing(true).setShowWhen(false).setVisibility(1);
        PendingIntent pendingIntent;
        if (targetActivityComponent == null) {
            pendingIntent = null;
        } else {
            final Intent intent = new Intent();
            intent.putExtra("targetActivity", targetActivityComponent);
            // The intent's action is the flattened component name, and the component is also sent
            // as the "targetActivity" extra.
            intent.setAction(targetActivityComponent.flattenToString());
            intent.setComponent(targetActivityComponent);
            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Adding the intent with its parent stack means Back from the opened activity walks
            // the parents declared for it in the manifest.
            stackBuilder.addNextIntentWithParentStack(intent);
            pendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_IMMUTABLE | 0x8000000);
        }
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        final INotificationActionsProvider notificationActionsProvider = notificationOptions.o000O0();
        if (notificationActionsProvider != null) {
            MediaNotificationProxy.LOG.debug("actionsProvider != null");
            final int[] compactViewActionIndices = MediaSessionUtils.getCompactViewActionIndices(notificationActionsProvider);
            int[] indicesCopy;
            if (compactViewActionIndices != null) {
                // Cloning keeps later changes to the provider's array from altering the indices
                // stored here.
                indicesCopy = compactViewActionIndices.clone();
            } else {
                indicesCopy = null;
            }
            this.compactViewActionIndices = indicesCopy;
            final List<NotificationAction> notificationActions = MediaSessionUtils.getNotificationActions(notificationActionsProvider);
            this.actions = new ArrayList<>();
            if (notificationActions != null) {
                for (final NotificationAction notificationAction : notificationActions) {
                    final String actionName = notificationAction.o0000oo();
                    NotificationCompat.Action compatAction;
                    // Predefined names go through getAction, so their cached actions and
                    // state-dependent intents are reused. Any other name becomes a new broadcast
                    // to castReceiverComponent carrying that name as its action, with icon and
                    // title taken from the NotificationAction itself.
                    if (!actionName.equals("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK") && !actionName.equals("com.google.android.gms.cast.framework.action.SKIP_NEXT") && !actionName.equals("com.google.android.gms.cast.framework.action.SKIP_PREV") && !actionName.equals("com.google.android.gms.cast.framework.action.FORWARD") && !actionName.equals("com.google.android.gms.cast.framework.action.REWIND") && !actionName.equals("com.google.android.gms.cast.framework.action.STOP_CASTING") && !actionName.equals("com.google.android.gms.cast.framework.action.DISCONNECT")) {
                        final Intent intent = new Intent(notificationAction.o0000oo());
                        intent.setComponent(castReceiverComponent);
                        final PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                        compatAction = new NotificationCompat.Action.Builder(notificationAction.o0000O0(), notificationAction.o0000oO(), broadcast).build();
                    } else {
                        compatAction = this.getAction(notificationAction.o0000oo());
                    }
                    // Skips nulls so that builder.addAction never receives one.
                    if (compatAction != null) {
                        actions.add(compatAction);
                    }
                }
            }
        } else {
            MediaNotificationProxy.LOG.debug("actionsProvider == null");
            actions = new ArrayList<>();
            // Without a provider, the actions are the options' list of names in order, each
            // resolved through getAction.
            final Iterator<String> iterator = notificationOptions.o0000oo().iterator();
            while (iterator.hasNext()) {
                final NotificationCompat.Action compatAction = this.getAction(iterator.next());
                if (compatAction != null) {
                    actions.add(compatAction);
                }
            }
            // These indices come from the options rather than from the built list, so they refer
            // to positions in the options' name list.
            this.compactViewActionIndices = notificationOptions.o0000O0().clone();
        }
        for (final NotificationCompat.Action compatAction : actions) {
            builder.addAction(compatAction);
        }
        final androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        final int[] indices = this.compactViewActionIndices;
        if (indices != null) {
            // MediaStyle shows the actions at these positions when the notification is collapsed.
            mediaStyle.setShowActionsInCompactView(indices);
        }
        final MediaSessionCompat.Token sessionToken = mediaState.sessionToken;
        if (sessionToken != null) {
            // Attaching the session token lets the system tie this notification to the media
            // session.
            mediaStyle.setMediaSession(sessionToken);
        }
        builder.setStyle(mediaStyle);
        this.notification = builder.build();
        // A fixed tag and id make each build replace the same notification, and clearNotification
        // cancels that same pair.
        this.notificationManager.notify("castMediaNotification", 1, this.notification);
    }

    /**
     * Clears the image loader first, then removes the posted notification if a manager exists.
     */
    final void clearNotification() {
        this.imageFetcher.clear();
        if (this.notificationManager != null) {
            this.notificationManager.cancel("castMediaNotification", 1);
        }
    }

    /**
     * Returns early without touching the current notification when the device, client, session,
     * media info or metadata is missing. Otherwise it refreshes the notification when state
     * changed or force is true, and reloads artwork when the image URI changed.
     */
    final void updateNotificationData(CastDevice castDevice, OooO0Oo_2 remoteMediaClient, MediaSessionCompat mediaSessionCompat, boolean force) {
        if (castDevice == null || remoteMediaClient == null || mediaSessionCompat == null) {
            return;
        }
        final MediaInfo mediaInfo = remoteMediaClient.OooO0o0();
        if (mediaInfo == null) {
            return;
        }
        final MediaMetadata metadata = mediaInfo.o0000OOo();
        if (metadata == null) {
            return;
        }
        final MediaStatus mediaStatus = remoteMediaClient.OooO0o();
        boolean hasPrevious;
        boolean hasNext;
        if (mediaStatus != null) {
            // Repeat modes 1, 2 and 3 mark both neighbours as available. Otherwise the current
            // item's index is compared with the item count from o0000o0o(). Index 0 of 3 gives
            // hasPrevious false and hasNext true, index 2 of 3 gives true and false, and an
            // unknown index gives false for both.
            final int repeatMode = mediaStatus.o0000o();
            if (repeatMode == 1 || repeatMode == 2 || repeatMode == 3) {
                hasNext = true;
                hasPrevious = true;
            } else {
                final Integer currentIndex = mediaStatus.o0000O(mediaStatus.o0000O0());
                if (currentIndex != null) {
                    hasPrevious = currentIndex > 0;
                    hasNext = currentIndex < mediaStatus.o0000o0o() - 1;
                } else {
                    hasNext = false;
                    hasPrevious = false;
                }
            }
        } else {
            hasNext = false;
            hasPrevious = false;
        }
        // The snapshot counts as playing only when OooO0oo() returns 2; every other value selects
        // the play-state toggle.
        final boolean isPlaying = remoteMediaClient.OooO0oo() == 2;
        final SessionInfo session = new SessionInfo(isPlaying, mediaInfo.o0000OoO(), metadata.o0000O0O("com.google.android.gms.cast.metadata.TITLE"), castDevice.o0000O0(), mediaSessionCompat.OooO0o0(), hasNext, hasPrevious);
        // Rebuild only when forced, on the first snapshot, or when any compared field differs. The
        // session token is not compared, so a new token alone does not repost the notification.
        if (force || mediaState == null || session.isPlaying != mediaState.isPlaying || session.streamType != mediaState.streamType || !CastUtils.areEqual(session.packageName, mediaState.packageName) || !CastUtils.areEqual(session.title, mediaState.title) || session.hasNext != mediaState.hasNext || session.hasPrevious != mediaState.hasPrevious) {
            this.mediaState = session;
            this.buildNotification();
        }
        // Uses the metadata's first image when o000OO() reports that images exist; otherwise the
        // holder carries no image.
        final ImageHolder artwork = new ImageHolder(metadata.o000OO() ? (WebImage) metadata.o0000oO().get(0) : null);
        if (this.artwork == null || !CastUtils.areEqual(artwork.uri, this.artwork.uri)) {
            // The callback is set before load so that the result is delivered to an adapter bound
            // to this holder.
            this.imageFetcher.setCallback(new BitmapCallbackAdapter(this, artwork));
            this.imageFetcher.load(artwork.uri);
        }
    }
}
