/*
 * Narrows the filter sheet to sorting only: the list holds the Sort header and its three options,
 * and taps, refresh and reset act on sort types alone. genreType keeps the value read from the
 * callback, and confirm writes back only sort.
 */
package com.lanmerex.download.sheet

import android.content.Context
import java.util.LinkedList
import org.telegram.messenger.LocaleController
import org.lanmerex.im.R

class DownloadSortSheet(
	context: Context,
	typeCall: DownloadFilterSheet.SheetCallback
) : DownloadFilterSheet(context, typeCall) {

	init {
		// The base init has already called the overridden initData; this rebuilds the same
		// sort-only list and reapplies the selection.
		initData()
	}

	override fun confirm() {
		typeCall.sort = sortType
		closeRun?.run()
	}

	override fun refreshSelection() {
		adapter.data?.listIterator()?.run {
			while (hasNext()) {
				val i = nextIndex()
				val entry = next()
				if (entry is Option) {
					if (entry.type and 0x80 == 0x80) {
						val selected = entry.type == sortType
						if (entry.isSelect != selected) {
							entry.isSelect = selected
							adapter.notifyItemChanged(i)
						}
					}
				}
			}
		}
	}

	override fun createOptions(): List<Any> {
		return LinkedList<Any>().apply {
			add(LocaleController.getString("Sort", R.string.Sort))
			add(Option(0x8a, LocaleController.getString("SortDownloadTime", R.string.SortDownloadTime)))
			add(Option(0x8b, LocaleController.getString("SortViewTime", R.string.SortViewTime)))
			add(Option(0x8c, LocaleController.getString("SortSize", R.string.SortSize)))
		}
	}

	override fun createSelectListener(): SelectListener {
		return object : SelectListener {
			override fun onTypeSelected(type: Int) {
				if (type and 0x80 == 0x80) {
					if (sortType != type) {
						sortType = type
						refreshSelection()
					}
				}
			}
		}
	}

	override fun initData() {
		adapter.data = createOptions()
		refreshSelection()
	}

	override fun reset() {
		// 138 is 0x8a, the download-time option.
		sortType = 138
		refreshSelection()
	}
}
