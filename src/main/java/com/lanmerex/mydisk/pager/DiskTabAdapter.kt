package com.lanmerex.mydisk.pager

import android.view.View
import android.widget.TextView
import app.channel.registry.TabTitle
import tabadapter.TabNameAdapter

/** The disk folder's tab bar: each tab's text shows its title's name. */
class DiskTabAdapter(layoutId: Int, titles: List<TabTitle>) : TabNameAdapter<TabTitle>(layoutId, titles) {
    override fun bind(view: View?, data: TabTitle?, position: Int) {
        if (view is TextView && data != null) {
            view.text = data.name
        }
    }
}
