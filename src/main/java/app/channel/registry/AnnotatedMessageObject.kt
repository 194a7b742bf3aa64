/*
 * Wraps a raw TLRPC message as a MessageObject that also works out the sender user or chat, adds
 * links to its text, and chooses which caption to show. The constructor sets the account, message
 * and event id, then builds or reuses the reply object before it runs the text, sender, type,
 * caption and thumbnail steps in that order. The caption step is overridden to rebuild linkedText,
 * which getCaptionSource returns for text types. groupedMessages is filled by callers and is read
 * by both caption selection and translation, so a group's members are handled through the object
 * that holds the list.
 */
package app.channel.registry

import android.text.SpannableString
import android.text.TextUtils
import androidx.collection.LongSparseArray
import kotlin.Pair
import java.util.AbstractMap
import org.telegram.messenger.DialogObject
import org.telegram.messenger.DownloadController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme

class AnnotatedMessageObject : MessageObject {
    /**
     * Set only by resolveSenders; stays null when the message resolves to a chat or to no sender.
     */
    var fromUser: TLRPC.User? = null
        private set
    // Its own JVM name: MessageObject.getFromChat() looks the chat up, this one is the chat kept here.
    @get:JvmName("getAnnotatedFromChat")
    var fromChat: TLRPC.Chat? = null
        private set
    /**
     * Empty by default; getCaptionSource and updateTranslation treat a non-empty list as an album
     * and look at its members.
     */
    var groupedMessages = mutableListOf<AnnotatedMessageObject>()
    /**
     * Null until generateCaption runs applyLinks; after that it is a fresh SpannableString copy of
     * messageText.
     */
    private var linkedText: CharSequence? = null

    constructor(
        currentAccount: Int,
        tlMessage: TLRPC.Message,
        reply: AnnotatedMessageObject? = null,
        eventId: Long = 0,
        usersDict: AbstractMap<Long, TLRPC.User>? = null,
        chatsDict: AbstractMap<Long, TLRPC.Chat>? = null,
        usersArr: LongSparseArray<TLRPC.User>? = null,
        chatsArr: LongSparseArray<TLRPC.Chat>? = null
    ) : super(){
        Theme.createCommonMessageResources()
        this.currentAccount = currentAccount
        messageOwner = tlMessage
        this.eventId = eventId
        // With no reply given, one is built from tlMessage.replyMessage using the same lookup maps
        // and event id; that inner call also gets no reply, so it follows the chain of
        // replyMessage values until one is null.
        if (reply == null){
            replyMessageObject = tlMessage.replyMessage?.let {
                AnnotatedMessageObject(currentAccount, it, eventId = eventId, usersDict = usersDict, chatsDict = chatsDict, usersArr = usersArr, chatsArr = chatsArr)
            }
        } else {
            replyMessageObject = reply
        }

        // Runs before the link step, because applyLinks copies messageText.
        updateMessageText(usersDict, chatsDict, usersArr, chatsArr)
        resolveSenders()

        // The type must be set before generateCaption, because applyLinks and getCaptionSource
        // both branch on it.
        setType()
        generateCaption()
        generateThumbs(false)
    }

    /*
     ============= Content ============= */

    fun canDownload(): Boolean = DownloadController.getInstance(currentAccount).canDownloadMedia(messageOwner) == 1

    /*
     ============= Links ============= */

