/*
 * Shows a horizontal row of overlapping avatars, one for each entry of a mixed list, with only as
 * many as fit the measured width. setData stores the list, and reload moves every child into a
 * recycle pool and requests a layout. onMeasure then takes views from that pool, binds each list
 * entry by its type and adds it until the remaining width is less than one item. onLayout places
 * the children left to right, each overlapping the previous one. Only AvatarView children are
 * allowed, and adding any other view throws.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.ui.textbadge.TextBadgeDrawable
import com.bumptech.glide.Glide
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.ChannelData
import com.lanmerex.explore.bean.ChatSelect
import com.lanmerex.explore.bean.SelectSessionSt
import java.util.LinkedList
import skin.support.widget.SkinCompatFrameLayout
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import org.telegram.ui.ActionBar.Theme

class SelectShowView(context: Context, attributeSet: AttributeSet?) :
    SkinCompatFrameLayout(context, attributeSet) {
    /**
     * Each avatar is a square of this size. With a 12dp overlap, each avatar after the first adds
     * 24dp to the row.
     */
    private val itemSize = AutoSizeEtx.dp(36f)
    private val itemOverlap = AutoSizeEtx.dp(12f)

    /**
     * Pool of detached avatars that obtainAvatarView reuses before it creates new ones.
     */
    private val recycledViews = LinkedList<AvatarView>()
    private var dataList: List<Any> = emptyList()
    /**
     * Children found in onMeasure that are beyond the list or past the available width; they are
     * removed before new avatars are added.
     */
    private var overflowViews = LinkedList<View>()

    private fun obtainAvatarView(): AvatarView {
        // pollFirst returns null on an empty pool, so a new avatar is created only then, with a
        // 2dp stroke and square layout params.
        val avatarView = recycledViews.pollFirst() ?: AvatarView(context).apply {
            setStrokeWidth(AutoSizeEtx.dpf2(2f))
            layoutParams = ViewGroup.LayoutParams(itemSize, itemSize)
        }
        return avatarView
    }

    private fun recycleChildren() {
        for (view in children) {
            // The cast holds because onViewAdded rejects any child that is not an AvatarView.
            recycledViews.add(view as AvatarView)
        }
        // Views are removed only after the loop, so iteration over children is not disturbed.
        removeAllViews()
    }

    fun reload() {
        recycleChildren()
        // The requested measure pass in onMeasure repopulates the row from dataList.
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var offsetX = 0
        for (child in children) {
            // Every child is top-aligned at y 0, and the step between children is itemSize minus
            // itemOverlap.
            child.layout(offsetX, 0, offsetX + child.measuredWidth, child.measuredHeight)
            offsetX += itemSize - itemOverlap
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measuredWidth used as the width budget below comes from this call.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var processedWidth = 0
        var first = true
        var overflow = false
        var contentIndex = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            // Once overflow is set it stays set, so every later child is also sent to
            // overflowViews.
            if (index >= dataList.size || (measuredWidth - processedWidth) < itemSize) {
                overflow = true
            }
            if (overflow) {
                overflowViews.add(child)
                continue
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The first child counts its full width; each later one counts its width minus the
            // overlap it shares with the previous child.
            processedWidth += child.measuredWidth - if (first) 0 else itemOverlap
            if (first) {
                first = false
            }
        }
        // new content continues after the existing children
        contentIndex = childCount

        for (overflowView in overflowViews) {
            removeView(overflowView)
        }

        // For example, with a 100dp width: the first avatar brings the total to 36, the second to
        // 60 and the third to 84. Only 16 is left, which is less than 36, so three avatars are
        // shown.
        while (contentIndex < dataList.size && (measuredWidth - processedWidth) >= itemSize) {
            val content = dataList[contentIndex]
            val view = obtainAvatarView()
            when (content) {
                is ChatSelect -> {
                    // Clears any Glide request still attached to a recycled view so that an old
                    // load cannot overwrite this chat avatar.
                    Glide.with(view).clear(view)
                    if (content.tlObject != null) {
                        view.setImageDrawable(null)
                        content.tlObject?.let {
                            view.setChat(it)
                        }
                    } else if (content.image != null) {
                        view.setImageDrawable(content.image)
                    }
                }

                is SelectSessionSt -> {
                    val imageAvatar = content.imageAvatar
                    // The text badge is cached in the view's tag, so a reused view keeps its badge
                    // instead of allocating a new one.
                    val drawable = view.tag as? TextBadgeDrawable ?: run { TextBadgeDrawable() }.also { view.tag = it }
                    drawable.setText(content.name)
                    drawable.setSolidColor(Theme.getColor(Theme.key_avatar_backgroundRed))
                    drawable.setCornerRadius(AutoSizeEtx.dp(16f))
                    // The badge shows the session name while the URL loads and also replaces the
                    // image if the load fails.
                    Glide.with(view).asDrawable().placeholder(drawable).error(drawable).load(imageAvatar.url).circleCrop().into(AvatarImageTarget(view))
                }

                is ChannelData -> {
                    Glide.with(view).clear(view)
                    if (content.chat != null) {
                        view.setImageDrawable(null)
                        content.chat?.let {
                            view.setChat(it)
                        }
                    }
                }
            }
            measureChild(view, widthMeasureSpec, heightMeasureSpec)
            addView(view)
            processedWidth += view.measuredWidth - if (first) 0 else itemOverlap
            if (first) {
                first = false
            }
            contentIndex += 1
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child !is AvatarView) {
            // Enforces the invariant that recycleChildren depends on for its cast.
            throw RuntimeException()
        }
    }

    fun setData(list: List<Any>) {
        this.dataList = list
        reload()
    }

    /**
     * Routes Glide's placeholder, result and reset callbacks all through
     * AvatarView.setImageDrawable.
     */
    class AvatarImageTarget(private val view: AvatarView) : ImageViewTarget<Drawable>(view) {
        override fun onLoadStarted(drawable: Drawable?) {
            view.setImageDrawable(drawable)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.setImageDrawable(resource)
        }

        override fun setResource(drawable: Drawable?) {
            view.setImageDrawable(drawable)
        }
    }
}
