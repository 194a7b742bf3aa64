/*
 * Attaches skin updaters to views. bindSkinSupport tags the view with the updater, runs it once
 * and installs a skin factory on the inflater of the view's context. setRippleBackground uses this
 * to give a view a themed rounded ripple, built from a theme key and a radius.
 */
package com.lanmerex.widget

import android.view.LayoutInflater
import android.view.View
import skin.DividerProvider
import app.skin2.LayoutInflaterHelper
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.Theme

object SkinRippleHelper {

    fun bindSkinSupport(view: View, updater: DividerProvider) {
        view.setTag(R.id.skin_support, updater)
        updater.applySkin()
        val inflater = LayoutInflater.from(view.context)
        LayoutInflaterHelper.installSkinFactory(inflater, updater)
    }

    fun setRippleBackground(key: Int, view: View, radiusDp: Float) {
        bindSkinSupport(view) {
            applyRippleBackground(view, key, radiusDp)
        }
    }

    private fun applyRippleBackground(view: View, key: Int, radiusDp: Float) {
        view.background = Theme.AdaptiveRipple.filledRectByKey(key, radiusDp)
    }
}
