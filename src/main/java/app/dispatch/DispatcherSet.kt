/*
 * Groups the four dispatchers that code runs on, defaulting to IO, Default and the main-thread
 * handler dispatchers, any of which a caller can replace. Equality and hash code cover all four
 * fields, so two sets built from the same dispatchers count as equal and hash alike.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherSet(
    val io: CoroutineDispatcher = Dispatchers.IO,
    val default: CoroutineDispatcher = Dispatchers.Default,
    val main: CoroutineDispatcher = MainDispatchers.tuMain,
    val mainImmediate: CoroutineDispatcher = MainDispatchers.tuMainImmediate
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DispatcherSet) return false
        if (io != other.io) return false
        if (default != other.default) return false
        if (main != other.main) return false
        if (mainImmediate != other.mainImmediate) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with the usual multiplier of 31, in the same order that equals compares
        // them.
        var result = io.hashCode()
        result = 31 * result + default.hashCode()
        result = 31 * result + main.hashCode()
        result = 31 * result + mainImmediate.hashCode()
        return result
    }

    /** The IO dispatcher under the name that the label presenter reads it by. */
    val ioDispatcher: CoroutineDispatcher
        get() = io

    /** Where request results are handed to their callbacks: the main thread. */
    fun callbackDispatcher(): CoroutineDispatcher = main

    override fun toString(): String {
        return "TuDispatchers(io=$io, default=$default, main=$main, mainImmediate=$mainImmediate)"
    }
}
