/*
 * Message helpers. getMessageTitle picks a localized title from the media kind, and the two name
 * generators join a label with a timestamp. loadMessage reads one row of the selected account's
 * local database and rebuilds a TLRPC.Message from its blob. It then overwrites fields with
 * columns chosen by their position in messageQuery's SELECT list, so that list and loadMessage's
 * indexes must change together.
 */
package app.download.dao

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.telegram.messenger.AccountInstance
import org.telegram.messenger.DialogObject
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageCustomParamsHelper
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC

/**
 * loadMessage reads these columns by index: 0 read_state, 1 data, 2 send_state, 3 mid, 4 date, 5
 * random_id, 8 ttl, 9 mention, 10 imp, 11 forwards, 12 replies_data, 13 custom_params, 14 uid, 15
 * group_id. The placeholders take the message id, then the dialog id.
 */
private val messageQuery =
    "SELECT m.read_state, m.data,  m.send_state, m.mid, m.date, r.random_id, m.replydata, m.media, m.ttl, m.mention," +
            "m.imp, m.forwards, m.replies_data, m.custom_params, m.uid, m.group_id " +
            "FROM messages_v2 as m LEFT JOIN randoms_v2 as r ON r.mid = m.mid AND r.uid = m.uid WHERE m.mid = %d AND m.uid = %d"

fun MessageObject.getMessageTitle(): String {
    val ext = if (document != null) document.mime_type else ""
    // The first match wins. A new GIF with mime type video/mp4 skips the video branch and, being
    // neither type 1 nor an image type, gets the file title. Without a document ext is empty, so
    // only type 1 can give the picture title.
    return when {
        isMusic -> LocaleController.getString("TitleMusic", R.string.TitleMusic)
        isVoice -> LocaleController.getString("TitleVoice", R.string.TitleVoice)
        !isNewGif && ext.endsWith("/mp4") -> LocaleController.getString("TitleVideo", R.string.TitleVideo)
        type == 1 || ext.endsWith("/png") || ext.endsWith("/jpg") || ext.endsWith("/jpeg") -> LocaleController.getString(
            "TitlePicture",
            R.string.TitlePicture
        )

        else -> LocaleController.getString("TitleFile", R.string.TitleFile)
    }
}

fun generateGifName(time: Long): String {
    val date = Date(time)
    // The pattern gives fourteen digits, year down to seconds, in the default time zone, and they
    // follow the label and an underscore.
    val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
    val dateStr = dateFormat.format(date)
    return LocaleController.getString("AttachGif", R.string.AttachGif) + "_" + dateStr
}

fun generateVideoName(time: Long): String {
    val date = Date(time)
    val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
    val dateStr = dateFormat.format(date)
    return LocaleController.getString("AttachVideo", R.string.AttachVideo) + "_" + dateStr
}

/**
 * Returns null when there is no cursor, no matching row, or a row without data; if several rows
 * match, the last one read wins.
 */
fun loadMessage(id: Int, dialogId: Long): TLRPC.Message? {
    var message: TLRPC.Message? = null
    val query = String.format(Locale.US, messageQuery, id, dialogId)
    val messagesStorage = AccountInstance.getInstance(UserConfig.selectedAccount).messagesStorage
    val database = messagesStorage.database
    val clientUserId = messagesStorage.userConfig.clientUserId

    val cursor = database.queryFinalized(query)
    if (cursor != null) {
        while (cursor.next()) {
            val data = cursor.byteBufferValue(1)
            // This shadows the dialogId parameter, so the encrypted-dialog checks and dialog_id
            // below use the row's uid column.
            val dialogId: Long = cursor.longValue(14)
            val groupId: Long = cursor.longValue(15)
            if (data != null) {
                try {
                    message = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false)
                    message!!.send_state = cursor.intValue(2)
                    message!!.id = cursor.longValue(3).toInt()
                    // Only messages with a positive id are reset: id 42 with send_state 1 becomes
                    // 0, while id -5 with send_state 1 keeps it.
                    if (message!!.id > 0 && message!!.send_state != 0 && message!!.send_state != 3) {
                        message!!.send_state = 0
                    }
                    // It gets the same buffer right after TLdeserialize, before the finally block
                    // releases it.
                    message!!.readAttachPath(data, clientUserId)
                    MessageObject.setUnreadFlags(message, cursor.intValue(0))
                    message!!.date = cursor.intValue(4)
                    message!!.dialog_id = dialogId
                    message!!.grouped_id = groupId
                    if ((message!!.flags and TLRPC.MESSAGE_FLAG_HAS_VIEWS) != 0) {
                        message!!.views = cursor.intValue(7)
                        message!!.forwards = cursor.intValue(11)
                    }
                    val repliesData = cursor.byteBufferValue(12)
                    if (repliesData != null) {
                        // The finally releases the buffer even if deserializing the replies
                        // throws; a null result keeps the replies already in the message.
                        try {
                            val replies = TLRPC.MessageReplies.TLdeserialize(
                                repliesData,
                                repliesData.readInt32(false),
                                false
                            )
                            if (replies != null) {
                                message!!.replies = replies
                            }
                        } finally {
                            repliesData.reuse()
                        }
                    }
                    // The row's ttl is used only for non-encrypted dialogs whose blob carried ttl
                    // 0.
                    if (!DialogObject.isEncryptedDialog(dialogId) && message!!.ttl == 0) {
                        message!!.ttl = cursor.intValue(8)
                    }
                    val mention = cursor.intValue(9)
                    if (mention != 0) {
                        message!!.mentioned = true
                    }
                    val imp = cursor.intValue(10)
                    // Bit 1 is tested first, so imp 3 sets stickerVerified to 0; with neither bit
                    // set the field keeps its deserialized value.
                    if ((imp and 1) != 0) {
                        message!!.stickerVerified = 0
                    } else if ((imp and 2) != 0) {
                        message!!.stickerVerified = 2
                    }
                    val customParams = cursor.byteBufferValue(13)
                    if (customParams != null) {
                        try {
                            MessageCustomParamsHelper.readLocalParams(message, customParams)
                        } finally {
                            customParams.reuse()
                        }
                    }

                    // The LEFT JOIN leaves random_id null when no randoms_v2 row matches, hence
                    // the isNull check.
                    if (DialogObject.isEncryptedDialog(dialogId) && !cursor.isNull(5)) {
                        message!!.random_id = cursor.longValue(5)
                    }
                    // The destroy time comes from enc_tasks_v4, and any exception from that lookup
                    // goes to checkSQLException.
                    if (MessageObject.isSecretMedia(message)) {
                        try {
                            val cursor2 = database.queryFinalized(
                                String.format(
                                    Locale.US,
                                    "SELECT date FROM enc_tasks_v4 WHERE mid = %d AND uid = %d AND media = 1",
                                    message!!.id, MessageObject.getDialogId(message)
                                )
                            )
                            if (cursor2.next()) {
                                message!!.destroyTime = cursor2.intValue(0)
                            }
                            cursor2.dispose()
                        } catch (e: Exception) {
                            messagesStorage.checkSQLException(e)
                        }
                    }
                } finally {
                    data.reuse()
                }
            }
        }
        cursor.dispose()
    }
    return message
}
