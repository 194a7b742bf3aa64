/*
 * Item delegate registered for the given class that builds a FileViewHolder inside the supplied
 * parent for every view type.
 */
package com.lanmerex.music.view

import android.view.ViewGroup
import app.music.FileViewHolder
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.ItemViewDelegate

class MusicFragmentHolderAdapter(clazz: Class<*>):ItemViewDelegate(clazz) {
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return FileViewHolder(parent)
    }
}
