/*
 * Pairs a version number with a compiled-phrase object the garbage collector may clear.
 */
package app.search2

import java.lang.ref.WeakReference

internal data class CompiledRiskLibraryCache(
    val version: Int,
    val compiledPhrases: WeakReference<Any?>,
)
