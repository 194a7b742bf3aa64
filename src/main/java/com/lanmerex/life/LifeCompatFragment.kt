/*
 * Bridges this fragment's own create, resume, pause and destroy callbacks into an androidx
 * Lifecycle, so lifecycle-aware code can observe it, and ties a main-thread coroutine scope to its
 * teardown. Both constructors register a ServerBus callback under a per-instance key and hook the
 * registry, so each state change is pushed to every LifeRegistry in observers. onFragmentDestroy
 * unregisters that key, sends ON_DESTROY and cancels the scope, which stops flows started with
 * collectFlowInScope.
 */
package com.lanmerex.life

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lanmerex.TmExApp.adapter.ObserverList
import idgen.IdGenerator
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.ExceptionLogger
import org.telegram.ui.ActionBar.BaseFragment

open class LifeCompatFragment : BaseFragment, LifecycleOwner {
    /**
     * SupervisorJob keeps one failed coroutine from cancelling its siblings; the whole scope ends
     * only in onFragmentDestroy.
     */
    protected val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val lifecycleRegistry = LifeRegistry(this)
    private val observers = ObserverList<LifeRegistry>()

    /**
     * A new id per instance means unregister removes only this fragment's callback.
     */
    private val busKey = IdGenerator.nextId().toString()

    constructor() : super() {
        ServerBus.instance.register(busKey, object : ServerBus.Callback {
            override fun onOtherUserBusy() {
            }
        })

        // Forward every state change to the child lifecycles.
        lifecycleRegistry.addObserver(LifecycleEventObserver { _, _ ->
            observers.forEach { it.dispatchState(lifecycleRegistry.currentState) }
        })
    }

    /**
     * Repeats the no-argument constructor's setup; a change to one must be made in the other.
     */
    constructor(arguments: Bundle) : super(arguments) {
        ServerBus.instance.register(busKey, object : ServerBus.Callback {
            override fun onOtherUserBusy() {
            }
        })
        lifecycleRegistry.addObserver(LifecycleEventObserver { _, _ ->
            observers.forEach { it.dispatchState(lifecycleRegistry.currentState) }
        })
    }

    /**
     * The returned Job lets a caller stop one collection early; otherwise it runs until the scope
     * is cancelled on destroy.
     */
    fun <T> Flow<T>.collectFlowInScope(transform: suspend (T) -> Unit): Job =
        this.onEach(transform).launchIn(scope)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onFragmentCreate(): Boolean {
        if (super.onFragmentCreate()) {
            // Once DESTROYED, no further event is sent, so the state is never moved back out of
            // DESTROYED.
            if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }
            return true
        }
        return false
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()

        ServerBus.instance.unregister(busKey)

        // INITIALIZED means ON_CREATE was never sent, for example when super.onFragmentCreate
        // returned false, and DESTROYED means ON_DESTROY was already sent.
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED
            && lifecycleRegistry.currentState != Lifecycle.State.INITIALIZED
        ) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }

        try {
            // An IllegalStateException here is logged rather than thrown out of onFragmentDestroy.
            scope.cancel(CancellationException())
        } catch (e: IllegalStateException) {
            ExceptionLogger.log(e)
        }
    }

    override fun onPause() {
        super.onPause()
        if (this.lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            // Pause maps to ON_STOP, whose target state is CREATED, so observers drop below
            // STARTED while the fragment is paused.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    override fun onResume() {
        super.onResume()
        if (this.lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            // ON_RESUME targets RESUMED, so coming back from CREATED passes through STARTED first.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }
}
