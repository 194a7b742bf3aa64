/*
 * Logging, string-resource and class-name helpers backed by NativeBridge.log and ContextProvider.
 */
package app.core2

import com.lanmerex.TmExtApp.app.ContextProvider
import nativebridge.NativeBridge

object AppUtils {
    /**
     * Only the throwable's nullable message is logged; the receiver is not used.
     */
    fun Any.logThrowable(throwable: Throwable) {
        NativeBridge.log(throwable.message)
    }

    fun String.logMessage() {
        NativeBridge.log(this)
    }

    fun getStringById(id: Int): String {
        return ContextProvider.get().getString(id)
    }

    fun Any.getClassSimpleName(): String {
        return this::class.java.simpleName
    }
}
