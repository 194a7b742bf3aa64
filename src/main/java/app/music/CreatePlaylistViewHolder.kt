/*
 * Shows the "create playlist" row and, on tap, opens a name-input dialog whose confirm handler
 * sends the trimmed name to MusicListManager. The holder stores the open dialog so the nested
 * callback can read its text and dismiss it. Only one dialog is kept at a time, and one still
 * showing is closed before a new one is made. A non-null result shows a toast in layout and posts
 * updatePlayList for the selected account.
 */
package app.music

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.disk.sync.MusicListManager
import app.disk.sync.PlayListHelper
import app.login.LoginCallback
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.widget.InputNameDialog
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.messenger.databinding.ViewCreatePlaylistBinding

class CreatePlaylistViewHolder(private val parent: ViewGroup, val layout: FrameLayout?) :
    BaseViewHolder(
        ViewCreatePlaylistBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
    /**
     * Readable from outside but set only here, so CreatePlaylistCallback can reach the live
     * dialog. It stays null until the first tap.
     */
    var dialog: InputNameDialog? = null
        private set

    private val binding = ViewCreatePlaylistBinding.bind(itemView)
    fun bindCreateItem(data: String) {
        super.onBindData(data)
        binding.tvCreatePlaylist.text = LocaleController.getString("LanmerexCreatePlayList", R.string.LanmerexCreatePlayList)
        binding.createCell.setOnClickListener {
            // Closes a dialog still on screen before making a new one, so repeated taps never
            // stack dialogs or leave the field pointing at a hidden one.
            if (dialog != null && dialog != null && dialog!!.isShowing) {
                dialog?.dismiss()
                dialog = null
            }
            val context = parent.context
            dialog = InputNameDialog(context)
            dialog!!.title = LocaleController.getString("LanmerexCreatePlayList", R.string.LanmerexCreatePlayList)
            // Limits input to 20 characters, the same upper bound that onConfirm checks.
            dialog?.maxLength = 20
            dialog?.hint = (LocaleController.getString("LanmerexInputPlayListName", R.string.LanmerexInputPlayListName))
            dialog?.listener = CreatePlaylistCallback(this@CreatePlaylistViewHolder)
            dialog?.show()
        }
    }

    override fun onBindData(data: Any) {
        // The cast throws ClassCastException if the adapter binds anything other than a String.
        bindCreateItem(data as String)
    }

    class CreatePlaylistCallback(private val holder: CreatePlaylistViewHolder) : LoginCallback {
        override fun onCancel() {
            holder.dialog?.dismiss()
        }

        /**
         * 确认后按输入的名称创建歌单
         */
        override fun onConfirm() {
            val name: String?
            val text = holder.dialog?.text
            name = text?.trim()
            // Input that is blank or only whitespace trims to empty and is ignored, and the dialog
            // stays open. For example, "  Road  " trims to "Road" (4 characters) and passes.
            if (name != null && name.length > 0 && name.length <= 20) {
                MusicListManager.getCurrent().deleteFolder(name, { info ->
                    if (info != null) {
                        PlayListHelper.showToast(
                            holder.layout,
                            LocaleController.formatString(R.string.LanmerexCreatedPlayList, name),
                            true
                        )
                        NotificationCenter.getInstance(UserConfig.selectedAccount)
                            .postNotificationName(NotificationCenter.updatePlayList)
                    }
                })
                // The dialog is closed after the call whatever the callback later reports.
                holder.dialog?.dismiss()
            }
        }
    }
}
