/*
 * Loads one dialog's message history page by page, up to a cap clamped to 1..500, and reports each
 * result through a LoaderCallback. loadNextPage sends a request to the messages controller tagged
 * with classGuid. The reply comes back as a NotificationCenter event, which is moved to the UI
 * thread and handed to the companion handlers. Those handlers drop replies whose guid or account
 * do not match, skip ids already loaded, update the paging cursors and then notify the listener.
 * reset issues a fresh guid, so replies to earlier requests are ignored, and release also
 * unregisters both observers.
 */
package ai.analyze

import org.telegram.messenger.AccountInstance
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC

class MessageHistoryLoader(
    private val accountId: Int,
    private val dialogId: Long,
    private val maxPageSize: Int,
    initialLimit: Int,
) : NotificationCenter.NotificationCenterDelegate {

    /**
     * hasMore in onMessagesUpdated is canLoadMore() taken after loading is cleared, so true means
     * the caller may request another page right away.
     */
    interface LoaderCallback {
        fun onMessagesUpdated(messages: List<MessageObject>, hasMore: Boolean, reachedLimit: Boolean)
        fun onError(errorMessage: String?)
    }

    private val accountInstance: AccountInstance = AccountInstance.getInstance(accountId)
    /**
     * Int.MAX_VALUE means no message has been loaded yet; after a page arrives it holds the id of
     * the last message appended.
     */
    private var lastMessageId = Int.MAX_VALUE
    /**
     * Smallest nonzero message date seen so far, with 0 meaning none; it is sent with every
     * request.
     */
    private var oldestDate = 0
    private var pageSize = 0
    private var pendingRequests = 0
    private var loading = false
    private var historyEnded = false
    private var serverExhausted = false
    private var localExhausted = false
    private var limitReached = false
    private var loadedCount = 0
    /**
     * setLimit changes only defaultLimit; the active limit takes the new value at the next reset.
     */
    private var defaultLimit = clampLimit(initialLimit)
    private var limit = defaultLimit

    private val loadedMessages = ArrayList<MessageObject>()
    private val loadedIds = LinkedHashSet<Int>()
    /**
     * Sent with each request and compared with the guid in each reply; a new value makes replies
     * that are still in flight unrecognisable.
     */
    private var classGuid = ConnectionsManager.generateClassGuid()
    private var listener: LoaderCallback? = null

    init {
        accountInstance.notificationCenter.addObserver(this, NotificationCenter.messagesDidLoad)
        accountInstance.notificationCenter.addObserver(this, NotificationCenter.loadingMessagesFailed)
    }

    fun setLimit(limit: Int) {
        defaultLimit = clampLimit(limit)
    }

    /**
     * Observers stay registered, so the same loader can start over after this.
     */
    fun reset() {
        loading = false
        historyEnded = false
        serverExhausted = false
        localExhausted = false
        limitReached = false
        loadedCount = 0
        limit = defaultLimit
        lastMessageId = Int.MAX_VALUE
        oldestDate = 0
        loadedMessages.clear()
        loadedIds.clear()
        pendingRequests = 0
        classGuid = ConnectionsManager.generateClassGuid()
    }

    fun release() {
        accountInstance.notificationCenter.removeObserver(this, NotificationCenter.messagesDidLoad)
        accountInstance.notificationCenter.removeObserver(this, NotificationCenter.loadingMessagesFailed)
        finishLoading()
        reset()
    }

    fun setCallback(callback: LoaderCallback?) {
        listener = callback
    }

    /**
     * Unlike hasMore, this also returns false while a request is in flight.
     */
    fun canLoadMore(): Boolean = !loading && !serverExhausted && !limitReached && loadedCount < limit

    fun hasMore(): Boolean = !serverExhausted && loadedCount < limit && !limitReached

    fun getMessages(): List<MessageObject> = loadedMessages.toList()

    fun loadNextPage() {
        if (!canLoadMore()) {
            return
        }
        val remaining = limit - loadedCount
        if (remaining <= 0) {
            notifyCallback()
            return
        }

        // Example: maxPageSize 50, limit 100, loadedCount 90 gives min(50, 10) = 10, raised to 20;
        // messages past the limit are then cut off in onMessagesLoaded.
        pageSize = Math.max(20, Math.min(maxPageSize, remaining))
        loading = true

        val startFromCache: Boolean
        // The first page goes to the server. Later pages try the cache until history has ended,
        // and localExhausted marks that a cache attempt is in flight for the empty-page branch
        // below.
        if (loadedCount == 0) {
            localExhausted = false
            startFromCache = false
        } else if (!historyEnded) {
            localExhausted = true
            startFromCache = true
        } else {
            localExhausted = false
            startFromCache = false
        }

        // Later server pages start below the last loaded id, never below 1
        val fromId = if (!startFromCache && loadedCount != 0) (lastMessageId - 1).coerceAtLeast(1) else lastMessageId

        // Passes pageSize, fromId, the cache flag, oldestDate and classGuid; the guid comes back
        // at reply index 10.
        accountInstance.messagesController.loadMessages(
            dialogId, 0,
            false,
            pageSize,
            fromId,
            0,
            startFromCache,
            oldestDate,
            classGuid,
            0,
            0,
            0,
            0L,
            0,
            0,
            0,
            0,
            false,
            0,
            false,
        )
        pendingRequests++
    }

    /**
     * Example: 0 becomes 1 and 1000 becomes 500.
     */
    private fun clampLimit(limit: Int): Int = limit.coerceIn(1, 500)

    private fun notifyCallback() {
        // Loading is cleared before the callback so canLoadMore() reports the state after this
        // page.
        finishLoading()
        listener?.onMessagesUpdated(
            loadedMessages.toList(),
            canLoadMore(),
            limitReached,
        )
    }

    private fun finishLoading() {
        loading = false
    }

    private fun postMessagesLoaded(account: Int, args: Array<out Any?>) {
        // Loader state is changed only inside the UI-thread runnable.
        AndroidUtilities.runOnUIThread { onMessagesLoaded(args, this@MessageHistoryLoader, account) }
    }

    private fun postLoadingFailed(account: Int, args: Array<out Any?>) {
        AndroidUtilities.runOnUIThread { onLoadingFailed(args, this@MessageHistoryLoader, account) }
    }

    /**
     * Every messagesDidLoad and loadingMessagesFailed event for the account arrives here;
     * filtering by guid happens in the handlers.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.messagesDidLoad) {
            postMessagesLoaded(account, args)
        } else if (id == NotificationCenter.loadingMessagesFailed) {
            postLoadingFailed(account, args)
        }
    }

    companion object {
        private fun onMessagesLoaded(args: Array<out Any?>, loader: MessageHistoryLoader, account: Int) {
            // A missing or non-Int guid, or one from another account, returns without touching
            // state.
            val guid = args.getOrNull(10) as? Int ?: return
            if (guid != loader.classGuid || account != loader.accountId) {
                return
            }
            // Kept at zero or above even if more replies arrive than were counted.
            loader.pendingRequests--
            if (loader.pendingRequests < 0) {
                loader.pendingRequests = 0
            }
            val incomingMessages = args.getOrNull(2) as? ArrayList<*>
            val endReached = args.getOrNull(9) as? Boolean ?: false
            val fromCache = args.getOrNull(1) as? Int ?: 0
            val firstLoad = args.getOrNull(3) as? Boolean ?: false

            // An empty page lands here. After a cache
            // attempt it marks history ended and retries, and this time the request goes to the
            // server. Otherwise the server is treated as exhausted.
            if (incomingMessages.isNullOrEmpty()) {
                if (loader.localExhausted) {
                    loader.historyEnded = true
                    loader.finishLoading()
                    if (loader.canLoadMore()) {
                        loader.loadNextPage()
                        return
                    }
                } else {
                    loader.serverExhausted = true
                    loader.notifyCallback()
                }
            } else {
                val newMessages = ArrayList<MessageObject>()
                for (obj in incomingMessages) {
                    if (obj is MessageObject) {
                        newMessages.add(obj)
                    }
                }
                // A message whose id is already in loadedIds is skipped, so overlap between cache
                // and server pages is not added twice.
                for (msg in newMessages) {
                    val id = msg.id
                    if (loader.loadedIds.contains(id)) {
                        continue
                    }
                    loader.loadedMessages.add(msg)
                    loader.loadedIds.add(id)

                    val date = msg.messageOwner.date
                    if (date != 0 && (loader.oldestDate == 0 || date < loader.oldestDate)) {
                        loader.oldestDate = date
                    }

                    loader.loadedCount++

                    if (loader.loadedCount >= loader.limit) {
                        loader.limitReached = true
                        break
                    }
                }
                
                val last = loader.loadedMessages.lastOrNull()
                // This becomes the cursor for the next server page, which starts at this id minus
                // 1.
                loader.lastMessageId = last?.id ?: Int.MAX_VALUE

                if (firstLoad) {
                    // Compares the raw page size before deduplication; a short first page marks
                    // history ended, so the next request goes to the server.
                    if (newMessages.size < loader.pageSize) {
                        loader.historyEnded = true
                    }
                } else {
                    // A non-empty cache page also ends the cache phase, and the server's end flag
                    // decides serverExhausted.
                    if (loader.localExhausted) {
                        loader.historyEnded = true
                    }
                    loader.serverExhausted = endReached
                }
                loader.notifyCallback()
            }
        }

        private fun onLoadingFailed(args: Array<out Any?>, loader: MessageHistoryLoader, account: Int) {
            // Failure replies carry the guid at index 0 rather than 10.
            val guid = args.getOrNull(0) as? Int ?: return
            if (guid != loader.classGuid || account != loader.accountId) {
                return
            }
            loader.pendingRequests--
            if (loader.pendingRequests < 0) {
                loader.pendingRequests = 0
            }
            val error = args.getOrNull(2) as? TLRPC.TL_error
            val message = error?.text
            loader.finishLoading()
            // The message may be null when no TL_error is present; no further request is made.
            loader.listener?.onError(message)
        }
    }
}
