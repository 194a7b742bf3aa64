/*
 * Binds a playlist row with a cover, a title and a file count, plus a selection box shown only in
 * check mode. Taps go through the domain context, which must implement FolderActionListener. In
 * check mode a tap toggles selection; otherwise allowOpen chooses between opening the playlist and
 * adding music to it. A long press opens the action mode only when opening is allowed, check mode
 * is off and stat is not 1. Payload 0 updates re-read only the check box.
 */
package app.music

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.mydisk.FolderInfo
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewPlaylistCellBinding
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.AvatarDrawable

/**
 * allowOpen also decides whether a long-press listener is installed at all.
 */
class PlaylistViewHolder(parent: ViewGroup, private var allowOpen: Boolean) : BaseViewHolder(
    ViewPlaylistCellBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = ViewPlaylistCellBinding.bind(itemView)

    init {
        // The box is styled once per holder here rather than on each bind, because the styling
        // does not depend on the bound data.
        binding.selectBox.setDrawBackgroundAsArc(14)
        binding.selectBox.setColor(
            Theme.key_radioBackgroundChecked,
            Theme.key_radioBackgroundChecked,
            Theme.key_windowBackgroundWhite
        )
    }

    /**
     * Outside check mode the box is GONE, so it takes no layout space. In check mode its state
     * comes from the listener's isCheck.
     */
    private fun updateCheckBox(info: FolderInfo) {
        if ((mDomainContext as FolderActionListener).isCheckModel) {
            binding.selectBox.visibility = View.VISIBLE
            binding.selectBox.setChecked((mDomainContext as FolderActionListener).isCheck(info), true)
        } else binding.selectBox.visibility = View.GONE
    }

    fun updateFolder(data: FolderInfo, payload: Int) {
        super.onUpdate(data, payload)
        when (payload) {
            0 -> updateCheckBox(data)
        }
    }

    fun bindFolder(data: FolderInfo) {
        super.onBindData(data)
        // A folder with stat 1 gets the fixed like cover. Any other folder gets a drawable
        // generated from its name's hashCode and the name itself.
        if (data.stat == 1) binding.ivAvatar.setImageResource(R.drawable.icon_like_cover)
        else {
            val drawable1 = AvatarDrawable()
            drawable1.setTextSize(AndroidUtilities.dp(16f))
            drawable1.genCover(data.name.hashCode(), data.name, true)
            binding.ivAvatar.setRoundRadius(AndroidUtilities.dp(4f))
            binding.ivAvatar.setImageDrawable(drawable1)
        }

        binding.tvTitle.text = data.name
        // The localized template is filled with fileCount as its only argument.
        binding.tvMusicNum.text = String.format(
            LocaleController.getString("LanmerexFileCount", R.string.LanmerexFileCount),
            data.fileCount
        )
        updateCheckBox(data)

        binding.root.setOnClickListener {
            if ((mDomainContext as FolderActionListener).isCheckModel) {
                (mDomainContext as FolderActionListener).autoCheck(data, adapterPosition)
                return@setOnClickListener
            }
            if (allowOpen) (mDomainContext as FolderActionListener).open(data)
            else (mDomainContext as FolderActionListener).addMusic(data)
        }

        // The long-press listener is installed only when allowOpen is true, and allowOpen is not
        // changed anywhere in this class.
        if (allowOpen) {
            binding.root.setOnLongClickListener {
                // A folder with stat 1 never gets the action mode, just as it always gets the
                // fixed cover.
                if (!(mDomainContext as FolderActionListener).isCheckModel && data.stat != 1) (mDomainContext as FolderActionListener).showActionModel(
                    data, adapterPosition
                )
                // Returns true even when nothing is shown, so every long press is consumed.
                true
            }
        }
    }

    override fun onBindData(data: Any) {
        bindFolder(data as FolderInfo)
    }

    override fun onUpdate(data: Any, payload: Int) {
        updateFolder(data as FolderInfo, payload)
    }

    /**
     * The holder casts mDomainContext to this interface each time it uses it. The adapter must
     * supply a context that implements it.
     */
    interface FolderActionListener : DomainContext {
        val isCheckModel: Boolean
        fun isCheck(info: FolderInfo): Boolean
        fun open(info: FolderInfo)
        fun addMusic(info: FolderInfo)
        fun autoCheck(info: FolderInfo, position: Int)
        fun showActionModel(info: FolderInfo, position: Int)
    }
}
