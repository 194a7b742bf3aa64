/*
 * Stores a single state in a mutable field; getState returns null until setState runs, unless a
 * state was given at construction.
 */
package app.search2

internal class MutableStateHolder(
    private var current: SearchServiceManagerState? = null,
) : StateController {
    override fun getState(): SearchServiceManagerState? = current

    override fun setState(state: SearchServiceManagerState) {
        current = state
    }
}
