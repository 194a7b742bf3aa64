/*
 * Builds one Handler-backed dispatcher named "TuMain" on the main looper, plus its immediate
 * variant, which runs work inline when the caller is already on the main thread instead of posting
 * it.
 */
package app.dispatch

import android.os.Looper
import androidx.core.os.HandlerCompat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainDispatchers {
    private val tuMainHolder = HandlerCompat.createAsync(Looper.getMainLooper())
        .asCoroutineDispatcher(name = "TuMain")

    @JvmStatic
    val tuMain: CoroutineDispatcher = tuMainHolder

    @JvmStatic
    val tuMainImmediate: CoroutineDispatcher = (tuMain as HandlerDispatcher).immediate
}
