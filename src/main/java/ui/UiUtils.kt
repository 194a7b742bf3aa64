package ui

import org.telegram.messenger.FileLog

object UiUtils {
    /**
     * Runs a view step whose failure must not take the screen down: an error is logged and the
     * view keeps its default state.
     */
    @JvmStatic
    fun runWithDefaults(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            FileLog.e(e)
        }
    }
}
