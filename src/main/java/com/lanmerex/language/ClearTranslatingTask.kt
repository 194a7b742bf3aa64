/*
 * Counterpart of setTranslatingTask that passes false to setTranslatingState for the session.
 */
package com.lanmerex.language

/**
 * 清除会话的正在翻译状态。
 *
 * @param session 需要清除翻译状态的会话。
 */
internal suspend fun TranslationManager.clearTranslatingTask(session: TranslationManager.Session) {
    setTranslatingState(session, isTranslating = false)
}
