/*
 * Shows one category of downloads as a three-span grid, fed by a DownloadListAdapter and drawn
 * through a MultiTypeAdapter whose delegates pick a holder for each row type. onCreate reads the
 * "type" argument, sets the controller category and restores the saved list type. onViewCreated
 * builds the empty and loading views, the grid, the adapter and the pending-download shortcut.
 * onResume reloads the list, and the load callback and adapter observer switch the empty view and
 * the refresh footer. Row clicks go through an action handler that asks the DownloadCallback2 held
 * in the "DownloadManager" ServerBus entry about selection mode before it plays, pauses, retries
 * or opens the item.
 */
package com.lanmerex.download

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.download.sheet.DownloadFilterSheet
import com.lanmerex.download.sheet.DownloadSortSheet
import com.lanmerex.download.sheet.DownloadSortSheet2
import com.lanmerex.life.ServerBus
import com.lanmerex.music.view.PlayListFragment
import com.lanmerex.widget.LayoutParamsFactory
import app.analytics2.DebugFlags
import app.download.adapter.DownloadAudioHolder
import app.download.adapter.DownloadFileViewHolder
import app.download.adapter.DownloadTitleHolder
import app.download.adapter.EmptyViewHolder
import app.download.adapter.SquareMediaHolder
import app.download.list.DownloadListAdapter
import app.callback.LoadCallback
import format.ListCountFormatter
import app.skin2.LayoutInflaterHelper
import java.io.File
import java.util.ArrayList
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MediaController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.messenger.regular.databinding.LayoutFragmentDownloadBinding
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.BottomSheet
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView
import org.telegram.ui.PhotoViewer
import org.lanmerex.im.R

/**
 * parentFragment is only used to present PlayListFragment and WaitDownloadFragment, so with a null
 * parent those shortcuts do nothing.
 */
