/*
 * Spreads one data set and its change notices across several child adapters. Children from
 * createSubAdapter read this adapter's data unless given a PositionMapper, and are held by weak
 * references, so collected ones drop out on the next pass. A data observer registered at
 * construction passes each notify on this adapter to every live child. Positions are translated
 * through each child's mapper, and the child refreshes fully when the result falls outside it.
 */
package adapter.concat

import com.lanmerex.TmExApp.adapter.DefaultDomainContext
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.NodeList
import java.lang.ref.WeakReference
import androidx.recyclerview.widget.RecyclerView

class ConcatAdapter : MultiTypeAdapter(DefaultDomainContext()) {
    private val strongAdapters = NodeList<ChildAdapter>()

    private val weakAdapters = NodeList<WeakReference<ChildAdapter>>()

    /**
     * Visits strong children first, then weak ones, dropping any reference whose child has been
     * collected instead of passing it on.
     */
    private fun forEachAdapter(consumer: (ChildAdapter) -> Unit) {
        val strongIterator = strongAdapters.iterator()
        while (strongIterator.hasNext()) {
            consumer.invoke(strongIterator.next())
        }
        val weakIterator = weakAdapters.iterator()
        while (weakIterator.hasNext()) {
            val weakReference = weakIterator.next()
            val adapter = weakReference.get()
            if (adapter == null) {
                weakAdapters.remove(weakReference)
            } else {
                consumer.invoke(adapter)
            }
        }
    }

    /**
     * Always throws UnsupportedOperationException, whatever the delegate.
     */
    override fun registerHolderFactory(delegate: ItemViewDelegate?): MultiTypeAdapter {
        throw UnsupportedOperationException()
    }

    /**
     * A strongly held child is refreshed on removal; a weakly held one is only unlinked, and dead
     * references met during the search are dropped too.
     */
    fun removeSubAdapter(subSuperAdapter: ChildAdapter) {
        if (strongAdapters.remove(subSuperAdapter)) {
            subSuperAdapter.notifyDataSetChanged()
            return
        }
        val iterator = weakAdapters.iterator()
        while (iterator.hasNext()) {
            val weakReference = iterator.next()
            val adapter = weakReference.get()
            if (adapter == null) {
                weakAdapters.remove(weakReference)
            } else if (adapter == subSuperAdapter) {
                weakAdapters.remove(weakReference)
                return
            }
        }
    }

    /**
     * The new child is held only weakly, so it stops getting notices once nothing else keeps it
     * alive.
     */
    fun createSubAdapter(context: DomainContext): ChildAdapter {
        val childAdapter = ChildAdapter(this, context)
        weakAdapters.add(WeakReference(childAdapter))
        return childAdapter
    }

    fun purgeDeadRefs() {
        val iterator = weakAdapters.iterator()
        while (iterator.hasNext()) {
            val weakReference = iterator.next()
            weakReference.get() ?: weakAdapters.remove(weakReference)
        }
    }

    /**
     * Purges first so collected children are not counted.
     */
    fun getAdapterCount(): Int {
        purgeDeadRefs()
        return strongAdapters.size() + weakAdapters.size()
    }

    /**
     * The adapter's notify calls are final, so a data observer on this adapter hands each change on
     * to the children, in each child's positions.
     */
    private val forwarder = object : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        forEachAdapter { it.notifyDataSetChanged() }
    }

    // Only the two endpoints are mapped and itemCount is ignored; if either endpoint lands outside
    // the child, it refreshes fully.
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        forEachAdapter { adapter ->
            val fromMovePosition = adapter.mapPosition(fromPosition)
            val toMovePosition = adapter.mapPosition(toPosition)
            if (adapter.isValidPosition(fromMovePosition) && adapter.isValidPosition(toMovePosition))
                adapter.notifyItemMoved(fromMovePosition, toMovePosition)
            else
                adapter.notifyDataSetChanged()
        }
    }

    // The start is mapped but itemCount passes unchanged; with no mapper and 10 child items, a
    // start of 3 is relayed as is, a start of 12 becomes a full refresh.
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        forEachAdapter { adapter ->
            val movePosition = adapter.mapPosition(positionStart)
            if (adapter.isValidPosition(movePosition)) {
                adapter.notifyItemRangeInserted(movePosition, itemCount)
            } else
                adapter.notifyDataSetChanged()
        }
    }

    // Same rule as inserts: a mapped start inside the child gets a range removal, anything else a
    // full refresh.
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        forEachAdapter { adapter ->
            val movePosition = adapter.mapPosition(positionStart)
            if (adapter.isValidPosition(movePosition)) {
                adapter.notifyItemRangeRemoved(movePosition, itemCount)
            } else
                adapter.notifyDataSetChanged()
        }
    }

    // The payload is handed on untouched when the mapped start is valid.
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        forEachAdapter { adapter ->
            val movePosition = adapter.mapPosition(positionStart)
            if (adapter.isValidPosition(movePosition)) {
                adapter.notifyItemRangeChanged(movePosition, itemCount, payload)
            } else
                adapter.notifyDataSetChanged()
        }
    }

    }

    /**
     * This must follow the forwarder's declaration, since Kotlin runs initializers in order and
     * forwarder would still be null before it.
     */
    init {
        registerAdapterDataObserver(forwarder)
    }

    /**
     * Shows either the parent's data or a mapper's view of it, and gets its notices from the
     * parent's forwarder.
     */
    class ChildAdapter(val parent: ConcatAdapter, context: DomainContext) : MultiTypeAdapter(context) {

        /**
         * positionMoveTo turns a parent position into the child's; the other methods serve the
         * child's own items.
         */
        interface PositionMapper {
            fun positionMoveTo(position: Int): Int
            fun getData(position: Int): Any

            fun getData(): List<*>

            fun getItemCount(): Int
        }

        /**
         * Setting the same mapper does nothing; a new one refreshes the whole child because its
         * count and positions may differ.
         */
        var mapper: PositionMapper? = null
            set(value) {
                if (value == field) return
                field = value
                notifyDataSetChanged()
            }

        /**
         * With 5 items, 4 passes while 5 and -1 fail.
         */
        fun isValidPosition(position: Int): Boolean {
            return position >= 0 && position < getItemCount()
        }

        /**
         * Without a mapper, parent positions are used as they are.
         */
        fun mapPosition(position: Int): Int {
            return mapper?.positionMoveTo(position) ?: position
        }

        fun destroy() {
            parent.removeSubAdapter(this)
        }

        /**
         * Without a mapper, reads come from the parent.
         */
        override fun getData(position: Int): Any {
            return mapper?.getData(position) ?: parent.getData(position)
        }

        override fun getData(): List<*>? {
            return mapper?.getData() ?: parent.getData()
        }

        override fun getItemCount(): Int {
            return mapper?.getItemCount() ?: parent.getItemCount()
        }

        // 设置数据禁用
        override fun setData(list: List<*>?) {
            // 不执行
        }
    }
}
