/*
 * Calls loadCallback whenever a reported position lies within 5 items of either end of the
 * adapter, and uses the previous position to tell the scroll direction: it sends false near the
 * end and true near the start. It does not record that a load was requested, so every position
 * change inside that window fires again.
 */
package app.video

import androidx.recyclerview.widget.RecyclerView

/**
 * 当位置距离末尾或开头 5 项以内时触发加载回调
 * 根据滚动方向决定向前或向后加载
 */
class LoadMoreTrigger(
    private val recyclerView: RecyclerView,
    private val loadCallback: (Boolean) -> Unit
) {

    private var currentPosition: Int = -1
    private var previousPosition: Int = -1

    companion object {
        private const val LOAD_MORE_THRESHOLD = 5
    }

    /**
     * 位置变化时调用
     * @param position 当前位置，为 NO_POSITION 时重置记录的位置
     */
    fun onPositionChanged(position: Int) {
        if (position == RecyclerView.NO_POSITION) {
            previousPosition = RecyclerView.NO_POSITION
            currentPosition = RecyclerView.NO_POSITION
            return
        }

        previousPosition = currentPosition
        currentPosition = position

        val adapter: RecyclerView.Adapter<*> = recyclerView.adapter ?: return

        // 如果 previousPosition 是 NO_POSITION，滚动方向未知
        if (previousPosition == RecyclerView.NO_POSITION) {
            // 两端都进行检查
            val itemsFromEnd = adapter.itemCount - currentPosition

            // 首先检查前进，如果我们在末尾附近，优先使用前进触发
            if (itemsFromEnd <= LOAD_MORE_THRESHOLD) {
                // When the direction is unknown and a short list is near both ends, the end check
                // wins and only false is sent.
                loadCallback.invoke(false) // 向前加载更多
            } else if (currentPosition + 1 <= LOAD_MORE_THRESHOLD) {
                loadCallback.invoke(true) // 向后加载更多
            }
            // 如果都不满足，什么也不做
            return
        }

        // 根据方向找到最近的边缘进行比较
        if (currentPosition > previousPosition) {
            // 向前移动（在数据集中增加）
            // 与末尾比较
            val itemsFromEnd = adapter.itemCount - currentPosition

            // With 20 items, position 15 leaves 20 - 15 = 5 items from the end and triggers.
            if (itemsFromEnd <= LOAD_MORE_THRESHOLD) {
                loadCallback.invoke(false) // 向前加载更多
            }
        } else {
            // 向后移动（在数据集中减少）
            // 与开头（位置 0）比较
            val itemsFromStart = currentPosition + 1

            // An unchanged position also lands in this branch and counts as backward; position 4
            // gives 5 items from the start and triggers.
            if (itemsFromStart <= LOAD_MORE_THRESHOLD) {
                loadCallback.invoke(true) // 向后加载更多
            }
        }
    }
}
