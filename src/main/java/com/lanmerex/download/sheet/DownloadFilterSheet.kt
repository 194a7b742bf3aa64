/*
 * Builds a filter panel whose grid lists genre and sort options under text headers, letting the
 * user pick one of each and commit them to a SheetCallback. Pending choices live in sortType and
 * genreType, seeded from the callback. Taps reach the shared SelectListener, which picks the field
 * to update from the type's bits and calls refreshSelection to sync each Option's isSelect,
 * repainting only changed cells. Confirm writes both values back and runs closeRun, while reset
 * restores defaults without committing. Subclasses override the open methods to show fewer
 * options, and those overrides already run during this class's init.
 */
package com.lanmerex.download.sheet

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import com.lanmerex.widget.SkinSupportHelper
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.SheetDownloadFileBinding
import org.lanmerex.im.R
import java.util.LinkedList

open class DownloadFilterSheet(context: Context, val typeCall: SheetCallback) : LinearLayout(context) {

	protected val binding: SheetDownloadFileBinding

	/**
	 * Pending sort choice, copied from typeCall at construction; taps and reset change only this
	 * field until confirm writes it back.
	 */
	protected var sortType: Int = typeCall.sort

	protected var genreType: Int = typeCall.genre

	protected val adapter: MultiTypeAdapter

	/**
	 * Run by confirm after the values are written back; if unset, confirm still commits but
	 * nothing else happens.
	 */
	var closeRun: Runnable? = null

