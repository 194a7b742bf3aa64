/*
 * Builds display and share text for messages, labels the data center behind a user or chat, and
 * looks up a message date from a chat's history. The caption helpers try sources in turn:
 * restriction reason, caption or transcription, poll text, and a lone caption in a media group.
 * Each helper drops results made only of emoji. The date lookup runs as a chain:
 * requestChatHistory builds a history request and requestHistory sends it. onHistoryResponse then
 * moves the reply to the UI thread, where handleHistoryResponse either reports a date or sends a
 * shifted request with one attempt fewer.
 */
package app.content

import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.lanmerex.tlog.TLog
import com.lanmerex.widget.ResultLifecycleListener
import java.util.Locale
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ChatObject
import org.telegram.messenger.Emoji
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.messenger.UserObject
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC
import org.telegram.ui.Components.TranscribeButton

object MessageInfoHelper {

    /**
     * Returns plain text: the restriction reason if the current account reports one, else the
     * caption, else messageText; toString on the builder drops any spans.
     */
    private fun getMessageText(messageObject: MessageObject): CharSequence {
        val builder = SpannableStringBuilder()
        val restriction_reason = MessagesController.getInstance(UserConfig.selectedAccount)
            .getRestrictionReason(messageObject.messageOwner.restriction_reason)
        if (!TextUtils.isEmpty(restriction_reason)) {
            builder.append(restriction_reason)
        } else {
            val caption = messageObject.caption
            if (caption != null) {
                builder.append(caption)
            } else {
                builder.append(messageObject.messageText)
            }
        }
        return builder.toString()
    }

    /**
     * A restriction reason wins, then an open voice transcription that has finished, then the
     * message's own caption. Without one, a media group supplies a caption only when exactly one
     * member has it; a second caption makes the choice ambiguous and returns null, as does having
     * no group.
     */
    private fun findCaption(messageObject: MessageObject, messages: MessageObject.GroupedMessages?): CharSequence? {
        var caption: CharSequence?
        val restriction_reason =
            MessagesController.getInstance(UserConfig.selectedAccount).getRestrictionReason(messageObject.messageOwner.restriction_reason)
        if (!TextUtils.isEmpty(restriction_reason)) {
            caption = restriction_reason
        } else if (messageObject.isVoiceTranscriptionOpen && !TranscribeButton.isTranscribing(messageObject)) {
            caption = messageObject.voiceTranscription
        } else {
            caption = messageObject.caption
            if (caption == null) {
                if (messages == null) return null
                caption = null
                val N = messages.messages.size
                for (i in 0..N - 1) {
                    val caption2 = messages.messages[i].caption
                    if (caption2 != null) {
                        caption = if (caption != null) {
                            return null
                        } else {
                            caption2
                        }
                    }
                }
            }
        }
        return caption
    }

    /**
     * Called on the network callback; handling is posted to the UI thread so listener calls made
     * for a reply happen there.
     */
    private fun onHistoryResponse(
        callback: ResultLifecycleListener,
        history: TLRPC.TL_messages_getHistory,
        accountId: Int,
        max: Int,
        response: TLObject?,
        error: TLRPC.TL_error?
    ) {
        AndroidUtilities.runOnUIThread {
            handleHistoryResponse(response, callback, history, accountId, max, error)
        }
    }

    private fun requestHistory(
        accountId: Int,
        history: TLRPC.TL_messages_getHistory,
        max: Int,
        callback: ResultLifecycleListener
    ) {
        // max counts the requests still allowed; at zero the chain stops with LOC_ERR instead of
        // sending another request.
        if (max == 0) {
            TLog.w("lanmerex", "getHistory no message can use")
            callback.onResult("LOC_ERR", null)
            callback.onEnd()
            return
        }
        ConnectionsManager.getInstance(accountId).sendRequest(history) { response, error ->
            onHistoryResponse(callback, history, accountId, max, response, error)
        }
    }

