/*
 * Shows tags as clickable chips, refilled wholesale by updateTags, and reports clicks to an
 * optional OnTagSelectedListener. Every bind resets a chip to the unselected look and sets its
 * selected flag by comparing the tag with selectedTag. A click switches the colors and background
 * to the selected style and hands the listener the tag with the flag as it was at bind time,
 * because nothing here changes that flag afterwards.
 */
package app.explore.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsTracker

import org.telegram.messenger.regular.databinding.ItemFilterTagBinding
import org.telegram.ui.ActionBar.Theme
import org.lanmerex.im.R

class FilterTagAdapter : RecyclerView.Adapter<FilterTagAdapter.FilterTagViewHolder>() {

    private val tags: ArrayList<String> = ArrayList()
    /**
     * Compared by exact string equality with each bound tag to decide isSelected.
     */
    private var selectedTag: String = ""
    private var selectedTagAttr: String = ""
    private var listener: OnTagSelectedListener? = null
    /**
     * Stores the selection before refilling the list so the full rebind triggered by
     * notifyDataSetChanged already sees the new selectedTag.
     */
    fun updateTags(newTags: List<String>, selectTag: String, selectTagAttr: String) {
        this.selectedTag = selectTag
        this.selectedTagAttr = selectTagAttr
        tags.clear()
        tags.addAll(newTags)
        notifyDataSetChanged()
    }

    fun setListener(newListener: OnTagSelectedListener?) {
        this.listener = newListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTagViewHolder {
        val inflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Times only the inflate call in wall-clock milliseconds and reports it under this class's
        // simple name.
        val start = System.currentTimeMillis()
        val binding = ItemFilterTagBinding.inflate(inflater, null, false)
        val cost = System.currentTimeMillis() - start
        AnalyticsTracker.trackViewInflateTime(cost, FilterTagAdapter::class.java.simpleName)
        return FilterTagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterTagViewHolder, position: Int) {
        val tag = tags[position]
        holder.binding.tagName.apply {
            text = tag
            setTextColor(ContextCompat.getColor(context, R.color.chat_outFileInfoText))
            // Dark themes tint the unselected background with chat_inFileBackground, light ones
            // with windowBackgroundGray; SRC_IN keeps the drawable's shape and replaces its color.
            background = ContextCompat.getDrawable(context, R.drawable.explore_filter_tag_bg_unselected)?.apply {
                colorFilter = android.graphics.PorterDuffColorFilter(
                    ContextCompat.getColor(context, if(Theme.getCurrentTheme().isDark) R.color.chat_inFileBackground else R.color.windowBackgroundGray),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            }
            setOnClickListener {
                // Read before any change, so the listener receives the selected state assigned
                // during binding rather than a toggled value.
                val currentSelected = it.isSelected
                setTextColor(ContextCompat.getColor(context, if(it.isSelected) R.color.windowBackgroundWhiteValueText else R.color.chat_outFileInfoText))
                // the tinted drawable is applied as the background
                background = ContextCompat.getDrawable(context, R.drawable.explore_filter_tag_bg_selected)?.apply {
                    colorFilter = android.graphics.PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText),
                        android.graphics.PorterDuff.Mode.SRC_IN
                    )
                }

                listener?.onTagSelected(tag, currentSelected)
            }
            // Set on every bind so a recycled view does not keep the flag from a previously bound
            // tag.
            isSelected = tag == selectedTag
        }
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    class FilterTagViewHolder (val binding: ItemFilterTagBinding) : RecyclerView.ViewHolder(binding.root)
    interface OnTagSelectedListener {
        fun onTagSelected(tag: String, selected: Boolean)
    }
}
