package app.binding

import callbacks.FolderFileCallback

/**
 * Holds a payload with two required callbacks and an optional third one.
 */
class QuadBinding(
        private val payload: Any?,
        private val first: FolderFileCallback,
        private val second: FolderFileCallback,
        private val third: FolderFileCallback? = null) : TripleBinding