    private fun handleHistoryResponse(
        response: TLObject?,
        callback: ResultLifecycleListener,
        history: TLRPC.TL_messages_getHistory,
        accountId: Int,
        max: Int,
        error: TLRPC.TL_error?
    ) {
        // Anything but a messages_Messages reply, including a null response on error, ends with
        // LOC_ERR after logging the error text.
        if (response is TLRPC.messages_Messages) {
            try {
                if (response.messages.isEmpty()) {
                    callback.onResult("LOC_ERR", null)
                    callback.onEnd()
                    return
                }

                // Takes the first real message on the page, skipping empty placeholder entries.
                val message = response.messages
                    .filterIsInstance<TLRPC.Message>()
                    .filter {
                        it !is TLRPC.TL_messageEmpty
                    }
                    .firstOrNull()

                if (message != null) {
                    val date = message.date
                    // A zero date counts as unusable and is reported as LOC_ERR rather than
                    // formatted.
                    if (date == 0) {
                        TLog.w("lanmerex", "getHistory error unsupport type ${message.javaClass.simpleName}")
                        callback.onResult("LOC_ERR", null)
                    } else {
                        callback.onResult(LocaleController.formatCreateDate(date), null)
                    }
                    callback.onEnd()
                    return
                }
                // Only empty messages on this page: step back by one page and try again
                val historyRequest = TLRPC.TL_messages_getHistory()
                historyRequest.peer = history.peer
                historyRequest.offset_id = history.offset_id
                // Each retry lowers add_offset by the page size: from requestChatHistory's -1 with
                // limit 2 the retry uses -3, and since max starts at 2 the retry after that hits
                // the zero check, so at most two requests go out.
                historyRequest.add_offset = history.add_offset - history.limit

                historyRequest.limit = history.limit
                requestHistory(accountId, historyRequest, max - 1, callback)
            } catch (e: Throwable) {
                callback.onResult("LOC_ERR", e)
                callback.onEnd()
            }
        } else {
            TLog.w("lanmerex", "getHistory error: ${error?.text ?: "null"}")
            callback.onResult("LOC_ERR", null)
            callback.onEnd()
        }
    }
    fun getConnectionsManager(): ConnectionsManager {
        return ConnectionsManager.getInstance(UserConfig.selectedAccount)
    }

    /**
     * Own account uses the connection's current data center when known; other users and chats use
     * their photo's dc_id, or -1 without a photo; no user or chat gives 0. A photo with dc_id 4
     * gives "DC4, Amsterdam, NL", while -1 or 0 fall through to getDatacenterLocation(0), which
     * yields null.
     */
    fun getDatacenterLabel(user: TLRPC.User?, chat: TLRPC.Chat?): String? {
        val currentDataCenterId = getConnectionsManager().getCurrentDatacenterId()
        val id: Int = if (user != null) {
            if (UserObject.isUserSelf(user) && currentDataCenterId != -1) {
                currentDataCenterId
            } else {
                user.photo?.dc_id ?: -1
            }
        } else if (chat != null) {
            chat.photo?.dc_id ?: -1
        } else {
            0
        }
        return if (id != -1 && id != 0) {
            String.format(Locale.ROOT, "DC%d, %s", id, getDatacenterLocation(id))
        } else {
            getDatacenterLocation(0)
        }
    }

    /**
     * Same resolution as getDatacenterLabel, but returns -1 when both user and chat are null, so
     * callers see a single not-found value.
     */
    fun getDatacenterId(user: TLRPC.User?, chat: TLRPC.Chat?): Int {
        val currentDataCenterId = getConnectionsManager().getCurrentDatacenterId()
        return if (user != null) {
            if (UserObject.isUserSelf(user) && currentDataCenterId != -1) {
                currentDataCenterId
            } else {
                user.photo?.dc_id ?: -1
            }
        } else if (chat != null) {
            chat.photo?.dc_id ?: -1
        } else {
            -1
        }
    }

    fun getUserDatacenterId(user: TLRPC.User?): Int {
        return getDatacenterId(user, null)
    }

    /**
     * Maps known ids to fixed location strings; any other id, including 0 and -1, returns null.
     */
    fun getDatacenterLocation(id: Int): String? {
        return when (id) {
            1 -> "Miami FL, USA"
            3 -> "Miami FL, USA"
            4, 2 -> "Amsterdam, NL"
            5 -> "Singapore, SG"
            else -> null
        }
    }

