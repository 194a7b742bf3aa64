package app.botadmin

import app.theme.CyvoRoManager
import java.util.concurrent.CountDownLatch
import org.telegram.messenger.ChatObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.Utilities
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC

/**
 * Finds users (the app's bots) on the messenger's server.
 */
object TLUserChecker {
    /**
     * The user with this id, from the account's cache when allowed, else resolved by username on
     * the server; blocks until the server answers, so it must not run on the main thread. An error
     * goes to status and gives null.
     */
    fun resolveUserBlocking(
        account: Int,
        userId: Long,
        username: String,
        useCache: Boolean,
        status: CyvoRoManager.AuthStatus?
    ): TLRPC.User? {
        val controller = MessagesController.getInstance(account)
        if (useCache) {
            controller.getUser(userId)?.let { return it }
        }
        val latch = CountDownLatch(1)
        var found: TLRPC.User? = null
        val req = TLRPC.TL_contacts_resolveUsername().apply { this.username = username }
        ConnectionsManager.getInstance(account).sendRequest(req) { response, error ->
            try {
                if (response is TLRPC.TL_contacts_resolvedPeer) {
                    controller.putUsers(response.users, false)
                    found = response.users.firstOrNull { it.id == userId }
                    if (found == null) {
                        status?.setStatus(-1, "username $username is not user $userId")
                    }
                } else if (error != null) {
                    status?.setStatus(error.code, error.text)
                }
            } finally {
                latch.countDown()
            }
        }
        latch.await()
        return found
    }
    /** Told whether the app's bot was made an admin of the chat, with the server's error if not. */
    interface AdminAddListener {
        fun onAddBotAdminIntoChat(isAdminSuccess: Boolean, message: String)
    }

    /**
     * Whether the bot (resolved by id or username) is a member of the chat, asked of the server;
     * only channels and supergroups list their members one by one. Blocks: not for the main thread.
     */
    fun isUserInChat(account: Int, botId: Long, botName: String, chat: TLRPC.Chat): Boolean {
        if (!ChatObject.isChannel(chat)) {
            return false
        }
        val bot = resolveUserBlocking(account, botId, botName, true, null) ?: return false
        val controller = MessagesController.getInstance(account)
        val req = TLRPC.TL_channels_getParticipant().apply {
            channel = controller.getInputChannel(chat.id)
            participant = MessagesController.getInputPeer(bot)
        }
        val latch = CountDownLatch(1)
        var member = false
        ConnectionsManager.getInstance(account).sendRequest(req) { response, _ ->
            member = response is TLRPC.TL_channels_channelParticipant
            latch.countDown()
        }
        latch.await()
        return member
    }

    /**
     * Makes the app's bot an admin of the chat (a channel or supergroup) on the account's behalf,
     * off the main thread; errors go to signInType when given, and to the listener.
     */
    fun addBotAdminIntoGroup(signInType: CyvoRoManager.AuthStatus?, userState: Int, chatId: Long, listener: AdminAddListener) {
        Utilities.globalQueue.postRunnable {
            val botInfo = CyvoRoManager.getCurrentBotInfo()
            val bot = resolveUserBlocking(userState, botInfo.botId ?: 0L, botInfo.botName ?: "", true, signInType)
            if (bot == null) {
                listener.onAddBotAdminIntoChat(false, signInType?.message ?: "No Bot Info")
                return@postRunnable
            }
            val controller = MessagesController.getInstance(userState)
            val req = TLRPC.TL_channels_editAdmin().apply {
                channel = controller.getInputChannel(chatId)
                user_id = controller.getInputUser(bot)
                admin_rights = TLRPC.TL_chatAdminRights().apply {
                    post_messages = true
                    edit_messages = true
                    delete_messages = true
                    pin_messages = true
                    invite_users = true
                }
                rank = ""
            }
            ConnectionsManager.getInstance(userState).sendRequest(req) { response, error ->
                if (response is TLRPC.Updates) {
                    controller.processUpdates(response, false)
                    listener.onAddBotAdminIntoChat(true, "")
                } else {
                    signInType?.setStatus(error?.code, error?.text)
                    listener.onAddBotAdminIntoChat(false, error?.text ?: "")
                }
            }
        }
    }
}
