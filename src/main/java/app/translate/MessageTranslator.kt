/*
 * Loads one page of timeline channel messages on an IO coroutine, then on the UI thread fills an
 * observable list and queues language detection for each message and each reply it carries.
 * startTranslate runs one job at a time, and its completion handler clears the job on the UI
 * thread and reports failures other than cancellation to translateCallback. messagesByHash groups
 * message objects by makeHash() so that detection results and flag changes reach every copy with
 * the same content. pendingByHash and pendingByIdentity record the list positions registered
 * through addPending and removePending, so notifyTranslated can refresh exactly those rows. When a
 * page comes back empty and nothing is shown, a code marker and, if they load, explore categories
 * fill the list instead.
 */
package app.translate

import androidx.lifecycle.MutableLiveData
import app.callback.BaseCallback
import app.callback.LoadCallback
import app.channel.registry.AnnotatedMessageObject
import app.channel.room.ChannelRepository
import app.explore.api2.ExploreLoader
import app.flow.ChannelFlowManager
import app.translation.DialogMessageKey
import app.translation.LanguageDetectionQueue
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.explore.bean.ChannelMsgResult
import com.lanmerex.tlog.TLog
import java.util.LinkedList
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LanguageDetector
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.tgnet.ConnectionsManager

/**
 * The maps and list below are filled inside the UI-thread block of startTranslate; the pending
 * maps are changed only through addPending and removePending.
 */
