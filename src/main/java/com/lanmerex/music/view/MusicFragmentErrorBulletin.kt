/*
 * Error listener that shows an error bulletin on the fragment reading "failure" plus the
 * Throwable's message, which prints as null when absent.
 */
package com.lanmerex.music.view

import com.lanmerex.widget.ErrorListener
import org.telegram.ui.Components.BulletinFactory

class MusicFragmentErrorBulletin(private val fragment: MusicFragment):ErrorListener {
    override fun onError(error: Throwable) {
        BulletinFactory.of(fragment).createErrorBulletin("failure ${error.message}").show()
    }
}
