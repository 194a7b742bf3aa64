/*
 * Attaches skin callbacks to views and gives buttons a filled ripple background colored from
 * Theme.key_featuredStickers_addButton.
 */
package com.lanmerex.widget

import android.view.LayoutInflater
import android.view.View
import skin.DividerProvider
import app.skin2.LayoutInflaterHelper
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.Theme

object SkinSupportHelper {

    /** Callers reach the helper under these names too. */
    @JvmField
    val instance = this

    @JvmField
    val Companion = this

    @JvmStatic
    fun applySkinSupport(view: View, skinCompatSupportable: DividerProvider) {
        // The provider is stored as a view tag, run once right away, and then registered through
        // LayoutInflaterHelper.
        view.setTag(R.id.skin_support, skinCompatSupportable)
        skinCompatSupportable.applySkin()
        LayoutInflaterHelper.applySkinTo(LayoutInflater.from(view.context), skinCompatSupportable)
    }

    @JvmStatic
    @JvmOverloads
    fun applyRippleBackground(view: View, cornerRadius: Float = 8f) {
        // The lambda is the DividerProvider, so the ripple is set now and again whenever that
        // provider's applySkin runs.
        applySkinSupport(view) {
            setFilledRippleBackground(view, cornerRadius)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setFilledRippleBackground(view: View, cornerRadius: Float = 8f) {
        view.background = Theme.AdaptiveRipple.filledRectByKey(
            Theme.key_featuredStickers_addButton,
            cornerRadius
        )
    }

}
