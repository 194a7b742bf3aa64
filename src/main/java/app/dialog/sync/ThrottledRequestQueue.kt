/*
 * Resolves dialogs whose user, channel or encrypted chat is missing from MessagesController, first
 * from MessagesStorage and then from the server. Server requests go through a per-account queue
 * that allows only one request in flight. DialogSyncState.addDialog records each missing id.
 * loadPendingDialogs reads storage and hands the users and channels still missing to
 * fetchPendingEntities, which enqueues PendingRequest objects that build their batch only when the
 * queue is ready to send. Progress is posted as NotificationCenter.dialogSync: 1 when an id is
 * queued, 0 with the resolved ids, and -1 with an empty list and the error.
 */
package app.dialog.sync

import adapter.concat.ScopedRequestHost
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.google.android.exoplayer2.util.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedList
import kotlin.math.max
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.DialogObject
import org.telegram.messenger.FileLog
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.NotificationCenter
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.RequestDelegate
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.Vector

/**
 * There is one instance per account, obtained through getInstance. accountId selects the
 * ConnectionsManager, MessagesController, MessagesStorage and NotificationCenter used throughout.
 */
class ThrottledRequestQueue private constructor(val accountId:Int): ScopedRequestHost() {
    /**
     * Message 1 is the only one handled; it re-enters processQueue once the throttle gap has
     * passed, and at most one such message is kept pending.
     */
    private val handler = object: Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if(msg.what == 1) processQueue()
        }
    }
    /**
     * True from sendRequest until the response reaches the UI thread; while set, processQueue
     * returns at once, so requests never overlap.
     */
    private var sendingInFlight = false
    /**
     * Uptime of the last response, not of the last send; 0 means none yet, so the first request
     * goes out without waiting.
     */
    private var lastSendTime = 0L
    private val queue = LinkedList<PendingRequest>()

    override fun createValue(): Any? {
        return null
    }

    // Sends one request at a time, at least 300 ms after the previous response
    private fun processQueue() {
        if(queue.isEmpty() || sendingInFlight) return
        val delta = Clock.DEFAULT.uptimeMillis() - lastSendTime
        // Example: last response at 1000 ms, now 1120 ms, so delta is 120 and the retry is
        // scheduled after 180 ms; a negative delta would give the full 300 ms.
        if(delta < 300) {
            // Skipping when a message is already pending stops repeated calls from stacking
            // several retries.
            if(!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 300 - max(0L, delta))
            }
            return
        }
        val next = queue.poll() ?: return
        // execute fills in request and delegate only now, so each batch reflects state at send
        // time rather than at enqueue time.
        next.execute()
        // An item that produced no request is dropped, and the next one is tried at once, without
        // waiting or marking anything in flight.
        val request = next.request ?: return processQueue()
        val delegate = object: RequestDelegate {
            override fun run(response: TLObject?, error: TLRPC.TL_error?) {
                AndroidUtilities.runOnUIThread { onResponse(this@ThrottledRequestQueue, next, response, error) }
            }

            private fun onResponse(owner: ThrottledRequestQueue, pr: PendingRequest, response: TLObject?, error: TLRPC.TL_error?) {
                // lastSendTime is set before processQueue runs, so the next item is scheduled
                // about 300 ms later. Because this happens before the caller's delegate, anything
                // that delegate enqueues lands behind it.
                owner.lastSendTime = Clock.DEFAULT.uptimeMillis()
                owner.sendingInFlight = false
                owner.processQueue()
                pr.delegate?.run(response, error)
            }
        }
        sendingInFlight = true
        ConnectionsManager.getInstance(accountId).sendRequest(request, delegate)
    }
    /**
     * Drops queued items and any scheduled retry and clears the throttle, so the next enqueue
     * sends immediately; DialogSyncState is left as it is.
     */
    fun reset() {
        handler.removeMessages(1)
        queue.clear()
        sendingInFlight = false
        lastSendTime = 0L
    }

    private fun enqueue(request: PendingRequest) {
        queue.add(request)
        processQueue()
    }

    /**
     * A deferred request: execute must set request and delegate, or leave request null so that
     * processQueue skips the item. The delegate gets the raw response and error on the UI thread.
     */
    abstract class PendingRequest {
        var request: TLObject? = null
        var delegate: RequestDelegate? = null
        abstract fun execute()
    }

    val syncState = DialogSyncState()
    inner class DialogSyncState {
        // Picks which batch goes next when both users and channels wait: 1 sends users, 0 sends
        // channels. Each send flips it, so the two kinds alternate, starting with users.
        private var fetchKind2 = 1
        // Encrypted dialog ids waiting for a storage lookup.
        private var fetchKind = LinkedList<Long>()
        // User dialog id to access hash, waiting for a storage lookup.
        private var requestedIds = HashMap<Long, Long>()
        // Chat dialog id, which is negative, to access hash, waiting for a storage lookup.
        private var pendingChannelHashes = HashMap<Long, Long>()
        // Holds every dialog id of any kind from addDialog until it is resolved or its request
        // fails; it prevents duplicates and backs isRequested.
        private val pendingEncryptedHashes = HashSet<Long>()
        // Users not found in storage, user id to access hash, waiting for a users.getUsers batch.
        private var pendingEncryptedIds = HashMap<Long, Long>()
        // Chats not found in storage, negative dialog id to access hash, waiting for a
        // channels.getChannels batch.
        private var pendingDialogHashes = HashMap<Long, Long>()
        // Queues a dialog id only if its entity is absent from MessagesController and the id is
        // not already pending, then posts dialogSync with 1. It returns this so that calls can be
        // chained before loadPendingDialogs. accessHash is not stored for encrypted dialogs.
        fun addDialog(dialogId:Long, accessHash: Long): DialogSyncState {
            if(DialogObject.isEncryptedDialog(dialogId)) {
                val chatId = DialogObject.getEncryptedChatId(dialogId)
                if(MessagesController.getInstance(accountId).getEncryptedChat(chatId) == null && !pendingEncryptedHashes.contains(dialogId) &&
                    MessagesController.getInstance(accountId).getEncryptedChat(chatId) == null && !fetchKind.contains(dialogId)) {
                    fetchKind.add(dialogId)
                    pendingEncryptedHashes.add(dialogId)
                    NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.dialogSync, 1, listOf(dialogId))
                }
            }
            else if(DialogObject.isUserDialog(dialogId)) {
                if(MessagesController.getInstance(accountId).getUser(dialogId) == null && !pendingEncryptedHashes.contains(dialogId)) {
                    requestedIds[dialogId] = accessHash
                    pendingEncryptedHashes.add(dialogId)
                    NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.dialogSync, 1, listOf(dialogId))
                }
            }
            else if(DialogObject.isChatDialog(dialogId)) {
                // Chat dialog ids are negative, so -dialogId is the chat id.
                if(MessagesController.getInstance(accountId).getChat(-dialogId) == null && !pendingEncryptedHashes.contains(dialogId)) {
                    pendingChannelHashes[dialogId] = accessHash
                    pendingEncryptedHashes.add(dialogId)
                    NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.dialogSync, 1, listOf(dialogId))
                }
            }
            return this
        }
        fun loadPendingDialogs() {
            // Each collection is swapped for a fresh one, so ids added while storage is being read
            // go into the next round instead of being read twice.
            val pending: List<Long> = if(this.fetchKind.isEmpty()) emptyList<Long>() else this.fetchKind.also { this.fetchKind = LinkedList() }
            val users = if(requestedIds.isEmpty()) HashMap() else requestedIds.also { this.requestedIds = HashMap() }
            val channels = if(this.pendingChannelHashes.isEmpty()) HashMap() else this.pendingChannelHashes.also { this.pendingChannelHashes = HashMap() }
            val storage = MessagesStorage.getInstance(accountId)
            launch(null, null) {
                // Collects every dialog id settled in this round: all encrypted ids, plus the
                // users and chats found in storage.
                val encrypted = LinkedList<Long>()
                val usersFetched = ArrayList<TLRPC.User>()
                val chatsFetched = ArrayList<TLRPC.Chat>()
                val toLoad = ArrayList<Long>()
                val encryptedFetched = ArrayList<TLRPC.EncryptedChat>()
                try {
                    val encryptedPending = ArrayList<Int>(pending.size)
                    pending.forEach { encryptedPending.add(DialogObject.getEncryptedChatId(it)) }
                    // Encrypted chat ids are joined into a comma list. The call fills
                    // encryptedFetched, and any user ids it puts into toLoad are then read into
                    // usersFetched.
                    storage.getEncryptedChatsInternal(TextUtils.join(",", encryptedPending), encryptedFetched, toLoad)
                    if(toLoad.isNotEmpty()) storage.getUsersInternal(toLoad, usersFetched)
                }
                catch (e:Exception) {
                    FileLog.e(e)
                }
                finally {
                    // Runs even when the lookup throws. Every encrypted id therefore leaves the
                    // pending set and is reported with 0 whether or not its chat was found;
                    // encrypted dialogs are never requested from the server.
                    encrypted.addAll(pending)
                }
                val irn = ArrayList(users.keys)
                // Users found in storage are removed from users, which leaves only those that must
                // be fetched by id and access hash.
                for(user in storage.getUsers(irn)) {
                    usersFetched.add(user)
                    encrypted.add(user.id.toLong())
                    users.remove(user.id.toLong())
                }
                // Keys are negated to chat ids for the query, and each found id is negated back to
                // remove its dialog id; for example, dialog -5 queries chat 5.
                for(channel in storage.getChats(ArrayList(channels.keys.map { -it }))) {
                    chatsFetched.add(channel)
                    encrypted.add(-channel.id.toLong())
                    channels.remove(-channel.id.toLong())
                }
                // putting to storage & notifying should be done on main thread
                launch(Dispatchers.Main) {
                    this@DialogSyncState.pendingEncryptedHashes.removeAll(encrypted)
                    val messages = MessagesController.getInstance(accountId)
                    // Storage results are stored with true, while server results in
                    // fetchPendingEntities use false.
                    messages.putEncryptedChats(encryptedFetched, true)
                    messages.putUsers(usersFetched, true)
                    messages.putChats(chatsFetched, true)
                    NotificationCenter.getInstance(accountId).postNotificationName(
                        NotificationCenter.dialogSync, 0, encrypted
                    )
                    // Whatever storage lacked is merged into the server-fetch maps, and
                    // fetchPendingEntities sends it.
                    pendingEncryptedIds.putAll(users)
                    pendingDialogHashes.putAll(channels)
                    fetchPendingEntities()
                }
            }
        }

        fun fetchPendingEntities() {
            // Each call enqueues one PendingRequest, so several may wait in the queue. One that
            // runs after the maps were drained builds no request and is skipped.
            if(this.pendingDialogHashes.isEmpty() && this.pendingEncryptedIds.isEmpty()) return
            this@ThrottledRequestQueue.enqueue(object: PendingRequest() {
                override fun execute() {
                    // Users go first when no channels wait or when fetchKind2 is 1; otherwise
                    // channels are sent.
                    if(this@DialogSyncState.pendingEncryptedIds.isNotEmpty() && (this@DialogSyncState.pendingDialogHashes.isEmpty() || this@DialogSyncState.fetchKind2 == 1)) {
                        this@DialogSyncState.fetchKind2 = 0
                        val req = TLRPC.TL_users_getUsers()
                        val inputUsers = ArrayList<Long>(this@DialogSyncState.pendingEncryptedIds.size)
                        for ((userId, userAccessHash) in this@DialogSyncState.pendingEncryptedIds.entries) {
                            inputUsers.add(userId)
                            val inputUser = TLRPC.TL_inputUser()
                            inputUser.user_id = userId
                            inputUser.access_hash = userAccessHash
                            req.id.add(inputUser)
                        }
                        // The map is cleared before sending, so a failed batch is not retried: its
                        // ids only leave the pending set and -1 is posted.
                        this@DialogSyncState.pendingEncryptedIds.clear()
                        request = req
                        delegate = RequestDelegate { response, error ->
                            if(error != null) {
                                this@DialogSyncState.pendingEncryptedHashes.removeAll(inputUsers)
                                NotificationCenter.getInstance(accountId).postNotificationName(
                                    NotificationCenter.dialogSync, -1, emptyList<Long>(), error)
                            }
                            else if(response != null && response is Vector) {
                                val users = ArrayList<TLRPC.User>()
                                // Only User objects are stored, but every requested id is removed
                                // from the pending set and reported with 0.
                                for(res in response.objects) if(res is TLRPC.User) users.add(res)
                                MessagesController.getInstance(accountId).putUsers(users, false)
                                this@DialogSyncState.pendingEncryptedHashes.removeAll(inputUsers)
                                NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.dialogSync, 0, inputUsers)
                                // Chaining sends the other kind or anything added meanwhile; only
                                // the success branches do this.
                                fetchPendingEntities()
                            }
                            else {
                                this@DialogSyncState.pendingEncryptedHashes.removeAll(inputUsers)
                                NotificationCenter.getInstance(accountId).postNotificationName(
                                    NotificationCenter.dialogSync, -1, emptyList<Long>(),
                                    RuntimeException("$response"))
                            }
                        }
                    }
                    else if(this@DialogSyncState.pendingDialogHashes.isNotEmpty()) {
                        this@DialogSyncState.fetchKind2 = 1
                        val req = TLRPC.TL_channels_getChannels()
                        val channelHashes = ArrayList<Long>(this@DialogSyncState.pendingDialogHashes.size)
                        for ((channelDialogId, channelAccessHash) in this@DialogSyncState.pendingDialogHashes.entries) {
                            channelHashes.add(channelDialogId)
                            val inputChannel = TLRPC.TL_inputChannel()
                            // channel_id takes the positive chat id from the negative dialog id.
                            inputChannel.channel_id = -channelDialogId
                            inputChannel.access_hash = channelAccessHash
                            req.id.add(inputChannel)
                        }
                        this@DialogSyncState.pendingDialogHashes.clear()
                        request = req
                        delegate = RequestDelegate { response, error ->
                            if(error != null) {
                                this@DialogSyncState.pendingEncryptedHashes.removeAll(channelHashes)
                                NotificationCenter.getInstance(accountId).postNotificationName(
                                    NotificationCenter.dialogSync, -1, emptyList<Long>(), error)
                            }
                            else if(response is TLRPC.TL_messages_chats) {
                                val users = ArrayList<TLRPC.Chat>()
                                // Null entries in the chat list are skipped; as with users, all
                                // requested ids are still reported with 0.
                                for(res in response.chats) if(res != null) users.add(res)
                                MessagesController.getInstance(accountId).putChats(users, false)
                                this@DialogSyncState.pendingEncryptedHashes.removeAll(channelHashes)
                                NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.dialogSync, 0, channelHashes)
                                fetchPendingEntities()
                            }
                            else {
                                this@DialogSyncState.pendingEncryptedHashes.removeAll(channelHashes)
                                NotificationCenter.getInstance(accountId).postNotificationName(
                                    NotificationCenter.dialogSync, -1, emptyList<Long>(),
                                    RuntimeException("$response"))
                            }
                        }
                    }
                }
            })
        }

        // True from addDialog until the id is resolved from storage, fetched, or its request
        // fails.
        fun isRequested(it: Long): Boolean {
            return this.pendingEncryptedHashes.contains(it)
        }
    }

    companion object {
        /**
         * Ten slots indexed by account; an account outside 0..9 throws
         * ArrayIndexOutOfBoundsException.
         */
        private val instances = arrayOfNulls<ThrottledRequestQueue>(10)
        fun getInstance(account:Int): ThrottledRequestQueue {
            // The slot is checked again inside the lock, so two threads cannot each create an
            // instance for the same account.
            return instances[account] ?: synchronized(ThrottledRequestQueue::class.java) {
                instances[account] ?: ThrottledRequestQueue(account).also { instances[account] = it }
            }
        }
    }
}
