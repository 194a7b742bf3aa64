/*
 * Turns an enqueued Retrofit Call into a suspending call that resumes with a Deferred value
 * instead of throwing. A 2xx response with a body becomes Success, a 2xx response with a null body
 * becomes Failure, a non-2xx response becomes HttpError, and a transport error becomes Failure.
 * Cancelling the coroutine cancels the call.
 */
package app.error

import retrofit2.Call
import retrofit2.Callback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.HttpException
import retrofit2.Response

internal suspend inline fun <T : Any> Call<T>.await(): Deferred<T> = suspendCancellableCoroutine { continuation ->
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val result = runCatching {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        Deferred.Failure(NullPointerException("Response body is null"))
                    } else {
                        Deferred.Success(value = body, rawResponse = response.raw())
                    }
                } else {
                    val exception = HttpException(response)
                    Deferred.HttpError(throwable = exception, rawResponse = response.raw())
                }
            }
            // runCatching makes any exception thrown while building the Deferred resume the
            // coroutine as an exception rather than escape the callback.
            continuation.resumeWith(result)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Cancelling the call ends up here, and the continuation is already cancelled, so it
            // is not resumed again.
            if (continuation.isCancelled) return
            continuation.resumeWith(Result.success(Deferred.Failure(t)))
        }
    })
    bindCancellation(continuation)
}

private fun Call<*>.bindCancellation(
    continuation: CancellableContinuation<*>
) {
    continuation.invokeOnCancellation { cancelCall(throwable = it) }
}

/**
 * Swallowing exceptions keeps the cancellation handler from throwing inside the coroutine
 * machinery.
 */
private fun Call<*>.cancelCall(throwable: Throwable?) {
    try {
        cancel()
    } catch (_: Throwable) {
        // Exceptions thrown by cancel() are ignored.
    }
}
