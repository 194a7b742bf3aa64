/*
 * Serves pinned messages for a chat from a getter registered under that chat id.
 * fetchPinnedMessages converts the getter's entries into ChatPinnedMsg values and passes them to
 * the callback. If no getter is registered, or no entry converts, the callback gets a failure
 * instead.
 */
package app.chatinfo

import app.bridge.ChatMembersCallback
import app.bridge.ChatRightsFetcher
import com.lanmerex.TmExApp.ext.PinnedMsgWrap
import com.lanmerex.TmExtApp.bridge.bridgeinterface.ChatPinnedMsg

object PinnedMsgProvider : ChatRightsFetcher {

    /**
     * One getter per chat id; registering again for the same id replaces the earlier getter.
     */
    private val getters = mutableMapOf<Long, PinnedMsgGetter?>()

    interface PinnedMsgGetter {
        fun getMessages(): List<PinnedMsgWrap?>?
    }

    fun register(chatId: Long, iGetter: PinnedMsgGetter) {
        getters[chatId] = iGetter
    }

    fun unregister(chatId: Long) {
        getters.remove(chatId)
    }

    override fun fetchPinnedMessages(chatId: Long, callback: ChatMembersCallback?) {
        val getter = getters[chatId]
        if (getter != null) {
            val msgs = getter.getMessages()
            val out = mutableListOf<ChatPinnedMsg>()
            if (msgs != null) {
                for (msg in msgs) {
                    // Entries are skipped when they are null, have no sequence or have no
                    // pinnedMsg. For example, three entries where one lacks a sequence yield two
                    // results.
                    if (msg?.sequence !== null && msg.pinnedMsg !== null) {
                        val pinnedMsg = msg.pinnedMsg
                        out.add(ChatPinnedMsg(pinnedMsg!!.id, pinnedMsg.messageText.toString(), pinnedMsg.type))
                    }
                }
            }

            if (out.isNotEmpty()) {
                callback?.onPinnedMessagesLoaded(chatId, out)
                return
            }
        }

        // Reached both when no getter is registered and when conversion produced an empty list.
        callback?.onFailed("Empty data!")
    }
}
