/*
 * Forwards each error to every registered listener in the order they were added. addListener skips
 * a listener already in the list and reports whether it was added.
 */
package com.lanmerex.widget

import java.util.LinkedList

open class ErrorDispatcher : ErrorListener {
    private val listeners: LinkedList<ErrorListener> = LinkedList()

    fun addListener(errorListener: ErrorListener): Boolean {
        if (!listeners.contains(errorListener)) {
            listeners.add(errorListener)
            return true
        }
        return false
    }

    fun clearListeners() {
        listeners.clear()
    }

    override fun onError(error: Throwable) {
        listeners.iterator().forEach {
            it.onError(error)
        }
    }
}
