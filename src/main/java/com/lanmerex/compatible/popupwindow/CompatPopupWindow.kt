package com.lanmerex.compatible.popupwindow

import android.view.View
import android.widget.PopupWindow

/**
 * A popup window that runs its show animation once it is on screen, can dim what lies behind it
 * and can be dismissed with or without an exit animation; subclasses supply both animations.
 */
open class CompatPopupWindow(contentView: View, width: Int, height: Int) :
    PopupWindow(contentView, width, height) {

    var animationEnabled = true

    open fun dimBehind(dim: Float) {}

    open fun launchStartAnimation() {}

    open fun dismiss(animate: Boolean) {
        super.dismiss()
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        launchStartAnimation()
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        launchStartAnimation()
    }
}
