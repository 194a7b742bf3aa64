/*
 * Extension properties and helpers that turn a messenger MessageObject into app-side data: a
 * coarse FileType, the data-center id and media id of its document or photo, display text, and
 * FileInfo or FeedVideoData records. Photo lookups go through
 * FileLoader.getClosestPhotoSizeWithSize against AndroidUtilities.getPhotoSize(), and dcId,
 * mediaId and hasPhotoSize walk the same media branches. Opening a message builds a ChatActivity
 * argument Bundle from the dialog id and shows it either through ViewUtils or a given fragment.
 * The controller getters near the end look up UserConfig.selectedAccount on every access, so their
 * result follows whichever account is selected at call time.
 */
package app.disk

import android.content.Context
import android.os.Bundle
import app.channel.registry.AnnotatedMessageObject
import app.download.dao.MessageConverters
import app.search.resources.ViewUtils
import com.lanmerex.bean.ImgSt
import com.lanmerex.feed.FeedVideoData
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.player.VideoSize
import org.telegram.messenger.AccountInstance
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ChatObject
import org.telegram.messenger.DialogObject
import org.telegram.messenger.FileLoader
import org.telegram.messenger.MediaDataController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ChatActivity
import org.telegram.ui.FilteredSearchView

/**
 * Checks run in a fixed order and the first match wins, so a voice note with an mp4 mime type is
 * MUSIC, not VIDEO. Without a document the mime is "", so every mime check fails and only the
 * flag, type and link checks can match.
 */
val MessageObject.mediaType: FileType
    get() {
        val media = MessageObject.getMedia(messageOwner)
        val page = media?.webpage
        val mime = document?.mime_type ?: ""
        if (isMusic || isVoice) {
            return FileType.MUSIC
        }
        if (isVideo || isRoundVideo || mime.endsWith("/mp4") || isNewGif) {
            return FileType.VIDEO
        }
        // A message type of 1, or a png, jpg or jpeg mime, counts as an image.
        if (type == 1 || mime.endsWith("/png") || mime.endsWith("/jpg") || mime.endsWith("/jpeg")) {
            return FileType.IMAGE
        }
        if (mime.startsWith("application/")) {
            return FileType.FILE
        }
        // Only reached when nothing above matched; a web page with any non-empty address from
        // getWebPageUrl becomes LINK, otherwise UNKOWN.
        val url = page?.let { it.getWebPageUrl() } ?: ""
        if (url.isNotEmpty()) {
            return FileType.LINK
        }
        return FileType.UNKOWN

    }

/**
 * The document's dc_id wins; otherwise the chosen photo size's location dc_id for a plain photo or
 * a web page photo. Null when the media is neither kind, the size list is empty or no size is
 * chosen.
 */
val MessageObject.dcId: Int?
    get() {
        if (document != null) {
            return document.dc_id
        } else {
            return if (MessageObject.getMedia(this) is TLRPC.TL_messageMediaPhoto) {
                val sizes =
                    MessageObject.getMedia(this).photo.sizes
                if (sizes.size > 0) {
                    // This branch passes extra arguments to getClosestPhotoSizeWithSize while the
                    // web page branch uses the two-argument form, so the two can pick different
                    // sizes from similar lists.
                    val sizeFull = FileLoader.getClosestPhotoSizeWithSize(
                        sizes,
                        AndroidUtilities.getPhotoSize(), false, null, true
                    )
                    if (sizeFull != null) {
                        sizeFull.location.dc_id
                    } else null
                } else null
            } else if (MessageObject.getMedia(this) is TLRPC.TL_messageMediaWebPage) {
                if (MessageObject.getMedia(this).webpage.document != null) {
                    this.document.dc_id
                } else if (MessageObject.getMedia(this).webpage.photo != null) {
                    val sizes = MessageObject.getMedia(this).webpage.photo.sizes
                    if (sizes.size > 0) {
                        val sizeFull = FileLoader.getClosestPhotoSizeWithSize(
                            sizes,
                            AndroidUtilities.getPhotoSize()
                        )
                        if (sizeFull != null) {
                            sizeFull.location.dc_id
                        } else null
                    } else null
                } else null
            } else null
        }
    }

/**
 * Walks the same branches as dcId, but for photos it returns the chosen size's location volume_id
 * rather than a photo id.
 */
