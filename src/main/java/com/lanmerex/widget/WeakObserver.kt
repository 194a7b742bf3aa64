/*
 * Forwards each change to an observer held only weakly, doing nothing once that observer has been
 * collected.
 */
package com.lanmerex.widget

import androidx.lifecycle.Observer

import java.lang.ref.WeakReference

class WeakObserver(observer : Observer<Any>) : Observer<Any> {

    private val observerRef : WeakReference<Observer<Any>> = WeakReference(observer)

    override fun onChanged(t: Any) {
        observerRef.get()?.onChanged(t)
    }

}
