package app.botadmin

import app.theme.CyvoRoManager
import java.util.concurrent.CountDownLatch
import org.telegram.messenger.MessagesController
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
}
