package app.callback

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExploreExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Swallowing here keeps failures from reaching the default handler; onLoadFailed still
     * receives them through invokeOnCompletion.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions are ignored here; the job's completion handler reports them
    }
}
