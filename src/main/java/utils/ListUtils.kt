package utils

import org.telegram.messenger.MessageObject

object ListUtils {
    /**
     * The key under which a download-and-forward task item keeps its message: the dialog and the
     * message id, so one message has one key in every list that shows it.
     */
    fun keyOf(message: MessageObject): String = "${message.dialogId}_${message.id}"
}
