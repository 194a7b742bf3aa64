/*
 * Connects a remote cast playback client to an Android MediaSessionCompat, its media notification
 * and the cast reconnection service. attachMediaSession checks the configuration, passes
 * remoteMediaClientListener to the client, optionally creates and activates the session, then
 * marks the manager attached; detachMediaSession undoes these steps and clears the per-connection
 * fields. While attached, updateNotification reads the client's state and media info and feeds
 * them through updatePlaybackState into session state, action flags, custom actions, metadata and
 * artwork. It then refreshes the notification and starts or stops the reconnection service. All of
 * this shares instance fields, and delayed retries of the service start run on a main-looper
 * handler.
 */
package app.cast;

import ipc.base.MainHandler;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.ReconnectionService;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationActionsProvider;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.internal.cast.OooOooO_2;

import app.cast.session.CastStringIds;
import cast.client.TagLogger;

import java.util.List;

public final class CastMediaSessionManager {
    public static final int DEFAULT_FLAGS = 0;
    private static final TagLogger logger = new TagLogger("MediaSessionManager");
    private final Context context;
    /**
     * Receives the active MediaSessionCompat when a session is attached and null on detach, so
     * whoever holds it always sees the current session or none.
     */
    private final OooOooO_2 sessionListener;
    private final CastOptions castOptions;
    /**
     * Null when no cast context instance is available at construction time.
     */
    private final com.google.android.gms.cast.framework.OooO0O0_2 sessionManager;
    private final NotificationOptions notificationOptions;
    /**
     * Null unless MediaNotificationProxy.isNotificationEnabled accepted the options; every
     * notification step, and the state and flags in updatePlaybackState, are skipped while it is
     * null.
     */
    private final MediaNotificationProxy mediaNotificationManager;
    private final RemoteMediaClient.OooO00o_2 remoteMediaClientListener;
    /**
     * Activity opened from the session, built from a class name in the media options; null when
     * that name is empty or there are no media options.
     */
    private final ComponentName expandedActivity;
    /**
     * Receiver for media button broadcasts; attachMediaSession refuses to attach while it is null.
     */
    private final ComponentName mediaButtonReceiver;

    private CastDevice castDevice;
    private MediaSessionCompat mediaSession;
    private RemoteMediaClient remoteMediaClient;
    /**
     * Guards the attach/detach pairing: attach returns early while it is true and detach returns
     * early while it is false, so repeated calls have no effect.
     */
    private boolean attached;
    private final ImageLoader2 artworkLoader;
    private final ImageLoader2 thumbnailLoader;
    /**
     * Custom actions cached by addCustomAction; each is built on first use and then reused on
     * every playback state update.
     */
    private PlaybackStateCompat.CustomAction forwardAction;
    private PlaybackStateCompat.CustomAction rewindAction;
    private PlaybackStateCompat.CustomAction stopCastingAction;
    private PlaybackStateCompat.CustomAction disconnectAction;
    private MediaSessionCompat.OooO0O0_2 mediaSessionCallback;
    private final Handler handler;
    private final Runnable reconnectionRunnable;

    /**
     * Everything that depends only on the options is resolved here once; per-connection values
     * such as the client, device and session are filled in by attachMediaSession.
     */
    public CastMediaSessionManager(final Context context, final CastOptions castOptions, OooOooO_2 sessionListener) {
        this.context = context;
        this.castOptions = castOptions;
        this.sessionListener = sessionListener;
        final com.google.android.gms.cast.framework.OooO00o_2 castContext = com.google.android.gms.cast.framework.OooO00o_2.OooO0o0();
        sessionManager = castContext != null ? castContext.OooO0Oo() : null;
        final CastMediaOptions mediaOptions = castOptions.o0000oo();
        // Notification options stay null when the cast options carry no media options, which later
        // disables attaching and all action handling.
        notificationOptions = mediaOptions == null ? null : mediaOptions.o000OO();
        remoteMediaClientListener = new CastStatusForwarder(this, null);
        expandedActivity = TextUtils.isEmpty(mediaOptions == null ? null : mediaOptions.o0000oo()) ? null
                : new ComponentName(context, mediaOptions.o0000oo());
        mediaButtonReceiver = TextUtils.isEmpty(mediaOptions == null ? null : mediaOptions.o0000O0()) ? null
                : new ComponentName(context, mediaOptions.o0000O0());
        artworkLoader = new ImageLoader2(context);
        artworkLoader.setCallback(new CropToWideImageCallback(this));
        thumbnailLoader = new ImageLoader2(context);
        thumbnailLoader.setCallback(new ForwardImageCallback(this));
        handler = new MainHandler(Looper.getMainLooper());
        mediaNotificationManager = MediaNotificationProxy.isNotificationEnabled(castOptions) ? new MediaNotificationProxy(context) : null;
        // The delayed retry passes false, so a failed retry is not posted again and at most one
        // retry follows each failed start.
        reconnectionRunnable = () -> CastMediaSessionManager.this.startReconnectionService(false);
    }

