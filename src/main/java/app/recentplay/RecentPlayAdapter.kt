/*
 * Shows recent-play entries in a RecyclerView and keeps a multi-selection alongside them. Rows are
 * bound from dataList. A tap opens an item through ItemClickListener only while nothing is
 * selected. A long press, or a tap while a selection exists, toggles the item in selectedList,
 * reports the position to SelectionCallback and rebinds that row. setData, appendData and
 * removeSelectedItems refresh the whole list, whereas clearSelection and clearAll change state
 * without notifying the adapter.
 */
package app.recentplay

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.hashtags.ListUtils
import app.search.resources.TimeAgoFormatter
import com.lanmerex.recentplay.RecentPlayInfo
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ItemRecentPlayBinding
import org.telegram.ui.FilteredSearchView
import java.util.concurrent.TimeUnit

class RecentPlayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private var itemClickListener: ItemClickListener? = null

    private var selectionListener: SelectionCallback? = null

    /**
     * Backing list for the rows; data returns this same object typed as List, so readers see later
     * changes.
     */
    private var dataList = ArrayList<RecentPlayInfo>()

    /**
     * Matched with equals through contains and remove; while it is non-empty, taps toggle
     * selection instead of opening items.
     */
    private var selectedList = ArrayList<RecentPlayInfo>()

    private val dotSeparator = SpannableStringBuilder("\u00B7")

    fun setOnItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    fun setSelectionListener(listener: SelectionCallback?) {
        selectionListener = listener
    }

    val data: List<RecentPlayInfo> get() = dataList

    val selectedItems: List<RecentPlayInfo> get() = selectedList

    /**
     * Replaces every row but leaves selectedList untouched, so previously selected items stay in
     * it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(newData: List<RecentPlayInfo>) {
        dataList.clear()
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun appendData(newData: List<RecentPlayInfo>) {
        dataList.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter; bound rows keep their selection mark until they are rebound.
     */
    fun clearSelection() {
        selectedList.clear()
    }

    fun clearAll() {
        dataList.clear()
        selectedList.clear()
    }

    override fun getItemCount(): Int = dataList.size

    val isEmpty: Boolean
        get() = dataList.isEmpty()

    class RecentPlayViewHolder(val binding: ItemRecentPlayBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Measures inflation time in milliseconds and reports it under this class's simple name.
        val timeCost = System.currentTimeMillis()
        val binding = ItemRecentPlayBinding.inflate(inflater, parent, false)
        AnalyticsTracker.trackViewInflateTime(
            System.currentTimeMillis() - timeCost,
            RecentPlayAdapter::class.java.simpleName
        )
        return RecentPlayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RecentPlayViewHolder
        val item = dataList[position]
        val binding = viewHolder.binding

        val ctx = binding.recentPlayRoundView.context
        binding.recentPlayRoundView.setBackgroundRadius(6f)
        // Truncates to whole seconds, e.g. 95500 ms becomes 95.
        val durationSec = TimeUnit.MILLISECONDS.toSeconds(item.durationMs)
        binding.recentPlayRoundView.setDuration(
            AndroidUtilities.formatDuration(durationSec.toInt(), false)
        )
        binding.videoName.text = item.fileName

        val messageObj = item.messageObject
        if (messageObj != null) {
            binding.recentPlayRoundView.bindMessage(messageObj)
        }
        binding.recentPlayRoundView.setDownloadedTagVisible(item.isDownloaded)
        binding.videoDesc.text = buildDescription(item)

        // Truncated, not rounded: a progress of 0.995 gives 99 and shows play_finished, while
        // 0.987 gives 98 and shows the template with a percent sign appended.
        val percentage = (item.progress * 100).toInt()
        val progressDesc = if (percentage >= 99) {
            LocaleController.getString(R.string.play_finished)
        } else {
            val template = LocaleController.getString(R.string.video_progress_desc)
            String.format(template, percentage).plus("%")
        }
        binding.videoProgressDesc.text = progressDesc
        binding.videoWatchTime.text = TimeAgoFormatter.formatRelativeTime(ctx, item.lastWatchTimeMs)

        binding.fileSelect.visibility = if (selectedList.contains(item)) View.VISIBLE else View.GONE

        // position is captured at bind time; with a non-empty selection a tap toggles the item
        // instead of opening it.
        binding.root.setOnClickListener {
            if (selectedList.isEmpty()) {
                itemClickListener?.onItemClick(position)
            } else {
                toggleSelection(item, position)
            }
        }

        // Always toggles and returns true to consume the press, so this is how selection starts
        // from an empty selection.
        binding.root.setOnLongClickListener {
            toggleSelection(item, position)
            true
        }
    }

    /**
     * Adds or removes the item by equals, tells the listener which position changed, then rebinds
     * that row so fileSelect shows the new state.
     */
    private fun toggleSelection(item: RecentPlayInfo, position: Int) {
        if (selectedList.contains(item)) {
            selectedList.remove(item)
            selectionListener?.onRemoved(position)
        } else {
            selectedList.add(item)
            selectionListener?.onSelected(position)
        }
        notifyItemChanged(position)
    }

    /**
     * Joins size and info string: with both the result is size, space, dot, space, info; size
     * alone leaves a trailing space, info alone a leading one, and neither gives an empty result.
     */
    private fun buildDescription(item: RecentPlayInfo): CharSequence {
        val infoString = FilteredSearchView.createFromInfoString(item.messageObject, 0)
        val spannable = SpannableStringBuilder()
        if (item.fileSize != 0L) {
            spannable.append(AndroidUtilities.formatFileSize(item.fileSize)).append(' ')
        }
        if (item.fileSize != 0L && !TextUtils.isEmpty(infoString)) {
            spannable.append(dotSeparator)
        }
        if (!TextUtils.isEmpty(infoString)) {
            spannable.append(' ').append(infoString)
        }
        return spannable
    }

    /**
     * Removes every row equal to a selected item, working from a copy of the selection, then
     * clears the selection and refreshes all rows.
     */
    fun removeSelectedItems() {
        dataList.removeAll(ListUtils.unmodifiableCopy(selectedList))
        selectedList.clear()
        notifyDataSetChanged()
    }
}
