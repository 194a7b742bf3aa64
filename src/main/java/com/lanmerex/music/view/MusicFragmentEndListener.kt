/*
 * Lifecycle listener that ignores start and asks the fragment to finish refreshing or loading on
 * end.
 */
package com.lanmerex.music.view

import com.lanmerex.widget.LifecycleListener

class MusicFragmentEndListener(private val fragment: MusicFragment):LifecycleListener {
    override fun onStart() {
    }

    override fun onEnd() {
        fragment.finishRefreshOrLoad()
    }
}
