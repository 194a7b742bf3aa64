/*
 * Routes visibility like the other panel context view, but builds through the base constructor
 * taking true. super.setVisibility is not called, so only the frame inside the top panel layout is
 * shown or hidden.
 */
package com.lanmerex.music.view

import android.content.Context
import android.widget.FrameLayout
import org.telegram.ui.Components.DialogsActivityTopPanelLayout
import org.telegram.ui.Components.FragmentContextView

class MusicFragmentPanelContextViewAlt(context: Context, fragment: MusicFragment, private val panelLayout: DialogsActivityTopPanelLayout, private val frameLayout: FrameLayout) : FragmentContextView(context, fragment, true) {
    override fun setVisibility(visibility: Int) {
        panelLayout.setViewVisible(frameLayout, visibility == VISIBLE)
    }
}
