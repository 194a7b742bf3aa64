/*
 * Context panel for the music fragment that never changes its own visibility. A visibility request
 * is redirected to the top panel layout, which shows the frame layout only when VISIBLE is asked
 * and hides it for INVISIBLE or GONE; super.setVisibility is never called.
 */
package com.lanmerex.music.view

import android.content.Context
import android.widget.FrameLayout
import org.telegram.ui.Components.DialogsActivityTopPanelLayout
import org.telegram.ui.Components.FragmentContextView
import skin.support.widget.SkinCompatFrameLayout

class MusicFragmentPanelContextView(context: Context, fragment: MusicFragment, needBuild: SkinCompatFrameLayout, private val panelLayout: DialogsActivityTopPanelLayout, private val frameLayout: FrameLayout) : FragmentContextView(context, fragment, needBuild, false, null) {
    override fun setVisibility(visibility: Int) {
        panelLayout.setViewVisible(frameLayout, visibility == VISIBLE)
    }
}
