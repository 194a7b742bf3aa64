/*
 * Turns callback-based ApiCall requests into suspending functions. Each await variant enqueues the
 * call, cancels it if the coroutine is cancelled, and resumes from the callback with a body, a
 * nullable body or the raw response. Network failures resume with their throwable.
 */
package app.call

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import o0Oo0OOo.OoooOOO_2
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

/**
 * Resumes with the body only for a successful status. A 404, for example, resumes with
 * HttpException, and a successful empty body becomes KotlinNullPointerException.
 */
suspend fun <T : Any> ApiCall<T>.await(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : Callback<T> {
            override fun onResponse(call: ApiCall<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result == null) {
                        // The message names the declaring interface and method, read from the
                        // Invocation tag on the request.
                        val method = call.request().tag(Invocation::class.java)!!.method()
                        val e = KotlinNullPointerException("Response from ${method.declaringClass.name}.${method.name} was null but response body type was declared as non-null")
                        continuation.resumeWithException(e)
                        return
                    }
                    continuation.resume(result)
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: ApiCall<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

/**
 * Same flow as await, except that a successful response without a body resumes with null.
 */
suspend fun <T : Any> ApiCall<T>.awaitNullable(): T? {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : Callback<T> {
            override fun onResponse(call: ApiCall<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    continuation.resume(response.body())
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: ApiCall<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

/**
 * Returns the response for every status code, so callers must check isSuccessful themselves; only
 * onFailure throws.
 */
suspend fun <T : Any> ApiCall<T>.awaitResponse(): Response<T> {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : Callback<T> {
            override fun onResponse(call: ApiCall<T>, response: Response<T>) {
                continuation.resume(response)
            }

            override fun onFailure(call: ApiCall<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

// Suspends, then rethrows this exception from a dispatched task.
suspend fun Exception.throwOnMainThread() {
    return suspendCoroutineUninterceptedOrReturn {
        // Resuming through the intercepted continuation sends the exception through the context's
        // dispatcher instead of the caller's stack.
        OoooOOO_2.OooO00o().dispatch(it.context) { it.intercepted().resumeWithException(this) }
        // Signals suspension, so execution continues only when the dispatched block resumes it.
        COROUTINE_SUSPENDED
    }
}
