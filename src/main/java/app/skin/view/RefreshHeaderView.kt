/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a centered arrow icon and text. While
 * the user drags, onMoving fades the header in, slides it into place and turns the arrow in step
 * with the pull; once released, onStateChanged starts an endless animator that spins the arrow
 * until the refresh finishes. previousOffset is shared by both paths so each applies only the
 * change since the last value it saw, keeping the arrow angle continuous across drag, spin and
 * reset.
 */
package app.skin.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.lanmerex.common.AutoSizeEtx
import kotlin.math.max
import kotlin.math.pow
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import skin.support.widget.SkinCompatRelativeLayout
import skin.DividerProvider
import widget.MessageItem
import widget.TintableImageView
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R

class RefreshHeaderView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    SkinCompatRelativeLayout(context, attrs, defStyle), RefreshHeader, DividerProvider {

    private val arrowView: TintableImageView
    val contentView: MessageItem

    private var kernel: RefreshKernel? = null
    private val rotateAnimator: ValueAnimator

    var extendMoveHeight = 100
    var extendMoveListener: ExtendMoveListener? = null

    init {
        val innerContent = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        val arrow = TintableImageView(context).apply {
            setImageResource(R.drawable.ic_video_refresh)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        setGravity(Gravity.CENTER_VERTICAL)

        innerContent.addView(arrow, RelativeLayout.LayoutParams(
            AutoSizeEtx.dp(20f), AutoSizeEtx.dp(20f)
        ))
        arrowView = arrow
        val content = MessageItem(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(14f))
            setTextColorRes(android.R.color.white)
            text = LocaleController.getString("VideoRefreshContent", R.string.VideoRefreshContent)
            gravity = Gravity.CENTER_VERTICAL
        }

        innerContent.addView(content, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = AutoSizeEtx.dp(4f)
        })
        contentView = content

        addView(innerContent, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            addRule(RelativeLayout.CENTER_VERTICAL)
        })

        // Starts invisible; onMoving raises alpha as the header is pulled.
        alpha = 0f
        // One full turn per 600 ms: when a cycle wraps, the value drops from about 0.98 to 0.02,
        // giving a delta of -0.96 or -345.6 degrees, the same visible angle as +14.4, so the spin
        // stays smooth.
        rotateAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val value = animation.animatedValue
                if (value is Float) {
                    arrowView.rotation = (arrowView.rotation + (value - previousOffset) * 360
                            )% 360
                    previousOffset = value
                }
            })
        }
    }

    fun interface ExtendMoveListener {
        fun onExtendMove(percent: Float)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (newState == RefreshState.RefreshReleased) {
            previousOffset = 0F
            rotateAnimator.start()
        } else if (newState == RefreshState.RefreshFinish) {
            // -1 tells onMoving to resync previousOffset to the current drag percent, so the arrow
            // does not jump when dragging resumes.
            previousOffset = -1f
            rotateAnimator.cancel()
        } else if (newState == RefreshState.None) {
            arrowView.rotation = 0F
            previousOffset = 0f
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        this.kernel = kernel
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /**
     * Last animator value or drag percent already applied to the arrow.
     */
    private var previousOffset = 0F

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // Fraction of extendMoveHeight pulled, clamped to 0..1: with extendMoveHeight 100, an
        // offset of 40 gives 0.4 and any offset past 100 gives 1.
        val alpha = if (offset <= extendMoveHeight) {
            max(0, offset) * 1F / extendMoveHeight
        } else {
            1F
        }
        val extendMove = extendMoveListener
        this.alpha = alpha
        extendMove?.onExtendMove(alpha)
        // Shifts the header up while it is faint and back to zero at full alpha; with offset 40
        // and height 200, (0.4 - 1) * 200 * 0.2^0.3 is about -74 px.
        translationY = (alpha - 1) * height * (offset * 1F / height).pow(0.3f)
        if (previousOffset == -1F) {
            previousOffset = percent
        }
        // While the spin runs it owns the rotation; otherwise a change of 0.1 in percent turns the
        // arrow 36 degrees, and adding 360 before % keeps a backward drag from a non-negative
        // angle from going below zero.
        if (!rotateAnimator.isRunning) {
            arrowView.rotation = (arrowView.rotation + (percent - previousOffset) * 360 + 360) % 360
            previousOffset = percent
        }
    }

    override fun getView() = this

    /**
     * Translate makes the layout move the header along with the content instead of resizing it.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onReleased(layout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onStartAnimator(layout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onFinish(layout: RefreshLayout, success: Boolean) = 0

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean) = false

    override fun applySkin() {
        contentView.applySkin()
        arrowView.applySkin()
    }
}
