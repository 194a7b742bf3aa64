/*
 * Unchecked exception with a message and a retryable flag, false unless given.
 */
package com.lanmerex.watchvideo

class WatchVideoTelegramDataException(
    message: String,
    val retryable: Boolean = false
) : RuntimeException(message)