val MessageObject.mediaId: Long?
    get() {
        if (document != null) {
            return document.id
        } else {
            return if (MessageObject.getMedia(this) is TLRPC.TL_messageMediaPhoto) {
                val sizes =
                    MessageObject.getMedia(this).photo.sizes
                if (sizes.size > 0) {
                    val sizeFull = FileLoader.getClosestPhotoSizeWithSize(
                        sizes,
                        AndroidUtilities.getPhotoSize(), false, null, true
                    )
                    if (sizeFull != null) {
                        sizeFull.location.volume_id
                    } else null
                } else null
            } else if (MessageObject.getMedia(this) is TLRPC.TL_messageMediaWebPage) {
                if (MessageObject.getMedia(this).webpage.document != null) {
                    this.document.id
                } else if (MessageObject.getMedia(this).webpage.photo != null) {
                    val sizes = MessageObject.getMedia(this).webpage.photo.sizes
                    if (sizes.size > 0) {
                        val sizeFull = FileLoader.getClosestPhotoSizeWithSize(
                            sizes,
                            AndroidUtilities.getPhotoSize()
                        )
                        if (sizeFull != null) {
                            sizeFull.location.volume_id
                        } else null
                    } else null
                } else null
            } else null
        }
    }

/**
 * False whenever a document exists; otherwise true only when the same photo-size lookup used by
 * dcId and mediaId finds a size.
 */
val MessageObject.hasPhotoSize: Boolean
    get() {
        if (document != null) {
            return false
        } else {
            return if (MessageObject.getMedia(this) is TLRPC.TL_messageMediaPhoto) {
                val sizes =
                    MessageObject.getMedia(this).photo.sizes
                if (sizes.size > 0) {
                    val sizeFull = FileLoader.getClosestPhotoSizeWithSize(
                        sizes,
                        AndroidUtilities.getPhotoSize(), false, null, true
                    )
                    sizeFull != null
                } else false
            } else if (MessageObject.getMedia(this) is TLRPC.TL_messageMediaWebPage) {
                if (MessageObject.getMedia(this).webpage.document != null) {
                    false
                } else if (MessageObject.getMedia(this).webpage.photo != null) {
                    val sizes = MessageObject.getMedia(this).webpage.photo.sizes
                    if (sizes.size > 0) {
                        val sizeFull = FileLoader.getClosestPhotoSizeWithSize(
                            sizes,
                            AndroidUtilities.getPhotoSize()
                        )
                        sizeFull != null
                    } else false
                } else false
            } else false
        }
    }

val MessageObject.fileName2: String
    get() {
        return fileName
    }

/**
 * Built fresh on every read by FilteredSearchView.createFromInfoString.
 */
val MessageObject.infoString: CharSequence
    get() = FilteredSearchView.createFromInfoString(this, 0)

// Document name first, then the web page address, then the file name.
val MessageObject.displayName: String
    get() {
        val page = MessageObject.getMedia(messageOwner)?.webpage
        if (!documentName.isNullOrEmpty()) {
            return documentName
        }
        val url = page?.getWebPageUrl()
        if (!url.isNullOrEmpty()) {
            return page?.getWebPageUrl() ?: ""
        }
        if (!fileName.isNullOrEmpty()) {
            return fileName
        }
        // Falls back to an empty string, so callers never get null.
        return ""
    }

fun MessageObject.toFileInfo(isSearchResult: Boolean = false): FileInfo {
    var accessHash = 0L
    var linkTail = ""
    if (DialogObject.isChatDialog(dialogId)) {
        val chat = MessagesController.getInstance(currentAccount).getChat(-dialogId)
        if (chat != null) {
            val publicUsername = ChatObject.getPublicUsername(chat)
            accessHash = chat.access_hash
            val topicId = MessageObject.getTopicId(currentAccount, messageOwner, false)
            val linkPrefix =
                MessagesController.getInstance(currentAccount).linkPrefix + "/" + publicUsername + (if (topicId != 0L) "/" + topicId else "")
            linkTail =
                if (publicUsername.isNullOrEmpty()) "" else "http://$linkPrefix/$id"
        }
    } else if (DialogObject.isUserDialog(dialogId)) {
        val user = MessagesController.getInstance(currentAccount).getUser(dialogId)
        accessHash = user?.access_hash ?: 0L
    }
    // Serialized file-owner bytes, stored Base64-encoded in the FileInfo, or "" when there are
    // none.
    val refer: ByteArray? = MessageConverters.fromFileOwner(messageOwner)
    // Search results prefer the music title, switching to displayName only when that title is an
    // empty string; other callers always use displayName.
    val title: String? =
        if (isSearchResult) (if (musicTitle != null && musicTitle.isEmpty()) displayName else musicTitle) else displayName
    val info = infoString
    // The FileInfo stores the numeric value of the mediaType result.
    val type = mediaType
    val fileInfo = if (title != null) FileInfo(
        null,
        id,
        messageOwner.dialog_id,
        accessHash,
        info.toString(),
        ImgSt(),
        "",
        title,
        linkTail,
        musicAuthor,
        refer?.let { com.google.android.gms.common.util.Base64Utils.encode(it) } ?: "",
        type.value,
        null
    ) else null
    return fileInfo!!
}

