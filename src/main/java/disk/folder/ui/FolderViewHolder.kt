/*
 * Shows one disk folder as a list row: its name with a suffix, a badge with its first character
 * and a check mark for selection. Selection state, taps and long presses are delegated to
 * mDomainContext, cast to DiskActivity.FolderActionListener. The generic onBindData and onUpdate
 * cast their data to FolderInfo and forward to bindFolder and updateFolder.
 */
package disk.folder.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.mydisk.pager.DiskActivity
import org.telegram.messenger.Emoji
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ItemDiskFolderBinding

class FolderViewHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_disk_folder, parent, false)
) {

    private val binding = ItemDiskFolderBinding.bind(itemView)

    init {
        itemView.isHapticFeedbackEnabled = false
    }

    // Leading emoji if the name starts with one, otherwise the first code point
    private fun firstCharacter(folder: String): String {
        val emoji = Emoji.parseEmojis(folder)
        if (emoji!=null&&!emoji.isEmpty()&&emoji[0].start==0){
            return folder.substring(0,emoji[0].end)
        }
        // Cuts by code points, so a surrogate pair stays whole; "Docs" gives "D", and an empty
        // name gives min(0, 1) = 0 and so "".
        return folder.substring(0,folder.offsetByCodePoints(0, Math.min(folder.codePointCount(0, folder.length), 1)))
    }

    fun updateFolder(data: FolderInfo, state: Int) {
        super.onUpdate(data, state)
        // Any state other than 1 or 2 leaves the check mark as it was.
        when (state) {
            1 -> {
                binding.folderCheck.visibility = View.VISIBLE
            }

            2 -> {
                binding.folderCheck.visibility = View.GONE
            }
        }
    }

    fun bindFolder(data: FolderInfo) {
        super.onBindData(data)
        val folderUsername = data.originUsername
        binding.folderName.text = String.format(LocaleController.getString("disk_folder_suffix", R.string.disk_folder_suffix), folderUsername)
        if (folderUsername != null) {
            binding.folderNameFirst.text = firstCharacter(folderUsername)
        }else{
            binding.folderNameFirst.text = ""
        }
        // Visibility is set both ways because a recycled row may still show the previous folder's
        // check mark.
        val selected = (mDomainContext as DiskActivity.FolderActionListener).isFolderSelected(data)
        if (selected) {
            binding.folderCheck.visibility = View.VISIBLE
        } else {
            binding.folderCheck.visibility = View.GONE
        }
        // Listeners are set again on every bind so that they use the folder now shown, not that of
        // an earlier bind.
        itemView.setOnClickListener {
            (mDomainContext as DiskActivity.FolderActionListener).onFolderClick(data)
        }
        itemView.setOnLongClickListener {
            (mDomainContext as DiskActivity.FolderActionListener).onFolderLongClick(data)
            return@setOnLongClickListener true
        }
    }

    override fun onBindData(data: Any) {
        bindFolder(data as FolderInfo)
    }

    override fun onUpdate(data: Any, state: Int) {
        updateFolder(data as FolderInfo, state)
    }
}
