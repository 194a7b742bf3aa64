/*
 * Presents one bundle as a header row, followed by its unit entries only while expanded. Position
 * 0 is always this adapter itself, and unit i sits at position i + 1.
 */
package app.contact.theme

import androidx.recyclerview.widget.RecyclerView
import app.sections.Section
import com.lanmerex.label_manage.Bundle
import java.util.LinkedList

class BundleAdapter(val bundle: Bundle) : Section(bundle.idx, false) {

    val units = LinkedList<UnitEntry>()

    var expanded = false

    override fun getLeafItem(pos: Int): Any {
        return if (pos == 0) {
            this
        } else {
            if (!expanded) {
                // A collapsed section exposes only the header, so any position past 0 is out of
                // range.
                throw IndexOutOfBoundsException()
            }
            val unit = units[pos - 1]
            unit
        }
    }

    override fun getLeafCount(): Int {
        return if (!expanded) {
            1
        } else {
            units.size + 1
        }
    }

    fun addUnit(unitEntity: UnitEntry) {
        units.add(unitEntity)
    }

    /**
     * This is the inverse of getLeafItem. For example, with three units expanded, the second unit
     * maps to 2; units of a collapsed section report NO_POSITION.
     */
    fun getPosition(item: Any?): Int {
        if (item == this) {
            return 0
        } else if (!expanded) {
            return RecyclerView.NO_POSITION
        }
        val idx = units.indexOf(item)
        if (idx < 0) {
            return RecyclerView.NO_POSITION
        }
        return idx + 1
    }
}
