/*
 * Error listener whose onError ignores every Throwable it receives.
 */
package com.lanmerex.music.view

import com.lanmerex.widget.ErrorListener

class MusicFragmentNullErrorCallback:ErrorListener {
    override fun onError(error: Throwable) {
    }
}