class DownloadFragment(
    bundle: Bundle? = null,
    private val parentFragment: BaseFragment? = null,
) : Fragment(), DownloadActivity.SubPagerListener, NotificationCenter.NotificationCenterDelegate {

  /**
   * Copies the constructor bundle into arguments so onCreate can read "type"; a null bundle leaves
   * the type at 0.
   */
  init {
    arguments = bundle
  }

  /**
   * Assigned in onViewCreated before the adapter exists; the observer and load callback reach it
   * with !! only after they have checked binding.
   */
  private var emptyView: StickerEmptyView? = null
  private var binding: LayoutFragmentDownloadBinding? = null
  private var loadingView: FlickerLoadingView? = null
  /**
   * Insets can arrive from the host before the view exists, so they are stored here and used by
   * onViewCreated and applyInsets.
   */
  private var topInset = 0
  private var bottomInset = 0
  /**
   * Set only at the end of onCreate, so the applyListType call made during onCreate updates
   * listType without saving it or redrawing.
   */
  private var isCreated = false


  /**
   * Builds the row adapter and links it back to downloadController.items, so code that holds only
   * the item list can notify it.
   */
  private fun createAdapter(): MultiTypeAdapter =
    MultiTypeAdapter(
      createActionHandler()
    ).apply {
      downloadController.items.adapter = this
      // DownloadQueue rows always get a DownloadTitleHolder.
      registerHolderFactory(ItemHolderFactory(DownloadQueue::class.java))
      registerHolderFactory(object : ItemViewDelegate(DownloadInfo::class.java) {

        // The two sub-view types let createHolder tell square media, audio and other files apart;
        // a row that matches neither falls to DownloadFileViewHolder.
        private val squareType =
          registerSubViewTypeSelection { matchesAudioList(it as DownloadInfo) }

        private val musicType = registerSubViewTypeSelection { isMusicOrVoice(it as DownloadInfo) }

        private fun isMusicOrVoice(info: DownloadInfo): Boolean {
          val messageObject = info.messageObject
          return messageObject != null && (messageObject.isMusic || messageObject.isVoice)
        }

        private fun matchesAudioList(info: DownloadInfo): Boolean {
          val mediaType = info.mediaType()
          // True only for mediaType 1 or 2 with downloadState 2 while listType is 278, e.g.
          // mediaType 2, state 2 in list type 278 gives a SquareMediaHolder.
          return (((mediaType == 2) || (mediaType == 1)) && listType == 278) && (info.downloadState() == 2)
        }

        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
          return when (viewType) {
            squareType -> SquareMediaHolder(parent)
            musicType -> DownloadAudioHolder(parent)
            else -> DownloadFileViewHolder(parent)
          }
        }
      })
      registerHolderFactory(ListItemHolderFactory(DownloadQueue.Footer::class.java))
      // Shows the empty view when the list is empty and hides it otherwise. It is skipped while
      // the controller is loading so that the load callback alone controls the progress spinner.
      registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
          if (binding == null) {
            return
          }
          if (downloadController.isLoading) {
            return
          }
          val items = downloadController.items
          val view = emptyView!!
          if (items.isEmpty()) {
            view.visibility = View.VISIBLE
            view.showProgress(false)
          } else {
            view.visibility = View.GONE
            view.showProgress(false)
          }
        }

        // Inserts and removals recheck emptiness; item-change callbacks are not overridden and
        // leave the empty view alone.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
          onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
          onChanged()
        }
      })
    }

  /**
   * Created during construction with the load callback, before createAdapter runs, because the
   * adapter attaches itself to this controller's items.
   */
  private val downloadController: DownloadListAdapter = DownloadListAdapter(createLoadCallback())

  /**
   * Looked up once per fragment. Its value is cast to DownloadCallback2 at each use, so a missing
   * entry turns off selection and opening.
   */
  private val serverBus = ServerBus.getInstance()["DownloadManager"]

  /**
   * The top inset goes on the root's padding. The bottom inset goes on the recycler with
   * clipToPadding off, so rows can scroll under the bottom bar. The recycler's top padding is
   * reset to 0 here.
   */
  private fun applyInsets() {
    val root = binding?.root
    if (root != null) {
      root.setPadding(
        root.paddingLeft, topInset, root.paddingRight, root.paddingBottom
      )
    }
    val recycler = binding?.downloadRecycler
    if (recycler != null) {
      recycler.setPadding(
        recycler.paddingLeft, 0, recycler.paddingRight, bottomInset
      )
      recycler.clipToPadding = false
    }
  }

  /**
   * Holder factory that always creates a DownloadTitleHolder, whatever the view type.
   */
  class ItemHolderFactory(c: Class<*>) : ItemViewDelegate(c) {
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
      return DownloadTitleHolder(parent)
    }
  }

  /**
   * Holder factory that always creates an EmptyViewHolder; it is registered for
   * DownloadQueue.Footer rows.
   */
  class ListItemHolderFactory(c: Class<*>) : ItemViewDelegate(c) {
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
      return EmptyViewHolder(parent)
    }
  }

  /**
   * Overrides nothing, so it behaves exactly like EmptyPhotoViewerProvider.
   */
  class PhotoPreviewProvider : PhotoViewer.EmptyPhotoViewerProvider()

  /**
   * Row callbacks that the holders receive through the MultiTypeAdapter.
   */
  interface DownloadItemCallback : DomainContext {
    fun canOpenInActivity(downloadInfo: DownloadInfo): Boolean
    fun onItemClick(view: View, downloadInfo: DownloadInfo)
    fun onItemAction(view: View, downloadInfo: DownloadInfo)
    fun playFirstAudio()
    fun toggleFirstAudio()
    fun showDownloadSheet()
  }

  /**
   * Also implements DownloadSortSheet2.Host, so the sort and filter sheets read and write genre,
   * sort and view type straight on the controller.
   */
  private fun createActionHandler(): DownloadItemCallback =
    object : DownloadItemCallback, DownloadSortSheet2.Host {

      // Checks run in a fixed order: selection mode, then voice or music playback, then unfinished
      // downloads, then opening a finished file by its message type.
      override fun onItemClick(view: View, downloadInfo: DownloadInfo) {
        val callback2 = serverBus?.value as DownloadActivity.DownloadCallback2?
        if (callback2 != null && callback2.isActionModeActive()) {
          if (callback2.isSelected(downloadInfo)) {
            callback2.unselect(downloadInfo)
          } else {
            callback2.select(downloadInfo)
          }
          return
        }
        val downloadState: Int = downloadInfo.downloadState()
        val messageObject: MessageObject? = downloadInfo.messageObject
        if (messageObject != null) {
          // Voice and music toggle playback whatever the download state: it pauses only if this
          // message is playing and not paused, otherwise it calls playMessage.
          if (messageObject.isVoice || messageObject.isMusic) {
            DownloadManager.getDefaultInstance().markWatched(downloadInfo)
            val instance = MediaController.getInstance()
            if (instance.isPlayingMessage(messageObject) && !MediaController.getInstance()
                .isMessagePaused()
            ) {
              MediaController.getInstance().pauseMessage(messageObject)
              return
            } else {
              MediaController.getInstance().playMessage(messageObject)
              return
            }
          }
          // Unfinished items: state 0 retries the download, and any other state other than 2
          // pauses it, e.g. state 1 calls pauseDownloadInfo.
          if (downloadState != 2) {
            if (downloadState == 0) {
              DownloadManager.getDefaultInstance()
                .retryDownload(downloadInfo, false)
            } else {
              DownloadManager.getDefaultInstance().pauseDownloadInfo(downloadInfo)
            }
            return
          }
          DownloadManager.getDefaultInstance().markWatched(downloadInfo)
          // Opening a file needs the fragment from DownloadCallback2 and its activity; if either
          // is missing, the click does nothing.
          if (callback2 != null) {
            val fragment = callback2.getFragment()
            val parentActivity = fragment.parentActivity ?: return
            if ((messageObject.isRoundVideo || messageObject.isVoice)) {
              MediaController.getInstance().playMessage(messageObject)
              return
            } else if (messageObject.needDrawBluredPreview()
              && openLocalPhoto(fragment, downloadInfo.filePath, messageObject.isVideo)
            ) {
              return
            } else if (messageObject.type == 1 || messageObject.isVideo) {
              PhotoViewer.getInstance().setParentActivity(fragment)
              val instance2 = PhotoViewer.getInstance()
              val binding = this@DownloadFragment.binding
              instance2.setParentTipsContainer(binding?.dataRoot)
              DebugFlags.INSTANCE.isEnabled = true
              PhotoViewer.getInstance().openPhoto(
                messageObject, PhotoPreviewProvider(), true, downloadInfo.filePath
              )
              PhotoViewer.getInstance().setAllMediaItemVisibility(View.GONE)
              PhotoViewer.getInstance().setChangeToFeedItemVisibility(View.GONE)
              return
            } else if (messageObject.canPreviewDocument()) {
              // The document preview gets a one-item list, so the viewer cannot page to other
              // downloads.
              val arrayList = ArrayList<MessageObject>()
              arrayList.add(messageObject)
              PhotoViewer.getInstance().setParentActivity(fragment)
              DebugFlags.INSTANCE.isEnabled = true
              PhotoViewer.getInstance().openPhoto(
                arrayList, 0, 0L, 0L, 0L,
                PhotoViewer.EmptyPhotoViewerProvider()
              )
              return
            } else if (downloadInfo.filePath == null) {
              return
            } else {
              AndroidUtilities.openDocumentForFile(
                messageObject, File(downloadInfo.filePath), parentActivity, fragment
              )
              return
            }
          }
        }
      }

      // Long-press style action toggles selection even when action mode is not active; with no
      // callback it does nothing.
      override fun onItemAction(view: View, downloadInfo: DownloadInfo) {
        val callback2 = serverBus?.value as DownloadActivity.DownloadCallback2?
        if (callback2 != null) {
          if (callback2.isSelected(downloadInfo)) {
            callback2.unselect(downloadInfo)
          } else {
            callback2.select(downloadInfo)
          }
        }
      }

      // True only when a DownloadCallback2 exists and reports the item as selected.
      override fun canOpenInActivity(downloadInfo: DownloadInfo): Boolean {
        return (serverBus?.value as DownloadActivity.DownloadCallback2?)?.isSelected(
          downloadInfo
        ) == true
      }

      // The sheet depends on the category: 3 gets the filter sheet, 1 and 2 get
      // DownloadSortSheet2, and every other category gets DownloadSortSheet. Without a context
      // nothing is shown.
      override fun showDownloadSheet() {
        val context = this@DownloadFragment.context ?: return
        val type = downloadController.category
        when {
          type == 3 -> {
            showSheet(DownloadFilterSheet(context, this))
          }

          type == 2 || type == 1 -> {
            showSheet(DownloadSortSheet2(context, this))
          }

          else -> {
            showSheet(DownloadSortSheet(context, this))
          }
        }
      }

      // Acts only when the first row is a DownloadQueue with at least one leaf; it starts every
      // download in that queue. toggleFirstAudio below retries them under the same check.
      override fun playFirstAudio() {
        val queue = downloadController.items.getOrNull(0) as? DownloadQueue ?: return
        if (queue.getLeafCount() == 0) {
          return
        }
        DownloadManager.getDefaultInstance().startDownloads(queue.getDownloads())
      }

      override fun toggleFirstAudio() {
        val queue = downloadController.items.getOrNull(0) as? DownloadQueue ?: return
        if (queue.getLeafCount() == 0) {
          return
        }
        DownloadManager.getDefaultInstance().retryDownloads(queue.getDownloads())
      }

      override var genre: Int
        get() = downloadController.genre
        set(genre) { downloadController.genre = genre }

      override var sort: Int
        get() = downloadController.sort
        set(sort) { downloadController.sort = sort }

      // Passed to applyListType, which ignores categories other than 1 and 2.
      override fun applyViewType(viewType: Int) {
        applyListType(viewType)
      }

      override val selectedViewType: Int
        get() = listType


    }

  private fun openPlayList(v: View) {
    parentFragment?.presentFragment(PlayListFragment())
  }

  /**
   * The load callback keeps the empty view and the refresh footer in step with the controller;
   * each method returns early once the view is gone.
   */
  private fun createLoadCallback() =
    object : LoadCallback {
      override fun onError(e: Throwable?) {
        val binding = binding ?: return
        val items = downloadController.items
        val view = emptyView!!
        if (items.isEmpty()) {
          view.visibility = View.VISIBLE
          view.showProgress(false)
        } else {
          view.visibility = View.GONE
          view.showProgress(false)
        }
        // Only a footer that is in a load-more state is finished. If the controller reports
        // isLoaded, the footer finishes normally; otherwise load-more is switched off and the
        // footer finishes as failed.
        val state = binding.downloadRefresh.state
        if ((state == RefreshState.Loading)
          || state == RefreshState.PullUpToLoad
          || state == RefreshState.ReleaseToLoad
          || state == RefreshState.LoadReleased
        ) {
          if (downloadController.isLoaded) {
            binding.downloadRefresh.finishLoadMore()
          } else {
            binding.downloadRefresh.setEnableLoadMore(false)
            binding.downloadRefresh.finishLoadMore(false)
          }
        }
      }

      // An empty list shows the empty view with its spinner. A non-empty list hides it and starts
      // a footer load, unless a load-more state is already active, so no second load is started.
      override fun onStart() {
        val binding = binding ?: return
        val items = downloadController.items
        val view = emptyView!!
        if (items.isEmpty()) {
          view.visibility = View.VISIBLE
          view.showProgress(true)
        } else {
          view.visibility = View.GONE
          view.showProgress(false)
          val downloadRefresh = binding.downloadRefresh
          if (downloadRefresh.state != RefreshState.Loading
            && downloadRefresh.state != RefreshState.PullUpToLoad
            && downloadRefresh.state != RefreshState.ReleaseToLoad
            && downloadRefresh.state != RefreshState.LoadReleased
          ) {
            binding.downloadRefresh.autoLoadMore()
          }
        }
      }
    }

  /**
   * Grid spacing. Full-width title rows get 8dp on top at position 0 and 16dp elsewhere, and other
   * full-width rows get 1dp below. Single-span cells get 2dp on the right except in span index 2,
   * the last column.
   */
  class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
      outRect: Rect, view: View, parent: RecyclerView,
      state: RecyclerView.State
    ) {
      val layoutParams = view.layoutParams
      val adapter = parent.adapter
      if (layoutParams is GridLayoutManager.LayoutParams && adapter != null) {
        if (layoutParams.spanSize == 3) {
          if (parent.getChildViewHolder(view) is DownloadTitleHolder) {
            if (layoutParams.viewAdapterPosition == 0) {
              outRect.set(0, AutoSizeEtx.dp(8f), 0, 0)
              return
            }
            outRect.set(0, AutoSizeEtx.dp(16f), 0, 0)
            return
          }
          outRect.set(0, 0, 0, AutoSizeEtx.dp(1f))
          return
        }
        outRect.set(
          0, 0, if ((layoutParams.spanIndex == 2)) {
            0
          } else {
            AutoSizeEtx.dp(2f)
          }, if (((layoutParams.viewAdapterPosition + (2 - layoutParams.spanIndex)) < adapter.itemCount)) {
            AutoSizeEtx.dp(2f)
          } else {
            0
          }
        )
        return
      }
      // Non-grid layout params, or a recycler with no adapter, get no offsets.
      outRect.set(0, 0, 0, 0)
    }
  }

  /**
   * Returns false for a null or empty path, or for a path that is not an existing regular file, so
   * the caller can try other openers. Returns true after opening the select-mode viewer, with
   * DebugFlags turned off.
   */
  private fun openLocalPhoto(fragment: BaseFragment, filePath: String?, isVideo: Boolean): Boolean {
    if (filePath == null || filePath.isEmpty()) {
      return false
    }
    val file = File(filePath)
    if (!file.exists() || !file.isFile) {
      return false
    }
    // A single PhotoEntry is built from the file path. isVideo marks it as a video, and the other fields
    // are zero because no gallery metadata is available.
    val list = arrayListOf<Any>(
      MediaController.PhotoEntry(0, 0, 0L, file.absolutePath, 0, isVideo, 0, 0, 0L)
    )
    PhotoViewer.getInstance().setParentActivity(fragment)
    DebugFlags.INSTANCE.isEnabled = false
    PhotoViewer.getInstance().openPhotoForSelect(
      list, 0, -1, false,
      PhotoViewer.EmptyPhotoViewerProvider(), null
    )
    return true
  }

  /**
   * The pending-download shortcut is shown only for category 0 when DownloadManager has pending
   * entries; its count text comes from ListCountFormatter. The click listener is set again on each
   * call.
   */
  private fun updateWaitDownloadGroup() {
    val recyclerView = binding?.waitDownloadListGroup ?: return
    val pendingList = DownloadManager.getDefaultInstance().pendingList
    if ((downloadController.category == 0) && pendingList.isNotEmpty()) {
      recyclerView.visibility = View.VISIBLE
      recyclerView.setOnClickListener {
        openWaitDownloadList(it)
      }
      val pendingList2 = DownloadManager.getDefaultInstance().pendingList
      binding?.waitDownloadCount?.text = ListCountFormatter.format(pendingList2)
    } else {
      recyclerView.visibility = View.GONE
    }
  }

  /**
   * Wraps the sheet view in a BottomSheet whose closeRun dismisses it. On API 23 and above, the
   * sheet's status and navigation bars are made light when the theme is not dark.
   */
  private fun showSheet(o: DownloadFilterSheet) {
    val sheet = BottomSheet(o.context, false)
    o.closeRun = Runnable {
      dismissSheet(sheet)
    }
    sheet.setDimBehindAlpha(127)
    sheet.setCustomView(o)
    sheet.show()
    if (Build.VERSION.SDK_INT >= 23) {
      AndroidUtilities.setLightStatusBar(sheet.window, !Theme.isCurrentThemeDark())
      AndroidUtilities.setLightNavigationBar(sheet.window, !Theme.isCurrentThemeDark())
    }
  }

  private fun openWaitDownloadList(v: View) {
    parentFragment?.presentFragment(WaitDownloadFragment())
  }

  /**
   * Observers are added for UserConfig.selectedAccount as it is at registration;
   * unregisterNotifications removes them the same way.
   */
  private fun registerNotifications() {
    NotificationCenter.getInstance(
      UserConfig.selectedAccount
    ).addObserver(this, NotificationCenter.waitDownloadDelete)
    NotificationCenter.getInstance(
      UserConfig.selectedAccount
    ).addObserver(this, NotificationCenter.waitDownload2Download)
  }

  /**
   * With 277, getSpanSize makes every row full width; onCreate replaces it with the saved value
   * for the category.
   */
  private var listType: Int = 277

  /**
   * Acts only for categories 1 and 2 and only when the value changes. Before isCreated it only
   * updates the field; afterwards it saves the choice per category and redraws every row.
   */
  private fun applyListType(viewType: Int) {
    if (downloadController.category != 2 && downloadController.category != 1) {
      return
    }
    if (listType == viewType) {
      return
    }
    listType = viewType
    if (!isCreated) {
      return
    }
    DownloadListAdapter.saveView(downloadController.category, viewType)
    binding?.downloadRecycler?.adapter?.notifyDataSetChanged()
  }

  private fun dismissSheet(sheet: BottomSheet) {
    sheet.dismiss()
  }

  private fun unregisterNotifications() {
    NotificationCenter.getInstance(
      UserConfig.selectedAccount
    ).removeObserver(this, NotificationCenter.waitDownloadDelete)
    NotificationCenter.getInstance(
      UserConfig.selectedAccount
    ).removeObserver(this, NotificationCenter.waitDownload2Download)
  }

  override fun setBottomInset(inset: Int) {
    bottomInset = inset
    applyInsets()
  }

  override fun setTopInset(inset: Int) {
    topInset = inset
    applyInsets()
  }

  /**
   * Redraws all rows so their selection state is shown again.
   */
  override fun onSelectionChanged() {
    downloadController.items.adapter?.notifyDataSetChanged()
  }

  /**
   * A delete only refreshes the pending shortcut. waitDownload2Download reloads the controller
   * with true first, then refreshes the shortcut.
   */
  override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
    when (id) {
      NotificationCenter.waitDownloadDelete -> {
        updateWaitDownloadGroup()
      }

      NotificationCenter.waitDownload2Download -> {
        downloadController.reload(true)
        updateWaitDownloadGroup()
      }
    }
  }

  /**
   * initCategory must run before applyListType, because applyListType checks the category.
   * isCreated is set last so the restored list type is not saved back.
   */
  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    val type = arguments?.getInt("type", 0) ?: 0
    downloadController.initCategory(type)
    applyListType(DownloadListAdapter.loadView(type))
    (serverBus?.value as DownloadActivity.DownloadCallback2?)?.addSubPager(this)
    isCreated = true
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    bundle: Bundle?,
  ): View {
    return inflater.inflate(R.layout.layout_fragment_download, group, false)
  }

  /**
   * Unregisters the observers, turns off DebugFlags, leaves the DownloadCallback2 sub-pager list
   * and releases the controller.
   */
  override fun onDestroy() {
    super.onDestroy()
    unregisterNotifications()
    DebugFlags.INSTANCE.isEnabled = false
    (serverBus?.value as DownloadActivity.DownloadCallback2?)?.removeSubPager(this)
    downloadController.release()
  }

  /**
   * Only the adapter is detached; the binding reference stays set.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding?.downloadRecycler?.adapter = null
  }

  /**
   * Reloads on every resume, so changes made while the fragment was hidden are picked up.
   */
  override fun onResume() {
    super.onResume()
    downloadController.reload()
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    val inflate = LayoutFragmentDownloadBinding.bind(view)
    val binding = inflate
    this.binding = binding
    binding.waitDownloadTitle.text = LocaleController.getString(
      R.string.wait_download
    )
    binding.myMusicListTitle.text = LocaleController.getString(
      R.string.my_music_list
    )
    val contextTheme = binding.root.context
    val flicker = FlickerLoadingView(contextTheme)
    flicker.setViewType(3)
    flicker.setRunAnim(false)
    loadingView = flicker
    // The empty view uses the flicker view as its progress indicator. It starts visible and
    // showing progress until the load callbacks decide otherwise.
    val view2 = StickerEmptyView(binding.root.context, loadingView, 1)
    view2.title.text = LocaleController.getString(
      "SearchEmptyViewDownloads", R.string.SearchEmptyViewDownloads
    )
    view2.subtitle.visibility = View.GONE
    view2.setStickerType(9)
    binding.dataRoot.addView(
      loadingView, LayoutParamsFactory.createGravityFrameParams(
        -1, -1, 17
      )
    )
    binding.dataRoot.addView(
      view2, LayoutParamsFactory.createGravityFrameParams(
        -1, -1, 17
      )
    )
    view2.visibility = View.VISIBLE
    view2.showProgress(true, false)
    emptyView = view2
    // Load-more is switched on here; onError may later switch it off when the controller is not
    // loaded.
    binding.downloadRefresh.setEnableAutoLoadMore(true)
    binding.downloadRefresh.setEnableClipFooterWhenFixedBehind(false)
    binding.downloadRefresh.setEnableLoadMore(true)
    val recyclerView = binding.downloadRecycler
    // Three spans in a vertical layout; getSpanSize decides whether a row takes one span or all
    // three.
    val gridLayoutManager = GridLayoutManager(binding.root.context, 3, 1, false)
    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

      override fun getSpanSize(position: Int): Int {
        // List type 277 is always full width. Otherwise only finished downloads of mediaType 1 or
        // 2 take one span (three per row), e.g. a finished mediaType 1 item takes 1, and an
        // unfinished one takes 3.
        if (listType == 277) {
          return 3
        } else {
          val downloads = downloadController.items.get(position)
          if (downloads is DownloadInfo) {
            if (downloads.downloadState() == 2) {
              val mediaType = downloads.mediaType()
              if ((mediaType == 1) || (mediaType == 2)) {
                return 1
              }
              return 3
            }
          }
          return 3
        }
      }
    }
    recyclerView.layoutManager = gridLayoutManager
    val recyclerView2 = binding.downloadRecycler
    val defaultItemAnimator = DefaultItemAnimator()
    // Change animations are off, so redraws from notifyDataSetChanged do not crossfade rows.
    defaultItemAnimator.setSupportsChangeAnimations(false)
    recyclerView2.itemAnimator = defaultItemAnimator
    binding.downloadRecycler.addItemDecoration(SpacingItemDecoration())
    // Creating the adapter links it to downloadController.items, which onSelectionChanged uses to
    // notify it.
    binding.downloadRecycler.adapter = createAdapter()
    binding.downloadRecycler.clipToPadding = false
    // Applies insets that may have been set before the view existed.
    binding.downloadRecycler.setPadding(
      binding.downloadRecycler.paddingLeft,
      topInset,
      binding.downloadRecycler.paddingRight,
      bottomInset
    )
    // Category 4 shows the "my music list" shortcut with a tinted background. LayoutInflaterHelper re-tints
    // the drawable when the skin changes.
    if (downloadController.category == 4) {
      val context = context
      if (context != null) {
        val drawable = ContextCompat.getDrawable(
          context, R.drawable.bg_recnet_chat
        )
        if (drawable != null) {
          drawable.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
              context, R.color.chat_inFileBackground
            ), PorterDuff.Mode.MULTIPLY
          )
          binding.myMusicListGroup.background = drawable
          val layoutInflater = LayoutInflater.from(context)
          LayoutInflaterHelper.bindDrawableColor(
            layoutInflater, drawable, R.color.chat_inFileBackground
          )
        }
      }
      binding.myMusicListGroup.visibility = View.VISIBLE
      binding.myMusicListGroup.setOnClickListener {
        openPlayList(it)
      }
    } else {
      binding.myMusicListGroup.visibility = View.GONE
    }
    // The pending-download shortcut gets the same tinted background, which LayoutInflaterHelper
    // re-tints when the skin changes.
    val context2 = context
    if (context2 != null) {
      val drawable2 = ContextCompat.getDrawable(
        context2, R.drawable.bg_recnet_chat
      )
      if (drawable2 != null) {
        drawable2.colorFilter = PorterDuffColorFilter(
          ContextCompat.getColor(
            context2, R.color.chat_inFileBackground
          ), PorterDuff.Mode.MULTIPLY
        )
        binding.waitDownloadListGroup.background = drawable2
        val layoutInflater2 = LayoutInflater.from(context2)
        LayoutInflaterHelper.bindDrawableColor(
          layoutInflater2, drawable2, R.color.chat_inFileBackground
        )
      }
    }
    this.binding = binding
    // Runs after binding is set, since both the shortcut update and the notification handler read
    // binding.
    updateWaitDownloadGroup()
    registerNotifications()
  }

  companion object
}
