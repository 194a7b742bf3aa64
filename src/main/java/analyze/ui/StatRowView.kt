/*
 * Builds a vertical stat row with a bold title, a smaller value line under it and a thin divider
 * at the bottom, all inset 20dp from the left. Theme colors are given as resources, and applySkin
 * forwards to each child so all three refresh together when the skin changes.
 */
package analyze.ui

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import app.ui.feed.Dimens
import com.lanmerex.view.FakeBoldTextView
import widget.BaseView
import widget.DividerItemView
import widget.MessageItem
import org.telegram.messenger.R

class StatRowView(
	context: Context
) : BaseView(context) {

	val titleView = FakeBoldTextView(context)

	val valueView = MessageItem(context)

	private val divider = DividerItemView(context)

	init {
		orientation = LinearLayout.VERTICAL

		run {
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the title spans the row width and
			// its height fits the text.
			val layoutParams = LinearLayout.LayoutParams(-1, -2)
			layoutParams.topMargin = Dimens.dp(8)
			layoutParams.leftMargin = Dimens.dp(20)
			layoutParams.rightMargin = Dimens.dp(20)
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(16))
			titleView.setTextColorRes(R.color.chats_name)
			addView(titleView, layoutParams)
		}

		run {
			val layoutParam = LinearLayout.LayoutParams(-1, -2)
			layoutParam.topMargin = Dimens.dp(4)
			layoutParam.leftMargin = Dimens.dp(20)
			layoutParam.rightMargin = Dimens.dp(20)
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(13))
			valueView.setTextColorRes(R.color.chats_message)
			addView(valueView, layoutParam)
		}

		run {
			divider.setBackgroundResource(R.color.divider)
			val height = Dimens.dp(0.5f)
			val layoutParams = LinearLayout.LayoutParams(-1, height)
			layoutParams.topMargin = Dimens.dp(7)
			layoutParams.leftMargin = Dimens.dp(20)
			// The divider has no right margin, unlike the title and value, so it runs to the row's
			// right edge.
			addView(divider, layoutParams)
		}
	}

	override fun applySkin() {
		super.applySkin()
		titleView.applySkin()
		valueView.applySkin()

		divider.applySkin()
	}
}