    /**
     * With useCaption false this defers to getShareableText. Otherwise text comes from the message
     * body, then the media's legacy caption, then a poll rendered as question and answers, then
     * the only caption within the media group.
     */
    fun getCaptionForMessage(
        currentAccount: Int,
        selectedObject: MessageObject,
        messages: MessageObject.GroupedMessages?,
        useCaption: Boolean
    ): CharSequence? {
        if (!useCaption) {
            return getShareableText(selectedObject, messages)
        }

        // These three message types are excluded and never yield a caption.
        if (selectedObject.type == 19 || selectedObject.type == 15 || selectedObject.type == 13) {
            return null
        }

        var caption = selectedObject.messageOwner.message
        if (caption == null || caption.isEmpty()) {
            caption = selectedObject.messageOwner.media?.captionLegacy
        }

        if ((caption == null || caption.isEmpty()) && selectedObject.isPoll) {
            caption = null
            try {
                // Media that is not a poll makes the cast throw; the exception is swallowed and
                // caption stays null, so the group fallback below still runs.
                val media = selectedObject.messageOwner.media as TLRPC.TL_messageMediaPoll
                val poll = media.poll
                val builder = StringBuilder()
                builder.append(poll.question)
                for (answer in poll.answers) {
                    // Each answer follows a blank line and a fixed prefix, unlike
                    // getShareableText, which puts one blank line after the question and then one
                    // answer per line.
                    builder.append("\n\n\ud83d\udd18 ")
                    builder.append(answer.text)
                }
                caption = builder.toString()
            } catch (e: Throwable) {
            }
        }

        if ((caption == null || caption.isEmpty()) && messages != null) {
            caption = null
            for (messageObject in messages.messages) {
                var captionTmp = messageObject.messageOwner.message
                if (captionTmp == null || captionTmp.isEmpty()) {
                    captionTmp = messageObject.messageOwner.media?.captionLegacy
                    if (captionTmp == null || captionTmp.isEmpty()) {
                        captionTmp = null
                    }
                }
                if (captionTmp == null) continue
                // Two captioned members make the choice ambiguous, so null is returned at once.
                caption = if (caption != null) {
                    return null
                } else {
                    captionTmp
                }
            }
        }

        // Text made only of emoji is discarded rather than returned as a caption.
        if (caption != null && Emoji.fullyConsistsOfEmojis(caption)) {
            caption = null
        }

        return caption
    }

    fun getShareableText(selectedObject: MessageObject, messages: MessageObject.GroupedMessages?): CharSequence? {
        var caption: CharSequence? = null
        val selectedObjectType = selectedObject.type
        // Excluded types skip every lookup, leaving caption null.
        if (selectedObjectType != 19 && selectedObjectType != 15 && selectedObjectType != 13) {
            caption = findCaption(selectedObject, messages)
            if (caption == null && selectedObject.isPoll) {
                try {
                    val media = selectedObject.messageOwner.media as TLRPC.TL_messageMediaPoll
                    val poll = media.poll
                    val builder = StringBuilder(poll.question.toString())
                    builder.append("\n")
                    for (answer in poll.answers) {
                        builder.append("\n\ud83d\udd18 ")
                        builder.append(answer.text)
                    }
                    caption = builder.toString()
                } catch (e: Exception) {
                }
            }
            // The full message text serves as a fallback only for messages without media.
            if (caption == null && MessageObject.isMediaEmpty(selectedObject.messageOwner)) {
                caption = getMessageText(selectedObject)
            }
            if (caption != null && Emoji.fullyConsistsOfEmojis(caption)) {
                caption = null
            }
        }
        // A restricted message yields no shareable text, whatever was found above.
        return if (!selectedObject.isRestrictedMessage) {
            caption
        } else {
            null
        }
    }

    /**
     * Reports through callback in the order onStart, onResult, onEnd; a null chat fails at once
     * with LOC_ERR.
     */
    fun requestChatHistory(accountId:Int,chat:TLRPC.Chat?,callback:ResultLifecycleListener){
        if(chat == null){
            callback.onStart()
            callback.onResult("LOC_ERR", null)
            callback.onEnd()
            return
        }
        val history = TLRPC.TL_messages_getHistory()
        val peer:TLRPC.InputPeer
        // Channels need the access hash in their input peer, while basic groups are addressed by
        // id alone.
        if(ChatObject.isChannel(chat)) {
            peer = TLRPC.TL_inputPeerChannel()
            peer.channel_id = chat.id
            peer.access_hash = chat.access_hash
        }else{
            peer = TLRPC.TL_inputPeerChat()
            peer.chat_id = chat.id
        }
        history.peer = peer
        // Asks for a two-message page positioned by offset id 1 and add_offset -1, allowing two
        // attempts in total.
        history.offset_id = 1
        history.add_offset = -1
        history.limit = 2
        callback.onStart()
        requestHistory(accountId, history, 2, callback)
    }
}
