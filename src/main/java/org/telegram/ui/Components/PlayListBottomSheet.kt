/*
 * Shows a bottom sheet listing playlists so the files in selectFileList can be added to one or
 * several of them. Construction builds the view, registers for playlist-update notifications and
 * asks the current MusicListManager provider for a list adapter, whose rows pass through a mapper
 * that puts a create-playlist row first. Row actions come back through bottomSheetServer into
 * CheckHelper. A tapped playlist receives the files at once; in multi-select mode checked
 * playlists are recorded by fid and each is sent the files when Done is pressed. The observer is
 * removed in dismiss, which runs after Done and after each successful add.
 */
package org.telegram.ui.Components

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.concat.ConcatAdapter
import app.analytics.PageEventB
import app.analytics2.EventTracker
import app.disk.sync.MusicListManager
import app.disk.sync.PlayListHelper
import app.music.CreatePlaylistViewHolder
import app.music.PlaylistViewHolder
import selection.MultiSelectState
import app.util2.ValueCallback
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.widget.ErrorListener
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.DialogPlaylistBinding
import org.telegram.ui.ActionBar.BottomSheet

/**
 * layOut is handed to the create-playlist row and to the added-to-playlist message; resultCallBack
 * receives each playlist whose add succeeded.
 */
class PlayListBottomSheet constructor(
    val layOut: FrameLayout? = null,
    context: Context?,
    var selectFileList: MutableList<FileInfo>,
    var resultCallBack: ValueCallback? = null
) : BottomSheet(context, false), NotificationCenter.NotificationCenterDelegate {

    private lateinit var binding: DialogPlaylistBinding
    private var checkHelper: CheckHelper? = null  // 多选状态
    /**
     * requestCount and errorCount tally finished and failed addMusics replies in a Done batch;
     * they are compared with checkMap.size to detect the last reply.
     */
    var requestCount = 0
    var errorCount = 0

    private var pagerAdapter: MultiTypeAdapter? = null

    /**
     * Rows are told apart by data type: FolderInfo items get a PlaylistViewHolder and the String
     * the mapper puts at position 0 gets the create-playlist holder, so that header item must stay
     * a String.
     */
    private fun initAdapter(it: MultiTypeAdapter) {
        it.registerHolderFactory(object : ItemViewDelegate(FolderInfo::class.java) {
            override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return PlaylistViewHolder(parent, false)
            }

        }).registerHolderFactory(object : ItemViewDelegate(String::class.java) {
            override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return CreatePlaylistViewHolder(parent, layOut)
            }
        })
    }

    @Suppress("DEPRECATION")
    private fun createView(context: Context): View {
        binding = DialogPlaylistBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, null, false)
        checkHelper = CheckHelper()
        // This registration is balanced by removeObserver in dismiss.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.updatePlayList)
        initView()
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        // 重置多选状态
        MultiSelectState.setMultiSelect(false)
        val provider = MusicListManager.getCurrent()

        binding.tvTitleDesc.text = String.format(LocaleController.getString("LanmerexAddNumDesc", R.string.LanmerexAddNumDesc), selectFileList.size)

        binding.tvMultiSelect.setOnClickListener {
            it.visibility = View.GONE
            binding.tvCancel.visibility = View.VISIBLE
            binding.tvDone.visibility = View.VISIBLE
            MultiSelectState.setMultiSelect(true)
            // A full rebind is used because every row changes its look when the mode flips.
            pagerAdapter?.notifyDataSetChanged()
        }

        binding.tvCancel.setOnClickListener {
            it.visibility = View.GONE
            binding.tvDone.visibility = View.GONE
            binding.tvMultiSelect.visibility = View.VISIBLE
            MultiSelectState.setMultiSelect(false)
            pagerAdapter?.notifyDataSetChanged()
        }

        binding.tvDone.setOnClickListener {
            it.visibility = View.GONE
            binding.tvCancel.visibility = View.GONE
            binding.tvMultiSelect.visibility = View.VISIBLE
            // Counters restart from zero so the batch tally in CheckHelper.addMusic is correct;
            // each checked playlist then gets its own addMusics request.
            requestCount = 0
            errorCount = 0
            MultiSelectState.setMultiSelect(false)
            checkHelper?.checkMap?.forEach { entry ->
                val fileInfo = entry.value
                checkHelper?.addMusic(fileInfo)
            }

            // 强制刷新
            pagerAdapter?.notifyDataSetChanged()
            // The sheet closes while replies are still pending; later replies are handled by the
            // callbacks in CheckHelper.addMusic.
            dismiss()
        }

        // The !! throws if the provider returns no adapter for this server.
        val playlistAdapter = provider.getSyncConfig(bottomSheetServer)!!
        // 在第0位插入新建播放列表项，其余位置向后偏移一位
        playlistAdapter.mapper = (object : ConcatAdapter.ChildAdapter.PositionMapper {

            var createPlaylistItem: String = "create_playlist"

            // With three playlists in the parent, getItemCount gives 4, position 0 is the create
            // row and position 2 maps to parent index 1.
            override fun getData(position: Int): Any {
                if (position == 0) {
                    return createPlaylistItem
                }
                return playlistAdapter.parent.getData(position - 1)
            }

            override fun getItemCount(): Int {
                return playlistAdapter.parent.itemCount + 1
            }

            // Returns the parent's list without the header item, so it is one shorter than
            // getItemCount.
            override fun getData(): List<*> {
                return playlistAdapter.parent.data ?: emptyList<Any>()
            }

            // Converts an adapter position to the parent's index, the inverse of the shift in
            // getData(position).
            override fun positionMoveTo(position: Int): Int {
                return position - 1
            }

        })
        pagerAdapter = playlistAdapter
        initAdapter(playlistAdapter)
        binding.rlPlayList.apply {
            clipToPadding = false
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@PlayListBottomSheet.context, RecyclerView.VERTICAL, false)
            adapter = pagerAdapter
        }
        // 刷新歌单列表
        provider.refreshList()
    }

    /**
     * A playlist change reported elsewhere reloads the list from the current provider.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.updatePlayList) {
            // 通知更新
            MusicListManager.getCurrent().refreshList()
        }
    }

    override fun dismiss() {
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.updatePlayList)
        super.dismiss()
    }

    /**
     * Actions from PlaylistViewHolder rows land here; checked-state questions go to checkHelper
     * and answer false while it is null.
     */
    private val bottomSheetServer = object : IHolderServer {
        override fun open(value: FolderInfo) {
        }

        override fun autoCheck(value: FolderInfo, position: Int) {
            checkHelper?.autoCheck(value, position)
        }

        override fun addMusic(value: FolderInfo) {
            checkHelper?.addMusic(value)
        }

        override val isCheckModel: Boolean
            get() = checkHelper?.isCheckModel() ?: false

        override fun isCheck(value: FolderInfo): Boolean {
            return checkHelper?.isCheck(value) ?: false
        }

        override fun showActionModel(value: FolderInfo, position: Int) {

        }
    }

    /**
     * This block runs after the property initializers above it, so bottomSheetServer, pagerAdapter
     * and the counters exist when initView uses them; placing it above bottomSheetServer would
     * pass getSyncConfig a null server. With a null context no view is built and binding stays
     * uninitialized.
     */
    init {
        setCustomView(context?.let { createView(it) })
    }

    companion object {
        /**
         * Payload given to notifyItemChanged when a row's checked state changes.
         */
        const val UPDATE_CHECK = 0
    }

    inner class CheckHelper {
        /**
         * Checked playlists keyed by fid, so checking one playlist twice keeps a single entry; a
         * null fid is a valid key.
         */
        val checkMap: HashMap<String?, FolderInfo> = hashMapOf()

        fun isCheck(fileInfo: FolderInfo): Boolean {
            return checkMap.containsKey(fileInfo.fid)
        }

        fun isCheckModel(): Boolean {
            return MultiSelectState.isMultiSelect()
        }

        /**
         * Posts a light update carrying one playlist id.
         */
        private fun update(info: FolderInfo) {
            NotificationCenter.getInstance(currentAccount)
                .postNotificationName(NotificationCenter.musicListProviderLightUpdate, info.fid)
        }

        /**
         * If no provider exists for this fid, nothing happens. In a batch the summary shows once,
         * when requestCount reaches checkMap.size: with three checked and one failing first, the
         * counts go 1/1, 2/1, 3/1 and the message reports 3 - 1 = 2 added. Outside a batch the
         * message names the playlist only if it has a name.
         */
        fun addMusic(folderInfo: FolderInfo) {
            MusicListManager.getCurrent().getProvider(folderInfo.fid)?.addMusics(selectFileList, merger = {
                requestCount++
                resultCallBack?.result(folderInfo)
                if (folderInfo.stat == 1) {
                    EventTracker.trackPageClick(PageEventB.ADD_PLAYLIST_PAGE)
                }
                if (checkMap.size > 1) {//批量
                    if(requestCount == checkMap.size){
                        PlayListHelper.showAddedToPlayList(layOut, "", "", requestCount - errorCount)
                        update(folderInfo)
                    }
                } else if (checkMap.size == 1 || selectFileList.isNotEmpty()) {//单个歌单
                    if (!TextUtils.isEmpty(folderInfo.name)) {
                        PlayListHelper.showAddedToPlayList(layOut, folderInfo.name, folderInfo.fid, 0)
                        update(folderInfo)
                    }
                }
                dismiss()

            }, onError = object : ErrorListener {
                // A failure also counts toward requestCount so the batch total can still be
                // reached; no message or dismiss happens here.
                override fun onError(error: Throwable) {
                    ++errorCount
                    ++requestCount
                }
            })
        }

        /**
         * Toggles the check: an existing entry is removed, otherwise the playlist is added; the
         * row is redrawn either way with payload UPDATE_CHECK.
         */
        fun autoCheck(folderInfo: FolderInfo, position: Int) {
            checkMap.remove(folderInfo.fid)?.run {
            } ?: run {
                checkMap[folderInfo.fid] = folderInfo
                pagerAdapter?.notifyItemChanged(position, 0)
            }
            pagerAdapter?.notifyItemChanged(position, UPDATE_CHECK)
        }

        /**
         * Unlike autoCheck, this only adds and leaves an already checked playlist as is.
         */
        fun check(fileInfo: FolderInfo, position: Int) {
            if (checkMap.containsKey(fileInfo.fid)) return
            checkMap[fileInfo.fid] = fileInfo
            pagerAdapter?.notifyItemChanged(position, 0)
        }
    }


    /**
     * Adds no members; it names the FolderActionListener contract that getSyncConfig receives.
     */
    interface IHolderServer : PlaylistViewHolder.FolderActionListener {

    }
}
