/*
 * Lets the user pick a message font size from 12 to 30 with a slider, paints the chosen number
 * beside it and shows preview messages below. Drags go through the delegate to updateFontSize,
 * which stores the size in SharedConfig and preferences, rebuilds message resources and relayouts
 * the preview. SharedConfig.fontSize is the state both directions share: onMeasure sets the slider
 * from it and onDraw paints it. Accessibility goes through this layout rather than the slider
 * child.
 */
package app.ui.scope

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.SharedConfig
import org.telegram.ui.ActionBar.INavigationLayout
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Cells.ThemePreviewMessagesCell
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.SeekBarView

class FontSizePreviewLayout(context: Context, val parentLayout: INavigationLayout) : FrameLayout(context) {
    private val minFontSize: Int = 12
    private val maxFontSize: Int = 30
    private val textPaint: TextPaint
    private val previewCell: ThemePreviewMessagesCell
    private val seekBar: SeekBarView

    private var lastWidth = 0

    init {
        // FrameLayout skips onDraw by default; clearing this flag lets the size number be painted.
        setWillNotDraw(false)
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = AndroidUtilities.dp(16f).toFloat()
        seekBar = SeekBarView(context)
        // With reporting on, the delegate fires during the drag as well as at its end, so the
        // preview follows the finger.
        seekBar.setReportChanges(true)
        // One separator per selectable value, 19 for 12..30, while getStepsCount reports the 18
        // intervals between them.
        seekBar.setSeparatorsCount(maxFontSize - minFontSize + 1)
        seekBar.setDelegate(object : SeekBarView.SeekBarViewDelegate {
            override fun onSeekBarDrag(end: Boolean, progress: Float) {
                // Maps progress 0..1 linearly onto the range and rounds, e.g. progress 0.25 gives
                // 12 + 4.5 = 16.5, rounded to 17.
                val size: Int = Math.round(minFontSize + (maxFontSize - minFontSize) * progress)
                updateFontSize(size)
            }

            override fun getStepsCount(): Int {
                return maxFontSize - minFontSize
            }

            override fun needVisuallyDivideSteps(): Boolean {
                return super.needVisuallyDivideSteps()
            }

            override fun getContentDescription(): CharSequence {
                return Math.round(minFontSize + (maxFontSize - minFontSize) * seekBar.progress).toString()
            }

            override fun onSeekBarPressed(pressed: Boolean) {
            }
        })
        // The parent layout exposes the slider to accessibility through
        // onInitializeAccessibilityNodeInfo and performAccessibilityAction instead.
        seekBar.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        // The 39dp right margin leaves the gap where onDraw paints the size number.
        addView(seekBar, LayoutHelper.createFrame(-1, 38f, Gravity.LEFT or Gravity.TOP, 5f, 5f, 39f, 0f))

        previewCell = ThemePreviewMessagesCell(context, parentLayout, 0)
        previewCell.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        addView(previewCell, LayoutHelper.createFrame(-1, -2f, Gravity.LEFT or Gravity.TOP, 16f, 57f, 16f, 0f))
    }

    /**
     * Returns true only when the size changed and was saved. SharedConfig is updated before the
     * preferences lookup, so a false from that path still leaves the new size in memory.
     */
    private fun updateFontSize(size: Int): Boolean {
        if (size != SharedConfig.fontSize) {
            SharedConfig.fontSize = size
            SharedConfig.fontSizeIsDefault = false

            val preferences = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE)
            ?: return false

            val editor = preferences.edit()
            editor.putInt("fons_size", SharedConfig.fontSize)
            editor.commit()

            // Must run before the cells relayout so they measure with the new
            // SharedConfig.fontSize.
            Theme.createCommonMessageResources()

            for (cell in previewCell.cells) {
                // Dropping the cached layout makes the next layout pass rebuild the text at the
                // new size.
                cell.getMessageObject().resetLayout()
                cell.requestLayout()
            }

            return true
        }
        return false
    }

    override fun invalidate() {
        super.invalidate()

        previewCell.invalidate()
        seekBar.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        textPaint.color = Theme.getColor(Theme.key_windowBackgroundWhiteValueText)
        // Drawn 39dp from the right edge, inside the slider's margin, with its baseline 28dp down.
        canvas.drawText(SharedConfig.fontSize.toString() + "", (measuredWidth - AndroidUtilities.dp(39f)).toFloat(), AndroidUtilities.dp(28f).toFloat(), textPaint)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        seekBar.seekBarAccessibilityDelegate.onInitializeAccessibilityNodeInfoInternal(this, info)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width: Int = View.MeasureSpec.getSize(widthMeasureSpec)
        // Resyncs only on a width change, e.g. size 16 gives (16 - 12) / 18 ≈ 0.22.
        if (lastWidth != width) {
            val size: Int = SharedConfig.fontSize
            seekBar.setProgress(((size - minFontSize)).toFloat() / (maxFontSize - minFontSize))
            lastWidth = width
        }
    }

    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        return super.performAccessibilityAction(action, arguments) || seekBar.seekBarAccessibilityDelegate.performAccessibilityActionInternal(this, action, arguments)
    }
}
