/*
 * Checks a request's state by passing the session and handle to checkRequestState.
 */
package com.lanmerex.language

internal suspend fun TranslationManager.checkTranslationStateTask(
    session: TranslationManager.Session,
    handle: TranslationManager.RequestHandle
) {
    checkRequestState(session, handle)
}
