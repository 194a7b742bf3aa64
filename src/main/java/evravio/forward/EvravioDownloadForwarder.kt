package evravio.forward

import com.lanmerex.evravio.forward.EvravioDownloadForwardTask
import com.lanmerex.evravio.forward.EvravioDownloadForwardTaskItem

internal class EvravioDownloadForwarder {
    private val taskStore: EvravioDownloadForwardRepository by lazy { EvravioDownloadForwardRepository() }
    /**
     * Sorts items by messageOrder in ascending order.
     */
    class MessageOrderComparator : Comparator<EvravioDownloadForwardTaskItem> {
        override fun compare(left: EvravioDownloadForwardTaskItem, right: EvravioDownloadForwardTaskItem): Int {
            return compareValues(left.messageOrder, right.messageOrder)
        }
    }

    /**
     * Reports null to the callback when no task is stored under taskKey.
     */
    private suspend fun loadTaskBundleFor(
        callback: (EvravioDownloadForwardTask?) -> Unit,
        taskKey: String,
    ) {
        // Only the task reaches the callback; the bundle's items are read but dropped.
        val bundle = taskStore.loadTaskBundle(taskKey)
        callback.invoke(bundle?.task)
    }
}
