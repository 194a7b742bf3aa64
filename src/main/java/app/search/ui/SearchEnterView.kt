/*
 * A skinnable constraint layout that inflates the search-entry layout into itself, pads it 10dp on
 * the left and right, and shows a query string. It gives its arrow a translucent rounded
 * background, built at creation and built again each time the skin is applied.
 */
package app.search.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewMoreSearchEnterBinding
import skin.support.constraint.SkinCompatConstraintLayout

class SearchEnterView(context: Context) : SkinCompatConstraintLayout(context) {

    private val binding = ViewMoreSearchEnterBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    init {
        setPadding(AutoSizeEtx.dp(10f), 0, AutoSizeEtx.dp(10f), 0)

        updateArrowBackground()
    }

    private fun updateArrowBackground() {
        // The fill is the theme's value-text color with alpha 0x1e, which is 30 of 255 or about
        // 12% opacity. The corners are rounded by 8dp.
        val arrowDrawable = DrawableFactory.createRoundedDrawable(
            ColorUtils.setAlphaComponent(
                ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText),
                0x1e
            ),
            AutoSizeEtx.dpf2(8f)
        )
        binding.searchEnterArrow.background = arrowDrawable
    }

    /**
     * The drawable holds a color that was resolved when it was built, so it would not follow a
     * skin change unless it is rebuilt here after the parent applies the skin.
     */
    override fun applySkin() {
        super.applySkin()
        updateArrowBackground()
    }

    /**
     * A null query clears the displayed text.
     */
    fun setQuery(query: String?) {
        binding.searchEnterContent.text = query
    }
}
