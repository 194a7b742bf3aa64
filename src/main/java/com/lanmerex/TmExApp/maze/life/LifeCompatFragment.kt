/*
 * Bridges a Telegram BaseFragment to androidx Lifecycle and coroutines. Fragment callbacks become
 * events on its own registry: create sends ON_CREATE, resume sends ON_RESUME, pause sends ON_STOP
 * and destroy sends ON_DESTROY, and every change is pushed to the child registries in
 * stateListeners. A main-thread scope backs collectFlow and is cancelled on destroy, and a bus
 * entry under busKey lives from construction until destroy.
 */
package com.lanmerex.TmExApp.maze.life

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lanmerex.TmExApp.adapter.NodeList
import com.lanmerex.life.ServerBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.feed.checkThrowable
import adapter.concat.StableIds
import app.lifecycle2.ClampedLifecycleRegistry
import org.telegram.ui.ActionBar.BaseFragment
import java.util.concurrent.CancellationException

open class LifeCompatFragment : BaseFragment, LifecycleOwner {

    /**
     * SupervisorJob keeps one failed child job from cancelling the others; the scope itself is
     * cancelled only in onFragmentDestroy.
     */
    protected val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val lifecycleRegistry = ClampedLifecycleRegistry(this)
    private val stateListeners = NodeList<ClampedLifecycleRegistry>()
    /**
     * Generated per instance, so the strong registration made in init is the one removed by
     * unregister in onFragmentDestroy, apart from other fragments' entries.
     */
    private val busKey = StableIds.generateId().toString()

    constructor() : super()

    constructor(bundle: Bundle?) : super(bundle)

    init {
        ServerBus.getInstance().registerStrong(busKey, object : Any() {})

        // Propagate this fragment's lifecycle state to the child registries
        lifecycleRegistry.addObserver(LifecycleEventObserver { _, _ ->
            stateListeners.forEach { child ->
                child.setForcedState(lifecycleRegistry.currentState)
            }
        })
    }

    /**
     * Runs action on the main dispatcher for each emitted value; the returned Job can stop this
     * one collection early, and every collection ends when the scope is cancelled on destroy.
     */
    fun <T> collectFlow(
        flow: Flow<T>,
        action: suspend (T) -> Unit,
    ): Job {
        return flow.onEach(action).launchIn(scope)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onFragmentCreate(): Boolean {
        // ON_CREATE is sent only when the base class accepts creation and the registry has not
        // already reached DESTROYED.
        return if (super.onFragmentCreate()) {
            if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }
            true
        } else {
            false
        }
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()

        ServerBus.getInstance().unregister(busKey)

        // A registry still INITIALIZED was never created, so no ON_DESTROY is sent for it.
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED &&
            lifecycleRegistry.currentState != Lifecycle.State.INITIALIZED
        ) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }

        try {
            scope.cancel(CancellationException())
        } catch (e: IllegalStateException) {
            // An IllegalStateException from cancelling goes to checkThrowable instead of escaping
            // the destroy callback.
            checkThrowable(e)
        }
    }

    override fun onPause() {
        super.onPause()
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            // ON_STOP rather than ON_PAUSE, so a paused fragment drops back to CREATED; onResume
            // later raises it to RESUMED again.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    override fun onResume() {
        super.onResume()
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }
}