	init {
		orientation = VERTICAL
		setPadding(AutoSizeEtx.dp(16f), 0, AutoSizeEtx.dp(16f), AutoSizeEtx.dp(16f))

		binding = SheetDownloadFileBinding.inflate(LayoutInflater.from(context), this)
		// setCompoundDrawables uses the drawable's bounds as given, so they are set to 18dp here,
		// and SRC_IN tints the icon with the label's current text color.
		ContextCompat.getDrawable(context, R.drawable.ic_download_reset)?.apply {
			setBounds(0, 0, AutoSizeEtx.dp(18f), AutoSizeEtx.dp(18f))
			colorFilter = PorterDuffColorFilter(binding.downloadSheetReset.currentTextColor, PorterDuff.Mode.SRC_IN)
			binding.downloadSheetReset.setCompoundDrawables(this, null, null, null)
		}
		// The listener comes from an open method called during construction, so a subclass
		// override runs before that subclass's own initializers.
		adapter = MultiTypeAdapter(createSelectListener())
		// String items (section headers) and Option items (selectable cells) each get their own
		// holder factory.
		adapter.registerHolderFactory(StringHolderFactory(String::class.java))
			.registerHolderFactory(OptionHolderFactory(Option::class.java))
		binding.downloadSheetOptions.run {
			adapter = this@DownloadFilterSheet.adapter
			overScrollMode = View.OVER_SCROLL_NEVER
			val layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false).apply {
				spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
					override fun getSpanSize(position: Int): Int {
						// Headers take all 3 columns so each section starts on a fresh row;
						// options fill one column each.
						return when (this@DownloadFilterSheet.adapter.getData(position)) {
							is String -> 3
							else -> 1
						}
					}
				}
			}
			this.layoutManager = layoutManager
			addItemDecoration(object : RecyclerView.ItemDecoration() {
				override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
					val itemParams = view.layoutParams
					if (itemParams !is GridLayoutManager.LayoutParams) {
						outRect.set(0, 0, 0, 0)
					} else {
						// Full-width headers get no spacing.
						if (itemParams.spanSize == 3) {
							outRect.set(0, 0, 0, 0)
							return
						}
						// Right gap of 8dp except in the third column (spanIndex 2); bottom gap of
						// 8dp when viewAdapterPosition + (2 - spanIndex), the position this row's
						// last column would hold, is below itemCount, e.g. position 7 at spanIndex
						// 0 gives 9.
						outRect.set(0, 0, if (itemParams.spanIndex != 2) AutoSizeEtx.dp(8f) else 0, if (itemParams.viewAdapterPosition + (2 - itemParams.spanIndex) < this@DownloadFilterSheet.adapter.itemCount) AutoSizeEtx.dp(8f) else 0)
					}
				}
			})
		}

		binding.downloadSheetResetContainer.background = DrawableFactory.createRoundedDrawable(ContextCompat.getColor(context, R.color.groupcreate_spanBackground), AutoSizeEtx.dpf2(7f))
		binding.downloadSheetReset.text = LocaleController.getString("Reset", R.string.Reset)
		binding.downloadSheetConfirm.text = LocaleController.getString("Confirm", R.string.Confirm)
		binding.downloadSheetResetContainer.setOnClickListener(::onResetClick)
		binding.downloadSheetConfirm.setOnClickListener(::onConfirmClick)
		SkinSupportHelper.applyRippleBackground(binding.downloadSheetConfirm, 7f)
		// Runs only after the adapter, layout manager and decoration are attached, so the first
		// data set lays out with them.
		initData()
	}

	private fun onResetClick(view: View) {
		reset()
	}

	private fun onConfirmClick(view: View) {
		confirm()
	}

	protected open fun confirm() {
		typeCall.sort = sortType
		typeCall.genre = genreType
		closeRun?.run()
	}

	protected open fun refreshSelection() {
		// nextIndex is read before next so i is the adapter position of entry; only entries whose
		// flag actually changes are notified, and a null data list makes this a no-op.
		adapter.data?.listIterator()?.run {
			while (hasNext()) {
				val i = nextIndex()
				val entry = next()
				if (entry is Option) {
					// Types with bit 0x80 are sort options, types with bit 0x40 are genre options
					if (entry.type and 0x80 == 0x80) {
						val selected = entry.type == sortType
						if (entry.isSelect != selected) {
							entry.isSelect = selected
							adapter.notifyItemChanged(i)
						}
					} else if (entry.type and 0x40 == 0x40) {
						val selected = entry.type == genreType
						if (entry.isSelect != selected) {
							entry.isSelect = selected
							adapter.notifyItemChanged(i)
						}
					}
				}
			}
		}
	}

	/**
	 * The order fixes the grid: Genre header at 0, eight genre options at 1–8 in rows of 3, 3 and
	 * 2, the Sort header at 9 and three sort options at 10–12.
	 */
	protected open fun createOptions(): List<Any> {
		return LinkedList<Any>().apply {
			add(LocaleController.getString("Genre", R.string.Genre))
			add(Option(0x40, LocaleController.getString("GenreAll", R.string.GenreAll)))
			add(Option(0x41, LocaleController.getString("GenrePicture", R.string.GenrePicture)))
			add(Option(0x42, LocaleController.getString("GenreVideo", R.string.GenreVideo)))
			add(Option(0x43, LocaleController.getString("GenreXLSX", R.string.GenreXLSX)))
			add(Option(0x44, LocaleController.getString("GenrePDF", R.string.GenrePDF)))
			add(Option(0x45, LocaleController.getString("GenreTXT", R.string.GenreTXT)))
			add(Option(0x46, LocaleController.getString("GenrePPT", R.string.GenrePPT)))
			add(Option(0x47, LocaleController.getString("GenreOther", R.string.GenreOther)))
			add(LocaleController.getString("Sort", R.string.Sort))
			add(Option(0x8a, LocaleController.getString("SortDownloadTime", R.string.SortDownloadTime)))
			add(Option(0x8b, LocaleController.getString("SortViewTime", R.string.SortViewTime)))
			add(Option(0x8c, LocaleController.getString("SortSize", R.string.SortSize)))
		}
	}

	protected open fun createSelectListener(): SelectListener {
		return object : SelectListener {
			override fun onTypeSelected(type: Int) {
				// The sort bit is tested first, so a type carrying both 0x80 and 0x40 counts as
				// sort; tapping the option already chosen changes nothing.
				if (type and 0x80 == 0x80) {
					if (sortType != type) {
						sortType = type
						refreshSelection()
					}
				} else if (type and 0x40 == 0x40) {
					if (genreType != type) {
						genreType = type
						refreshSelection()
					}
				}
			}
		}
	}

	protected open fun initData() {
		adapter.data = createOptions()
		refreshSelection()
	}

	protected open fun reset() {
		// 138 is 0x8a (download time) and 64 is 0x40 (all genres); typeCall stays untouched until
		// confirm.
		sortType = 138
		genreType = 64
		refreshSelection()
	}

	companion object {

		class StringHolderFactory(c: Class<*>) : ItemViewDelegate(c) {
			override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
				return TextHolder(parent)
			}
		}

		class OptionHolderFactory(c: Class<*>) : ItemViewDelegate(c) {
			override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
				return OptionViewHolder(parent)
			}
		}
	}

	/**
	 * The instance passed to the adapter is what OptionViewHolder casts its mDomainContext to when
	 * an option is tapped.
	 */
	interface SelectListener : DomainContext {
		fun onTypeSelected(type: Int)
	}

	/**
	 * Supplies the initial selections at construction and receives them on confirm.
	 */
	interface SheetCallback {
		var sort: Int
		var genre: Int
	}
}
