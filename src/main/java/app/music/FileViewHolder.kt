/*
 * Binds a music file row built from MusicCellView and passes every interaction to the adapter's
 * domain context, which must implement FileActionListener. A full bind reads check mode,
 * selection, like state and like-count visibility from that listener. Updates keyed by payload
 * refresh only one part of the cell. Each bind registers the holder with the listener and
 * recycling unregisters it, so the listener can reach the rows on screen.
 */
package app.music

import android.view.ViewGroup
import app.music.dialog.MusicCellView
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.mydisk.FileInfo

class FileViewHolder(parent: ViewGroup) : BaseViewHolder(MusicCellView(parent.context).apply {
    /**
     * Adds 12 dp of padding on the left and right and none on top or bottom. The width fills the
     * parent and the height wraps the cell.
     */
    setPadding(AutoSizeEtx.dp(12f), 0, AutoSizeEtx.dp(12f), 0)
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}) {
    // The itemView is always the MusicCellView built in the constructor, so this cast cannot fail.
    private val cell = itemView as MusicCellView

    init {
        cell.setCheckThumbInMessage(true)
    }

    fun bindFile(data: FileInfo) {
        super.onBindData(data)
        cell.bindMusic(data, data.filename, data.author)
        cell.setOnClickListener {
            // In check mode a tap toggles selection instead of opening the file.
            if ((mDomainContext as FileActionListener).isCheckModel) {
                (mDomainContext as FileActionListener).onToggleCheck(data)
            } else (mDomainContext as FileActionListener).onOpen(data)
        }
        cell.setLikeStatue((mDomainContext as FileActionListener).isLiked(data))
        cell.setOnLikeClickListener { (mDomainContext as FileActionListener).onLikeClick(data) }

        // The last argument is false on a full bind, while the -1 payload in updateFile passes
        // true.
        cell.updateMusicState(
            (mDomainContext as FileActionListener).isCheckModel,
            (mDomainContext as FileActionListener).isShowLikeCount,
            (mDomainContext as FileActionListener).isSelected(data),
            false
        )
        cell.setOnAddClickListener { (mDomainContext as FileActionListener).onAddClick(data) }
        // Returning true consumes the long press, so no normal click follows it.
        cell.setOnLongClickListener { (mDomainContext as FileActionListener).onLongClick(data); true }
        (mDomainContext as FileActionListener).addHolder(this)

    }

    fun updateFile(data: FileInfo, payload: Int) {
        super.onUpdate(data, payload)
        // Payload -1 refreshes check and selection state, -2 refreshes only the like icon, and 1
        // refreshes the avatar. Any other payload changes nothing beyond the base update.
        when (payload) {
            -1 -> cell.updateMusicState(
                (mDomainContext as FileActionListener).isCheckModel,
                (mDomainContext as FileActionListener).isShowLikeCount,
                (mDomainContext as FileActionListener).isSelected(data),
                true
            )

            -2 -> cell.setLikeStatue((mDomainContext as FileActionListener).isLiked(data))
            1 -> cell.setAvatarInfo(data)
        }
    }

    override fun onBindData(data: Any) {
        bindFile(data as FileInfo)
    }

    override fun onRecycler() {
        super.onRecycler()
        (mDomainContext as FileActionListener).removeHolder(this)
    }

    override fun onUpdate(data: Any, payload: Int) {
        updateFile(data as FileInfo, payload)
    }

    // Every holder call casts mDomainContext to this interface, so a context that does not
    // implement it throws ClassCastException on bind or recycle.
    interface FileActionListener : DomainContext, MusicAdapterListener {
        val isShowLikeCount: Boolean
        val isCheckModel: Boolean
        fun onAddClick(info: FileInfo)
        fun onLongClick(info: FileInfo)
        fun onOpen(info: FileInfo)
        fun isSelected(info: FileInfo): Boolean
        fun onToggleCheck(info: FileInfo)
        fun isLiked(info: FileInfo): Boolean
        fun onLikeClick(info: FileInfo)
    }
}
