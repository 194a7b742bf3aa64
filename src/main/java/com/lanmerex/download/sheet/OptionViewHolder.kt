/*
 * Binds an Option to a rounded, centered text cell whose color follows its selected state, and
 * reports taps back to the sheet. createItem builds the view before the holder exists, and
 * onBindData refreshes text, selection and click target on every bind.
 */
package com.lanmerex.download.sheet

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import com.lanmerex.widget.SkinSupportHelper
import widget.MessageItem
import app.skin2.LayoutInflaterHelper
import org.lanmerex.im.R

class OptionViewHolder(parent: ViewGroup) : BaseViewHolder(createItem(parent)) {

	private val textView = itemView as TextView

	override fun onBindData(o: Any?) {
		super.onBindData(o)
		// Only Option items may reach this holder; any other type fails this cast.
		val data = o as Option
		textView.text = data.name
		textView.isSelected = data.isSelect
		// Replaced on each bind so a recycled view reports the option it currently shows.
		textView.setOnClickListener { this.onItemClick(data, it) }
	}

	private fun onItemClick(data: Option, view: View) {
		(mDomainContext as DownloadFilterSheet.SelectListener).onTypeSelected(data.type)
	}

	companion object {

		fun createItem(parent: ViewGroup): MessageItem {
			return MessageItem(parent.context).apply {
				SkinSupportHelper.applySkinSupport(this) {
					background = DrawableFactory.createRoundedDrawable(
						ContextCompat.getColor(context, R.color.chat_inFileBackground),
						AutoSizeEtx.dpf2(8f)
					)
				}
				LayoutInflaterHelper.inflate(LayoutInflater.from(parent.context), this)
				// Full width fills the grid cell; height is fixed at 40dp.
				layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeEtx.dp(40f))
				// Selected cells use windowBackgroundWhiteValueText and others
				// windowBackgroundWhiteBlackText; isSelected, set in onBindData, picks between
				// them.
				setTextColor(
					ColorStateList(
						arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
						intArrayOf(
							ContextCompat.getColor(parent.context, R.color.windowBackgroundWhiteValueText),
							ContextCompat.getColor(parent.context, R.color.windowBackgroundWhiteBlackText)
						)
					)
				)
				maxLines = 2
				ellipsize = TextUtils.TruncateAt.END
				gravity = Gravity.CENTER
			}
		}
	}
}
