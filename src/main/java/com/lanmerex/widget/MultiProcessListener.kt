package com.lanmerex.widget

import java.util.LinkedList

/**
 * Fans onStart and onEnd out to every registered listener in insertion order; a listener is held
 * at most once.
 */
open class MultiProcessListener : LifecycleListener {
    private val listeners = LinkedList<LifecycleListener>()

    fun addListener(
        processListener: LifecycleListener
    ): Boolean {
        // Duplicates are rejected so a listener is never called twice per event; equality is by
        // equals.
        if (listeners.contains(processListener)) {
            return false
        }
        return listeners.add(processListener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun removeListener(
        processListener: LifecycleListener
    ): Boolean {
        return listeners.remove(processListener)
    }

    override fun onEnd() {
        // Iterates over a snapshot so a listener may add or remove itself from this list during
        // the callback.
        listeners.toList().forEach {
            it.onEnd()
        }
    }

    override fun onStart() {
        listeners.toList().forEach {
            it.onStart()
        }
    }
}
