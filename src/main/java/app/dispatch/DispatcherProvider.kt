package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers that the app's controllers and scopes run on: the main thread for what touches
 * views, the IO pool for background work.
 */
object DispatcherProvider {
    @JvmStatic fun getInstance(): DispatcherProvider = this
    @JvmStatic fun dispatchers(): DispatcherProvider = this
    @JvmStatic fun dispatcher(): CoroutineDispatcher = Dispatchers.Main
    @JvmStatic fun background(): CoroutineDispatcher = Dispatchers.IO
    fun getDispatcher(): CoroutineDispatcher = Dispatchers.Main
    fun uiContext(): CoroutineDispatcher = Dispatchers.Main
}
