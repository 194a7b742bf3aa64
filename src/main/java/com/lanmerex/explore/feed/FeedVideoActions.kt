/*
 * Carries out user actions on a feed video (like, download, forward, open, play position) for a
 * FeedHost view, and keeps that view updated from download, network and video-speed events. Like
 * state lives in preferences as LocalLikeInfo JSON per message; toggleLike reads it to choose
 * between liking and cancelling, and rewrites it only when the request succeeds. register attaches
 * the download, network and notification listeners and pushes the current network state, and
 * unregister detaches all three. Background results reach the view through its coroutine scope on
 * the main dispatcher from IssueManager options.
 */
package com.lanmerex.explore.feed

import app.webauth.AccountState
import android.os.Bundle
import android.widget.Toast
import app.error.await
import app.error.getOrNull
import com.google.gson.Gson
import com.lanmerex.download.DownloadInfo
import com.lanmerex.download.DownloadManager
import com.lanmerex.explore.bean.CancelLikesParamsRequest
import com.lanmerex.player.IPlayerController
import com.lanmerex.video.VideoSpeedSettingView
import com.lanmerex.video.player.FeedVideoManager
import app.dialog.sync.IssueManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.disk.openInFragment
import app.disk.openMessage
import app.disk.toFileInfo
import app.search.resources.ViewUtils
import app.network5.NetworkMonitor
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.DialogObject
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.SavedMessagesController
import org.telegram.messenger.SendMessagesHelper
import org.telegram.messenger.UserConfig
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.Forum.ForumUtilities
import org.telegram.ui.DialogsActivity
import prefs.PreferenceStore
import app.recentplay.RecentPlayRepository
import app.repository.BaseRepository

