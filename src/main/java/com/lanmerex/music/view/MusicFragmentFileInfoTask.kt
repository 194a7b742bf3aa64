/*
 * Progress dialog that, after base end handling, refreshes the fragment's adapter entry for the
 * given file.
 */
package com.lanmerex.music.view

import android.content.Context
import app.disk.sync.DelayedProgressDialog
import com.lanmerex.mydisk.FileInfo

class MusicFragmentFileInfoTask(context: Context, private val fragment: MusicFragment, private val info: FileInfo) :
    DelayedProgressDialog(context) {

    override fun onEnd() {
        super.onEnd()
        //TODO 刷新当前歌曲的
        fragment.getAdapter()?.run {
            fragment.refreshItemOf(info, this, -2)
        }

    }
}
