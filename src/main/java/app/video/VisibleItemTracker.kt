/*
 * Marks at most one RecyclerView child whose holder implements TrackedItem as current. A switch
 * calls deactivate on the old item before activate on the new one, then calls the change listener.
 * The choice is redone on scroll, on layout change, on attach or detach and when tracking is
 * switched, and it is cleared while detached or disabled. Tracking starts disabled, so nothing is
 * chosen until setEnabled(true). A holder that is recycled while current is dropped.
 */
package app.video

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * 追踪 RecyclerView 中当前活跃条目的管理器
 * 第一个可见高度达到 RecyclerView 高度 80% 的条目即为活跃条目，否则取可见高度最大的条目
 */
class VisibleItemTracker(private val recyclerView: RecyclerView) {

    interface TrackedItem {
        fun activate()
        fun deactivate()
    }

    private var current: TrackedItem? = null
    private var attached: Boolean = false
    private var enabled: Boolean = false
    private var onChangeListener: (() -> Unit)? = null

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateCurrent()
        }
    }

    init {
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateCurrent()
        }
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) { setAttachedState(true) }
            override fun onViewDetachedFromWindow(v: View) { setAttachedState(false) }
        })
        // setRecyclerListener takes the RecyclerView's single recycler-listener slot and replaces
        // any listener set there earlier.
        recyclerView.setRecyclerListener { holder: RecyclerView.ViewHolder ->
            if (holder == current) {
                setCurrent(null)
            }
        }
        recyclerView.addOnScrollListener(scrollListener)
        // The attach listener reports only later changes, so the present state is read once here.
        setAttachedState(recyclerView.isAttachedToWindow)
    }

    /**
     * 获取当前活跃条目的适配器位置
     */
    val currentPosition: Int
        get() = (current as? RecyclerView.ViewHolder)?.adapterPosition ?: RecyclerView.NO_POSITION

    /**
     * 获取当前活跃的 ViewHolder
     */
    val currentHolder: RecyclerView.ViewHolder?
        get() = current as? RecyclerView.ViewHolder

    /**
     * 启用或禁用追踪
     */
    fun setEnabled(value: Boolean) {
        if (enabled == value) return
        enabled = value
        updateCurrent()
    }

    /**
     * 设置变化回调
     */
    fun setOnChangeListener(listener: (() -> Unit)?) {
        onChangeListener = listener
    }

    private fun setCurrent(newCurrent: TrackedItem?) {
        // Picking the same item again causes no activate or deactivate call and no listener call.
        if (newCurrent == current) return

        current?.deactivate()

        current = newCurrent

        newCurrent?.activate()

        onChangeListener?.invoke()
    }

    private fun setAttachedState(value: Boolean) {
        if (attached == value) return
        attached = value
        updateCurrent()
    }

    private fun updateCurrent() {
        if (!attached || !enabled) {
            setCurrent(null)
            return
        }

        val recyclerViewHeight = recyclerView.height
        var bestHolder: RecyclerView.ViewHolder? = null
        // Starting at Int.MIN_VALUE lets any tracked child become the fallback, even one whose
        // clipped height is negative.
        var bestVisibleHeight = Int.MIN_VALUE
        var currentHolder: RecyclerView.ViewHolder? = null

        for (view in recyclerView.children) {
            val holder = recyclerView.getChildViewHolder(view) ?: continue
            if (holder !is TrackedItem) continue

            // With a height of 1000, a child from -300 to 600 shows 600 (0.6) and one from 600 to
            // 1400 shows 400, so the first becomes the fallback. A child showing 800 or more is
            // taken at once, first in child order.
            val top = Math.max(0, view.top)
            val bottom = Math.min(recyclerViewHeight, view.bottom)
            val visibleHeight = bottom - top

            val percentVisible = visibleHeight * 1.0f / recyclerViewHeight

            if (percentVisible >= 0.8f) {
                currentHolder = holder
                break
            }

            if (visibleHeight > bestVisibleHeight) {
                bestHolder = holder
                bestVisibleHeight = visibleHeight
            }
        }

        when {
            currentHolder != null -> setCurrent(currentHolder as TrackedItem)
            bestHolder != null -> setCurrent(bestHolder as TrackedItem)
            else -> setCurrent(null)
        }
    }
}
