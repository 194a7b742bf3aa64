/*
 * Error listener that accepts any Throwable and discards it.
 */
package com.lanmerex.music.view

import com.lanmerex.widget.ErrorListener

class ErrorCheckCallback : ErrorListener {
    override fun onError(error: Throwable) {
    }
}
