/*
 * Fills in missing user records for one account. Users that MessagesController does not already
 * hold are looked up first in MessagesStorage. Any still missing are fetched over the network with
 * users.getUsers, built from each UserRef. The work runs in the IO scope inherited from
 * ScopedRequestHost, and a CountDownLatch ties the network callback to the coroutine. The found
 * users are passed to MessagesController and announced with userDidLoad on the main thread, but
 * only if the account's client user id has not changed. The companion keeps one instance per
 * account id through weak references.
 */
package adapter.concat

import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.Vector

class AccountUserCache private constructor(val accountId: Int) : ScopedRequestHost() {
    /**
     * supportStructureId is used as the user id and supportStructureToken as the access hash of
     * the TL_inputUser sent to the server.
     */
    interface UserRef {
        val supportStructureId: Long
        val supportStructureToken: Long
    }

    /**
     * No cached value is used here, so getCachedValue yields null every time.
     */
    override fun createValue(): Any? {
        return null
    }

    fun preloadUsers(inputs: List<UserRef>) {
        val usersRequest = HashMap<Long, UserRef>()
        val controller = MessagesController.getInstance(accountId)
        for (user in inputs) {
            // Only users absent from the in-memory controller are requested. If inputs holds the
            // same id twice, the later ref replaces the earlier one in the map.
            if (controller.getUser(user.supportStructureId) == null) {
                usersRequest[user.supportStructureId] = user
            }
        }
        if (usersRequest.isEmpty()) return

        // Captured before the async work so the main-thread step can tell whether the account's
        // logged-in user changed in the meantime.
        val beforeClientUserId = UserConfig.getInstance(accountId).clientUserId
        // Both listeners are null, so no completion handler is attached and uncaught failures only
        // reach ErrorHandler, which logs them.
        launch(null, null) {
            val usersLocal = ArrayList<TLRPC.User>(usersRequest.size)
            val rContent = HashSet<Long>()
            val usersLocals = MessagesStorage.getInstance(accountId).getUsers(ArrayList(usersRequest.keys))
            for (user in usersLocals) {
                usersLocal.add(user)
                // Ids found on disk are removed from the request map so that only the remainder
                // are sent to the server.
                usersRequest.remove(user.id)
                rContent.add(user.id)
            }
            if (usersRequest.isNotEmpty()) {
                val req1 = TLRPC.TL_users_getUsers()
                val users1 = ArrayList<TLRPC.InputUser>()
                for (u in usersRequest.values) {
                    val user = TLRPC.TL_inputUser().also {
                        it.user_id = u.supportStructureId
                        it.access_hash = u.supportStructureToken
                    }
                    users1.add(user)
                }
                req1.id = users1
                var error: Throwable? = null
                // The reply arrives on a separate callback, so the latch makes this coroutine
                // block its IO thread until countDown runs.
                val latch = CountDownLatch(1)
                ConnectionsManager.getInstance(controller.currentAccount).sendRequest(
                    req1
                ) { response: TLObject?, error1: TLRPC.TL_error? ->
                    if (error1 != null) {
                        error = RuntimeException("error get user: " + error1.code)
                    } else if (response is Vector) {
                        // The same lock is taken later on the main thread before the lists are
                        // read.
                        synchronized(usersLocal) {
                            for (obj in response.objects) {
                                val user = obj as? TLRPC.User ?: continue
                                usersLocal.add(user)
                                usersRequest.remove(user.id)
                                rContent.add(user.id)
                            }
                        }
                    } else {
                        error = RuntimeException("user no error and no data")
                    }
                    latch.countDown()
                }
                // If no reply arrives within five minutes the job fails, and users already loaded
                // from storage are not published either.
                if (!latch.await(5, TimeUnit.MINUTES)) {
                    throw RuntimeException("is time out")
                }
                val failure = error
                if (failure != null) {
                    // Any RPC error or unexpected reply type aborts the whole batch, including the
                    // users found locally.
                    throw failure
                }
            }
            val dispatcher = Dispatchers.Main
            withContext(dispatcher) {
                // Skip publishing if the active account changed while loading.
                if (UserConfig.getInstance(accountId).getClientUserId() == beforeClientUserId) {
                    synchronized(usersLocal) {
                        controller.putUsers(usersLocal, false)
                        NotificationCenter.getInstance(accountId).postNotificationName(
                            NotificationCenter.userDidLoad,
                            HashSet(rContent)
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * There are ten slots indexed by account id, and an id outside 0..9 throws. The weak
         * references let an unused instance be collected and rebuilt on the next get.
         */
        private val instances = arrayOfNulls<WeakReference<AccountUserCache>>(10)

        fun get(accountId: Int): AccountUserCache {
            var instance = instances[accountId]?.get()
            if (instance == null) {
                instance = instances[accountId]?.get()
                if (instance == null) {
                    instance = AccountUserCache(accountId)
                    instances[accountId] = WeakReference(instance)
                }
            }
            return instance
        }
    }
}
