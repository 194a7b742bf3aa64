/*
 * Delegates applying a cached translation to runCancelHooks with the given session and handle.
 */
package com.lanmerex.language

internal suspend fun TranslationManager.applyCachedTranslationTask(
    session: TranslationManager.Session,
    handle: TranslationManager.RequestHandle
) {
    runCancelHooks(session, handle)
}
