/*
 * Counterpart of clearTranslatingTask that passes true to setTranslatingState for the session.
 */
package com.lanmerex.language

/**
 * 将会话标记为正在翻译。
 *
 * @param session 需要设置翻译状态的会话。
 */
internal suspend fun TranslationManager.setTranslatingTask(session: TranslationManager.Session) {
    setTranslatingState(session, isTranslating = true)
}
