/*
 * Shows a single-line, skinnable text row: a full-width FakeBoldTextView at 14dp that is truncated
 * with an ellipsis at the end. Colors come from Theme in applySkin. init calls it once after the
 * text view is added, so the row is colored before its first draw and again whenever the skin
 * framework reapplies it.
 */
package app.general.choice

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.view.FakeBoldTextView

import org.telegram.ui.ActionBar.Theme

import skin.support.widget.SkinCompatFrameLayout

class BoldTextRow @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : SkinCompatFrameLayout(context, attributeSet, defStyleAttr) {
    private val textView: FakeBoldTextView

    init {
        textView = FakeBoldTextView(this.context)
        val constraintLayout = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        constraintLayout.gravity = Gravity.START
        textView.layoutParams = constraintLayout
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(14f))
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        // Fake bolding is switched off here, so the text renders at normal weight despite the
        // class name.
        textView.setFakeBold(false)
        addView(textView)
        applySkin()
    }

    override fun applySkin() {
        // The super call comes first, and the theme colors set below override whatever it applies.
        super.applySkin()
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        // The text takes the checked switch-track color rather than a text color key.
        textView.setTextColor(Theme.getColor(Theme.key_switchTrackChecked))
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }
}
