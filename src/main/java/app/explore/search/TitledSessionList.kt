/*
 * A section whose leaf rows are an optional title row followed by the added sessions, in the order
 * they were added.
 */
package app.explore.search

import app.sections.Section
import java.util.LinkedList

class TitledSessionList(id: Int, val title: String?) : Section(id) {
    private val sessions = LinkedList<Any>()
    /**
     * When there is a title, position 0 returns this section as the header row and later positions
     * shift down by one, so position 3 reads sessions[2].
     */
    override fun getLeafItem(position: Int): Any {
        var position = position
        if (title != null) {
            if (position == 0) {
                return this
            }
            position--
        }
        return sessions[position]
    }

    override fun getLeafCount(): Int {
        return sessions.size + if (title == null) 0 else 1
    }

    fun addSessions(sessionSts: List<Any>) {
        sessions.addAll(sessionSts)
    }
}
