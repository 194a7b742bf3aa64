/*
 * Builds a fixed sequence of ids for a choice list in an ObservableList and forwards change
 * notifications to a bound MultiTypeAdapter. A negative value starts each group, and 10000 sits
 * between groups. On tablets id 16 is left out, so positions shift by device; updateItem therefore
 * finds rows with indexOf instead of fixed indexes.
 */
package app.general.choice

import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.ObservableList

import org.telegram.messenger.AndroidUtilities

class ItemOrder {

    private val items = ObservableList<Any?>()

    init {
        // Item ids in display order
        items.add(-1)
        items.add(2)
        items.add(18)

        items.add(10000)

        items.add(-2)
        items.add(17)
        items.add(19)
        items.add(13)

        items.add(10000)

        items.add(-3)
        items.add(3)
        items.add(1)
        items.add(4)
        items.add(7)
        items.add(8)
        items.add(9)
        items.add(10)
        items.add(20)

        items.add(10000)

        items.add(-4)
        items.add(12)
        items.add(14)
        items.add(15)

        items.add(10000)

        items.add(-5)
        items.add(6)
        items.add(5)
        if (!AndroidUtilities.isTablet()) {
            items.add(16)
        }

        items.add(10000)

        items.add(-6)
        items.add(11)
    }

    fun bindAdapter(adapter: MultiTypeAdapter) {
        items.setAdapter(adapter)
    }

    /**
     * Refreshes only the row holding id, passing the same position as both bounds. Ids not in the
     * list are ignored. Because 10000 occurs several times, only its first occurrence is ever
     * matched. A non-null payload selects the payload variant so the adapter can do a partial
     * rebind.
     */
    fun updateItem(id: Int, payload: Int?) {
        val position = items.indexOf(id)
        if (position != -1) {
            if (payload == null) {
                items.notifyRangeChanged(position, position)
            } else {
                items.notifyRangeChangedWithPayload(position, position, payload)
            }
        }
    }

    companion object
}
