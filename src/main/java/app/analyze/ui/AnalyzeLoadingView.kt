/*
 * Shows a loading or empty state made of an inflated layout with a looping animation, an optional
 * title, an optional description and an optional button. Each setter hides its view when given
 * null or empty input. The button background is a white rounded shape tinted with SRC_IN, so the
 * theme colour fully replaces the white; applySkin reapplies the tint after a theme change.
 */
package app.analyze.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.RawRes
import app.ui.feed.Dimens
import widget.BaseView
import org.telegram.messenger.databinding.ViewAiAnalyzeLoadingBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme

class AnalyzeLoadingView(context: Context) : BaseView(context) {

    private val binding = ViewAiAnalyzeLoadingBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        binding.refresh.background = GradientDrawable().apply {
            cornerRadius = Dimens.dpFloat(25)
            // Opaque white base; SRC_IN keeps the shape's alpha and takes the colour from the
            // filter.
            setColor(0xFFFFFFFF.toInt())
            colorFilter = PorterDuffColorFilter(
                Theme.getColor(Theme.key_featuredStickers_addButton),
                PorterDuff.Mode.SRC_IN
            )
        }
        binding.loadingAnim.setAutoRepeat(true)
    }

    override fun applySkin() {
        super.applySkin()
        binding.refresh.background?.colorFilter = PorterDuffColorFilter(
            Theme.getColor(Theme.key_featuredStickers_addButton),
            PorterDuff.Mode.SRC_IN
        )
    }

    fun setAnim(document: TLRPC.Document?) {
        // Both overloads size the animation at 160 by 160, set it to repeat and start it
        // immediately.
        binding.loadingAnim.setAnimation(document, 160, 160)
        binding.loadingAnim.setAutoRepeat(true)
        binding.loadingAnim.playAnimation()
    }

    fun setAnim(@RawRes resId: Int) {
        binding.loadingAnim.setAnimation(resId, 160, 160)
        binding.loadingAnim.setAutoRepeat(true)
        binding.loadingAnim.playAnimation()
    }

    fun setTitle(title: String?) {
        if (title.isNullOrEmpty()) {
            binding.loadingTitle.visibility = GONE
        } else {
            binding.loadingTitle.text = title
            binding.loadingTitle.visibility = VISIBLE
        }
    }

    fun setDes(des: String?) {
        if (des.isNullOrEmpty()) {
            binding.loadingDes.visibility = GONE
        } else {
            binding.loadingDes.text = des
            binding.loadingDes.visibility = VISIBLE
        }
    }

    fun setButton(text: String?, listener: View.OnClickListener?) {
        // The button appears only when both text and listener are given; otherwise it is hidden
        // and any earlier listener stays attached.
        if (text.isNullOrEmpty() || listener == null) {
            binding.refresh.visibility = GONE
        } else {
            binding.refresh.text = text
            binding.refresh.setOnClickListener(listener)
            binding.refresh.visibility = VISIBLE
        }
    }
}
