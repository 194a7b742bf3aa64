/*
 * Runs list submissions through one background worker, diffs each against the last published list,
 * and streams versioned snapshots or deltas to collectors. submit and submitAndAwait park a list
 * in a single pending slot under the lock and wake the worker through a conflated channel, so a
 * newer submission replaces an older one that has not been processed yet. The worker diffs outside
 * the lock, then rechecks supersession under the lock before it updates the volatile state and
 * emits into a replaying shared flow. Upstream generations order the submissions, and tryAccept or
 * a newer submission makes older work report SUPERSEDED. close, or any worker failure, shuts
 * everything down and fails the waiting submission.
 */
package app.asynclist

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.dispatch.DispatcherSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * threshold is the fraction of the larger list that may change before a full snapshot is sent
 * instead of a delta.
 */
internal class ListEmitter<T>(
    dispatchers: DispatcherSet,
    private val callback: DiffCallback<T>,
    private val threshold: Float = 0.5f
) {

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.default)
    private val lock = Any()
    // Highest upstream generation accepted so far
    private var latestVersion: Long? = null
    /**
     * Only cancelInternal sets this flag; once it is set, new submissions are rejected and
     * tryAccept returns false.
     */
    private var closed = false
    // Conflated wake-up signal for the worker
    private val queue = Channel<Unit>(Channel.CONFLATED)
    /**
     * Replays the latest emission, so a collector that read snapshot just before a publish still
     * receives that publish; DROP_OLDEST discards the oldest entry on overflow instead of
     * suspending the emitter.
     */
    private val buffer = MutableSharedFlow<InternalEmission<T>>(
        replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Holds at most one unprocessed submission; the worker takes it and clears it under the lock.
     */
    private var pendingRequest: ListSubmission<T>? = null
    /**
     * Bumped by each accepted submission and by each generation change in tryAccept; a submission
     * whose id no longer equals it is superseded.
     */
    private var requestCounter = 0L
    /**
     * Last published state, read without the lock by collectors and the worker, and written only
     * inside synchronized blocks.
     */
    @Volatile
    private var snapshot: SourceState<T> = SourceState()

    init {
        scope.launch {
            var current: ListSubmission<T>? = null
            try {
                // One signal can stand for several submissions, so the inner loop drains the slot
                // until it is empty; the outer loop ends when the channel is cancelled.
                for (signal in queue) {
                    while (true) {
                        val pending = synchronized(lock) {
                            val next = pendingRequest
                            pendingRequest = null
                            next
                        } ?: break

                        current = pending

                        try {
                            when (processSubmission(pending)) {
                                AckState.PUBLISHED -> pending.publish()
                                AckState.SUPERSEDED -> pending.supersede()
                            }
                        } catch (t: Throwable) {
                            // The failing submission is failed before the rethrow, and the finally
                            // block then closes the emitter, so one failure stops all later
                            // processing.
                            current?.fail(t)
                            throw t
                        }
                    }
                }
            } finally {
                cancelInternal(CancellationException("AsyncListEmissionSource worker stopped"))
            }
        }
    }

    /**
     * Gives no acknowledgement; a null generation skips the generation-ordering check.
     */
    fun submit(items: List<T>, upstreamGeneration: Long? = null) {
        submitInternal(items, upstreamGeneration, null)
    }

    suspend fun submitAndAwait(items: List<T>, upstreamGeneration: Long?): AckState {
        val acknowledgement = CompletableDeferred<AckState>()
        submitInternal(items, upstreamGeneration, acknowledgement)
        // Suspends until the worker publishes or supersedes this submission; if the emitter was
        // already closed, the acknowledgement is cancelled and await throws.
        return acknowledgement.await()
    }

    fun asFlow(): Flow<ListEmission<T>> = flow {
        // The snapshot is read before the replaying buffer is collected, so the replayed entry may
        // repeat or predate this base; the version check below drops such entries.
        val base = snapshot
        var emittedVersion = base.version
        emit(ListEmission.ListSnapshot(base.version, base.snapshot, base.upstreamGeneration))
        buffer.collect { emission ->
            if (emission.version <= emittedVersion) return@collect
            val delta = emission.delta
            // A delta is only usable when it starts from the version this collector last saw
            val domainEmission = if (delta == null || delta.baseVersion != emittedVersion) {
                // For example, if this collector last emitted version 4 and the next entry it sees
                // is version 6 with base 5, it receives a full snapshot of version 6.
                ListEmission.ListSnapshot(emission.version, emission.targetSnapshot, emission.upstreamGeneration)
            } else {
                delta
            }
            emit(domainEmission)
            emittedVersion = emission.version
        }
    }

    /**
     * Advances the accepted generation without submitting a list. It returns false if closed or
     * older than the latest, and true otherwise. A new generation bumps requestCounter, so the
     * submission being diffed fails isSuperseded, and the pending one is superseded at once; an
     * equal generation changes nothing.
     */
    fun tryAccept(version: Long): Boolean {
        var replacedPending: ListSubmission<T>? = null
        synchronized(lock) {
            if (closed) return false
            val latest = latestVersion
            if (latest != null && version < latest) return false
            if (latest != version) {
                latestVersion = version
                requestCounter++
                replacedPending = pendingRequest
                pendingRequest = null
            }
        }
        // Completed after the lock is released, like the other acknowledgements here.
        replacedPending?.supersede()
        return true
    }

    fun close() {
        cancelInternal(CancellationException("AsyncListEmissionSource is closed"))
    }

    private fun submitInternal(
        items: List<T>,
        upstreamGeneration: Long?,
        acknowledgement: CompletableDeferred<AckState>?
    ) {
        val copiedItems = ListPatcher.unmodifiableCopy(items)
        var rejected = false
        var rejectedBySupersession = false
        var replacedPending: ListSubmission<T>? = null

        synchronized(lock) {
            val latest = latestVersion
            when {
                closed -> rejected = true
                // A generation older than the latest accepted one completes as SUPERSEDED without
                // queueing; with latest 7, generation 6 is refused while 7, 8 and null are queued.
                upstreamGeneration != null && latest != null && upstreamGeneration < latest -> rejectedBySupersession = true
                else -> {
                    val submissionId = ++requestCounter
                    if (upstreamGeneration != null) latestVersion = upstreamGeneration
                    replacedPending = pendingRequest
                    pendingRequest = ListSubmission(
                        submissionId = submissionId,
                        items = copiedItems,
                        upstreamGeneration = upstreamGeneration,
                        acknowledgement = acknowledgement
                    )
                }
            }
        }

        if (rejected) {
            acknowledgement?.cancel(CancellationException("AsyncListEmissionSource is closed"))
            return
        }
        if (rejectedBySupersession) {
            acknowledgement?.complete(AckState.SUPERSEDED)
            return
        }
        replacedPending?.supersede()
        // A conflated channel never blocks trySend; a wake-up that is still unconsumed just
        // absorbs this one.
        queue.trySend(Unit)
    }

    private suspend fun processSubmission(submission: ListSubmission<T>): AckState {
        val current = snapshot
        val newItems = submission.items
        // An identical list under the same generation keeps the version, so nothing is emitted;
        // the stored list reference is still swapped and the submission counts as published.
        if (current.snapshot == newItems && current.upstreamGeneration == submission.upstreamGeneration) {
            synchronized(lock) {
                if (isSuperseded(submission)) return AckState.SUPERSEDED
                snapshot = current.copy(snapshot = newItems)
                return AckState.PUBLISHED
            }
        }

        // Diffing runs outside the lock, so a newer submission may arrive meanwhile; the locked
        // block below rechecks supersession before publishing.
        val candidateVersion = current.version + 1
        var delta: ListEmission.ListDelta<T>? = null
        val operations = diffSnapshots(current.snapshot, newItems)
        // A null result means no usable delta, and collectors then get the full target list.
        if (operations != null) {
            delta = ListEmission.ListDelta(
                baseVersion = current.version,
                version = candidateVersion,
                operations = operations,
                targetSnapshot = newItems,
                upstreamGeneration = submission.upstreamGeneration
            )
        }

        synchronized(lock) {
            if (isSuperseded(submission)) return AckState.SUPERSEDED

            snapshot = SourceState(
                version = candidateVersion,
                snapshot = newItems,
                upstreamGeneration = submission.upstreamGeneration
            )

            // State and emission change in one locked step, so the buffer receives versions in the
            // same order as snapshot.
            if (!buffer.tryEmit(
                    InternalEmission(
                        version = candidateVersion,
                        targetSnapshot = newItems,
                        delta = delta,
                        upstreamGeneration = submission.upstreamGeneration
                    )
                )
            ) {
                error("AsyncListEmissionSource emission buffer rejected publication")
            }

            return AckState.PUBLISHED
        }
    }

    /**
     * A submission is superseded if the emitter is closed, if a later submission or generation
     * change moved the counter, or if the latest generation moved past its own.
     */
    private fun isSuperseded(submission: ListSubmission<T>): Boolean {
        return closed ||
                submission.submissionId != requestCounter ||
                submission.upstreamGeneration != null && submission.upstreamGeneration != latestVersion
    }

    private fun diffSnapshots(
        oldItems: List<T>,
        newItems: List<T>
    ): List<ListOperation<T>>? {
        // Holders start as one per old item and are edited alongside each DiffUtil callback.
        val recorder = Recorder(oldItems.size, newItems)
        // true turns on move detection, so onMoved calls can arrive.
        DiffUtil.calculateDiff(
            ItemDiffCallback(oldItems, newItems, callback),
            true,
        ).dispatchUpdatesTo(recorder)

        val operations = recorder.buildOperations() ?: return null
        if (recorder.exceedsThreshold(threshold, oldItems.size, newItems.size)) return null
        // Replaying the operations makes sure that a recorded sequence which does not reproduce
        // the new list is never sent as a delta.
        return if (validateDiff(oldItems, newItems, operations)) operations else null
    }

    // Replays the operations on the old list and checks that the result matches the new list
    private fun validateDiff(
        oldItems: List<T>,
        newItems: List<T>,
        operations: List<ListOperation<T>>
    ): Boolean {
        if (!ListPatcher.isApplicable(oldItems.size, operations)) return false

        val patched = oldItems.toMutableList()
        operations.forEach { ListPatcher.applyPatch(patched, it) }
        if (patched.size != newItems.size) return false

        // Compares each pair with the item callback, by identity and by content, rather than with
        // equals.
        return patched.indices.all { index ->
            callback.areItemsTheSame(patched[index], newItems[index]) &&
                    callback.areContentsTheSame(patched[index], newItems[index])
        }
    }

    private fun cancelInternal(error: CancellationException) {
        val replacedPending: ListSubmission<T>?
        synchronized(lock) {
            closed = true
            replacedPending = pendingRequest
            pendingRequest = null
        }
        replacedPending?.fail(error)
        // Cancelling the channel ends the worker's for-loop; cancelling the scope stops the worker
        // coroutine itself.
        queue.cancel()
        scope.cancel()
    }

    private companion object

    // Records DiffUtil callbacks as operations whose tokens are resolved against the new snapshot afterwards
    private class Recorder<T>(initialSize: Int, private val newSnapshot: List<T>) : ListUpdateCallback {

        /**
         * Each old position gets its own holder object, and holders move with the edits, so an
         * object keeps following one item's position.
         */
        private val holders = ArrayList<Counter>(initialSize).apply {
            repeat(initialSize) { add(Counter()) }
        }

        private val ops = mutableListOf<DiffOp>()
        private var changedCount = 0
        private var unsupported = false

        /**
         * With old size 10 and new size 12, two inserts plus four changes give 6 / 12 = 0.5, which
         * meets the default 0.5, so a snapshot is sent. An unsupported callback always counts as
         * exceeding the threshold.
         */
        fun exceedsThreshold(threshold: Float, oldSize: Int, newSize: Int): Boolean {
            if (unsupported) return true
            val denominator = maxOf(oldSize, newSize)
            if (denominator <= 0) return false
            return changedCount.toFloat() / denominator >= threshold
        }

        fun buildOperations(): List<ListOperation<T>>? {
            if (unsupported) return null
            // A size mismatch means the replayed edits did not reach the new length.
            if (holders.size != newSnapshot.size) return null
            // After all callbacks, the holder order equals the new list, so each holder's value
            // becomes its new-list index, and the recorded Insert and Change tokens resolve
            // against that index.
            holders.forEachIndexed { index, holder -> holder.value = index }
            return ops.mapTo(
                ArrayList(ops.size)
            ) { op -> op.apply(newSnapshot) ?: return null }
                .let(ListPatcher::unmodifiableView)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            if (unsupported || !ListPatcher.isRangeInside(position, count, holders.size)) {
                unsupported = true
                return
            }
            // The tokens are copied into their own list, so later inserts or removals in holders
            // do not shift the tokens of this operation.
            val tokens = ArrayList(holders.subList(position, position + count))
            ops.add(DiffOp.Change(position, tokens, payload))
            changedCount += count
        }

        override fun onInserted(position: Int, count: Int) {
            // position equal to the size is allowed, which appends at the end.
            if (unsupported || position < 0 || position > holders.size || count < 0) {
                unsupported = true
                return
            }
            val tokens = ArrayList<Counter>(count).apply {
                repeat(count) { add(Counter()) }
            }
            holders.addAll(position, tokens)
            ops.add(DiffOp.Insert(position, tokens))
            changedCount += count
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            if (unsupported || fromPosition < 0 || fromPosition >= holders.size || toPosition < 0 || toPosition >= holders.size) {
                unsupported = true
                return
            }
            val holder = holders.removeAt(fromPosition)
            holders.add(toPosition, holder)
            ops.add(DiffOp.Move(fromPosition, toPosition))
            // A move counts as one change toward the threshold, however far it goes.
            changedCount += 1
        }

        override fun onRemoved(position: Int, count: Int) {
            if (unsupported || !ListPatcher.isRangeInside(position, count, holders.size)) {
                unsupported = true
                return
            }
            repeat(count) {
                holders.removeAt(position)
            }
            ops.add(DiffOp.Remove(position, count))
            changedCount += count
        }
    }

    /**
     * Adapts the index-based DiffUtil callback to the item-based DiffCallback.
     */
    private class ItemDiffCallback<T>(
        private val oldItems: List<T>,
        private val newItems: List<T>,
        private val itemDiff: DiffCallback<T>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size
        override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean =
            itemDiff.areItemsTheSame(oldItems[oldIndex], newItems[newIndex])

        override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean =
            itemDiff.areContentsTheSame(oldItems[oldIndex], newItems[newIndex])

        override fun getChangePayload(oldIndex: Int, newIndex: Int): Any? =
            itemDiff.getChangePayload(oldItems[oldIndex], newItems[newIndex])
    }

    /**
     * Positions are those in effect when the callback fired, in the order in which DiffUtil
     * dispatched them.
     */
    private sealed interface DiffOp {

        data class Change(
            val position: Int,
            val tokens: List<Counter>,
            val payload: Any?
        ) : DiffOp

        data class Insert(
            val position: Int,
            val tokens: List<Counter>
        ) : DiffOp

        data class Move(
            val fromPosition: Int,
            val toPosition: Int
        ) : DiffOp

        data class Remove(
            val position: Int,
            val count: Int
        ) : DiffOp

        /**
         * Insert and Change look up their items through the final token indices, and a failed
         * lookup makes buildOperations drop the whole delta; Remove and Move need only positions.
         */
        fun <T> apply(targetSnapshot: List<T>): ListOperation<T>? { return when (this) {
            is Insert -> ListOperation.InsertRangeOperation(position, ListPatcher.selectByIndices(tokens, targetSnapshot) ?: return null)
            is Remove -> ListOperation.RemoveRangeOperation(position, count)
            is Change -> ListOperation.ChangeRangeOperation(position, ListPatcher.selectByIndices(tokens, targetSnapshot) ?: return null, payload)
            is Move -> ListOperation.MoveOperation(fromPosition, toPosition)
        } }
    }
}
