package app.binding

import callbacks.FolderFileCallback

/**
 * Holds a payload with a required and an optional callback, plus a token
 * created when the binding is constructed.
 */
class PairBinding(
        private val payload: Any?,
        private val first: FolderFileCallback,
        private val second: FolderFileCallback? = null) : Binding {
    /**
     * Each instance gets its own token, created once at construction.
     */
    private val token = FieldOptionsBuilder.createToken()
}
