package app.coroutine

import app.repository.BaseRepository
import app.ui.feed.checkThrowable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** Owns a scope whose jobs run on the IO dispatcher, an uncaught failure going to checkThrowable; makes the app server's APIs. */
abstract class CoroutineHolder : BaseRepository() {
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob())

    val launchContext: CoroutineContext = Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> checkThrowable(throwable) }

    fun <T> createApi(serviceClass: Class<T>): T = getService(serviceClass)
}
