/*
 * Keeps one per-account snapshot of the message filter settings and uses it on worker threads to
 * check messages against three filters: blocked senders (bit 1), keyword lists (bit 2) and an ads
 * model (bit 4). Settings changes come in on the main thread from NotificationCenter, the keyword
 * repository and the ads runtime. Each change builds a new snapshot, stores it in an
 * AtomicReference and posts messageFilterConfigChanged with the bits that changed. The worker
 * calls read the snapshot once per request and run the checks in that order, recording per message
 * which checks ran and which matched. start() registers the observers on the main thread; stop()
 * removes them and disables the service for good.
 */
package shield

import android.os.Looper
import app.content.KeywordFilterConfig
import app.content.MessageInfoHelper
import app.search2.AdsClassificationRunner
import app.search2.GalvoToAdsModelDecision
import app.shield.ShieldPlanManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ChatObject
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import telegram.message.TelegramMessageContent
import com.lanmerex.config.UserConfig as LanmerexUserConfig
import com.lanmerex.setting.LanmerexSettings
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext

class MessageShieldService(
    private val accountId: Int,
    private val repository: ShieldPlanManager,
    private val adsFilterService: AdsClassificationRunner,
    private val workerDispatcher: CoroutineDispatcher,
) : NotificationCenter.NotificationCenterDelegate {

    /**
     * Read once at construction, only to build the first snapshot below.
     */
    private val initialConfig = repository.getState()
    /**
     * Raised by one on each applied snapshot, only on the main thread; the first snapshot carries
     * 0, so the first applied one carries 1.
     */
    private var snapshotSeq = 0L
    /**
     * Must be initialised above currentSnapshot, because buildSnapshot reads this field; declared
     * below it, the first snapshot would see 0. applyFilterConfig reloads it before each rebuild.
     */
    private var clientUserId = UserConfig.getInstance(accountId).clientUserId

    /**
     * Like settings below, this is read only for the first snapshot; later rebuilds load fresh
     * values.
     */
    private val settingsSnapshot = loadBlockedIds()
    private val settings = LanmerexSettings.getInstance().getAdMessageFilterState()

    /**
     * Written only on the main thread and read from workers through getSnapshot, so a reader
     * always gets one whole snapshot, never a mix of old and new fields.
     */
    private val currentSnapshot = AtomicReference(
        buildSnapshot(
            config = initialConfig,
            blockedSenderIds = settingsSnapshot.idsArray,
            configVersion = initialConfig.sourceRevision,
            keywordSourceVersion = settingsSnapshot.key,
            switchEnabled = isEnabledFor(settings.isEnabled),
            featureVersionAt = settings.timeMillis,
            updatedAt = 0L
        )
    )

    /**
     * These four fields are used only on the main thread, where start, stop and applyFilterConfig
     * run; destroyed never goes back to false.
     */
    private var started = false
    private var destroyed = false
    private var inRepositoryCall = false
    private var pendingConfig: KeywordFilterConfig? = null
    /**
     * Kept in a field so that addStateObserver and removeStateObserver get the same function
     * instance.
     */
    private val configMapper: (KeywordFilterConfig) -> Unit = { cfg -> acceptConfig(cfg) }

    /**
     * Registered with the ads runtime; each call posts a full refresh to the UI thread.
     */
    private val unregisterTask: () -> Unit = { AndroidUtilities.runOnUIThread { refreshOnUi() } }

    init {
        // Registration is posted even when the object is built on the main thread, so observers
        // are attached only after the constructor returns.
        AndroidUtilities.runOnUIThread { start() }
    }

    private fun assertWorkerThread() {
        // The worker calls can block in runBlocking and fetch captions, so a call on the main
        // thread throws IllegalStateException.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            error("MessageShieldService worker API must not run on Main")
        }
    }

    private fun isEnabledFor(enabled: Boolean): Boolean {
        // The user switch turns the model on only when the repository also reports itself enabled.
        return enabled && repository.isEnabled()
    }

    /**
     * The returned state supplies both the id array and the key used as keywordSourceVersion.
     */
    private fun loadBlockedIds() = LanmerexUserConfig.getInstance(accountId).getBannedState()

    // Flag bits: 1 = blocked senders, 2 = keyword filter, 4 = ads model.
    private fun buildSnapshot(
        config: KeywordFilterConfig,
        blockedSenderIds: LongArray,
        configVersion: Long,
        keywordSourceVersion: Long,
        switchEnabled: Boolean,
        featureVersionAt: Long,
        updatedAt: Long,
    ): AdsClassifierConfig {
        // The returned policy decides bit 4 through its enabled flag; it is built again for every
        // snapshot.
        val runtime = adsFilterService.createPolicy(switchEnabled, featureVersionAt)
        // Bit 1 is always set, and 3 adds the keyword bit. With keywords off and the model on,
        // flags are 1 or 4 = 5; with both on, 7.
        var flags = 1
        if (config.enabled) {
            flags = 3
        }
        if (runtime.enabled) {
            flags = flags or 4
        }
        return AdsClassifierConfig(
            accountId,
            updatedAt,
            flags,
            config,
            blockedSenderIds,
            clientUserId,
            configVersion,
            keywordSourceVersion,
            featureVersionAt,
            runtime,
            "${adsFilterService.runtimeName}:${runtime.revision.key}",
        )
    }

    /**
     * Calls didReceivedNotification again once it is on the main thread, with the copied
     * arguments.
     */
    private fun notifyOnUi(id: Int, account: Int, args: Array<out Any?>) {
        didReceivedNotification(id, account, *args)
    }

    fun start() {
        // Off the main thread, start only re-posts itself, so every registration happens on the
        // main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AndroidUtilities.runOnUIThread { start() }
            return
        }
        // Safe to call twice, and after stop it does nothing, even for the start already posted by
        // init.
        if (destroyed || started) {
            return
        }
        started = true
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.adMessageFilterSettingChanged)
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.userConfigUpdate)
        adsFilterService.addObserver(unregisterTask)
        // If the repository delivers its state while addStateObserver is still running,
        // acceptConfig keeps it in pendingConfig instead of applying it. This method then uses
        // that config, or getState() when nothing came.
        inRepositoryCall = true
        pendingConfig = null
        val loadedConfig: KeywordFilterConfig
        try {
            repository.addStateObserver(configMapper)
            loadedConfig = pendingConfig ?: repository.getState()
        } finally {
            // Reset in finally so that a throwing addStateObserver does not leave later deliveries
            // stuck in pendingConfig.
            pendingConfig = null
            inRepositoryCall = false
        }
        // Blocked ids and the switch are read again because they may have changed since the
        // constructor ran.
        val currentBlockedIds = loadBlockedIds()
        val currentSettings = LanmerexSettings.getInstance().getAdMessageFilterState()
        // Reason 7 marks every check as a cause. For example, old flags 1 and new flags 3 report
        // (7 and 3) or (1 xor 3) = 3.
        applyFilterConfig(
            config = loadedConfig,
            blockedSenderIds = currentBlockedIds.idsArray,
            configVersion = loadedConfig.sourceRevision,
            keywordSourceVersion = currentBlockedIds.key,
            switchEnabled = isEnabledFor(currentSettings.isEnabled),
            featureVersionAt = currentSettings.timeMillis,
            updatedAt = 7
        )
    }

    fun stop() {
        // A call from a worker only queues the stop, so the service can stay active briefly after
        // this returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AndroidUtilities.runOnUIThread { stopOnUi() }
            return
        }
        if (destroyed) {
            return
        }
        // Set even when start never ran, so the start posted by init is turned into a no-op.
        destroyed = true
        // Observers are removed only if start added them.
        if (started) {
            NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.adMessageFilterSettingChanged)
            NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.userConfigUpdate)
            repository.removeStateObserver(configMapper)
            adsFilterService.removeObserver(unregisterTask)
        }
        started = false
    }

    private fun stopOnUi() {
        stop()
    }

    private fun refreshOnUi() {
        refresh()
    }

    /**
     * Reloads config, blocked ids and switch, and reports every enabled bit as changed (reason 7).
     * The ads runtime observer reaches this through unregisterTask.
     */
    fun refresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AndroidUtilities.runOnUIThread { refreshOnUi() }
            return
        }
        if (destroyed) {
            return
        }
        val currentConfig = repository.getState()
        val currentBlockedIds = loadBlockedIds()
        val currentSettings = LanmerexSettings.getInstance().getAdMessageFilterState()
        applyFilterConfig(
            currentConfig,
            currentBlockedIds.idsArray,
            currentConfig.sourceRevision,
            currentBlockedIds.key,
            isEnabledFor(currentSettings.isEnabled),
            currentSettings.timeMillis,
            7
        )
    }

    // While the repository observer is being registered, the delivered config is kept for start().
    private fun acceptConfig(config: KeywordFilterConfig) {
        // True only inside start's addStateObserver call; see start.
        if (inRepositoryCall) {
            pendingConfig = config
            return
        }
        applyConfigOnUi(config)
    }

    /**
     * A new keyword config keeps the blocked ids and keyword source version of the current
     * snapshot and rereads the switch. It reports reason 2; off the main thread it re-posts
     * itself.
     */
    private fun applyConfigOnUi(config: KeywordFilterConfig) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            val snapshot = getSnapshot()
            val currentSettings = LanmerexSettings.getInstance().getAdMessageFilterState()
            applyFilterConfig(
                config = config,
                blockedSenderIds = snapshot.blockedSenderIds,
                configVersion = config.sourceRevision,
                keywordSourceVersion = snapshot.keywordSourceVersion,
                switchEnabled = isEnabledFor(currentSettings.isEnabled),
                featureVersionAt = currentSettings.timeMillis,
                updatedAt = 2
            )
            return
        }
        AndroidUtilities.runOnUIThread { applyConfigOnUi(config) }
    }

    /**
     * The last parameter is the reason bits passed to changedFlags, not the snapshot's updatedAt,
     * which comes from snapshotSeq.
     */
    private fun applyFilterConfig(
        config: KeywordFilterConfig,
        blockedSenderIds: LongArray,
        configVersion: Long,
        keywordSourceVersion: Long,
        switchEnabled: Boolean,
        featureVersionAt: Long,
        updatedAt: Int,
    ) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread the same arguments are queued, arrays by reference, and come
            // back here through applyFilterConfigOnUi.
            AndroidUtilities.runOnUIThread {
                applyFilterConfigOnUi(
                    config = config,
                    blockedSenderIds = blockedSenderIds,
                    configVersion = configVersion,
                    keywordSourceVersion = keywordSourceVersion,
                    switchEnabled = switchEnabled,
                    featureVersionAt = featureVersionAt,
                    updatedAt = updatedAt,
                )
            }
            return
        }
        // Checked on the main thread, so a rebuild queued before stop but run after it is dropped.
        if (destroyed) {
            return
        }
        // Reloaded before buildSnapshot because the snapshot copies this field, and the checks
        // skip every entry whose sender equals it.
        clientUserId = UserConfig.getInstance(accountId).clientUserId
        val oldSnapshot = currentSnapshot.get()
        val newSnapshot = buildSnapshot(
            config = config,
            blockedSenderIds = blockedSenderIds,
            configVersion = configVersion,
            keywordSourceVersion = keywordSourceVersion,
            switchEnabled = switchEnabled,
            featureVersionAt = featureVersionAt,
            updatedAt = ++snapshotSeq
        )
        // Stored before the notification is posted, so observers that call getSnapshot see the new
        // snapshot.
        currentSnapshot.set(newSnapshot)
        val changes = changedFlags(
            oldSnapshot.flags,
            newSnapshot.flags,
            oldSnapshot.thresholdVersion,
            newSnapshot.thresholdVersion,
            updatedAt
        )
        // Arguments are the account, the changed bits and the new sequence number; nothing is
        // posted when no bit changed.
        if (changes != 0) {
            NotificationCenter.getInstance(accountId).postNotificationName(
                NotificationCenter.messageFilterConfigChanged,
                accountId,
                changes,
                newSnapshot.updatedAt
            )
        }
    }

    private fun applyFilterConfigOnUi(
        config: KeywordFilterConfig,
        blockedSenderIds: LongArray,
        configVersion: Long,
        keywordSourceVersion: Long,
        switchEnabled: Boolean,
        featureVersionAt: Long,
        updatedAt: Int,
    ) {
        applyFilterConfig(
            config = config,
            blockedSenderIds = blockedSenderIds,
            configVersion = configVersion,
            keywordSourceVersion = keywordSourceVersion,
            switchEnabled = switchEnabled,
            featureVersionAt = featureVersionAt,
            updatedAt = updatedAt,
        )
    }

    fun getSnapshot(): AdsClassifierConfig {
        // Lock-free and callable from any thread; the worker calls read it once per request.
        return currentSnapshot.get()
    }

    /**
     * The reason bits worth telling observers: those of the reason whose check is on before or
     * after, any check turned on or off, and the model bit when its thresholds moved.
     */
    private fun changedFlags(oldFlags: Int, newFlags: Int, oldThresholdVersion: Long, newThresholdVersion: Long, reason: Int): Int {
        // Example: reason 2, old flags 7, new flags 5 gives (2 and 7) or (7 xor 5) = 2. Reason 4
        // with flags 3 before and after gives 0, so nothing is posted.
        var changes = (reason and (oldFlags or newFlags)) or (oldFlags xor newFlags)
        // A threshold change counts only while the new snapshot has the model on.
        if (oldThresholdVersion != newThresholdVersion && (newFlags and 4) != 0) {
            changes = changes or 4
        }
        return changes
    }

    /**
     * Runs the model over the queued entries and marks each as checked (bit 4), and as an ad where
     * the model says so; a failure clears the partial decisions and leaves the entries unchecked.
     * Returns the model's name, or null when it did not run.
     */
    private suspend fun runModelClassification(
        classify: suspend () -> IntArray,
        clearDecisions: () -> Unit,
        mappedIndexes: IntArray,
        pendingCount: Int,
        reasonBits: IntArray,
        reasonMask: IntArray,
    ): String? {
        val hits = try {
            classify()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, instead of being treated as a model
            // failure.
            throw e
        } catch (e: Throwable) {
            // The classify callback may already have stored some decisions before the failure;
            // they are dropped together.
            clearDecisions()
            return null
        }
        // queued is the position in the compacted model input, and mappedIndexes turns it back
        // into the request position.
        for (queued in 0 until pendingCount) {
            val index = mappedIndexes[queued]
            reasonMask[index] = reasonMask[index] or 4
            // Only the value 1 means an ad; if the model returns fewer entries, the rest are
            // marked checked and not ads.
            if (hits.getOrNull(queued) == 1) {
                reasonBits[index] = reasonBits[index] or 4
            }
        }
        return adsFilterService.runtimeName
    }

    fun checkMessage(message: MessageObject, group: MessageObject.GroupedMessages?, dialogType: Int?): Int {
        assertWorkerThread()
        val config = getSnapshot()
        // Messages with no owner, and the user's own messages, return 0 without running any check.
        if (message.messageOwner == null) {
            return 0
        }
        if (message.isOut || message.senderId == config.clientUserId) {
            return 0
        }
        // 6 covers the keyword bit and the model bit; the caption is fetched only if one of them
        // is on.
        val textChecks = config.flags and 6
        val text = if (textChecks != 0) {
            MessageInfoHelper.getCaptionForMessage(accountId, message, group, true)?.toString()
        } else {
            null
        }
        val content = MessageInfoMapper.toFilteredInfo(message)
        // Sends a one-entry request with all checks asked for (mask 7) and returns the first entry
        // of the result's flags array.
        return filterMessagesBlocking(
            arrayOf(text),
            longArrayOf(message.senderId),
            longArrayOf(message.dialogId),
            config,
            sourceTypes = if (dialogType != null) intArrayOf(dialogType) else null,
            contents = arrayOf<TelegramMessageContent?>(content),
        ).flags[0]
    }

    fun checkMessages(
        messages: List<MessageObject>,
        source: Int?,
    ): IntArray {
        assertWorkerThread()
        val config = getSnapshot()
        val needText = (config.flags and 6) != 0
        // Filled chunk by chunk; each chunk's result is copied in at that chunk's start offset.
        val result = IntArray(messages.size)
        var start = 0
        // Requests are sent in chunks of at most 80 messages.
        while (start < messages.size) {
            // For example, 170 messages go out as 0 to 80, 80 to 160 and 160 to 170.
            val end = minOf(start + 80, messages.size)
            val count = end - start
            val texts = arrayOfNulls<String>(count)
            val senderIds = LongArray(count)
            val dialogIds = LongArray(count)
            val contents = arrayOfNulls<TelegramMessageContent>(count)
            for (index in 0 until count) {
                val message = messages[start + index]
                if (message.messageOwner == null) {
                    // Giving the client id as sender makes every check skip this entry. Its dialog
                    // id stays 0 and its text null.
                    senderIds[index] = config.clientUserId
                } else {
                    val own = message.isOut || message.senderId == config.clientUserId
                    if (needText && !own) {
                        texts[index] = MessageInfoHelper.getCaptionForMessage(accountId, message, null, true)?.toString()
                    }
                    // Own messages get the client id too, so they are left out in the same way as
                    // messages with no owner.
                    senderIds[index] = if (own) config.clientUserId else message.senderId
                    dialogIds[index] = message.dialogId
                    if (!own) {
                        contents[index] = MessageInfoMapper.toFilteredInfo(message)
                    }
                }
            }
            // Every message in the chunk gets the same source type, which matchKeywordFilter uses
            // to pick channel or group words.
            val sourceTypes = if (source != null) IntArray(count) { source } else null
            filterMessagesBlocking(
                texts,
                senderIds,
                dialogIds,
                config,
                sourceTypes = sourceTypes,
                contents = contents,
            ).flags.copyInto(result, start)
            start = end
        }
        return result
    }

    /**
     * Blocks the calling worker thread until all checks finish. The default snapshot is read at
     * call time, and mask 7 asks for all three checks.
     */
    fun filterMessagesBlocking(
        texts: Array<String?>,
        senderIds: LongArray,
        dialogIds: LongArray,
        snapshot: AdsClassifierConfig = getSnapshot(),
        mask: Int = 7,
        sourceTypes: IntArray? = null,
        contents: Array<TelegramMessageContent?>? = null,
    ): MessageShieldFilterResult {
        assertWorkerThread()
        return runBlocking {
            filterMessages(texts, senderIds, dialogIds, snapshot, mask, sourceTypes, contents)
        }
    }

    suspend fun filterMessages(
        texts: Array<String?>,
        senderIds: LongArray,
        dialogIds: LongArray,
        snapshot: AdsClassifierConfig,
        mask: Int,
        sourceTypes: IntArray?,
        contents: Array<TelegramMessageContent?>?,
    ): MessageShieldFilterResult {
        assertWorkerThread()
        // Throws IllegalArgumentException when the arrays differ in length or hold more than 80
        // entries.
        require(texts.size == senderIds.size && texts.size == dialogIds.size)
        require(sourceTypes == null || sourceTypes.size == texts.size)
        require(contents == null || contents.size == texts.size)
        require(texts.size <= 80) { "MessageShieldService accepts at most 80 messages per request" }
        // Fails at once if the caller is already cancelled, before any check runs.
        coroutineContext.ensureActive()
        // The word-list cache is new for each request, so keyword lists are reloaded on the next
        // call.
        return filterSuspend(texts, senderIds, dialogIds, snapshot, mask, HashMap(), sourceTypes, contents)
    }

    private suspend fun filterSuspend(
        texts: Array<String?>,
        senderIds: LongArray,
        dialogIds: LongArray,
        snapshot: AdsClassifierConfig,
        request: Int,
        dialogWordsCache: MutableMap<Long, List<String>>,
        sourceTypes: IntArray?,
        overrideContents: Array<TelegramMessageContent?>?,
    ): MessageShieldFilterResult {
        // Each array is indexed by request position, and a decision slot stays null unless the
        // model fills it.
        val reasonBits = IntArray(texts.size)
        val reasonMask = IntArray(texts.size)
        val mappedIndexes = IntArray(texts.size)
        val pendingContents = arrayOfNulls<TelegramMessageContent>(texts.size)
        val decisions = arrayOfNulls<GalvoToAdsModelDecision>(texts.size)
        var pendingCount = 0
        // Only checks that are both enabled and requested run. For example, flags 5 with request 2
        // leave 0: every entry stays unchecked and the model name is null.
        val active = snapshot.flags and request

        // reasonMask marks the checks that ran, reasonBits the checks that matched.
        if ((active and 1) != 0) {
            try {
                for (index in texts.indices) {
                    // With at most 80 entries, this pause runs only at index 40: it checks for
                    // cancellation and lets other coroutines run.
                    if (index != 0 && index % 40 == 0) {
                        coroutineContext.ensureActive()
                        yield()
                    }
                    // Entries from the client id get no mask bit, so they read as never checked.
                    if (senderIds[index] != snapshot.clientUserId) {
                        // Only negative dialog ids, which getDialogKind treats as chats, are
                        // checked against the blocked list. Other entries are still marked as
                        // checked, with no match.
                        if (dialogIds[index] < 0L && snapshot.isBlockedSender(senderIds[index])) {
                            reasonBits[index] = reasonBits[index] or 1
                        }
                        reasonMask[index] = reasonMask[index] or 1
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // A failure clears bit 1 from every entry, so a half-finished pass reads as not
                // run.
                for (index in texts.indices) {
                    reasonMask[index] = reasonMask[index] and 1.inv()
                    reasonBits[index] = reasonBits[index] and 1.inv()
                }
            }
        }

        if ((active and 2) != 0) {
            try {
                for (index in texts.indices) {
                    if (index != 0 && index % 40 == 0) {
                        coroutineContext.ensureActive()
                        yield()
                    }
                    if (senderIds[index] != snapshot.clientUserId) {
                        // A null text becomes empty and matches nothing, but the entry still
                        // counts as checked.
                        val matchedKeyword = matchKeywordFilter(
                            snapshot.keywordConfig,
                            sourceTypes?.get(index),
                            dialogIds[index],
                            texts[index] ?: "",
                            dialogWordsCache
                        )
                        if (matchedKeyword != null) {
                            reasonBits[index] = reasonBits[index] or 2
                        }
                        reasonMask[index] = reasonMask[index] or 2
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // As above, a failure removes bit 2 from every entry.
                for (index in texts.indices) {
                    reasonMask[index] = reasonMask[index] and 2.inv()
                    reasonBits[index] = reasonBits[index] and 2.inv()
                }
            }
        }

        if ((active and 4) != 0) {
            try {
                for (index in texts.indices) {
                    if (index != 0 && index % 40 == 0) {
                        coroutineContext.ensureActive()
                        yield()
                    }
                    if (senderIds[index] != snapshot.clientUserId) {
                        val content = overrideContents?.get(index)
                        // Entries with no content count as checked and not an ad, without calling
                        // the model.
                        if (content == null) {
                            reasonMask[index] = reasonMask[index] or 4
                        } else {
                            // Entries that have content are packed into the first pendingCount
                            // slots, and mappedIndexes records where each came from.
                            mappedIndexes[pendingCount] = index
                            pendingContents[pendingCount] = content
                            pendingCount++
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Resetting the count keeps the model from running on a partial queue.
                pendingCount = 0
                for (index in texts.indices) {
                    reasonMask[index] = reasonMask[index] and 4.inv()
                    reasonBits[index] = reasonBits[index] and 4.inv()
                }
            }
        }

        // The model runs only when at least one entry was queued.
        val modelName: String? = if (pendingCount <= 0) {
            null
        } else {
            runModelClassification(
                {
                    // The loop above fills all of the first pendingCount content slots. The
                    // callback maps each local index back to its request position.
                    adsFilterService.classifyMessages(
                        Array(pendingCount) { pendingContents[it]!! },
                        snapshot.runtime
                    ) { localIndex, decision ->
                        decisions[mappedIndexes[localIndex]] = decision
                    }
                },
                { decisions.fill(null) },
                mappedIndexes,
                pendingCount,
                reasonBits,
                reasonMask
            )
        }

        // The mask, bits, decisions and model name are handed to the result as they are.
        return MessageShieldFilterResult(reasonMask, reasonBits, decisions, modelName)
    }

    fun getDialogKind(dialogId: Long): Int {
        // Dialog ids of zero or more are kind 0. A negative id is looked up as chat -dialogId, so
        // -100 looks up chat 100, and an unknown chat is also 0.
        if (dialogId >= 0L) {
            return 0
        }
        val chat = MessagesController.getInstance(accountId).getChat(-dialogId) ?: return 0
        return getChatKind(chat)
    }

    /**
     * Broadcast channels are 1, supergroups and basic chats are 2, and anything else is 0. These
     * match the source-type cases in matchKeywordFilter.
     */
    fun getChatKind(chat: TLRPC.Chat?): Int {
        if (chat == null) {
            return 0
        }
        if (ChatObject.isChannel(chat) && !chat.megagroup) {
            return 1
        }
        if (ChatObject.isChannel(chat) && chat.megagroup) {
            return 2
        }
        if (chat is TLRPC.TL_chat) {
            return 2
        }
        return 0
    }

    // Dialog kind 1 uses the channel words, 2 the group words; dialog-specific words are added per dialog id.
    private fun matchKeywordFilter(
        config: KeywordFilterConfig,
        peerId: Int?,
        dialogId: Long,
        text: String,
        dialogWordsCache: MutableMap<Long, List<String>>,
    ): String? {
        // Returns before the cache is touched, so disabled filters and empty texts cost no list
        // merge.
        if (!config.enabled || text.isEmpty()) {
            return null
        }
        // The cache key is only the dialog id, so within one request the kind of the first entry
        // seen for a dialog decides that dialog's list.
        val mergedWords = dialogWordsCache.getOrPut(dialogId) {
            val words = when (peerId ?: 0) {
                1 -> config.channelWords
                2 -> config.groupWords
                else -> emptyList<String>()
            }
            // A per-dialog value that is not a List counts as empty, and entries that are not
            // strings are dropped.
            val dialogWords = (config.dialogWords[dialogId] as? List<*>).orEmpty()
            val result = ArrayList<String>(words.size + dialogWords.size)
            result.addAll(words.filterIsInstance<String>())
            result.addAll(dialogWords.filterIsInstance<String>())
            result
        }
        // Returns the first listed word found anywhere in the text, ignoring case. For example,
        // ["promo"] against "Big PROMO today" gives "promo".
        return mergedWords.firstOrNull { word -> text.contains(word, ignoreCase = true) }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The arguments are copied before the call is queued to the main thread, which handles
            // it later.
            val copiedArgs = args.copyOf()
            AndroidUtilities.runOnUIThread {
                notifyOnUi(id, account, copiedArgs)
            }
            return
        }
        if (destroyed) {
            return
        }
        // A switch change keeps the keyword config and blocked ids of the current snapshot,
        // updates only the switch and its time, and reports reason 4.
        if (id == NotificationCenter.adMessageFilterSettingChanged) {
            val currentSettings = LanmerexSettings.getInstance().getAdMessageFilterState()
            val oldSnapshot = getSnapshot()
            applyFilterConfig(
                config = oldSnapshot.keywordConfig,
                blockedSenderIds = oldSnapshot.blockedSenderIds,
                configVersion = oldSnapshot.configVersion,
                keywordSourceVersion = oldSnapshot.keywordSourceVersion,
                switchEnabled = isEnabledFor(currentSettings.isEnabled),
                featureVersionAt = currentSettings.timeMillis,
                updatedAt = 4,
            )
            return
        }
        // Only updates for this service's account are handled. A first argument that is not an Int
        // ignores the update.
        if (id == NotificationCenter.userConfigUpdate && account == accountId) {
            val mask = (args.getOrNull(0) as? Int) ?: return
            // Int.MAX_VALUE or bit 2 in the update mask reloads the blocked ids and reports reason
            // 1; other masks change nothing.
            if (mask == Int.MAX_VALUE || (mask and 2) != 0) {
                val oldSnapshot = getSnapshot()
                val currentBlockedIds = loadBlockedIds()
                val currentSettings = LanmerexSettings.getInstance().getAdMessageFilterState()
                applyFilterConfig(
                    config = oldSnapshot.keywordConfig,
                    blockedSenderIds = currentBlockedIds.idsArray,
                    configVersion = oldSnapshot.configVersion,
                    keywordSourceVersion = currentBlockedIds.key,
                    switchEnabled = isEnabledFor(currentSettings.isEnabled),
                    featureVersionAt = currentSettings.timeMillis,
                    updatedAt = 1,
                )
            }
        }
    }
}
