/*
 * Stores a message slot token as the owner's pending entry and drops any token it replaces. If the
 * handle is already finished, the new token is dropped and the map is left unchanged.
 */
package com.lanmerex.language

internal suspend fun TranslationManager.updateRequestMapTask(
    handle: TranslationManager.RequestHandle,
    token: MessageSlotCache.Token
) {
    if (handle.state.get() == TranslationManager.RequestState.CANCELED ||
        handle.state.get() == TranslationManager.RequestState.APPLIED ||
        handle.state.get() == TranslationManager.RequestState.FAILED
    ) {
        dropSlot(token)
        return
    }
    // Removing first keeps at most one token per owner; a second call for the same owner drops
    // token A before storing token B.
    val previous = getPendingDialogs().remove(handle.ownerId)
    if (previous != null) {
        dropSlot(previous)
    }
    getPendingDialogs()[handle.ownerId] = token
}
