/*
 * Forwards every RecyclerView adapter data event to a wrapped observer held only through a
 * WeakReference, so registering this wrapper on an adapter does not keep the real observer
 * reachable. Once the real observer is collected, each callback does nothing, though the wrapper
 * stays registered until it is removed.
 */
package com.lanmerex.widget

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

class WeakDataObserver(observer: RecyclerView.AdapterDataObserver) : RecyclerView.AdapterDataObserver() {
    private val observerRef = WeakReference(observer)

    override fun onChanged() {
        observerRef.get()?.onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        observerRef.get()?.onItemRangeChanged(positionStart, itemCount)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        observerRef.get()?.onItemRangeInserted(positionStart, itemCount)
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        observerRef.get()?.onItemRangeMoved(fromPosition, toPosition, itemCount)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        observerRef.get()?.onItemRangeRemoved(positionStart, itemCount)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        observerRef.get()?.onItemRangeChanged(positionStart, itemCount, payload)
    }
}
