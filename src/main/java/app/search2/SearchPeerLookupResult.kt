/*
 * Holds a lookup outcome: a resolved object, a failure, or neither, since both default to null.
 */
package app.search2

import org.telegram.tgnet.TLObject

internal data class SearchPeerLookupResult(
    val resolvedObject: TLObject? = null,
    val failure: UsernameError? = null,
)
