/*
 * Wraps popup content in an ArrowPopupView, shows the window only through showAtAnchor or
 * showCentered, and animates how it appears and disappears. setContentView puts the given view
 * inside a wrapper that is created on first use. The anchor and its params are stored, so a
 * wrapper created later still receives them. launchStartAnimation and dismiss(animate) share
 * animatorSet, so a running animation is ended before another one starts. dimBehind adds dimming
 * to the window, and dismissDim removes it at the start of every dismiss call.
 */
package com.lanmerex.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanmerex.compatible.popupwindow.CompatPopupWindow
import app.skin2.LayoutInflaterHelper

import java.lang.ref.WeakReference

import org.telegram.messenger.AndroidUtilities
import org.telegram.ui.ActionBar.ActionBarPopupWindow

class AnimatedPopupWindow(
    contentView: View,
    width: Int,
    height: Int
) : CompatPopupWindow(contentView, width, height) {

    /**
     * Held weakly so the popup does not keep the anchor view reachable; it is passed to the
     * ArrowPopupView together with callback.
     */
    private var anchorRef: WeakReference<View>? = null

    private var callback: ArrowPopupView.AnchorParams? = null

    private var animatorSet: AnimatorSet? = null

    private var contentLayout: ArrowPopupView? = null

    /**
     * Picks up the content when it is already an ArrowPopupView, so ensureContentLayout reuses it
     * instead of building a new wrapper.
     */
    init {
        contentLayout = this.contentView as? ArrowPopupView
    }

    /**
     * Returns the cached wrapper, or builds one that matches the parent in both directions, hooks
     * it into LayoutInflaterHelper and hands it the anchor data stored so far.
     */
    private fun ensureContentLayout(context: Context): ArrowPopupView {
        val existed = contentLayout
        if (existed != null) {
            return existed
        }
        val layout = ArrowPopupView(context)
        LayoutInflaterHelper.inject(LayoutInflater.from(context), layout)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layout.attachAnchor(anchorRef, callback)
        contentLayout = layout
        return layout
    }

    /**
     * Bypasses this class's animated dismiss and swallows any error from the base dismissal, so
     * the animation end listener cannot throw from it.
     */
    private fun dismissWithoutAnimation() {
        try {
            super.dismiss()
        } catch (_: Throwable) {
        }
    }

    // Removes the dim flag from the popup's window, if it was set.
    private fun dismissDim() {
        // dimAmount is reset as well as the flag. Any exception from updateViewLayout, such as
        // when the view is no longer attached, is ignored.
        val container = contentView.rootView
        val context = contentView.context
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
        val p = container.layoutParams
        if (p != null && p is android.view.WindowManager.LayoutParams) {
            val layoutParams = p as android.view.WindowManager.LayoutParams
            try {
                if ((layoutParams.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    layoutParams.flags = layoutParams.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                    layoutParams.dimAmount = 0f
                    windowManager.updateViewLayout(container, layoutParams)
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The public showAtLocation override below does nothing, so this method and showCentered call
     * the base implementation directly, with offset 0,0 on the anchor's root view.
     */
    fun showAtAnchor(anchorView: View, params: ArrowPopupView.AnchorParams?, gravity: Int) {
        anchorRef = WeakReference(anchorView)
        callback = params
        contentLayout?.attachAnchor(anchorRef, params)
        super.showAtLocation(anchorView.rootView, gravity, 0, 0)
    }

    /**
     * A null color clears the filter. Any other color tints the wrapper with SRC_IN, so drawn
     * pixels take that color and keep their own alpha.
     */
    fun setContentColorFilter(color: Int?) {
        if (color == null) {
            contentLayout?.setColorFilter(null)
        } else {
            contentLayout?.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        }
    }

    fun showCentered(anchor: View, params: ArrowPopupView.AnchorParams?) {
        anchorRef = WeakReference(anchor)
        callback = params
        contentLayout?.attachAnchor(anchorRef, params)
        super.showAtLocation(anchor.rootView, Gravity.CENTER, 0, 0)
    }

    /**
     * Sets the dim flag and amount on the window params of the content's root view and pushes them
     * to the window manager; the cast requires that root to be attached as a window.
     */
    override fun dimBehind(dim: Float) {
        val container = contentView.rootView
        val context = contentView.context
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
        val p = container.layoutParams as android.view.WindowManager.LayoutParams
        p.flags = p.flags or android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
        p.dimAmount = dim
        windowManager.updateViewLayout(container, p)
    }

    override fun dismiss() {
        dismiss(true)
    }

    /**
     * Runs only when animationEnabled. It finishes a running set first, then finds the
     * ActionBarPopupWindowLayout and returns silently if there is none. The layout is either the
     * content itself or, among its direct children, the last one of that type.
     */
    override fun launchStartAnimation() {
        if (animationEnabled) {
            if (animatorSet != null) {
                animatorSet?.end()
            }
            val container = contentView as ViewGroup? ?: return
            val layoutContainer = when (container) {
                is ActionBarPopupWindow.ActionBarPopupWindowLayout -> container
                else -> {
                    var result: ActionBarPopupWindow.ActionBarPopupWindowLayout? = null
                    for (i in 0 until container.childCount) {
                        val child = container.getChildAt(i)
                        if (child is ActionBarPopupWindow.ActionBarPopupWindowLayout) {
                            result = child
                        }
                    }
                    result
                }
            } ?: return
            // Fades the wrapper background in alongside the layout animation; ObjectAnimator
            // drives the value from 0 to 255 through a setBgAlpha setter.
            val set = ActionBarPopupWindow.startAnimation(layoutContainer, false)
            contentLayout?.let {
                set.playTogether(ObjectAnimator.ofInt(it, "BgAlpha", 0, 255))
            }
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                // Clears the field only if it still refers to this set, so a newer set stored
                // afterwards is not lost.
                override fun onAnimationEnd(animation: Animator) {
                    if (animation == animatorSet) {
                        animatorSet = null
                    }
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            set.start()
            animatorSet = set
        }
    }

    /**
     * Ignored while the popup is showing. A null view empties the wrapper and the window. Any
     * other view goes inside the wrapper, and a click on the wrapper dismisses the popup.
     */
    override fun setContentView(contentView: View?) {
        if (isShowing) {
            return
        }
        if (contentView == null) {
            contentLayout?.setContent(null)
            super.setContentView(null)
            return
        }
        val context = contentView.context
        val container = ensureContentLayout(context)
        container.setContent(contentView)
        container.setOnClickListener {
            if (isShowing) {
                dismiss()
            }
        }
        super.setContentView(container)
    }

    /**
     * All four base show methods are no-ops, so the popup can appear only through showAtAnchor or
     * showCentered.
     */
    override fun showAsDropDown(anchor: View) = Unit
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) = Unit
    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) = Unit
    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) = Unit

    /**
     * Focus and dim are dropped and any running animation is ended before choosing between the
     * animated and the immediate path.
     */
    override fun dismiss(animate: Boolean) {
        isFocusable = false
        dismissDim()
        if (animatorSet != null) {
            animatorSet?.end()
        }
        if (animationEnabled && animate) {
            val content = contentView as ViewGroup?
            val layoutContainer = when (content) {
                null -> null
                is ActionBarPopupWindow.ActionBarPopupWindowLayout -> content
                else -> {
                    var result: ActionBarPopupWindow.ActionBarPopupWindowLayout? = null
                    for (i in 0 until content.childCount) {
                        val child = content.getChildAt(i)
                        if (child is ActionBarPopupWindow.ActionBarPopupWindowLayout) {
                            result = child
                        }
                    }
                    result
                }
            }
            if (layoutContainer != null) {
                // Moves the content 5dp down when it was shown from the bottom, otherwise 5dp up,
                // while fading it to transparent over 150 ms.
                val set = AnimatorSet()
                set.playTogether(
                    ObjectAnimator.ofFloat(
                        content,
                        View.TRANSLATION_Y,
                        AndroidUtilities.dp(if (layoutContainer.shownFromBottom) 5f else -5f).toFloat()
                    ),
                    ObjectAnimator.ofFloat(content, View.ALPHA, 0f)
                )
                set.duration = 150L
                set.addListener(object : AnimatorListenerAdapter() {
                    // Restores alpha and translation after the window is dismissed, so the same
                    // content looks normal when shown again.
                    override fun onAnimationEnd(animation: Animator) {
                        animatorSet = null
                        isFocusable = false
                        dismissWithoutAnimation()
                        content?.alpha = 1f
                        content?.translationY = 0f
                    }
                })
                set.start()
                animatorSet = set
            } else {
                dismissWithoutAnimation()
            }
        } else {
            dismissWithoutAnimation()
        }
    }
}
