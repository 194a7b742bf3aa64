/*
 * Unwraps a Deferred to its success value, yielding null for every other case.
 */
package app.error

public fun <T> Deferred<T>.getOrNull(): T? = when (this) {
    is Deferred.Success -> value
    else -> null
}