    /**
     * Attaches only when nothing is attached yet and every needed piece is present: options, media
     * options, notification options, client, device and media button receiver.
     */
    public final void attachMediaSession(final RemoteMediaClient rmc, final CastDevice castDevice) {
        final CastOptions options = castOptions;
        final CastMediaOptions mediaOptions = options == null ? null : options.o0000oo();
        if (attached || castOptions == null || mediaOptions == null || notificationOptions == null || rmc == null
                || castDevice == null || mediaButtonReceiver == null) {
            logger.debug("skip attaching media session");
            return;
        }
        this.remoteMediaClient = rmc;
        rmc.OooOoO(remoteMediaClientListener);
        this.castDevice = castDevice;
        // Before Android M, transient audio focus with ducking is requested explicitly;
        // detachMediaSession abandons it under the same version check.
        if (!com.google.android.gms.common.util.PlatformVersion.isAtLeastM()) {
            final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            }
        }
        final Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(mediaButtonReceiver);
        // Request code 0 with FLAG_IMMUTABLE gives the media button broadcast a fixed
        // PendingIntent aimed at the configured receiver.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE);
        // Session creation depends on a media options flag; when it is off, the manager still
        // attaches and drives the notification, but mediaSession stays null and every session
        // update returns early.
        if (mediaOptions.o0000O0O()) {
            mediaSession = new MediaSessionCompat(context, "CastMediaSession", mediaButtonReceiver, pendingIntent);
            // The initial update uses player state 0, which sets an empty playback state and
            // clears the metadata, so the album-artist entry must be written after it or it would
            // be wiped.
            updatePlaybackState(0, null);
            if (this.castDevice != null && !TextUtils.isEmpty(this.castDevice.o0000O0())) {
                mediaSession.setMetadata(new MediaMetadataCompat.Builder().putString(
                        "android.media.metadata.ALBUM_ARTIST",
                        context.getResources().getString(CastStringIds.deviceNameFormat, this.castDevice.o0000O0()))
                        .OooO00o());
            }
            // The callback is created per attach and passed to the session; detach passes null to
            // the same call before releasing the session.
            this.mediaSessionCallback = new MediaSessionCallback(this);
            mediaSession.OooOO0(mediaSessionCallback);
            mediaSession.OooO(true);
            sessionListener.o00oOo0o(mediaSession);
        }
        // The flag is set before updateNotification so that later calls see the manager as
        // attached.
        attached = true;
        updateNotification(false);
    }

    public final void detachMediaSession(int reason) {
        if (!attached) {
            return;
        }
        // Cleared first, so a nested or repeated detach during teardown returns at the top.
        attached = false;
        if (remoteMediaClient != null) {
            remoteMediaClient.Oooo0O0(remoteMediaClientListener);
        }
        if (!com.google.android.gms.common.util.PlatformVersion.isAtLeastM()) {
            final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.abandonAudioFocus(null);
            }
        }
        sessionListener.o00oOo0o(null);
        if (artworkLoader != null) {
            artworkLoader.clear();
        }
        if (thumbnailLoader != null) {
            thumbnailLoader.clear();
        }
        // The callback is removed and the metadata and playback state are reset before the session
        // is deactivated and released, so no stale content stays visible.
        if (mediaSession != null) {
            mediaSession.OooOO0(null);
            mediaSession.setMetadata(new MediaMetadataCompat.Builder().OooO00o());
            updatePlaybackState(0, null);
        }
        if (mediaSession != null) {
            mediaSession.OooO(false);
            mediaSession.OooO0oo();
            mediaSession = null;
        }
        remoteMediaClient = null;
        castDevice = null;
        mediaSessionCallback = null;
        stopNotification();
        // Only reason 0 stops the reconnection service; any other reason leaves a running service
        // in place.
        if (reason == 0) {
            stopReconnectionService();
        }
    }

    public final void updateCastDevice(final CastDevice castDevice) {
        logger.info("update Cast device to %s", castDevice);
        this.castDevice = castDevice;
        // The notification is rebuilt right away because it receives castDevice on each update.
        updateNotification(false);
    }

    /**
     * Does nothing until a client is attached. useIfSame is passed unchanged to the notification
     * proxy.
     */
    public final void updateNotification(final boolean useIfSame) {
        if (remoteMediaClient == null) {
            return;
        }
        final int playerState = remoteMediaClient.Oooo0OO();
        MediaInfo mediaInfo = remoteMediaClient.OooO0o0();
        // When the client reports the condition tested by OooOOO0(), the queue item's media info,
        // if present, replaces the current media info for both state and metadata.
        if (remoteMediaClient.OooOOO0()) {
            MediaQueueItem item = remoteMediaClient.OooO0Oo();
            if (item != null) {
                final MediaInfo preloadedItem = item.o000OO();
                if (preloadedItem != null) {
                    mediaInfo = preloadedItem;
                }
            }
        }
        // The session is refreshed first, so the notification built below reads the updated
        // session.
        updatePlaybackState(playerState, mediaInfo);
        // When the client check fails, the notification and reconnection service are stopped.
        // Otherwise a non-zero player state refreshes the notification, and the service starts
        // only while OooOOO0() is false, retrying once after a failure.
        if (!remoteMediaClient.OooOO0()) {
            stopNotification();
            stopReconnectionService();
        } else {
            if (playerState != 0) {
                if (mediaNotificationManager != null) {
                    logger.debug("Update media notification.");
                    mediaNotificationManager.updateNotificationData(castDevice, remoteMediaClient,
                            mediaSession, useIfSame);
                }
                if (!remoteMediaClient.OooOOO0()) {
                    startReconnectionService(true);
                }
            }
        }
    }

    /**
     * Builds the session's playback state, action flags, custom actions, extras and metadata from
     * one player state and media info. State 0 yields an empty state and empty metadata. Without a
     * client or notification proxy, only a default builder state is set.
     */
    private void updatePlaybackState(final int playerState, final MediaInfo mediaInfo) {
        if (mediaSession == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        final PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder();
        if (remoteMediaClient != null && mediaNotificationManager != null) {
            // Position is 0 when the player state is 0 or OooOO0o() is true; otherwise it is read
            // from the client. The playback speed is fixed at 1.0.
            final long position = remoteMediaClient.Oooo0OO() == 0 || remoteMediaClient.OooOO0o() ? 0 : remoteMediaClient.OooO0O0();
            playbackStateBuilder.setState(playerState, position, 1.0f);
            if (playerState != 0) {
                final NotificationActionsProvider actionsProvider = (notificationOptions == null) ? null : notificationOptions.o000O0();
                // Seeking is offered unless the client reports OooOO0o() or OooOOOo(). Example:
                // playing (3) with TOGGLE_PLAYBACK and an available SKIP_NEXT gives 256 | 512 | 2
                // | 32 = 802.
                long flags = (remoteMediaClient == null || remoteMediaClient.OooOO0o() || remoteMediaClient.OooOOOo())
                        ? 0 : PlaybackStateCompat.ACTION_SEEK_TO;
                // Actions from a provider take precedence over the static action list in the
                // options. In both, the three media button actions become flags and every other
                // name goes through addCustomAction.
                if (actionsProvider != null) {
                    final List<NotificationAction> actions = (List<NotificationAction>)MediaSessionUtils.getNotificationActions(actionsProvider);
                    if (actions != null) {
                        for (final NotificationAction action : actions) {
                            final String actionName = action.o0000oo();
                            if (isMediaButtonAction(actionName)) {
                                flags |= getActionFlags(actionName, playerState, bundle);
                            } else {
                                addCustomAction(playbackStateBuilder, actionName, action);
                            }
                        }
                    }
                } else if (notificationOptions != null) {
                    for (final String action2 : (List<String>) notificationOptions.o0000oo()) {
                        if (isMediaButtonAction(action2)) {
                            flags |= getActionFlags(action2, playerState, bundle);
                        } else {
                            addCustomAction(playbackStateBuilder, action2, null);
                        }
                    }
                }
                playbackStateBuilder.OooO0OO(flags);
            }
        }
        // The state is set before the reserve-space extras below, but getActionFlags has already
        // written its keys into the same bundle.
        mediaSession.setPlaybackState(playbackStateBuilder.OooO0O0());
        // Keep room for the skip buttons even when they are not available
        if (notificationOptions != null && notificationOptions.o000O0O0()) {
            bundle.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true);
        }
        if (notificationOptions != null && notificationOptions.o000OO0O()) {
            bundle.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true);
        }
        // Extras are replaced only when at least one reserve key is present; otherwise the session
        // keeps whatever extras it already had.
        if (bundle.containsKey("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS")
                || bundle.containsKey("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT")) {
            mediaSession.setExtras(bundle);
        }
        // With no playback, the metadata is emptied and the activity intent and artwork steps are
        // skipped.
        if (playerState == 0) {
            mediaSession.setMetadata(new MediaMetadataCompat.Builder().OooO00o());
            return;
        }
        PendingIntent pendingIntent = null;
        if (remoteMediaClient != null) {
            if (expandedActivity != null) {
                final Intent intent = new Intent();
                intent.setComponent(expandedActivity);
                // FLAG_UPDATE_CURRENT with request code 0 lets each update reuse one PendingIntent
                // for the expanded activity.
                pendingIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }
            if (pendingIntent != null) {
                mediaSession.OooOo0(pendingIntent);
            }
        }
        if (remoteMediaClient == null || mediaSession == null || mediaInfo == null) {
            return;
        }
        final MediaMetadata metadata = mediaInfo.o0000OOo();
        if (metadata == null) {
            return;
        }
        // Duration is reported as 0 when the client reports OooOO0o(); otherwise it comes from the
        // media info.
        final long duration2 = (remoteMediaClient == null || !remoteMediaClient.OooOO0o())
                ? mediaInfo.o0000Oo() : 0;
        final String title = metadata.o0000O0O("com.google.android.gms.cast.metadata.TITLE");
        final String albumTitle = metadata.o0000O0O("com.google.android.gms.cast.metadata.SUBTITLE");
        // createMetadataBuilder copies the session's current metadata, so earlier fields such as
        // the album artist and any artwork bitmaps survive this update.
        final MediaMetadataCompat.Builder mediaMetadataBuilder = createMetadataBuilder().putLong(
                "android.media.metadata.DURATION", duration2);
        if (title != null) {
            mediaMetadataBuilder.putString("android.media.metadata.TITLE", title);
            mediaMetadataBuilder.putString("android.media.metadata.DISPLAY_TITLE", title);
        }
        if (albumTitle != null) {
            mediaMetadataBuilder.putString("android.media.metadata.DISPLAY_SUBTITLE", albumTitle);
        }
        mediaSession.setMetadata(mediaMetadataBuilder.OooO00o());
        // Each loader fetches the image for its URI; when there is no URI, a transparent
        // placeholder is written at once instead.
        final Uri artworkUri = getWebImageUri(metadata, 0);
        if (artworkUri != null) {
            artworkLoader.load(artworkUri);
        } else {
            updateArtwork(null, 0);
        }
        final Uri thumbnailUri = getWebImageUri(metadata, 3);
        if (thumbnailUri != null) {
            thumbnailLoader.load(thumbnailUri);
        } else {
            updateArtwork(null, 3);
        }
    }

    /**
     * Adds one custom action to the builder by name. The four cast framework actions are built on
     * first use from notificationOptions and cached in fields. Any other name becomes an action
     * only when a provider NotificationAction supplies its label and icon. Unknown names from the
     * plain option list add nothing.
     */
    private void addCustomAction(final PlaybackStateCompat.Builder builder, final String actionString,
            final NotificationAction action) {
        PlaybackStateCompat.CustomAction customAction = null;
        switch (actionString) {
            case "com.google.android.gms.cast.framework.action.FORWARD":
                // When the cache is empty and notificationOptions is null, the ternary yields the
                // null cache and no action is added.
                customAction = (this.forwardAction == null && notificationOptions != null)
                        ? (this.forwardAction = new PlaybackStateCompat.CustomAction.Builder(
                            "com.google.android.gms.cast.framework.action.FORWARD",
                            context.getResources().getString(MediaSessionUtils.getForwardTitleResId(
                                    notificationOptions, notificationOptions.o0000o0O())),
                            MediaSessionUtils.getForwardIconResId(notificationOptions,
                                    notificationOptions.o0000o0O())).OooO00o())
                        : this.forwardAction;
                break;
            case "com.google.android.gms.cast.framework.action.REWIND":
                customAction = (this.rewindAction == null && notificationOptions != null)
                        ? (this.rewindAction = new PlaybackStateCompat.CustomAction.Builder(
                            "com.google.android.gms.cast.framework.action.REWIND",
                            context.getResources().getString(MediaSessionUtils.getRewindTitleResId(
                                    notificationOptions, notificationOptions.o0000o0O())),
                            MediaSessionUtils.getRewindIconResId(notificationOptions,
                                    notificationOptions.o0000o0O())).OooO00o())
                        : this.rewindAction;
                break;
            case "com.google.android.gms.cast.framework.action.STOP_CASTING":
                // Stop-casting and disconnect both take their title and icon from the same two
                // option values and differ only in their action string.
                customAction = (this.stopCastingAction == null && notificationOptions != null)
                        ? (this.stopCastingAction = new PlaybackStateCompat.CustomAction.Builder(
                            "com.google.android.gms.cast.framework.action.STOP_CASTING",
                            context.getResources().getString(notificationOptions.o0000oOo()),
                            notificationOptions.o0000O0O()).OooO00o())
                        : this.stopCastingAction;
                break;
            case "com.google.android.gms.cast.framework.action.DISCONNECT":
                customAction = (this.disconnectAction == null && notificationOptions != null)
                        ? (this.disconnectAction = new PlaybackStateCompat.CustomAction.Builder(
                            "com.google.android.gms.cast.framework.action.DISCONNECT",
                            context.getResources().getString(notificationOptions.o0000oOo()),
                            notificationOptions.o0000O0O()).OooO00o())
                        : this.disconnectAction;
                break;
            default:
                if (action != null) {
                    customAction = new PlaybackStateCompat.CustomAction.Builder(
                            actionString, action.o0000oO(), action.o0000O0()).OooO00o();
                    break;
                }
                break;
        }
        if (customAction != null) {
            builder.addCustomAction(customAction);
        }
    }

    // Returns the session action flags for a media button action; unavailable skips only reserve space
    private long getActionFlags(final String actionString, final int playerState,
            final Bundle resultExtras) {
        switch (actionString) {
            case "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK":
                long flags = PlaybackStateCompat.ACTION_PLAY_PAUSE;
                if (playerState == PlaybackStateCompat.STATE_PLAYING) {
                    flags |= PlaybackStateCompat.ACTION_PAUSE;
                } else if (playerState == PlaybackStateCompat.STATE_PAUSED) {
                    flags |= PlaybackStateCompat.ACTION_PLAY;
                }
                return flags;
            case "com.google.android.gms.cast.framework.action.SKIP_NEXT":
                // The reserve key written into resultExtras makes updatePlaybackState send the
                // extras even though no skip flag is set.
                if (remoteMediaClient != null && remoteMediaClient.OoooOoO()) {
                    return PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
                }
                resultExtras.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true);
                return 0;
            case "com.google.android.gms.cast.framework.action.SKIP_PREV":
                if (remoteMediaClient != null && remoteMediaClient.OoooOoo()) {
                    return PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
                }
                resultExtras.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true);
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Starts from a copy of the session's current metadata when one exists, so callers add fields
     * instead of replacing the whole set; with no session or no metadata it starts empty.
     */
    private MediaMetadataCompat.Builder createMetadataBuilder() {
        final MediaMetadataCompat metadata = mediaSession == null ? null
                : mediaSession.OooO0OO().OooO0O0();
        return metadata == null ? new MediaMetadataCompat.Builder()
                : new MediaMetadataCompat.Builder(metadata);
    }

    /**
     * imageType 0 writes DISPLAY_ICON and any other value writes ALBUM_ART; updatePlaybackState
     * uses 0 and 3.
     */
    private void updateArtwork(Bitmap bitmap, final int imageType) {
        if (mediaSession == null) {
            return;
        }
        if (bitmap == null) {
            // Transparent placeholder when there is no image
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0);
        }
        final String property = (imageType == 0) ? "android.media.metadata.DISPLAY_ICON"
                : "android.media.metadata.ALBUM_ART";
        mediaSession.setMetadata(createMetadataBuilder().putBitmap(property, bitmap).OooO00o());
    }

    /**
     * The index argument does not take part in the lookup: the first WebImage is returned whenever
     * the metadata's check passes, and null otherwise.
     */
    private Uri getWebImageUri(final MediaMetadata mediaMetadata, final int index) {
        final CastMediaOptions mediaOptions = castOptions.o0000oo();
        if (mediaOptions != null) {
            mediaOptions.o0000oO();
        }
        final WebImage image = mediaMetadata.o000OO()
                ? (WebImage) mediaMetadata.o0000oO().get(0) : null;
        return image == null ? null : image.o0000oo();
    }

    private void stopNotification() {
        if (mediaNotificationManager != null) {
            logger.debug("Stopping media notification.");
            mediaNotificationManager.clearNotification();
        }
    }

    /**
     * Does nothing unless the cast options enable the reconnection service. Any pending retry is
     * removed first so that only one can be queued.
     */
    private void startReconnectionService(final boolean retryOnFail) {
        if (!castOptions.o0000oO()) {
            return;
        }
        if (reconnectionRunnable != null) {
            handler.removeCallbacks(reconnectionRunnable);
        }
        final Intent intent = new Intent(context, ReconnectionService.class);
        intent.setPackage(context.getPackageName());
        try {
            // startService throws IllegalStateException when the app may not start a service, for
            // example from the background. With retryOnFail, one retry is posted 1000 ms later and
            // the runnable calls back with false.
            context.startService(intent);
        } catch (final IllegalStateException e) {
            if (retryOnFail) {
                handler.postDelayed(reconnectionRunnable, 1000L);
            }
        }
    }

    /**
     * The pending retry is removed before stopping, so a queued retry cannot restart the service
     * after it has been stopped.
     */
    private void stopReconnectionService() {
        if (!castOptions.o0000oO()) {
            return;
        }
        handler.removeCallbacks(reconnectionRunnable);
        final Intent intent = new Intent(context, ReconnectionService.class);
        intent.setPackage(context.getPackageName());
        context.stopService(intent);
    }

    /**
     * Only these three names count as media button actions; TextUtils.equals returns false for
     * null, so a null name falls through to the custom action path.
     */
    private static boolean isMediaButtonAction(final String actionString) {
        return TextUtils.equals(actionString, "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK")
                || TextUtils.equals(actionString, "com.google.android.gms.cast.framework.action.SKIP_PREV")
                || TextUtils.equals(actionString, "com.google.android.gms.cast.framework.action.SKIP_NEXT");
    }
}
