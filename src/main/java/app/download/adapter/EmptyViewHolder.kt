/*
 * Builds a fixed-height list row holding a StickerEmptyView with the filter-empty tip and no
 * subtitle or progress. The layout is created in the companion before the superclass constructor
 * runs, and the holder then looks the empty view up by the id assigned there.
 */
package app.download.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.common.AutoSizeEtx
import skin.DividerProvider
import org.telegram.messenger.LocaleController
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.StickerEmptyView
import org.lanmerex.im.R

class EmptyViewHolder(parent: ViewGroup) : BaseViewHolder(createLayout(parent)) {
	/**
	 * The non-null assertion holds because createLayout always adds a child with this id.
	 */
	val emptyView: StickerEmptyView = itemView.findViewById<StickerEmptyView>(R.id.only_show)!!
	val contentView: View get() = itemView

	var dividerProvider: DividerProvider? = null

	companion object {
		private fun createLayout(parent: ViewGroup): FrameLayout {
			val layout = FrameLayout(parent.context).apply {
				// The row is a fixed 250dp tall whatever the list height, and the empty view fills
				// it, centred.
				layoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					AutoSizeEtx.dp(250f)
				)
			}

			val emptyView = StickerEmptyView(parent.context, null, 1).apply {
				title.text = LocaleController.getString("FilterEmptyTips", R.string.FilterEmptyTips)
				id = R.id.only_show
				subtitle.visibility = View.GONE
				setStickerType(9)
				visibility = View.VISIBLE
				showProgress(false)
			}

			layout.addView(
				emptyView,
				LayoutHelper.createFrame(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT,
					Gravity.CENTER
				)
			)
			return layout
		}


	}

}
