package app.search2

import java.lang.ref.WeakReference
import text.match.CompiledPhrases

/** A risk-word matcher built for one version of its word list, held weakly so memory may reclaim it. */
internal data class MatcherCacheEntry(
    val version: Int,
    val reference: WeakReference<CompiledPhrases>,
)
