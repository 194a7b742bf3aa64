package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A [LifecycleRegistry] whose state can be capped by a forced upper bound. The most recently
 * requested state is remembered and applied again once the cap is cleared.
 */
internal class ClampedLifecycleRegistry(provider: LifecycleOwner) :
    LifecycleRegistry(provider) {
    private var requestedState: Lifecycle.State = currentState
    private var forcedState: Lifecycle.State? = null

    override var currentState: Lifecycle.State
        get() = super.currentState
        set(value) = setClampedState(value)

    override fun handleLifecycleEvent(event: Lifecycle.Event) {
        // Routes events through setCurrentState so every transition is remembered and clamped.
        currentState = event.targetState
    }

    private fun setClampedState(value: Lifecycle.State) {
        requestedState = value
        // A null clamp means a DESTROYED cap, so the registry keeps its state while the request is
        // still recorded.
        super.currentState = clampState(value) ?: return
    }

    fun setForcedState(state: Lifecycle.State?) {
        if (forcedState == state) return

        forcedState = state
        if (state == null) {
            // Clearing the cap restores the last requested state, which may move the lifecycle
            // forward again.
            currentState = requestedState
        } else if (currentState > state) {
            super.currentState = state
        }
    }

    // Returns the state allowed under the forced cap, or null when a DESTROYED cap blocks the update.
    private fun clampState(state: Lifecycle.State): Lifecycle.State? {
        // With no cap the requested state passes through unchanged; otherwise it is lowered to the
        // cap, e.g. RESUMED under a STARTED cap becomes STARTED.
        return when (forcedState ?: return state) {
            Lifecycle.State.DESTROYED -> null
            Lifecycle.State.INITIALIZED -> state.takeIf { it <= Lifecycle.State.INITIALIZED }
                ?: Lifecycle.State.INITIALIZED
            Lifecycle.State.CREATED -> state.takeIf { it <= Lifecycle.State.CREATED }
                ?: Lifecycle.State.CREATED
            Lifecycle.State.STARTED -> state.takeIf { it <= Lifecycle.State.STARTED }
                ?: Lifecycle.State.STARTED
            Lifecycle.State.RESUMED -> state
        }
    }
}
