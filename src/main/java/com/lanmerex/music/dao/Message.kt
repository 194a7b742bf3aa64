/*
 * Maps one Telegram message to a Room row holding an optional text; the companion factory builds
 * the row from a MessageObject, keying it by a string made from the chat and message ids.
 */
package com.lanmerex.music.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import org.telegram.messenger.MessageObject

@Entity(
    tableName = "message", primaryKeys = ["group_msg_id"], indices = [
        Index(value = ["group_msg_id"])
    ]
)
data class Message(
    @ColumnInfo(name = "group_id") val groupId: Long,
    @ColumnInfo(name = "msg_id") val messageId: Int,
    @ColumnInfo(name = "message") val message: String?,
    @ColumnInfo(name = "group_msg_id") val groupMsgId: String,
    @ColumnInfo(name = "ct") var ct: Long = System.currentTimeMillis()
) {
    companion object {
        fun fromMessageObject(messageObject: MessageObject, message: String?): Message {
            // The key is dialogId followed directly by id as decimal text, so dialog 12 with
            // message 345 gives "12345".
            return Message(
                groupId = messageObject.dialogId,
                messageId = messageObject.id,
                message = message,
                groupMsgId = "${messageObject.dialogId}${messageObject.id}"
            )
        }
    }
}
