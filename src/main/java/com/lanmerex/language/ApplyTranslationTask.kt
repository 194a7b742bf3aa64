/*
 * Delegates applying a translation to runCancelHooks with the given session and handle.
 */
package com.lanmerex.language

internal suspend fun TranslationManager.applyTranslationTask(
    session: TranslationManager.Session,
    handle: TranslationManager.RequestHandle
) {
    runCancelHooks(session, handle)
}