class FeedVideoActions(
    private val iFeedPlayerView: FeedHost
) : BaseRepository(), DownloadManager.DownloadListener, NetworkMonitor.NetworkStateListener, NotificationCenter.NotificationCenterDelegate {
    /**
     * Gates savePlayPosition; stays false until setSavePlayPosEnabled(true) is called.
     */
    private var savePlayPosEnabled = false

    private val feedApi = getService(LikeApi::class.java)

    /**
     * Holds one LocalLikeInfo JSON string per message, keyed by getKey.
     */
    private val likePrefs = PreferenceStore.getPrefs()

    /**
     * Starts true; while false, network callbacks no longer touch the mobile data tip.
     */
    private var isActive = true

    /**
     * Volatile because it is set on the caller's thread and cleared on the IO coroutine; it allows
     * one like request at a time.
     */
    @Volatile
    private var likeInProgress = false

    /**
     * A tap while a request is pending shows a hint and is dropped, not queued.
     */
    fun toggleLike(message: MessageObject?) {
        if (message == null) {
            return
        }
        if (likeInProgress) {
            Toast.makeText(ApplicationLoader.applicationContext, R.string.click_tips, Toast.LENGTH_SHORT).show()
            return
        }
        likeInProgress = true
        val wasLiked = isLiked(message)
        // The like state is read before the request and captured as wasLiked, so the branch taken
        // and the stored result both follow the state at tap time, not a later one.
        iFeedPlayerView.getViewScope().launch(Dispatchers.IO) {
            var likeState = false
            var id = ""
            // Cancelling needs the fid the server returned when the like was made, read back from
            // the stored entry; a missing fid becomes an empty id.
            if (wasLiked) {
                val info = readLikeInfo(message)
                id = info.fid.orEmpty()
                val paramsRequest = CancelLikesParamsRequest(listOf(id))
                // A failed call or null body counts as failure.
                likeState = feedApi.cancelLikes(paramsRequest).await().getOrNull()?.getSuccess() ?: false
            } else {
                // On a new like, the returned fid is kept so a later cancel can name it.
                val request = LikeVideoRequest(message.toFileInfo())
                val response = feedApi.likeVideo(request).await().getOrNull()
                likeState = response?.success ?: false
                id = response?.fid.orEmpty()
            }
            // Cleared before the main-thread switch, so a new tap is accepted as soon as the
            // network call returns.
            likeInProgress = false
            withContext(IssueManager.getOptions().main) {
                // Example: not liked, like succeeds with fid "a": the button turns on, {fid "a",
                // isLike true} is stored, and the next tap cancels with "a". The second argument
                // is true here, while refreshLikeState passes false.
                if (likeState) {
                    iFeedPlayerView.setLikeSelected(
                        !wasLiked, true
                    )
                    val like = LocalLikeInfo(id, !wasLiked)
                    likePrefs.edit().putString(getKey(message), Gson().toJson(like)).apply()
                } else {
                    // On failure neither the button nor the stored state changes.
                    Toast.makeText(ApplicationLoader.applicationContext, R.string.network_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * A missing or empty entry means not liked; a parsed entry counts only when isLike is true.
     */
    private fun isLiked(message: MessageObject): Boolean {
        val json = likePrefs.getString(getKey(message), "")
        if (json.isNullOrEmpty()) {
            return false
        }
        return Gson().fromJson(json, LocalLikeInfo::class.java)?.isLike == true
    }

    /**
     * Called only after isLiked returned true for the same key, so the entry is present.
     */
    private fun readLikeInfo(message: MessageObject): LocalLikeInfo {
        val json = likePrefs.getString(getKey(message), "")
        return Gson().fromJson(json, LocalLikeInfo::class.java)
    }

    /**
     * The path dialog is shown either way; only a true result from cancelDownload triggers the
     * channel refresh.
     */
    fun toggleDownload(message: MessageObject?) {
        if (message == null) return
        val cancelDownload = DownloadManager.getDefaultInstance().cancelDownload(message)
        DownloadManager.getDefaultInstance().showDownloadPathDialog(message)
        if (cancelDownload) {
            iFeedPlayerView.getViewScope().launch {
                // The refresh runs in the view scope, so it is dropped if that scope ends within
                // the 500 ms.
                delay(500)
                iFeedPlayerView.updateChannel(message.getMediaId(), true)
            }
        }
    }

    /**
     * Unlike onNetWorkStateChanged, this ignores isActive and runs on the caller's thread.
     */
    fun refreshNetworkState() {
        iFeedPlayerView.setMobileDataTipVisible(NetworkMonitor.isMobileData())
    }

    fun forwardMessage(message: MessageObject?, inParentActivity: Boolean = false) {
        if (message == null) return
        val args = Bundle()
        args.putBoolean("onlySelect", true)
        args.putBoolean("canSelectTopics", true)
        args.putInt("dialogsType", 3)
        val fragment = DialogsActivity(args)
        val array = ArrayList<MessageObject>()
        // Captured before the picker opens and used only when inParentActivity is true.
        val parentActivity = iFeedPlayerView.getBaseFragment()?.parentActivity
        array.add(message)
        // A single chat other than saved messages, without text, opens that chat with the forward panel;
        // any other selection sends the messages directly.
        fragment.setDelegate { activity, keyList, text, _, _, _, _, _ ->
            if (keyList.size > 1 || keyList[0].dialogId == UserConfig.getInstance(AccountState.currentAccount()).getClientUserId() || text != null) {
                for (i in keyList.indices) {
                    val key = keyList[i]
                    val did = key.dialogId
                    // Text typed in the picker is sent to each chosen dialog ahead of the
                    // forwarded message.
                    if (text != null) {
                        SendMessagesHelper.getInstance(AccountState.currentAccount()).sendMessage(
                            SendMessagesHelper.SendMessageParams.of(
                                text.toString(),
                                did,
                                null,
                                null,
                                null,
                                true,
                                null,
                                null,
                                null,
                                true,
                                0,
                                0,
                                null,
                                false
                            )
                        )
                    }
                    SendMessagesHelper.getInstance(AccountState.currentAccount()).sendMessage(array, did, false, false, true, 0, 0L)
                    // Forwarding to the user's own dialog shows a bulletin whose link opens saved
                    // messages, anchored to the host's toast container when it has one, else to
                    // the base fragment.
                    if (did == UserConfig.getInstance(UserConfig.selectedAccount).clientUserId) {
                        var factory = if (iFeedPlayerView.getToastContainer() != null) {
                            BulletinFactory.of(iFeedPlayerView.getToastContainer(), null)
                        } else {
                            BulletinFactory.of(iFeedPlayerView.getBaseFragment())
                        }
                        factory.createSimpleBulletin(
                            R.raw.forward,
                            AndroidUtilities.replaceSingleTag(
                                LocaleController.getString(
                                    "FwdMessageToSavedMessages",
                                    R.string.FwdMessageToSavedMessages
                                )
                            ) { SavedMessagesController.openSavedMessagesOnParentLayout(inParentActivity) }
                        ).show()
                    }
                }
                // The picker closes and true is returned once every dialog has been sent to.
                activity.finishFragment()
                return@setDelegate true
            }
            val key = keyList[0]
            val did = key.dialogId
            val chatArgs = Bundle()
            chatArgs.putBoolean("scrollToTopOnResume", true)
            // The chat is addressed by dialog kind: enc_id for encrypted dialogs, user_id for
            // users, otherwise the negated dialog id as chat_id.
            if (DialogObject.isEncryptedDialog(did)) {
                chatArgs.putInt("enc_id", DialogObject.getEncryptedChatId(did))
            } else if (DialogObject.isUserDialog(did)) {
                chatArgs.putLong("user_id", did)
            } else {
                chatArgs.putLong("chat_id", -did)
            }
            val chat = ChatActivity(chatArgs)
            // A non-zero topic id opens the chat inside that forum topic.
            if (key.topicId != 0L) {
                ForumUtilities.applyTopic(chat, key)
            }
            activity.presentFragment(chat, true)
            // The message is put in the forward panel, not sent; the user still confirms it in the
            // chat.
            chat.showFieldPanelForForward(true, array)
            true
        }
        // With no parent activity or base fragment, nothing is shown.
        if (inParentActivity) {
            if (parentActivity != null) {
                ViewUtils.startFragment(parentActivity, fragment)
            }
        } else {
            iFeedPlayerView.getBaseFragment()?.presentFragment(fragment)
        }
    }

    fun isActive(): Boolean {
        return isActive
    }

    fun isDownloading(message: MessageObject?): Boolean {
        return message != null && DownloadManager.getDefaultInstance().isDownloading(message)
    }

    /**
     * Calling onNetWorkStateChanged directly sets the mobile data tip from the current network
     * without waiting for a change.
     */
    fun register() {
        addDownloadListener()
        addNetworkListener()
        addNotificationObserver()
        onNetWorkStateChanged(NetworkMonitor.getNetworkType())
    }

    fun isDownloaded(message: MessageObject?): Boolean {
        return message != null && DownloadManager.getDefaultInstance().isLoadingMessage(message)
    }

    fun setSavePlayPosEnabled(enable: Boolean) {
        savePlayPosEnabled = enable
    }

    /**
     * Reads only the stored state, no network; a null message returns before any view update.
     */
    fun refreshLikeState(message: MessageObject?) {
        iFeedPlayerView.setLikeSelected(isLiked(message ?: return), false)
        iFeedPlayerView.updateChannel(message.getMediaId(), false)
    }

    /**
     * Returns quietly when the host has no activity or fragment for the chosen mode.
     */
    fun openMessage(message: MessageObject?, inParentActivity: Boolean = false) {
        if (message == null) return
        if (inParentActivity) {
            message.openMessage(iFeedPlayerView.getBaseFragment()?.parentActivity ?: return)
        } else message.openInFragment(iFeedPlayerView.getBaseFragment() ?: return)
    }

    /**
     * Deactivating also removes the network listener, but reactivating only sets the flag; the
     * listener comes back through register.
     */
    fun setActive(active: Boolean) {
        isActive = active
        if (!active) {
            iFeedPlayerView.setMobileDataTipVisible(false)
            NetworkMonitor.removeListener(this)
        }
    }

    /**
     * Undoes all three registrations made in register.
     */
    fun unregister() {
        DownloadManager.getDefaultInstance().removeGlobalListener(this)
        NetworkMonitor.removeListener(this)
        removeNotificationObserver()
    }

    /**
     * The position is saved to FeedVideoManager at once, while the recent-play record, with
     * position and duration as Long, runs later in the view scope.
     */
    fun savePlayPosition(message: MessageObject?, playerController: IPlayerController) {
        if (message == null || !savePlayPosEnabled) return
        val duration = playerController.getDuration()
        val currentPosition = playerController.getCurrentPosition()
        FeedVideoManager.getCurrentAccountInstance().savePlayPos(message, currentPosition.toLong())
        iFeedPlayerView.getViewScope().launch {
            RecentPlayRepository.recordPlayProgress(
                message,
                currentPosition.toLong(),
                duration.toLong(),
                false
            )
        }
    }

    /**
     * Only a base fragment that implements ListCallback gets the message, as a one-element list.
     */
    fun notifyFragmentMessage(message: MessageObject?) {
        if (message == null) return
        val fragment = iFeedPlayerView.getBaseFragment()
        if (fragment is ListCallback) {
            fragment.onListReceived(listOf(message))
        }
    }

    /**
     * Applies the stored speed to every player of the current account, while the notification
     * handler sets it only on the host view.
     */
    fun applyPlaybackSpeed() {
        FeedVideoManager.getCurrentAccountInstance().changeAllSpeed(VideoSpeedSettingView.getSpeedMultiplier())
    }

    private fun addDownloadListener() {
        DownloadManager.getDefaultInstance().addGlobalListener(this)
    }

    private fun addNetworkListener() {
        NetworkMonitor.addListener(this)
    }

    private fun addNotificationObserver() {
        NotificationCenter.getGlobalInstance()?.addObserver(this, NotificationCenter.videoSpeedChange)
    }

    private fun removeNotificationObserver() {
        NotificationCenter.getGlobalInstance()?.removeObserver(this, NotificationCenter.videoSpeedChange)
    }

    /**
     * Only videoSpeedChange is acted on; it is the only notification registered.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.videoSpeedChange) {
            iFeedPlayerView.setPlaybackSpeed(VideoSpeedSettingView.getSpeedMultiplier())
        }
    }

    /**
     * A finished download refreshes the matching channel entry by document id.
     */
    override fun onDownloadSuccess(downloadInfo: DownloadInfo) {
        iFeedPlayerView.updateChannel(downloadInfo.documentId, true)
    }

    /**
     * The listener may be called from any thread, so the update is posted to main and isActive is
     * checked when it runs; netType is not used.
     */
    override fun onNetWorkStateChanged(netType: Int) {
        iFeedPlayerView.getViewScope().launch(IssueManager.getOptions().main) {
            if (!isActive) return@launch
            iFeedPlayerView.setMobileDataTipVisible(NetworkMonitor.isMobileData())
        }
    }

    /**
     * A newly started download refreshes its channel entry the same way as a finished one.
     */
    override fun onNewDownload(downloadInfo: DownloadInfo) {
        iFeedPlayerView.updateChannel(downloadInfo.documentId, true)
    }

    /**
     * Deleting a download leaves the view as it is.
     */
    override fun onDeleteDownload(downloadInfo: DownloadInfo) {
    }

    companion object {
        // Preference key under which a message's local like state is stored.
        fun getKey(messageObject: MessageObject): String {
            // Example: dialog 5, message 42 gives "5&42".
            return "${messageObject.getDialogId()}&${messageObject.getId()}"
        }
    }
}
