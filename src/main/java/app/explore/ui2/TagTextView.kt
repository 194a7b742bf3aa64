/*
 * Single-line, pill-shaped tag label. init sets the padding, 12 dp text, end ellipsis and a
 * rounded background with a 15 dp radius. applySkin resets the text color and swaps the background
 * color. onMeasure fixes the height at 22 dp whatever the content.
 */
package app.explore.ui2

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import widget.MessageItem
import org.lanmerex.im.R

class TagTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MessageItem(context, attrs, defStyle) {

    init {
        setPadding(AutoSizeEtx.dp(10f), 0, AutoSizeEtx.dp(10f), 0)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(12f))
        setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText))
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        background = DrawableFactory.createRoundedDrawable(
            ContextCompat.getColor(context, R.color.groupcreate_spanBackground), AutoSizeEtx.dpf2(15f)
        )
    }

    /**
     * Uses chat_inFileBackground, not the groupcreate_spanBackground set in init. A tag therefore
     * changes background color after a skin pass.
     */
    override fun applySkin() {
        setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText))
        background = DrawableFactory.createRoundedDrawable(
            ContextCompat.getColor(context, R.color.chat_inFileBackground),
            AutoSizeEtx.dpf2(15f)
        )
    }

    /**
     * The width comes from the normal text measurement. The height is overwritten after super, so
     * the parent's spec cannot change it: the tag stays 22 dp tall even inside a 40 dp parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, AutoSizeEtx.dp(22f))
    }
}
