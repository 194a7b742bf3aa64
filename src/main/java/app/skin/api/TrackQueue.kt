/*
 * Runs SkinHost nodes one at a time on the main thread: nodes wait in a FIFO list, the head starts
 * when nothing is current, and a posted callback finishes it after its timestamp delay, which then
 * starts the next. attachSession runs when a node first enters, and detachSession once no copy
 * stays queued and it is no longer current, so duplicate entries share one pair of calls.
 */
package app.skin.api

import android.os.Handler
import android.os.Looper
import java.util.HashSet
import java.util.LinkedList

class TrackQueue {

    /**
     * Can hold one node several times; each copy is polled and started or skipped on its own.
     */
    private val queue = LinkedList<SkinHost>()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Finish callback of the current node, kept so it can be cancelled before it fires.
     */
    private var pendingRunnable: Runnable? = null


    var version: Int = 0
    var currentTrack: SkinHost? = null
        private set

    private fun startNext() {
        if (currentTrack == null) {
            queue.poll()?.let {
                startTrack(it)
            }
        }
    }

    /**
     * Acts only for the current node, so a call for any other node is ignored.
     */
    private fun finishTrack(trackNode: SkinHost, mode: Int) {
        if (currentTrack == trackNode) {
            currentTrack = null
            pendingRunnable?.let { handler.removeCallbacks(it) }
            pendingRunnable = null
            trackNode.setMode(mode)
            if (queue.contains(trackNode).not()) {
                trackNode.detachSession(this)
            }
            startNext()
        }
    }

    private fun startTrack(trackNode: SkinHost) {
        if (currentTrack != null) {
            if (queue.contains(trackNode).not()) {
                trackNode.detachSession(this)
            }
            return
        }

        // Only a node of another version that is still active gets started
        if (trackNode.version == version || trackNode.isActive.not()) {
            if (queue.contains(trackNode).not()) {
                trackNode.detachSession(this)
            }
            // A skipped node falls through to the next entry, recursing until one starts or the
            // queue empties.
            startNext()
            return

        }

        currentTrack = trackNode
        trackNode.refresh()

        val finishRunnable = Runnable {
            finishTrack(trackNode, 0)
        }
        pendingRunnable = finishRunnable

        // postDelayed counts milliseconds: a timestamp of 3000 finishes the node 3 s after it
        // starts unless it is cancelled first.
        handler.postDelayed(finishRunnable, trackNode.timestamp)
    }

    fun reset() {
        if (queue.isNotEmpty()) {
            val removed = HashSet<SkinHost>()
            queue.forEach {
                if (!removed.contains(it) && it != currentTrack) {
                    it.detachSession(this)
                    removed.add(it)
                }
            }
            queue.clear()
        }

        val old = currentTrack
        currentTrack = null
        pendingRunnable?.let { handler.removeCallbacks(it) }
        pendingRunnable = null
        if (old != null) {
            old.setMode(1)
            old.detachSession(this)
        }
    }

    fun restartTrack(trackNode: SkinHost) {
        var removedAny = false
        val iterator = queue.iterator()
        while (iterator.hasNext()) {
            // Removes every queued copy of this node; a current node is detached by finishTrack,
            // which starts the next entry, and a queued-only node is detached here.
            if (iterator.next() == trackNode) {
                iterator.remove()
                removedAny = true
            }
        }

        if (removedAny && currentTrack != trackNode) {
            trackNode.detachSession(this)
        }
        finishTrack(trackNode, 0)
    }

    fun enqueue(trackNode: SkinHost) {
        // Checked before offer, so only a node that is neither current nor queued gets
        // attachSession.
        var addSession = (currentTrack != trackNode) && !queue.contains(trackNode)
        this.queue.offer(trackNode)
        if (addSession) {
            trackNode.attachSession(this)
        }
        this.startNext()
    }

    companion object
}
