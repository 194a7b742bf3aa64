package com.lanmerex.explore.view.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.channel.registry.AnnotatedMessageObject
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.ui.ActionBar.Theme
import skin.DividerProvider

/**
 * A timeline post's file (and a reply's quoted file): its name over its size, no wider than
 * maxWidth.
 */
class TimelineDocumentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), DividerProvider {

    val titleView = TextView(context)
    val subtitleView = TextView(context)

    var maxWidth: Int = Int.MAX_VALUE
        set(value) {
            field = value
            titleView.maxWidth = value
            subtitleView.maxWidth = value
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = AutoSizeEtx.dp(8f)
        setPadding(pad, pad, pad, pad)
        titleView.maxLines = 2
        subtitleView.maxLines = 1
        addView(titleView)
        addView(subtitleView)
        applySkin()
    }

    fun setMessageObject(message: AnnotatedMessageObject) {
        val document = message.document
        titleView.text = if (document != null) FileLoader.getDocumentFileName(document) else ""
        subtitleView.text = if (document != null) AndroidUtilities.formatFileSize(document.size) else ""
    }

    override fun applySkin() {
        titleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))
        subtitleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText))
    }
}
