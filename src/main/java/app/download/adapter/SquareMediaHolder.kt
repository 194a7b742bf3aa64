/*
 * Wraps a SquareMediaView in a list holder, passing each bound DownloadInfo to the view. Clicks
 * and long clicks go to the DownloadFragment.DownloadItemCallback held in mDomainContext.
 */
package app.download.adapter

import android.view.View
import android.view.ViewGroup
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.download.DownloadFragment
import com.lanmerex.download.DownloadInfo
import mediaview.SquareMediaView

class SquareMediaHolder(parent: ViewGroup) : BaseViewHolder(SquareMediaView(parent.context)) {
	private val squareView: SquareMediaView = itemView as SquareMediaView

	override fun onBindData(data: Any?) {
		data as DownloadInfo
		super.onBindData(data)
		squareView.setDownloadInfo(data)
		itemView.setOnClickListener { onSquareClick(this, data, it) }
		itemView.setOnLongClickListener { onSquareLongClick(this, data, it) }
		// The selected state mirrors canOpenInActivity, so the view's selected styling marks
		// openable items.
		itemView.isSelected = (mDomainContext as DownloadFragment.DownloadItemCallback).canOpenInActivity(data)
	}

	private fun onSquareClick(holder: SquareMediaHolder, info: DownloadInfo, view: View) {
		val callback = holder.mDomainContext as DownloadFragment.DownloadItemCallback
		// The whole itemView is reported as the clicked view.
		callback.onItemClick(holder.itemView, info)
	}

	private fun onSquareLongClick(holder: SquareMediaHolder, info: DownloadInfo, view: View): Boolean {
		val callback = holder.mDomainContext as DownloadFragment.DownloadItemCallback
		callback.onItemAction(view, info)
		// Returning true consumes the long press, so no click follows it.
		return true
	}

}
