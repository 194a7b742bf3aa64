/*
 * Wraps one intro page layout, times its inflation and reports the elapsed milliseconds with the
 * view's class name to AnalyticsTracker. A pager drives the page: the setters fill in the title,
 * message and Lottie animation, setSlideOffset fades and shifts the content during a swipe, and
 * playAnimIfNeeded starts the animation once. Detaching rewinds the animation to frame 0 so that a
 * reattached page can play it again.
 */
package app.account

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.RawRes
import app.analytics.AnalyticsTracker
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.databinding.LayoutIntroPageBinding
import kotlin.math.abs
import kotlin.math.max

class IntroPageView(context: Context) : FrameLayout(context) {

    private lateinit var layoutTextIconCellBinding: LayoutIntroPageBinding

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        val start = System.currentTimeMillis()

        layoutTextIconCellBinding = LayoutIntroPageBinding.inflate(LayoutInflater.from(context), this, true)

        val cost = System.currentTimeMillis() - start

        val viewName = IntroPageView::class.java.simpleName

        AnalyticsTracker.trackViewInflateTime(cost, viewName)
    }

    /**
     * Doubles the offset and clamps it to -1..1, so the content is fully faded by half a page. For
     * example, 0.25 gives 0.5, which shifts title and message by half of SLIDE_DISTANCE at alpha
     * 0.5, while -0.7 clamps to -1, which shifts them by -SLIDE_DISTANCE at alpha 0.
     */
    fun setSlideOffset(offset: Float) {
        var fractionOffset = offset * 2
        if (fractionOffset > 1) {
            fractionOffset = 1f
        } else if (fractionOffset < -1) {
            fractionOffset = -1f
        }

        val translation = abs(fractionOffset) * SLIDE_DISTANCE * if (offset < 0) -1 else 1
        val alpha = max(1 - abs(fractionOffset), 0f)

        layoutTextIconCellBinding.title.translationX = translation
        layoutTextIconCellBinding.message.translationX = translation

        layoutTextIconCellBinding.title.alpha = alpha
        layoutTextIconCellBinding.message.alpha = alpha
        // The animation fades with the text but is never shifted.
        layoutTextIconCellBinding.lottieAnim.alpha = alpha
    }

    fun playAnimIfNeeded() {
        if (layoutTextIconCellBinding.lottieAnim.isAnimating) {
            return
        }
        // A loaded composition that sits on its last frame has already finished, so it is not
        // restarted.
        val complete = layoutTextIconCellBinding.lottieAnim.composition != null && layoutTextIconCellBinding.lottieAnim.frame == layoutTextIconCellBinding.lottieAnim.maxFrame.toInt()
        if (complete) {
            return
        }

        layoutTextIconCellBinding.lottieAnim.playAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        layoutTextIconCellBinding.lottieAnim.frame = 0
    }

    fun setIntroAnimRes(@RawRes introAnimRes: Int) {
        layoutTextIconCellBinding.lottieAnim.setAnimation(introAnimRes)
    }

    fun setIntroMessage(message: String) {
        layoutTextIconCellBinding.message.text = message
    }

    fun setIntroTitle(title: String) {
        layoutTextIconCellBinding.title.text = title
    }

    companion object {
        private val SLIDE_DISTANCE = AutoSizeEtx.dp(20f)
    }

}