class MessageTranslator(
    private val messagesStorage: MessagesStorage,
    private val messagesController: MessagesController,
    private val connectionsManager: ConnectionsManager
) : BaseCallback() {
    /**
     * Gets onStart right after each launch, and onError only for failures that are not
     * cancellations.
     */
    var translateCallback: LoadCallback? = null
    private var translateJob: Job? = null
    /**
     * Rewritten at every completion, so a later successful load resets it to false.
     */
    var translationFailed = false
        private set
    /**
     * Set to true when the empty marker is shown; otherwise it takes result.isEnd.
     */
    var endReached = false
        private set
    /**
     * The offset passed to loadTimelineMessages. It is reset to 0 on a refresh and replaced by
     * result.offset after every load, so append mode continues where the last page ended.
     */
    private var pageOffset = 0
    /**
     * Holds the refresh code. 0 means messages arrived or the call was an append with items
     * already shown. Otherwise 2 means no channels at all, 3 means channels but no subscriptions,
     * and 1 covers the remaining empty case.
     */
    var page = 1
        private set
    /**
     * True means append mode: the list and hash index are kept and the offset is not reset.
     */
    var translateAll = false
        private set

    /**
     * A list item that carries the refresh code, placed first when the empty marker is shown.
     */
    data class IntWarp(val value: Int)

    /**
     * Created on first use, which happens only when the refresh code is non-zero.
     */
    private val stateLazy: Lazy<ExploreLoader> = lazy { createTranslateState() }
    /**
     * A scratch key: dialogId and messageId are overwritten on each translateMessage call for the
     * isPending check, and each queued detection gets its own copy built from it.
     */
    private val translateRequest = DialogMessageKey(0L, 0, 2)
    /**
     * Maps a content hash to every indexed object with that hash, replies included; cleared on
     * each refresh.
     */
    private val messagesByHash = HashMap<Long, LinkedList<MessageObject>>()

    /**
     * Holds message objects, or an IntWarp followed by the explore categories.
     */
    val messageList = ObservableList(LinkedList<Any>())

    /**
     * Receives result.refreshMsgCount only on a refresh and only when it is positive.
     */
    val updateData = MutableLiveData<Int>()

    /**
     * Maps a content hash to the positions registered for it; notifyTranslated refreshes these
     * rows.
     */
    private val pendingByHash = HashMap<Long, HashSet<Int>>()
    /**
     * Keyed by the object's hashCode(); when an entry's set empties, removePending resets that
     * object's flags.
     */
    private val pendingByIdentity = HashMap<Int, HashSet<Int>>()
    /**
     * Only objects in this set get their flags updated by syncTranslation and notifyTranslated.
     */
    private val translatingMessages = HashSet<MessageObject>()

    private val repositoryLazy: Lazy<TimelineChannelMsgLoader> = lazy { createRepository() }

    /**
     * SupervisorJob keeps one failed job from cancelling the scope, so later calls to
     * startTranslate can still launch.
     */
    private val translateScope: CoroutineScope = CoroutineScope(SupervisorJob())

    private fun createRepository(): TimelineChannelMsgLoader {
        return TimelineChannelMsgLoader(messagesStorage, messagesController, connectionsManager)
    }

    private fun getStateValue(): ExploreLoader = stateLazy.value

    private fun getRepositoryValue(): TimelineChannelMsgLoader = repositoryLazy.value

    private fun createTranslateState(): ExploreLoader {
        return ExploreLoader.factory.createPersistent()
    }

    fun isTranslating(): Boolean = translateJob != null

    /**
     * Swallows the exception so it does not go further up; the failure is still reported through
     * invokeOnCompletion.
     */
    private class TranslateExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) = Unit
    }

    fun startTranslate(translateAll: Boolean = false) {
        // Returns at once while a job is running, so overlapping loads never share pageOffset.
        if (isTranslating()) return
        // Captured before launch. Example: appending with 20 items shown gives 20, so an empty
        // page leaves the refresh code at 0 and no marker is built.
        val refreshMsgCount = if (translateAll) messageList.size else 0
        this.translateAll = translateAll
        translateJob = translateScope.launch(
            Dispatchers.IO + TranslateExceptionHandler(
                CoroutineExceptionHandler.Key
            )
        ) {
            if (!translateAll) {
                pageOffset = 0
            }

            val result: ChannelMsgResult = getRepositoryValue().loadTimelineMessages(pageOffset)
            pageOffset = result.offset
            TLog.d(
                "myl",
                "messages size:" + result.messages.size + " isEnd:" + result.isEnd + " offset:" + result.offset
            )

            val refresh = Ref.IntRef()
            // Example: a refresh returns no messages and no channels exist, so the code is 2.
            if (refreshMsgCount == 0 && result.messages.isEmpty()) {
                refresh.element = when {
                    ChannelRepository.getAllChannels().isEmpty() -> 2
                    ChannelRepository.getSubscribedChannelIds().isEmpty() -> 3
                    else -> 1
                }
            }

            val defaultTimelineFlag = MessageObject.TRANSLATABLE_TIMELINE_DEFAULT_FLAG
            // Every message and its reply get the default timeline flags. Replies are collected so
            // they can be indexed and queued later even though they are not list items.
            val syncTranslateSource: List<MessageObject> = if (result.messages.isEmpty()) {
                emptyList()
            } else {
                val replyMessages = LinkedList<MessageObject>()
                result.messages.forEach { message ->
                    message.updateTranslation(
                        false,
                        defaultTimelineFlag or MessageObject.TRANSLATABLE_OP_SET
                    )
                    message.replyMessageObject?.let {
                        it.updateTranslation(
                            false,
                            defaultTimelineFlag or MessageObject.TRANSLATABLE_OP_SET
                        )
                        replyMessages.add(message.replyMessageObject)
                    }
                }
                replyMessages
            }

            // On a refresh the channel flow item is pinned first, and any message with the same id
            // is dropped so it appears once. Example: [A, B with flow id, C] becomes [flow, A, C].
            if (!translateAll && ChannelFlowManager.channelFlow != null && result.messages.isNotEmpty()) {
                val filtered = ArrayList<AnnotatedMessageObject>()
                result.messages.forEach { message ->
                    val flow = ChannelFlowManager.channelFlow
                    if (flow == null || message.id != flow.id) {
                        filtered.add(message)
                    }
                }
                val nextMessages = filtered.toMutableList()
                nextMessages.add(0, ChannelFlowManager.channelFlow!!)
                result.messages = nextMessages
            }

            // A failed feed load becomes null, so the marker is still shown, only without
            // categories.
            val exploreValue = if (refresh.element != 0) {
                try {
                    getStateValue().loadFeed()
                } catch (_: Throwable) {
                    null
                }
            } else {
                null
            }

            // The list and maps are changed only here on the UI thread, after the IO work is done.
            AndroidUtilities.runOnUIThread {
                if (!translateAll) {
                    messageList.clear()
                    messagesByHash.clear()
                }

                page = refresh.element
                // In append mode with items already shown, an empty page takes the else branch: it
                // adds nothing and endReached follows result.isEnd.
                if (result.messages.isEmpty() && messageList.isEmpty()) {
                    messageList.add(IntWarp(page))
                    if (exploreValue != null && exploreValue.showCategories != null) {
                        messageList.addAll(exploreValue.showCategories)
                    }
                    endReached = true
                } else {
                    messageList.addAll(result.messages)
                    result.messages.forEach { message ->
                        addToHashMap(message)
                        translateMessage(message)
                    }
                    // Replies are indexed so detection results and flag changes reach them through
                    // makeHash.
                    syncTranslateSource.forEach { message ->
                        addToHashMap(message)
                        translateMessage(message)
                    }
                    endReached = result.isEnd
                }

                if (!translateAll && result.refreshMsgCount > 0) {
                    updateData.postValue(result.refreshMsgCount)
                }
            }
        }
        // Runs on every completion, success included; translationFailed is set only when the load
        // failed; the job reference is cleared on the UI thread so isTranslating() turns false
        // there.
        translateJob?.invokeOnCompletion { throwable ->
            AndroidUtilities.runOnUIThread {
                translationFailed = throwable != null && throwable !is CancellationException
                translateJob = null
                // A cancel from cancelTranslation() ends the job quietly; only other failures
                // reach onError.
                if (throwable != null && throwable !is CancellationException) {
                    translateCallback?.onError(throwable)
                }
            }
        }
        // Called right after launch, so it always comes before the completion handler runs.
        translateCallback?.onStart()
    }

    fun cancelTranslation() {
        val job = translateJob
        if (job != null) {
            // Only cancels; the completion handler then clears translateJob without calling
            // onError.
            job.cancel()
        }
    }

    /**
     * Removes the position from both pending maps and repeats for the reply, so a parent and its
     * reply are released together.
     */
    fun removePending(messageObject: MessageObject, position: Int) {
        // Example: positions 3 and 7 registered, then 3 removed, leaves {7}, so the object stays
        // in translatingMessages; removing 7 empties the set and resets its flags.
        val hashKey = messageObject.makeHash()

        val hashSet = pendingByHash[hashKey]
        // Sets under the content hash are left in place even when they become empty.
        hashSet?.remove(Integer.valueOf(position))

        val hashSet2 = pendingByIdentity[messageObject.hashCode()]
        if (hashSet2 != null) {
            hashSet2.remove(Integer.valueOf(position))
            if (hashSet2.isEmpty()) {
                translatingMessages.remove(messageObject)
                messageObject.updateTranslation(
                    false,
                    MessageObject.TRANSLATABLE_TIMELINE_DEFAULT_FLAG or MessageObject.TRANSLATABLE_OP_SET
                )
            }
        }
        messageObject.replyMessageObject?.let {
            removePending(
                messageObject.replyMessageObject,
                position
            )
        }
    }

    /**
     * Registers the position under the content hash and makes sure an identity entry exists; the
     * reply is registered under the same position.
     */
    fun addPending(messageObject: MessageObject, position: Int) {
        // Each call adds the position to both maps, so it must be paired with removePending using
        // the same position.
        val hashKey = messageObject.makeHash()

        var hashSet = pendingByHash[hashKey]
        if (hashSet == null) {
            hashSet = HashSet()
            pendingByHash[hashKey] = hashSet
        }
        hashSet.add(position)

        if (pendingByIdentity[messageObject.hashCode()] == null) {
            val hashSet2 = HashSet<Int>()
            pendingByIdentity.put(messageObject.hashCode(), hashSet2)
        }
        pendingByIdentity[messageObject.hashCode()]?.add(position)

        // Adding the object here lets later syncTranslation and notifyTranslated calls update its
        // flags.
        translatingMessages.add(messageObject)
        messageObject.replyMessageObject?.let { addPending(messageObject.replyMessageObject, position) }
    }

    /**
     * Only AnnotatedMessageObject instances are sent for detection.
     */
    private fun translateMessage(messageObject: MessageObject) {
        if (messageObject is AnnotatedMessageObject) {
            var needsTranslate = false
            // Returns early when every grouped item already has a language or has no owner.
            for (item in messageObject.groupedMessages) {
                if (item.messageOwner != null && item.messageOwner.originalLanguage == null) {
                    needsTranslate = true
                    break
                }
            }
            if (!needsTranslate) return

            translateRequest.dialogId = messageObject.dialogId
            translateRequest.messageId = messageObject.id
            // Skips a message whose detection is already queued, so it is not requested twice.
            if (LanguageDetectionQueue.isPending(translateRequest)) return

            if (messageObject is AnnotatedMessageObject) {
                val groupedMessages = messageObject.groupedMessages
                if (!groupedMessages.isEmpty()) {
                    // Counts the grouped messages down; notifies once every one has a language.
                    val remaining = Ref.IntRef()
                    remaining.element = groupedMessages.size
                    val onDone = java.lang.Runnable {
                        remaining.element = remaining.element - 1
                        if (remaining.element == 0) {
                            notifyTranslated(
                                messageObject,
                                messageObject.translateFlag,
                                1
                            )
                        }
                    }

                    val iterator = groupedMessages.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.messageOwner != null && item.messageOwner.originalLanguage == null) {
                            val request = DialogMessageKey(
                                translateRequest.dialogId,
                                translateRequest.messageId,
                                translateRequest.index
                            )
                            val content = item.languageDetectorContent
                            // Success and failure both store the owner and count down, so a failed
                            // detection still lets the final notification fire.
                            val successCallback = LanguageDetector.StringCallback { language ->
                                if (language == null) {
                                    item.messageOwner.originalLanguage = "und"
                                } else {
                                    item.messageOwner.originalLanguage = language
                                }
                                messagesStorage.updateMessageCustomParams(
                                    item.dialogId,
                                    messageObject.messageOwner
                                )
                                onDone.run()
                            }
                            val errorCallback = LanguageDetector.ExceptionCallback { exception ->
                                item.messageOwner.originalLanguage = "und"
                                messagesStorage.updateMessageCustomParams(
                                    item.dialogId,
                                    messageObject.messageOwner
                                )
                                onDone.run()
                            }
                            LanguageDetectionQueue.detectLanguageAsync(
                                request,
                                content,
                                successCallback,
                                errorCallback
                            )
                        } else {
                            onDone.run()
                        }
                    }
                    return
                }
            }

            LanguageDetectionQueue.detectLanguageAsync(
                DialogMessageKey(
                    translateRequest.dialogId,
                    translateRequest.messageId,
                    translateRequest.index
                ),
                messageObject.languageDetectorContent,
                LanguageDetector.StringCallback { language ->
                    if (language == null) {
                        messageObject.messageOwner.originalLanguage = "und"
                    } else {
                        messageObject.messageOwner.originalLanguage = language
                    }
                    notifyTranslated(messageObject, messageObject.translateFlag, 1)
                    messagesStorage.updateMessageCustomParams(
                        messageObject.dialogId,
                        messageObject.messageOwner
                    )
                },
                LanguageDetector.ExceptionCallback { exception ->
                    messageObject.messageOwner.originalLanguage = "und"
                    notifyTranslated(messageObject, messageObject.translateFlag, 1)
                }
            )
        } else if (messageObject.messageOwner != null && messageObject.messageOwner.originalLanguage == null) {
            messageObject.messageOwner!!.originalLanguage
        }
    }

    /**
     * Appends without checking for duplicates, so an object indexed twice is updated twice.
     */
    private fun addToHashMap(messageObject: MessageObject) {
        val hashKey = messageObject.makeHash()

        var messageList = messagesByHash[hashKey]
        if (messageList == null) {
            messageList = LinkedList()
            messagesByHash[hashKey] = messageList
        }
        messageList.add(messageObject)
    }

    /**
     * Applies the flags to every indexed object, whether or not it is in translatingMessages.
     */
    fun updateAllTranslations(flags: Int) {
        for (value in messagesByHash.values) {
            for (messageObject in value) {
                messageObject.updateTranslation(false, flags)
            }
        }
    }

    /**
     * Copies the translate result from the source to each object with the same hash, but does not
     * notify any rows.
     */
    fun syncTranslation(messageObject: MessageObject, flags: Int) {
        val key = messageObject.makeHash()

        val messageList = messagesByHash[key]
        if (messageList == null) return
        for (item in messageList) {
            if (messageObject is AnnotatedMessageObject && item is AnnotatedMessageObject) {
                item.groupedMessages = messageObject.groupedMessages
            }
            item.syncTranslateResult(messageObject)
            if (translatingMessages.contains(item)) {
                item.updateTranslation(false, flags)
            }
        }
    }

    /**
     * Same as syncTranslation, and it also refreshes every position registered under the hash.
     */
    fun notifyTranslated(messageObject: MessageObject, flags: Int, payload: Int?) {
        val key = messageObject.makeHash()

        val messageList = messagesByHash[key]
        if (messageList == null) return
        for (item in messageList) {
            if (messageObject is AnnotatedMessageObject && item is AnnotatedMessageObject) {
                item.groupedMessages = messageObject.groupedMessages
            }
            item.syncTranslateResult(messageObject)
            if (translatingMessages.contains(item)) {
                item.updateTranslation(false, flags)
            }
            // This sits inside the loop over copies, so with two copies and positions {4}, row 4
            // is notified twice.
            val hashSet = pendingByHash[key]
            if (hashSet != null) {
                val iterator = hashSet.iterator()
                while (iterator.hasNext()) {
                    val index = iterator.next()
                    // A null payload sends a plain change; the callers here pass 1.
                    if (payload == null) {
                        this.messageList.notifyRangeChanged(index, index)
                    } else {
                        this.messageList.notifyRangeChangedWithPayload(index, index, payload)
                    }
                }
            }
        }
    }

    companion object
}
