/*
 * Registers, for items of the given class, a holder factory that builds a ChannelSelectHolder for
 * every row and ignores the layout id it receives.
 */
package com.lanmerex.video

import android.view.ViewGroup
import app.video.ChannelSelectHolder
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.ItemViewDelegate

class ChatSelectAdapter constructor(
    clazz: Class<*>,
) : ItemViewDelegate(clazz) {
    override fun createHolder(parent: ViewGroup, layoutId: Int): BaseViewHolder {
        return ChannelSelectHolder(parent)
    }
}