    private fun applyLinks() {
        // Each call replaces linkedText with a new copy, so spans from an earlier call are not
        // carried over.
        linkedText = SpannableString(messageText)
        val text = (linkedText as SpannableString)
        // Only types 0 and 19 with a peer and non-empty text get spans; other messages keep a
        // plain copy of messageText.
        if ((type == 0 || type == 19) && messageOwner.peer_id != null && !TextUtils.isEmpty(text)) {
            generateLinkDescription()
            // While a translation is shown, its own entities are used so that offsets match the
            // translated text.
            val entities = if (translated && messageOwner.translatedText != null) messageOwner.translatedText.entities else messageOwner.entities
            spoilLoginCode()
            // links are parsed manually when the message carries no usable entities
            val hasUrls = (messageOwner.send_state != 0 || entities.isEmpty()) && (eventId != 0L || messageOwner is TLRPC.TL_message_old || messageOwner is TLRPC.TL_message_old2 || messageOwner is TLRPC.TL_message_old3 || messageOwner is TLRPC.TL_message_old4 || messageOwner is TLRPC.TL_messageForwarded_old || messageOwner is TLRPC.TL_messageForwarded_old2 || messageOwner is TLRPC.TL_message_secret || MessageObject.getMedia(messageOwner) is TLRPC.TL_messageMediaInvoice || isOut() && messageOwner.send_state != 0 || messageOwner.id < 0 || MessageObject.getMedia(messageOwner) is TLRPC.TL_messageMediaUnsupported)
            if (hasUrls) {
                MessageObject.addLinks(isOutOwner(), linkedText, true, true)
            }
            // The last argument to addUrlsByPattern is an upper bound. It is Int.MAX_VALUE for a
            // YouTube message or a reply to one, and otherwise the replied media's duration. For
            // example, a reply to a 90-second video passes 90 with pattern kind 3, while music or
            // voice uses kind 4.
            if (!isYouTubeVideo()) {
                if (replyMessageObject?.isYouTubeVideo() == true) {
                    MessageObject.addUrlsByPattern(isOutOwner(), linkedText, false, 3, Int.MAX_VALUE, false)
                } else if (replyMessageObject != null) {
                    if (replyMessageObject!!.isVideo()) {
                        MessageObject.addUrlsByPattern(isOutOwner(), linkedText, false, 3, replyMessageObject!!.getDuration().toInt(), false)
                    } else if (replyMessageObject!!.isMusic()||replyMessageObject!!.isVoice()) {
                        MessageObject.addUrlsByPattern(isOutOwner(), linkedText, false, 4, replyMessageObject!!.getDuration().toInt(), false)
                    }
                }
            } else {
                MessageObject.addUrlsByPattern(isOutOwner(), linkedText, false, 3, Int.MAX_VALUE, false)
            }
            // The hasUrls result is passed on so entity handling knows whether links were already
            // added by hand.
            addEntitiesToText(linkedText, false, hasUrls)
        }
    }

    /*
     ============= Captions ============= */

    fun getCaptionSource(): Pair<CharSequence?, AnnotatedMessageObject>? {
        return when(type){
            // Media types give their own non-empty caption only when they are ungrouped, music or
            // a document, and are neither stickers nor restricted.
            16, 12, 2, 14, 17, 4, 13, 15 ->
                if (groupedMessages.isEmpty() || isMusic() || isDocument()){
                    if (isAnyKindOfSticker() || isRestrictedMessage || TextUtils.isEmpty(caption)) null
                    else Pair(caption, this)
                } else null
            // This type returns its caption even when it is empty, as long as the message is not
            // restricted.
            9 ->
                if (!isRestrictedMessage) Pair(caption, this) else null
            // Text types give the linked text, which may be null if generateCaption has not run.
            0, 19 ->
                Pair(linkedText, this)
            else -> {
                // The album caption is used only when exactly one member has a caption. For
                // example, with three members where only the second has one, the result is that
                // caption with the second message. With two captions or none, the code falls back
                // to this message's own caption, but only for music or documents.
                if (groupedMessages.isNotEmpty()) {
                    var mediaToDescribe: AnnotatedMessageObject? = null
                    var result: CharSequence? = null
                    for (message in groupedMessages) {
                        val messageCaption = message.caption ?: continue
                        // more than one caption in the group: none of them is used
                        if (result != null) {
                            result = null
                            mediaToDescribe = null
                            break
                        }
                        result = messageCaption
                        mediaToDescribe = message
                    }
                    if (!isRestrictedMessage && result != null)
                        // mediaToDescribe is set together with result, so it is non-null here.
                        return Pair(result, mediaToDescribe!!)
                    else if ((isMusic() || isDocument()) && !isAnyKindOfSticker() && !isRestrictedMessage && !TextUtils.isEmpty(caption))
                        Pair(caption, this)
                    else null
                } else {
                    // An ungrouped message of any other type returns its caption, even a null one,
                    // unless it is restricted.
                    if (!isRestrictedMessage)
                        return Pair(caption, this)
                    else null
                }
            }
        }
    }

    /*
     ============= Universal ============= */

    override fun generateCaption() {
        // Links are applied after the base caption step, so linkedText is rebuilt each time the
        // caption is regenerated.
        super.generateCaption()
        applyLinks()
    }

    override fun updateTranslation(force: Boolean, emptyTranslation: Int): Boolean {
        return updateGroupTranslation(force, emptyTranslation, true)
    }

