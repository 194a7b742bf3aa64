/*
 * Progress dialog whose end runs the base handling, then finishes the fragment's refresh or load.
 */
package com.lanmerex.music.view

import android.content.Context
import app.disk.sync.DelayedProgressDialog

class MusicFragmentEndTask(context: Context,private val fragment: MusicFragment):DelayedProgressDialog(context) {
    override fun onEnd() {
        super.onEnd()
        fragment.finishRefreshOrLoad()
    }
}
