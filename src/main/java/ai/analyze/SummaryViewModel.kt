/*
 * Builds a topic breakdown of one chat: it loads recent message history, turns it into prompt
 * text, checks the account's summary quota with a server call, then asks an analysis client for
 * the result and publishes it as list rows. startSummary drives everything. It pages the history
 * loader on the main thread, using a Mutex as a signal that the loader callback releases after
 * each page. It then builds the prompt arguments through buildSummary and describeMessage, reads
 * the quota and key, and runs the analysis. Progress is an integer LiveData that onSummaryError
 * sets when the job ends, and onCleared cancels the job and releases the loader.
 */
package ai.analyze

import adapter.concat.ConcatAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import shield.AccountHub
import app.api2.ChatSummaryApi
import app.api2.SummaryApi
import app.coroutine.BaseController
import app.prompt.FetchMsgPromptSource
import com.lanmerex.IgnoreReportException
import com.lanmerex.TmExApp.adapter.DefaultDomainContext
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.TmExApp.maze.CancelWithIgnoreCallback
import com.lanmerex.config.UserConfig
import com.lanmerex.config.data.MsgSummaryInfo
import com.lanmerex.server.GetAnalyzeInfo
import com.lanmerex.server.GetSummaryInfoRequest
import com.lanmerex.server.GetSummaryInfoResult
import com.lanmerex.server.MsgPromptSt
import com.lanmerex.server.Topic
import java.util.HashSet
import java.util.LinkedList
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.Utilities
import org.telegram.tgnet.TLRPC

