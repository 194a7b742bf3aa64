package app.download.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.download.DownloadFragment
import com.lanmerex.download.DownloadQueue
import com.lanmerex.widget.LayoutParamsFactory

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.ItemDownloadTitleBinding
import org.telegram.ui.Components.AnimatedTextView
import org.lanmerex.im.R

/**
 * Row header for a download queue: shows the queue name, a count and total size line, and either a
 * text action or a filter control depending on the queue type.
 */
class DownloadTitleHolder(parent: ViewGroup) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_download_title, parent, false)) {

    private val binding = ItemDownloadTitleBinding.bind(itemView)
    /**
     * Created in code rather than inflated, so it is added to the root layout in init and styled
     * there.
     */
    private val actionText = AnimatedTextView(itemView.context, true, true, true)

    companion object {
        private fun onActionClick(holder: DownloadTitleHolder, v: View) {
            // Silently does nothing when the holder has no bound queue yet.
            val data = holder.data as DownloadQueue? ?: return
            // The action label reads "ResumeAll" when autoSort is set and "PauseAll" otherwise, so
            // each branch here matches the label currently shown.
            if (data.autoSort) {
                // Assumes the domain context is a DownloadItemCallback; any other type throws
                // ClassCastException on click.
                val listener = holder.mDomainContext as DownloadFragment.DownloadItemCallback
                listener.toggleFirstAudio()
            } else {
                val listener = holder.mDomainContext as DownloadFragment.DownloadItemCallback
                listener.playFirstAudio()
            }
        }

        private fun onFilterClick(holder: DownloadTitleHolder, v: View) {
            val listener = holder.mDomainContext as DownloadFragment.DownloadItemCallback
            listener.showDownloadSheet()
        }

    }

    init {
        actionText.setTextSize(AutoSizeEtx.dpf2(12f))
        actionText.setGravity(Gravity.END)
        actionText.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.windowBackgroundWhiteValueText
            )
        )
        // Margins of 0, 0, 16, 0 keep the action text off the right edge of the row.
        binding.root.addView(
            actionText,
            LayoutParamsFactory.createLinearParamsWithMargins(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL,
                0, 0, 16, 0
            )
        )

        actionText.setOnClickListener { onActionClick(this, it) }
    }

    override fun onBindData(data: Any) {
        bind(data as DownloadQueue)
    }

    override fun onUpdate(data: Any, type: Int) {
        update(data as DownloadQueue, type)
    }

    fun bind(data: DownloadQueue) {
        // The base class is updated first so that holder.data is set before any click handler
        // reads it.
        super.onBindData(data)
        binding.downloadTitleTitle.text = data.name
        updateDescription(data, false)
    }

    fun update(data: DownloadQueue, type: Int) {
        super.onUpdate(data, type)

        when(type) {
            // Only update type 11 refreshes the description, and it animates the text change;
            // other types leave the row as it is.
            11 -> updateDescription(data,true)
        }
    }

    private fun updateDescription(data: DownloadQueue, animated: Boolean) {
        binding.downloadTitleDes.text = java.lang.String.format(
            LocaleController.getString("DownloadTitleDesc", R.string.DownloadTitleDesc),
            data.count, AndroidUtilities.formatFileSize(data.totalSize)
        )

        // Type 0 shows the animated action text; every other type hides it and shows the filter
        // control instead.
        if (data.type == 0) {
            actionText.visibility = View.VISIBLE
            binding.downloadTitleFilter.visibility = View.GONE
            actionText.setText(
                if (data.autoSort) LocaleController.getString(
                    "ResumeAll",
                    R.string.ResumeAll
                ) else LocaleController.getString("PauseAll", R.string.PauseAll), animated
            )
        } else {
            actionText.visibility = View.GONE
            binding.downloadTitleFilter.visibility = View.VISIBLE
            // Registered again on every refresh; each call replaces the previous listener.
            binding.downloadTitleFilterContainer.setOnClickListener { onFilterClick(this, it) }
        }

    }
}