/**
 * The owner id is -dialogId, and the duration is turned from seconds to milliseconds, e.g. 12.5 s
 * becomes 12500. Portrait means height greater than width, so a 0x0 size from videoSize is not
 * portrait. The byte size is 0 when there is no document.
 */
fun MessageObject.toFeedVideoData(isTrend : Boolean = false): FeedVideoData {
    val size = videoSize
    val width = size.width
    val height = size.height
    return FeedVideoData(
        id, -dialogId, isTrend,
        messageOwner.date,
        MessageConverters.fromFileOwner(messageOwner),
        (duration * 1000).toLong(),
        width, height,
        height > width,
        document?.size ?: 0L
    )
}

fun MessageObject?.openMessage(context: Context) {
    openChatOrFragment(this, context, true, null)
}

fun MessageObject?.openInFragment(fragment: BaseFragment) {
    openChatOrFragment(this, null, false, fragment)
}

/**
 * Shared by openMessage and openInFragment; a null message does nothing. The chat is looked up
 * under UserConfig.selectedAccount, not the message's own account.
 */
private fun openChatOrFragment(
    messageObject: MessageObject?,
    context: Context?,
    openInSelfFrameWork: Boolean,
    fragment: BaseFragment?
) {
    if (messageObject == null) {
        return
    }
    val bundle = Bundle()
    val dialogId = messageObject.dialogId
    // Encrypted dialogs pass their encrypted chat id, user dialogs pass the user id, and every
    // other dialog is treated as a chat whose id is -dialogId.
    if (DialogObject.isEncryptedDialog(dialogId)) {
        bundle.putInt("enc_id", DialogObject.getEncryptedChatId(dialogId))
    } else if (DialogObject.isUserDialog(dialogId)) {
        bundle.putLong("user_id", dialogId)
    } else {
        val chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(-dialogId)
        if (chat != null) {
            // For a migrated chat the old dialog id goes under "migrated_to" and the target
            // channel id becomes "chat_id".
            if (chat.migrated_to != null) {
                bundle.putLong("migrated_to", dialogId)
                bundle.putLong("chat_id", chat.migrated_to.channel_id)
            } else {
                bundle.putLong("chat_id", -dialogId)
            }
        } else {
            bundle.putLong("chat_id", -dialogId)
        }
    }
    val messageId = messageObject.id
    bundle.putInt("message_id", messageId)
    // The context path starts the fragment through ViewUtils; the other path presents it on the
    // given fragment and does nothing when that fragment is null.
    if (openInSelfFrameWork) {
        ViewUtils.startFragment(context, ChatActivity(bundle))
    } else {
        fragment?.presentFragment(ChatActivity(bundle))
    }

}

/**
 * Uses the first video attribute in the document's attribute list; any attribute of another kind
 * is skipped. Returns 0x0 when there is no document or no video attribute.
 */
val MessageObject.videoSize: VideoSize
    get() {
        if (document != null) {
            for (a in document.attributes.indices) {
                val attribute = document.attributes[a]
                if (attribute is TLRPC.TL_documentAttributeVideo) {
                    val width = attribute.w
                    val height = attribute.h
                    return VideoSize(width, height)
                }
            }
        }
        return VideoSize(0, 0)
    }

/**
 * The getters below resolve the AccountInstance again on each read, so after an account switch
 * they return that account's objects.
 */
val connectionsManager2: ConnectionsManager
    get() = AccountInstance.getInstance(UserConfig.selectedAccount).connectionsManager

val messagesController2: MessagesController
    get() = AccountInstance.getInstance(UserConfig.selectedAccount).messagesController

val selectedMessagesController: MessagesController
    get() {
        return AccountInstance.getInstance(UserConfig.selectedAccount).messagesController
    }

val messagesStorage2: MessagesStorage
    get() = AccountInstance.getInstance(UserConfig.selectedAccount).messagesStorage

val mediaDataController2: MediaDataController
    get() = AccountInstance.getInstance(UserConfig.selectedAccount).mediaDataController

val userConfig2: UserConfig
    get() = AccountInstance.getInstance(UserConfig.selectedAccount).userConfig

/**
 * Tries url, then display_url, then embed_url, then title, and ends with "" when all are null.
 */
fun TLRPC.WebPage.getWebPageUrl(): String {
    return url ?: display_url ?: embed_url ?: title ?: ""
}

/**
 * The account number is read through messagesStorage2, so it is the account selected when this is
 * called.
 */
fun TLRPC.Message.wrapMessage(): AnnotatedMessageObject = AnnotatedMessageObject(
    messagesStorage2.accountInstance.currentAccount,
    this
)
