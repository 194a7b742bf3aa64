/*
 * Loads a dialog's video messages page by page into an observable list that drives an adapter. On
 * the first call, load fills the list from params.initMessages when that list is non-empty.
 * Otherwise it launches a coroutine that asks MediaDataController for a page on the main thread.
 * The coroutine then blocks on a CountDownLatch until didReceivedNotification delivers the
 * matching mediaDidLoad result or 20 seconds pass. The handler keeps only video messages, and the
 * coroutine merges ids not already in the list at its tail or head. loadDirection acts as a busy
 * flag, and LoadListener.onEnd sets it back to IDLE.
 */
package app.video

import adapter.concat.ScopedRequestHost
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.tlog.TLog
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.telegram.messenger.MediaDataController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal class VideoRepository(val params: VideoRepositoryParams) : ScopedRequestHost(),
    NotificationCenter.NotificationCenterDelegate {


    /**
     * Job of the running page load; reset cancels it and LoadListener.onEnd clears it.
     */
    private var loadJob: Job? = null


    /**
     * 是否已经加载完成
     */
    @Volatile
    var isLoaded = false
        private set

    private var hasMoreAfter = false

    /**
     * 加载方向 -1 折后面 0 无意向 1 折前面
     */
    var loadDirection = IDLE
        private set

    private var hasMoreBefore = false

    /**
     * A new value is generated for each request, and didReceivedNotification ignores mediaDidLoad
     * results whose args[3] differs, so only the latest request's reply is used.
     */
    private var classGuid = 0

    /**
     * True when the requested start index falls inside the list after the first load; set by the
     * seeding path in load and by LoadListener.onEnd.
     */
    var isSelectionInRange = false
        private set

    private var loadsBackward = false  // 本次加载的方向是不是后面的

    private var minId = 0
    private var maxId = 0

    /**
     * Created just before the coroutine waits for a reply and counted down by
     * didReceivedNotification on a matching result.
     */
    var latch: CountDownLatch? = null

    /**
     * 消息列表
     */
    private val messages = ObservableList<MessageObject>()


    /**
     * Video-only contents of the latest matching mediaDidLoad result, read by the coroutine after
     * the latch wait.
     */
    private var loadedMessages: List<MessageObject> = emptyList()


    /**
     * Observers are registered at construction, so cancelAll has to run to remove them.
     */
    init {
        registerObservers()
    }

    val selectedAccount: Int get() = UserConfig.selectedAccount

    private fun registerObservers() {
        NotificationCenter.getInstance(selectedAccount)
            .addObserver(this, NotificationCenter.mediaCountDidLoad)
        NotificationCenter.getInstance(selectedAccount)
            .addObserver(this, NotificationCenter.mediaDidLoad)
    }

    private fun unregisterObservers() {
        NotificationCenter.getInstance(selectedAccount)
            .removeObserver(this, NotificationCenter.mediaCountDidLoad)
        NotificationCenter.getInstance(selectedAccount)
            .removeObserver(this, NotificationCenter.mediaDidLoad)
    }

    override fun createValue(): Nothing? = null

    /**
     * Unregisters after the base cancellation so notifications stop reaching this instance.
     */
    override fun cancelAll() {
        super.cancelAll()
        unregisterObservers()
    }

    /**
     * Cancels the running load and empties the list; the hasMore flags, ids and isLoaded keep
     * their values.
     */
    fun reset() {
        loadJob?.cancel()
        if (messages.isNotEmpty()) {
            messages.clear()
        }
    }

    /**
     * Returns null instead of throwing for any index outside 0 until size.
     */
    fun getMessageAt(index: Int): MessageObject? {
        return if (index >= 0 && index < messages.size) messages[index] else null
    }

    fun hasMore(down: Boolean): Boolean {
        return if (down) hasMoreAfter else hasMoreBefore
    }

    fun addObserver2(adapter: MultiTypeAdapter) {
        messages.adapter = adapter
    }

    fun load(
        listener: LifecycleListener?, errorListener: ErrorListener?,
        backward: Boolean, index: Int?
    ) {
        // Only one load runs at a time: any direction other than IDLE means a request is in
        // flight.
        if (loadDirection != IDLE) return
        loadsBackward = backward
        val should: Boolean = if (backward) hasMoreAfter else hasMoreBefore
        if (should) return

        val initMessage = params.initMessages
        val safeIndex = params.currentVideoIndex
        val topicId = params.topicId
        val dialogId = params.dialogId
        val isRecentInTop = params.isRecentInTop
        //数据已经存在,直接使用本地的
        if (!isLoaded && !initMessage.isNullOrEmpty()) {
            listener?.onStart()
            messages.setData(initMessage)
            isLoaded = true
            // 在这里提前设置好索引,再通知外部
            isSelectionInRange = safeIndex >= 0 && safeIndex < messages.size

            listener?.onEnd()

            return
        }

        // Wraps the caller's listener so that onEnd also updates the selection, isLoaded and the
        // busy flag.
        val loadListener: LifecycleListener = LoadListener(listener, safeIndex)
        loadJob = launch(loadListener, errorListener) {
            // Anchor is the last item when loading backward and the first otherwise; an empty list
            // gives no anchor, which becomes id 0 below.
            val lastMessage = if (messages.isNotEmpty()) {
                if (backward) {
                    messages[messages.size - 1]
                } else {
                    messages[0]
                }
            } else null
            TLog.d("myl","selectMessage = ${lastMessage?.id}")
            classGuid = ConnectionsManager.generateClassGuid()

            // Example: with isRecentInTop false and anchor id 500, backward gives maxId 0 and
            // minId 501, and forward gives maxId 500 and minId 0; with isRecentInTop true the two
            // directions swap.
            if (!isRecentInTop) {
                maxId = if (backward) 0 else lastMessage?.id ?: 0
                minId = if (backward) max((lastMessage?.id ?: 0) + 1, 0) else 0
            } else {
                maxId = if (backward) lastMessage?.id ?: 0 else 0
                minId = if (backward) 0 else max((lastMessage?.id ?: 0) + 1, 0)
            }
            TLog.d("myl","curMaxId = $maxId curMinId = $minId")
            // The request is issued on the main thread, and its reply arrives through
            // mediaDidLoad.
            withContext(Dispatchers.Main){
                MediaDataController.getInstance(selectedAccount).loadMedia(
                    dialogId, 25, maxId, minId, 7, topicId, 1, classGuid, 0, null, null
                )
            }
            latch = CountDownLatch(1)
            // Blocks the coroutine's thread for up to 20 seconds; on a timeout it goes on and
            // merges whatever loadedMessages holds.
            latch?.await(20 * 1000L, TimeUnit.MILLISECONDS)

            withContext(Dispatchers.Main) {
                if (loadedMessages.isEmpty()) return@withContext
                // Drops results whose id is already in the list, so an overlapping page adds no
                // duplicates; each lookup scans the whole list.
                var addMessages = loadedMessages.filter { messages.find { message -> message.id == it.id } == null }
                // Reverses the page order before inserting when isRecentInTop is false.
                if (!isRecentInTop) {
                    addMessages = addMessages.reversed()
                }

                if (backward) {
                    messages.addAll(addMessages)
                } else {
                    messages.addAll(0, addMessages)
                }
            }

        }
        // Set after launch returns and marks the request as in flight until onEnd sets it back to
        // IDLE.
        loadDirection = if (backward) BACKWARD else FORWARD
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.mediaCountDidLoad) {

        } else if (id == NotificationCenter.mediaDidLoad) {
            // args[3] carries the request guid and args[2] the message list; both casts are
            // unchecked.
            val guid = args[3] as Int
            if (guid == classGuid) {
                val s = args[2] as ArrayList<MessageObject>

                loadedMessages = ArrayList<MessageObject>().apply {
                    s.forEach {
                        if (it.isVideo) {
                            add(it)
                        }
                    }
                }

                // A non-empty page with fewer than the 25 requested items sets the flag for the
                // current direction; an empty page leaves both flags unchanged.
                if (s.isNotEmpty() && s.size < 25) {
                    if (loadsBackward) {
                        hasMoreAfter = true
                    } else {
                        hasMoreBefore = true
                    }
                }

                latch?.countDown()

            }

        }
    }

    internal inner class LoadListener(
        private val listener: LifecycleListener?,
        private val index: Int
    ) : LifecycleListener {
        override fun onStart() {
            listener?.onStart()
        }

        override fun onEnd() {
            // Only the first completed load can set this to true, because isLoaded is read before
            // it is set.
            isSelectionInRange = !isLoaded && index >= 0 && index < messages.size
            isLoaded = true
            loadJob = null
            loadDirection = IDLE
            listener?.onEnd()
        }
    }

    /**
     * Values taken by loadDirection.
     */
    companion object {
        const val IDLE: Int = 0
        const val BACKWARD: Int = -1
        const val FORWARD: Int = 1
    }
}
