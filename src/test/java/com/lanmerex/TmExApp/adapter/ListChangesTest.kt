package com.lanmerex.TmExApp.adapter

import adapter.concat.ConcatAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.asynclist.ApplyResult
import app.asynclist.DiffCallback
import app.asynclist.ListEmission
import app.asynclist.ListEmitter
import app.asynclist.ListOperation
import app.asynclist.ListReducer
import app.dispatch.DispatcherSet
import app.sections.Section
import app.sections.SectionAdapter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListChangesTest {

    private class Recorder : RecyclerView.AdapterDataObserver() {
        val events = ArrayList<String>()
        override fun onChanged() { events += "all" }
        override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { events += "change $start $count" }
        override fun onItemRangeInserted(start: Int, count: Int) { events += "insert $start $count" }
        override fun onItemRangeRemoved(start: Int, count: Int) { events += "remove $start $count" }
        override fun onItemRangeMoved(from: Int, to: Int, count: Int) { events += "move $from $to" }
    }

    @Test
    fun observableListChangesReachTheAdapterAndTheConcatChildren() {
        val concat = ConcatAdapter()
        val child = concat.createSubAdapter(DefaultDomainContext())
        val list = ObservableList(ArrayList<Any?>(listOf("a", "b")))
        list.setAdapter(concat)
        val parentEvents = Recorder().also { concat.registerAdapterDataObserver(it) }
        val childEvents = Recorder().also { child.registerAdapterDataObserver(it) }

        list.add("c")
        list.set(0, "A")
        list.removeAt(1)
        concat.notifyItemMoved(0, 1)

        val expected = listOf("insert 2 1", "change 0 1", "remove 1 1", "move 0 1")
        assertEquals(expected, parentEvents.events)
        assertEquals(expected, childEvents.events)
        assertEquals(listOf("A", "c"), (0 until child.itemCount).map { child.getData(it) })
    }

    @Test
    fun aCompositeObserverTellsTheChildrenThatItsSubclassAdds() {
        val told = ArrayList<String>()
        val child = object : AdapterDataObserver() {
            override fun onChanged() { told += "all" }
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { told += "change $start $count" }
            override fun onItemRangeInserted(start: Int, count: Int) { told += "insert $start $count" }
            override fun onItemRemoved(position: Int, payload: Any?) { told += "remove $position" }
            override fun onItemChanged(position: Int) { told += "change $position" }
        }
        val composite = object : CompositeDataObserver() { init { observers.add(child) } }
        composite.onItemRangeInserted(2, 1)
        composite.onItemRemoved(0, "a")
        assertEquals(listOf("insert 2 1", "remove 0"), told)
    }

    @Test
    fun anEmittedDeltaRebuildsTheNewListAsMovesInsertsAndChanges() = runBlocking {
        val dispatchers = DispatcherSet(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default, Dispatchers.Default)
        val emitter = ListEmitter(dispatchers, object : DiffCallback<String> {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem[0] == newItem[0]
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        })
        val target = listOf("a", "c", "b", "d2", "e", "f", "g")
        val reducer = ListReducer<String>()
        withTimeout(10_000) {
            emitter.submitAndAwait(listOf("a", "b", "c", "d", "e", "f"), null)
            // Collects from the published first list on, so the second one arrives as a delta.
            val collected = async(start = CoroutineStart.UNDISPATCHED) {
                emitter.asFlow().transformWhile { emit(it); it.version < 2 }.toList()
            }
            emitter.submitAndAwait(target, null)
            val emissions = collected.await()
            val results = emissions.map { reducer.onEmission(it) }
            assertEquals(ApplyResult.DELTA, results.last())
            val delta = emissions.last() as ListEmission.ListDelta<String>
            assertTrue(delta.operations.any { it is ListOperation.MoveOperation })
            assertTrue(delta.operations.any { it is ListOperation.InsertRangeOperation })
            assertTrue(delta.operations.any { it is ListOperation.ChangeRangeOperation })
        }
        assertEquals(target, reducer.itemsView)
        emitter.close()
    }

    private class Rows(id: Int, private val rows: List<String>, group: Boolean = false) : Section(id, group) {
        override fun getLeafItem(index: Int): Any = rows[index]
        override fun getLeafCount(): Int = rows.size
    }

    @Test
    fun sectionsReachTheAdapterAtTheirOffsetInTheFlatList() {
        val sections = SectionAdapter()
        val adapter = MultiTypeAdapter(DefaultDomainContext())
        sections.setAdapter(adapter)
        val events = Recorder().also { adapter.registerAdapterDataObserver(it) }

        sections.addSection(Rows(1, listOf("a", "b")))
        sections.addSection(Rows(3, emptyList(), group = true))
        sections.putSection(null, Rows(2, listOf("c")), naturalOrder())
        sections.putSection(3, Rows(4, listOf("d", "e")), null)
        sections.removeSection(2)

        assertEquals(listOf("insert 0 2", "insert 2 0", "insert 2 1", "insert 3 2", "remove 2 1"), events.events)
        assertEquals(listOf("a", "b", "d", "e"), (0 until adapter.itemCount).map { adapter.getData(it) })

        // A section nested in group 3 is found by its id and reports at its place in the flat list.
        assertTrue(sections.visitById(4, SectionAdapter.Visitor { section, observer ->
            observer.onItemRangeChanged(1, 1)
            section.id == 4
        }))
        assertEquals("change 3 1", events.events.last())
    }
}