class SummaryViewModel(
    accountId: Int,
    val peerId: Long, initialLimit: Int
) : BaseController() {

    companion object

    val accountId = accountId

    /**
     * Supplies the prompt template that each run reads after paging.
     */
    private val sourceStore: FetchMsgPromptSource = AccountHub.getInstance(accountId).weakCache

    private val summaryApi by lazy {
        getService(SummaryApi::class.java)
    }

    private val summaryStore by lazy {
        // Lazy, so this client is only built when summaryCache first asks for it.
        createService(ChatSummaryApi::class.java, 30L, 60L, 60L)
    }

    private var summaryJob: Job? = null
    
    /** The model's analysis of the chat once the summary is done; its page shows it. */
    var analyzeInfo: GetAnalyzeInfo? = null
        private set
    
    var error: Throwable? = null
        private set
    
    var lastMessage: MessageObject? = null
        private set
    
    /**
     * AnalyzeClient gets a lambda rather than the store itself, so summaryStore still stays
     * unbuilt until the client calls it.
     */
    private val summaryCache by lazy { AnalyzeClient(accountId) { summaryStore } }

    /**
     * Clamped to 1..500, so 0 becomes 1 and 900 becomes 500; setLimit applies the same range.
     */
    private var limit = initialLimit.coerceIn(1, 500)

    /**
     * Built with the limit in force at first access; later setLimit calls reach it only through
     * fetcher.setLimit at the start of each run.
     */
    private val fetcher by lazy { MessageHistoryLoader(accountId, peerId, 100, limit) }
    
    /**
     * Run state: 0 before any run, 1 while running, 2 after success, 3 after failure.
     */
    private val loadState = MutableLiveData(0)
    
    /**
     * Used as a signal rather than for exclusion: the run locks it to wait, and the loader
     * callback unlocks it when a page or an error arrives.
     */
    private val eventChannel = Mutex()
    
    /**
     * Result rows; setAdapter links them to listAdapter, so setData in startSummary reaches the
     * child adapters.
     */
    private val adapter = ObservableList<Any>()
    private val listAdapter = ConcatAdapter()

    init {
        adapter.setAdapter(listAdapter)
    }

    /**
     * The callback is detached before the loader is released, so a late page cannot unlock the
     * mutex; cancelScope then stops the remaining coroutines.
     */
    fun onCleared() {
        summaryJob?.cancel(CancelWithIgnoreCallback())
        summaryJob = null
        lastMessage = null
        fetcher.setCallback(null)
        fetcher.release()
        cancelScope()
    }
    
    /**
     * Reads 0 while the LiveData holds null.
     */
    fun getLoadStateValue(): Int {
        return loadState.value ?: 0
    }

    fun getLimit(): Int {
        return limit
    }
    
    fun setLimit(value: Int) {
        limit = value.coerceIn(1, 500)
    }

    fun createAdapter(): ConcatAdapter.ChildAdapter {
        return listAdapter.createSubAdapter(DefaultDomainContext())
    }

    fun bindAdapter(subAdapter: ConcatAdapter.ChildAdapter) {
        listAdapter.removeSubAdapter(subAdapter)
    }

    /**
     * Counts from the first Topic row, not from the list start, using equals. For rows [time,
     * info, title, A, B] the first Topic is at 3, so B at 4 gives 1. Gives -1 when there are no
     * Topic rows or no match.
     */
    fun indexOfTopic(topic: Topic): Int {
        val index = adapter.indexOfFirst { it is Topic }
        if (index == -1) return index
        for (i in index until adapter.size) {
            if (adapter[i] == topic) {
                return i - index
            }
        }
        return -1
    }

    /**
     * observeForever ignores lifecycles, so each observer stays registered until it is passed to
     * stopObserving.
     */
    fun observe(observer: Observer<Int>) {
        loadState.observeForever(observer)
    }
    
    fun stopObserving(observer: Observer<Int>) {
        loadState.removeObserver(observer)
    }
    
    /**
     * Does nothing once the scope is cancelled or while the state is 1 or 2, so only state 0 or 3
     * starts a new run.
     */
    fun startSummary() {
        if (!scope.isActive) return
        val state = loadState.value
        if (state == 1 || state == 2) return
        
        loadState.value = 1
        lateinit var job: Job
        job = scope.launch(updateMode) summary@{
            val startTime = System.currentTimeMillis()
            var eventError: String? = null
            withContext(Dispatchers.Main) loadHistory@{
                fetcher.setLimit(limit)
                fetcher.reset()
                // If nothing is left to load after reset, paging is skipped and the loader's
                // current messages are used.
                if (!fetcher.hasMore()) return@loadHistory
                fetcher.setCallback(object : MessageHistoryLoader.LoaderCallback {
                    override fun onMessagesUpdated(
                        messages: List<MessageObject>,
                        hasMore: Boolean,
                        isCache: Boolean
                    ) {
                        // The isLocked check matters because Mutex.unlock throws
                        // IllegalStateException on an unlocked mutex, for example when a callback
                        // arrives with no one waiting.
                        if (eventChannel.isLocked) {
                            eventChannel.unlock()
                        }
                    }

                    override fun onError(errorMessage: String?) {
                        // Only recorded here; it ends the loop below and is thrown after the quota
                        // check.
                        eventError = errorMessage
                        if (eventChannel.isLocked) {
                            eventChannel.unlock()
                        }
                    }
                })
                while (fetcher.hasMore() && scope.isActive) {
                    fetcher.loadNextPage()
                    // Waits until the loader's callback releases the lock, for at most 20 seconds
                    if (withTimeoutOrNull(20000L) { eventChannel.lock() } == null && eventError.isNullOrEmpty()) {
                        // On a timeout with no reported error, a fixed message is stored, which
                        // ends the loop and later fails the run.
                        eventError = "Loading messages... supermarket speed"
                    }
                    if (!eventError.isNullOrEmpty()) break
                    // Pauses between 300 and 799 ms between pages, because the upper bound of
                    // nextLong is exclusive.
                    delay(Random.nextLong(300, 800))
                }
                // Detached so that later loader events cannot unlock the mutex outside a wait.
                fetcher.setCallback(null)
            }
            
            // Stops a run cancelled during paging before any network call.
            if (!isActive) return@summary

            // A result of any other type throws ClassCastException here, and the run ends in state
            // 3.
            val currentPrompts: MsgPromptSt = sourceStore.fetchMsgPrompt(false) as MsgPromptSt

            val messages = fetcher.getMessages()
            // Keeps the first element of the loader's list, so which message this is depends on
            // the loader's order.
            lastMessage = messages.firstOrNull()
            val analyzeArgs = buildSummary(messages)

            fetcher.reset()
            
            val request = GetSummaryInfoRequest().apply {
                msgCount = analyzeArgs.msgCount
            }
            // The quota is saved on the main thread before the checks, so even a refused run
            // updates the stored counts. A null result leaves agentKey null and fails as an
            // invalid token.
            val summaryInfoResult: GetSummaryInfoResult? = summaryApi.getSummary(request)
            val agentKey = summaryInfoResult?.let { resultInfo ->
                val info = MsgSummaryInfo().apply {
                    remainCount = resultInfo.getRemainCount()
                    limitCount = resultInfo.getLimitCount()
                    enable = resultInfo.getEnable()
                }
                withContext(Dispatchers.Main) {
                    UserConfig.getInstance(accountId).setMsgSummaryInfo2(info)
                }
                if (!info.enable) {
                    throw RuntimeException("Banned")
                }
                if (info.remainCount <= 0) {
                    throw RuntimeException("Maximum limit reached")
                }
                resultInfo.apiKey
            }
            if (agentKey.isNullOrEmpty()) {
                throw RuntimeException("Invalid token")
            }
            // The load error is thrown only after the quota call, so a failed load still records
            // the quota.
            if (!eventError.isNullOrEmpty()) {
                throw RuntimeException(eventError)
            }
            val newAnalyzeInfo = withContext(updateMode) {
                analyzeClient.analyze(agentKey, currentPrompts, analyzeArgs)
            }
            // Rows are the start time, the analysis, a title string, then the topics by msgCount
            // in descending order; indexOfTopic counts from the first of these topics.
            withContext(Dispatchers.Main) {
                UserConfig.getInstance(accountId).clearAllData()
                analyzeInfo = newAnalyzeInfo
                val data = LinkedList<Any>()
                data.add(startTime)
                data.add(newAnalyzeInfo)
                val titleMsg = LocaleController.getString(R.string.MessageAnalyzeDetail)
                data.add(titleMsg)
                newAnalyzeInfo.topics?.sortedByDescending { it.msgCount }?.let { data.addAll(it) }
                adapter.setData(data)
            }
        }
        // Runs on success, failure or cancellation, and turns the cause into the final state.
        job.invokeOnCompletion { cause ->
            onSummaryError(job, cause)
        }

        // Assigned after launch; onSummaryError ignores any job that is no longer summaryJob.
        summaryJob = job
    }
    
    private val analyzeClient: AnalyzeClient
        get() = summaryCache

    /**
     * Switches to the main thread because LiveData.value must be set there. A null cause gives
     * state 2; any other cause is stored in error and gives 3. With an IgnoreReportException,
     * error and state are left unchanged.
     */
    private fun onSummaryError(job: Job, throwable: Throwable?) {
        if (job !== summaryJob) return
        scope.launch(Dispatchers.Main) {
            if (throwable is IgnoreReportException) return@launch
            error = throwable
            loadState.value = if (throwable == null) 2 else 3
            if (throwable == null || throwable !is IgnoreReportException) {
                loadState.value = if (throwable == null) 2 else 3
            }
        }
    }
    
    private fun bracket(text: String): String = "[$text]"
    
    /**
     * Each message gets its own random 8-character marker on both sides. Sender 42 with text "hi"
     * yields "[User:42]", the marker, "hi" and the marker again, each on its own line.
     */
    private fun formatPair(item: Pair<Long, CharSequence>): String {
        val sessionToken = generateRandomToken(8)
        return "[User:${item.first}]\n<<<$sessionToken>>>\n${item.second}\n<<<$sessionToken>>>"
    }
    
    /**
     * The language falls back to "en" when it is missing or blank. itemCount counts described
     * messages, or all messages if none were described: 10 messages with 3 service ones give
     * itemCount 7 and size 10. Senders are counted over all messages, skipped ones included.
     */
    private fun buildSummary(messages: List<MessageObject>): AnalyzePromptArgs {
        val locale = LocaleController.getInstance().currentLocale?.language?.takeIf { !it.isBlank() } ?: "en"
        val itemList = ArrayList<Pair<Long, CharSequence>>()
        messages.forEach { message ->
            describeMessage(message)?.let { itemList.add(it) }
        }
        val prompt = itemList.joinToString(separator = "\n") { formatPair(it) }
        val itemCount = if (itemList.isNotEmpty()) itemList.size else messages.size
        val size = messages.size
        val senderIds = HashSet<Long>().apply {
            messages.forEach { add(it.getSenderId()) }
        }
        return AnalyzePromptArgs(locale, prompt, itemCount, size, senderIds.size)
    }
    
    /**
     * Returns null for service messages and for messages whose label and text are both empty.
     * Branch order decides the label, so the view-once checks win over the photo and video
     * branches below them.
     */
    private fun describeMessage(message: MessageObject): Pair<Long, CharSequence>? {
        val msg = message.messageOwner
        if (msg is TLRPC.TL_messageService) return null

        // Media labels are only built for messages with media that are not sponsored.
        val body: CharSequence? = if (!message.isMediaEmpty && !message.isSponsored) {
            val media = MessageObject.getMedia(msg)
            when {
                media is TLRPC.TL_messageMediaGiveaway -> bracket("Giveaway started")
                media is TLRPC.TL_messageMediaGiveawayResults -> bracket("Giveaway results")
                media is TLRPC.TL_messageMediaStory -> bracket("Forwarded story")
                media is TLRPC.TL_messageMediaDice -> media.emoticon
                media is TLRPC.TL_messageMediaPoll -> bracket(if (media.poll.quiz) "Quiz" else "Poll")
                media is TLRPC.TL_messageMediaToDo -> {
                    val title = media.todo?.title?.text
                    if (title.isNullOrBlank()) bracket("Todo") else "${bracket("Todo")}\n$title"
                }
                message.isVoiceOnce -> bracket("View once voice message")
                message.isRoundOnce -> bracket("View once video message")
                media is TLRPC.TL_messageMediaPaidMedia -> bracket("Paid media")
                media is TLRPC.TL_messageMediaPhoto -> when {
                    media.ttl_seconds != 0 && msg !is TLRPC.TL_message_secret -> bracket("Expiring photo")
                    message.groupId != 0L -> bracket("Album")
                    else -> bracket("Photo")
                }
                // && binds tighter than ||, so this branch means isVideo, or a document with an
                // empty or null file and a nonzero ttl_seconds.
                message.isVideo
                    || media is TLRPC.TL_messageMediaDocument
                    && (message.document is TLRPC.TL_documentEmpty || message.document == null)
                    && media.ttl_seconds != 0 -> {
                    when {
                        media.ttl_seconds != 0 && msg !is TLRPC.TL_message_secret -> when {
                            media.voice -> bracket("Expired voice message")
                            media.round -> bracket("Expired video message")
                            else -> bracket("Expiring video")
                        }
                        else -> bracket("Video")
                    }
                }
                message.isVoice -> bracket("Voice message")
                message.isRoundVideo -> bracket("Round video")
                media is TLRPC.TL_messageMediaGeo || media is TLRPC.TL_messageMediaVenue -> bracket("Location")
                media is TLRPC.TL_messageMediaGeoLive -> bracket("Live location")
                media is TLRPC.TL_messageMediaContact -> bracket("Contact")
                media is TLRPC.TL_messageMediaGame -> msg.message
                media is TLRPC.TL_messageMediaInvoice -> media.description
                media is TLRPC.TL_messageMediaUnsupported -> bracket("Unsupported media")
                media is TLRPC.TL_messageMediaDocument -> {
                    when {
                        message.isSticker || MessageObject.isAnimatedStickerDocument(message.document, true) -> {
                            val stickerEmoji = message.stickerChar
                            if (stickerEmoji.isNullOrBlank()) bracket("Sticker") else "$stickerEmoji ${bracket("Sticker")}"
                        }
                        message.isMusic -> bracket("Music")
                        message.isGif -> bracket("GIF")
                        else -> message.document?.file_name?.takeIf { !it.isBlank() } ?: bracket("Document")
                    }
                }
                else -> null
            }
        } else {
            null
        }

        // Falls back to the raw text, which is replaced by the media description whenever extended
        // media is present, even if that description is null.
        val description = body?.takeIf { it.isNotEmpty() } ?: run {
            var fallback: CharSequence? = message.messageOwner.message
            if (message.hasExtendedMedia()) {
                val media = message.messageOwner.media
                fallback = media?.description
            }
            fallback
        }

        return if (description.isNullOrEmpty()) null else Pair(message.senderId, description)
    }

    /**
     * Takes (length + 1) / 2 bytes at two hex characters each and trims any extra. Length 8 takes
     * 4 bytes, giving 8 characters as they are; length 5 takes 3 bytes, and the 6 characters are
     * cut to 5.
     */
    private fun generateRandomToken(length: Int): String {
        val byteLength = (length + 1) / 2
        val randomBytes = ByteArray(byteLength)
        Utilities.random.nextBytes(randomBytes)
        val hex = Utilities.bytesToHex(randomBytes)
        if (hex.length == length) return hex
        return hex.substring(0, length)
    }

}
