/*
 * Shows a text size settings page whose whole content is a FontSizePreviewLayout built with the
 * parent layout, under an action bar with a title and a back arrow that closes the page.
 */
package com.lanmerex.slidemenu

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.ui.scope.FontSizePreviewLayout
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BackDrawable
import org.telegram.ui.ActionBar.BaseFragment

class FontSizeSettingFragment : BaseFragment() {

    override fun createActionBar(context: Context?): ActionBar {
        val bar = super.createActionBar(context)
        bar.setTitle(LocaleController.getString(R.string.TextSizeHeader))
        bar.setBackButtonDrawable(BackDrawable(false))
        bar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the back arrow's id, so only that item closes the fragment.
                if (id == -1) {
                    finishFragment()
                }
            }

        })
        return bar
    }

    override fun createView(context: Context): View {
        val layout = FontSizePreviewLayout(context, parentLayout)
        // Fills the width but wraps its height, so the layout's own content decides how tall it
        // is.
        layout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        return layout
    }

    override fun onFragmentCreate(): Boolean {
        return super.onFragmentCreate()
    }
}
