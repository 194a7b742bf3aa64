/*
 * Connects the recent-play data to the screen showing it: loadHistory collects a
 * RecentPlayRepository flow and hands each result to the FragmentScopeHost, whose viewScope bounds
 * the collection. The no-history switch is one PreferenceStore key that the property and
 * setNoHistory share. openMedia and openChat both need the host's baseFragment; without it
 * openMedia returns early and openChat builds arguments but presents nothing.
 */
package app.ui.scope

import android.os.Bundle
import android.text.TextUtils

import prefs.PreferenceStore
import app.recentplay.RecentPlayRepository

import com.lanmerex.recentplay.RecentPlayInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import org.telegram.messenger.DialogObject
import org.telegram.messenger.MessageObject
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.EmbedBottomSheet
import org.telegram.ui.PhotoViewer

/**
 * 播放历史模块 Presenter
 *
 * 负责读取、筛选播放历史等逻辑，对 FragmentScopeHost 发出通知
 */
class RecentPlayPresenter(
    private val historyView: FragmentScopeHost
) {
    /**
     * Collection runs for every emission until the flow completes or viewScope is cancelled.
     */
    fun loadHistory(limit: Int, noFinished: Boolean = false, offset: Int = 0) {
        historyView.viewScope.launch {
            // noFinished chooses the unfinished-only history flow; otherwise the full history flow is
            // used.
            val flow = if (noFinished) {
                RecentPlayRepository.topUnfinishedPlayHistoryFlow(limit, offset)
            } else {
                RecentPlayRepository.topPlayHistoryFlow(limit, offset)
            }
            // flowOn moves only the upstream repository work to IO; the collect block, and so
            // refresh and bind, run in viewScope's context. An empty result calls refresh instead
            // of bind.
            flow.flowOn(Dispatchers.IO).collect { result ->
                if (result.recentPlayInfos.isEmpty()) {
                    historyView.refresh()
                } else {
                    historyView.bind(result)
                }
            }
        }
    }


    /**
     * 读取“不记录历史”开关的状态
     */
    var isNoHistoryOpen: Boolean
        get() = PreferenceStore.getPreferences().getBoolean("is_open_no_history", false)
        set(isOpen) = setNoHistory(isOpen)


    /**
     * Writes the key and default-false value read by isNoHistoryOpen; apply persists without
     * blocking the caller.
     */
    fun setNoHistory(isOpen: Boolean) {
        PreferenceStore.getPreferences().edit()
            .putBoolean("is_open_no_history", isOpen)
            .apply()
    }


    /**
     * 打开消息中的媒体：带嵌入链接的网页用 EmbedBottomSheet，其余用 PhotoViewer
     */
    fun openMedia(messageObject: MessageObject) {
        val fragment = historyView.baseFragment
        if (fragment == null) {
            return
        }

        val media = MessageObject.getMedia(messageObject.messageOwner)
        val webPage = media?.webpage

        // Only a web page with a non-empty embed_url goes to the embedded player; any other media
        // opens in PhotoViewer.
        if (webPage != null && !TextUtils.isEmpty(webPage.embed_url)) {
            EmbedBottomSheet.show(
                fragment, messageObject, object : PhotoViewer.EmptyPhotoViewerProvider() {},
                webPage.site_name, webPage.title, webPage.url,
                webPage.embed_url, webPage.embed_width, webPage.embed_height,
                false
            )
        } else {
            PhotoViewer.getInstance().setParentActivity(fragment)
            PhotoViewer.getInstance().openPhoto(messageObject, 0L, 0L, 0L, object : PhotoViewer.EmptyPhotoViewerProvider() {}, true)
        }
    }


    /**
     * 打开消息所在的聊天页面，并高亮该消息
     */
    fun openChat(info: RecentPlayInfo) {
        // An entry without a loaded message cannot be located in a chat, so nothing opens.
        val messageObject = info.messageObject ?: return

        val bundle = Bundle()
        val dialogId = messageObject.dialogId
        // The dialog kind decides the key: encrypted chats pass their chat id as an int, users
        // pass the dialog id as is.
        if (DialogObject.isEncryptedDialog(dialogId)) {
            bundle.putInt("enc_id", DialogObject.getEncryptedChatId(dialogId))
        } else if (DialogObject.isUserDialog(dialogId)) {
            bundle.putLong("user_id", dialogId)
        } else {
            // Group dialog ids are negated chat ids, e.g. dialogId -123 looks up chat 123; a null
            // baseFragment makes chat null and falls to the plain chat_id branch.
            val chat = historyView.baseFragment?.messagesController?.getChat(-dialogId)
            // A migrated group opens its channel, keeping the old dialog id under migrated_to.
            if (chat != null && chat.migrated_to != null) {
                bundle.putLong("migrated_to", dialogId)
                bundle.putLong("chat_id", chat.migrated_to.channel_id)
            } else {
                bundle.putLong("chat_id", -dialogId)
            }
        }
        bundle.putInt("message_id", messageObject.id)
        bundle.putBoolean("need_remove_previous_same_chat_activity", false)

        val chatActivity = ChatActivity(bundle)
        chatActivity.highlightMessageId = messageObject.id

        historyView.baseFragment?.presentFragment(chatActivity)
    }


    companion object {
    }
}
