/*
 * Unchecked exception that carries only a message and adds no fields.
 */
package com.lanmerex.watchvideo

class WatchVideoHistoryDataException(
    message: String
) : RuntimeException(message)
