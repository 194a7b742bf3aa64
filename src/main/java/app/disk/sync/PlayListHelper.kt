/*
 * Shows bulletins after music is added to playlists and opens the playlist screen from their
 * actions. Everything uses the current account's MusicListManager and the activity's last
 * fragment.
 */
package app.disk.sync

import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import app.util2.ValueCallback
import app.widget.BulletinHelper
import com.lanmerex.common.MainEntranceHelper
import com.lanmerex.music.view.MusicFragment
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.FolderInfo
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.Components.PlayListBottomSheet

object PlayListHelper {

    private fun showPlayListSheet(
        musicList: List<FileInfo>?,
        frameLayout: FrameLayout?,
        fragment: BaseFragment,
        callback: ValueCallback
    ) {
        // With a null list, no sheet is shown and the callback is never called.
        val sheet = musicList?.let {
            PlayListBottomSheet(frameLayout, fragment.context, it.toMutableList()) { info ->
                notifyResult(callback, info as FolderInfo)
            }
        }
        sheet?.show()
    }

    private fun openPlayList(fid: String?, fragment: BaseFragment) {
        // checkNotNull throws IllegalStateException when no provider can be resolved. getProvider
        // creates one if needed, and a null fid resolves to the default folder. The screen gets
        // the resolved folder's fid under "play_list_id".
        checkNotNull(MusicListManager.getCurrent().getProvider(fid)).getFolderInfo().fid.let {
            val bundle = Bundle()
            bundle.putString("play_list_id", it)
            fragment.presentFragment(MusicFragment(bundle))
        }
    }

    private fun openDefaultPlayList(fragment: BaseFragment) {
        checkNotNull(MusicListManager.getCurrent().getProvider(null)).getFolderInfo().fid.let {
            val bundle = Bundle()
            bundle.putString("play_list_id", it)
            fragment.presentFragment(MusicFragment(bundle))
        }
    }

    private fun notifyResult(callback: ValueCallback, info: FolderInfo) {
        // Always reports true. The chosen folder is not used.
        callback.result(true)
    }

    fun showAddedToPlayList(
        frameLayout: FrameLayout?,
        folderName: String?,
        fid: String?,
        result: Int?
    ) {
        // Without a launch activity, no bulletin is shown.
        if (MainEntranceHelper.getILaunchActivity() != null) {
            val fragment = MainEntranceHelper.getILaunchActivity().safeLastFragment
            // With a folder name, the tip includes a link that opens that playlist. Otherwise it
            // shows a count message built from result.
            if (!TextUtils.isEmpty(folderName)) {
                val jump = LocaleController.formatString(
                    R.string.LanmerexAddedPlayList, folderName
                )
                BulletinHelper.showTipsLink(
                    R.raw.contact_check,
                    jump,
                    "",
                    3000,
                    { openPlayList(fid, fragment) },
                    null,
                    frameLayout
                )
            } else {
                BulletinHelper.showSimpleTips(
                    LocaleController.formatString(R.string.LanmerexAddedPlayListNum, result),
                    frameLayout
                )
            }
        }

    }

    fun showAddLikeMusic(
        frameLayout: FrameLayout?,
        musicList: List<FileInfo>?,
        resultCallBack: ValueCallback
    ) {
        if (MainEntranceHelper.getILaunchActivity() != null) {
            val fragment = MainEntranceHelper.getILaunchActivity().safeLastFragment
            val fragmentExecute = LocaleController.formatString(
                R.string.LanmerexAddLikeMusic,
                LocaleController.getString(R.string.my_like_music)
            )
            // The first action opens the default playlist, and the second opens the sheet for
            // choosing another playlist.
            BulletinHelper.showTipsLink(
                R.raw.contact_check,
                fragmentExecute,
                LocaleController.getString(R.string.LanmerexAddToMusicList),
                3000,
                {
                    openDefaultPlayList(fragment)
                },
                {
                    showPlayListSheet(musicList, frameLayout, fragment, resultCallBack)
                },
                frameLayout
            )
        }
    }

    fun showToast(frameLayout: FrameLayout?, message: String, showIcon: Boolean?) {
        BulletinHelper.showSimpleTips(message, frameLayout, showIcon)
    }

    /**
     * Skips null entries and entries with a null or empty fid, and keeps the order of the rest.
     */
    fun collectFids(fileInfoList: List<FileInfo?>): List<String?> {
        val infoList: MutableList<String?> = ArrayList()
        for (info in fileInfoList) {
            if (info != null && !TextUtils.isEmpty(info.fid)) {
                infoList.add(info.fid)
            }
        }
        return infoList
    }
}