    private fun updateGroupTranslation(force: Boolean, emptyTranslation: Int, multiple: Boolean): Boolean {
        if (!groupedMessages.isNullOrEmpty() && multiple) {
            var result = super.updateTranslation(force, emptyTranslation)
            for (message in groupedMessages)
                // The member call comes before `|| result` so every member is translated even
                // after an earlier call returned true. Members get multiple = false, so their own
                // lists are not walked.
                result = message.updateGroupTranslation(force, emptyTranslation, false) || result
            return result
        }
        return super.updateTranslation(force, emptyTranslation)
    }

    /**
     * Each branch assigns at most one of fromUser and fromChat; the other field keeps whatever it
     * already held.
     */
    fun resolveSenders(){
        val controller = MessagesController.getInstance(currentAccount)
        val header = messageOwner.fwd_from
        val clientUserId = UserConfig.getInstance(currentAccount).clientUserId
        // A message forwarded from a channel into the dialog whose id is the current user's own id
        // is shown as coming from that channel.
        if (header != null && header.from_id is TLRPC.TL_peerChannel && MessageObject.getDialogId(messageOwner) == clientUserId){
            fromChat = MessagesController.getInstance(currentAccount).getChat(header.from_id.channel_id)
        } else
            if (header != null && header.saved_from_peer != null) {
                // A saved peer prefers the original user author when from_id names one. For a
                // channel, that user is used only if the channel is a megagroup.
                if (header.saved_from_peer.user_id != 0L) {
                    fromUser = if (header.from_id is TLRPC.TL_peerUser) controller.getUser(header.from_id.user_id) else controller.getUser(header.saved_from_peer.user_id)
                } else if (header.saved_from_peer.channel_id != 0L) {
                    if (isSavedFromMegagroup() && header.from_id is TLRPC.TL_peerUser) {
                        fromUser = controller.getUser(header.from_id.user_id)
                    } else {
                        fromChat = controller.getChat(header.saved_from_peer.channel_id)
                    }
                } else if (header.saved_from_peer.chat_id != 0L) {
                    if (header.from_id is TLRPC.TL_peerUser) {
                        fromUser = controller.getUser(header.from_id.user_id)
                    } else {
                        fromChat = controller.getChat(header.saved_from_peer.chat_id)
                    }
                }
            } else if (header != null && header.from_id is TLRPC.TL_peerUser && (header.imported || MessageObject.getDialogId(messageOwner) == clientUserId)) {
                fromUser = controller.getUser(header.from_id.user_id)
            } else if (header != null && !TextUtils.isEmpty(header.from_name) && (header.imported || MessageObject.getDialogId(messageOwner) == clientUserId)) {
                val user = TLRPC.TL_user()
                user.first_name = header.from_name
                fromUser = user
            } else {
                val fromChatId = MessageObject.getFromChatId(messageOwner)
                // Positive ids are users unless the message is a channel post, and negative ids
                // are chats. For example, -123 looks up chat 123. Posts with neither fall back to
                // the channel in peer_id.
                if (DialogObject.isUserDialog(fromChatId) && !messageOwner.post) {
                    fromUser = controller.getUser(fromChatId)
                } else if (DialogObject.isChatDialog(fromChatId)) {
                    fromChat = controller.getChat(-fromChatId)
                } else if (messageOwner.post) {
                    fromChat = controller.getChat(messageOwner.peer_id.channel_id)
                }
            }
    }

    override fun addEntitiesToText(text: CharSequence?, entities: ArrayList<TLRPC.MessageEntity>?, isOut: Boolean, usernames: Boolean):Boolean {
        if (text == null) return false

        // Restricted text ignores all entities and is styled italic from offset 0 to its full
        // length; for example, a 20-character text gets one entity covering 0 to 20.
        if (isRestrictedMessage){
            val entities = ArrayList<TLRPC.MessageEntity>()
            entities.add(TLRPC.TL_messageEntityItalic().apply {
                offset = 0
                length = text.length
            })
            return MessageObject.addEntitiesToText(text, entities, isOutOwner(), true, isOut, usernames)
        }

        // When no entities are passed, a copy of the translated or original list is taken, so
        // removing items below leaves the message's own list untouched.
        var sources =
            if (entities == null) {
                if (translated) {
                    messageOwner.translatedText?.let { ArrayList(it.entities) }
                } else ArrayList(messageOwner.entities)
            } else entities

        val iterator = sources!!.iterator()
        while (iterator.hasNext()) {
            // Hashtag entities are dropped, so hashtags get no span from this call.
            if (iterator.next() is TLRPC.TL_messageEntityHashtag) {
                iterator.remove()
            }
        }
        return MessageObject.addEntitiesToText(text, sources, isOutOwner(), true, isOut, usernames)
    }
}
