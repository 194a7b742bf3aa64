/*
 * Keeps a set of selected items, a set of pending items and an enabled flag; clearSelection
 * empties only the selected set.
 */
package app.selection

class SelectionState {
    
    private val selectedItems = mutableSetOf<Any>()
    private val pendingItems = mutableSetOf<Any>()
    private var enabled = true
    
    fun clearSelection() {
        selectedItems.clear()
    }

    companion object
    
}
