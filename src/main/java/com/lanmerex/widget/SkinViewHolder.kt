/*
 * Forwards skin application to a DividerProvider, which is either passed in or made from an item
 * view that implements the interface. The holder registers itself with LayoutInflaterHelper only
 * when such a provider exists.
 */
package com.lanmerex.widget

import android.view.LayoutInflater
import android.view.View

import com.lanmerex.TmExApp.adapter.BaseViewHolder

import skin.DividerProvider

import app.skin2.LayoutInflaterHelper

abstract class SkinViewHolder : BaseViewHolder, DividerProvider {

    private val skinSupportable: DividerProvider?

    constructor(itemView: View, skinSupportable: DividerProvider) : super(itemView) {
        this.skinSupportable = skinSupportable
        injectSkin()
    }

    constructor(itemView: View) : super(itemView) {
        // Wraps the item view's own applySkin in a new provider; otherwise there is no provider
        // and applySkin does nothing.
        skinSupportable = if (itemView is DividerProvider) {
            DividerProvider {
                (itemView as DividerProvider).applySkin()
            }
        } else {
            null
        }
        injectSkin()
    }


    private fun injectSkin() {
        if (skinSupportable == null) {
            return
        }
        val context = itemView.context
        LayoutInflaterHelper.injectSupportable(LayoutInflater.from(context), this)
    }

    override fun applySkin() {
        skinSupportable?.applySkin()
    }
}
