/*
 * Hands out rising Long ids from Long.MIN_VALUE, one per synchronized generateId call.
 */
package adapter.concat

abstract class StableIds {
    companion object {
        private var nextId: Long = Long.MIN_VALUE

        @Synchronized
        fun generateId(): Long {
            val i = nextId
            nextId++
            return i
        }
    }
}
