/*
 * Chooses whether a media message opens in a full-screen feed fragment or in the standard photo
 * viewer, and stores the user's feed-mode choice in preferences. The feed is offered only on
 * non-tablet devices with a Chinese locale, and the stored flag defaults to on. openMessage
 * presents a VideoTgFragment seeded with the single message and gives it a PhotoOpenTarget, or
 * else opens PhotoViewer directly.
 */
package app.feed

import android.os.Bundle
import com.lanmerex.video.VideoTgFragment
import prefs.PreferenceStore
import app.analytics2.StatsReporter
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.ui.ChatActivity
import org.telegram.ui.PhotoViewer

object FeedNavigator {
    interface OpenTarget

    /**
     * Carries the same arguments that openMessage otherwise passes to PhotoViewer; it is handed to
     * the feed fragment as its state listener.
     */
    class PhotoOpenTarget(
        val activity: ChatActivity?,
        val themeDelegate: ChatActivity.ThemeDelegate,
        val dialogId: Long,
        val mergeDialogId: Long,
        val topicId: Long,
        val provider: PhotoViewer.PhotoViewerProvider?
    ) : OpenTarget

    /**
     * Turning the feed on pauses StatsReporter and turning it off resumes it, before the flag is
     * saved.
     */
    fun setOpenInFeed(openInFeed: Boolean) {
        if (openInFeed) {
            StatsReporter.onPause()
        } else {
            StatsReporter.onResume()
        }

        PreferenceStore.getPreferences().edit()
            .putBoolean("key_open_in_feed", openInFeed)
            .apply()
    }

    /**
     * Case-insensitive prefix match on the locale string, so "ru_RU" gives true.
     */
    fun isRussian(): Boolean {
        return LocaleController.getInstance().getCurrentLocale()
            .toString().startsWith("ru", true)
    }

    /**
     * Tablet and locale checks override the stored flag: a zh_CN phone with no saved value returns
     * true, while a tablet returns false whatever was saved.
     */
    fun isFeedEnabled(): Boolean {
        if (AndroidUtilities.isTabletForce()) {
            return false
        }

        if (!isChinese()) {
            return false
        }

        return PreferenceStore.getPreferences().getBoolean("key_open_in_feed", true)
    }

    fun isChinese(): Boolean {
        return LocaleController.getInstance().getCurrentLocale().toString()
            .startsWith("zh", true)
    }

    fun openMessage(
        messageObject: MessageObject,
        activity: ChatActivity?,
        dialogId: Long,
        mergeDialogId: Long,
        topicId: Long,
        provider: PhotoViewer.PhotoViewerProvider?,
        themeDelegate: ChatActivity.ThemeDelegate
    ) {
        if (FeedNavigator.isFeedEnabled()) {
            val args = Bundle()
            // mergeDialogId and the provider are not put in args; they reach the fragment only
            // through PhotoOpenTarget.
            args.putLong("dialog_id", dialogId)

            args.putLong("topic_id", topicId)
            args.putBoolean("key_recent_in_top", false)
            val feedFragment =
                VideoTgFragment(args, arrayListOf(messageObject))

            feedFragment.setStateListener(
                PhotoOpenTarget(
                    activity,
                    themeDelegate,
                    dialogId,
                    mergeDialogId,
                    topicId,
                    provider
                )
            )

            // With a null activity, nothing is presented.
            activity?.presentFragment(feedFragment)
        } else {
            PhotoViewer.getInstance().setParentActivity(activity, themeDelegate)

            PhotoViewer.getInstance().openPhoto(
                messageObject,
                activity,
                dialogId,
                mergeDialogId,
                topicId,
                provider
            )
        }
    }

}
