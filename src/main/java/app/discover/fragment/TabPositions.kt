/*
 * Holds the tab values 1 to 3, with 0 in front when includeFirst is true, in an ObservableList
 * that setAdapter links to a MultiTypeAdapter; initTabs replaces the whole list.
 */
package app.discover.fragment

import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.ObservableList

class TabPositions(includeFirst: Boolean) {
    private val tabs = ObservableList<Int>()

    init {
        initTabs(includeFirst)
    }

    /**
     * Out-of-range positions give -1; with includeFirst false, position 0 gives 1 and position 3
     * gives -1.
     */
    fun getTabAt(position: Int): Int =
        if (position >= 0 && position < tabs.size) tabs[position] else -1

    fun setAdapter(adapter: MultiTypeAdapter) {
        tabs.setAdapter(adapter)
    }

    fun initTabs(includeFirst: Boolean) {
        val list = ArrayList<Int>(4)
        if (includeFirst) list.add(0)
        list.add(1)
        list.add(2)
        list.add(3)
        tabs.replaceData(list)
    }

    companion object
}
