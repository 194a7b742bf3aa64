/*
 * Shows the pending-download queue held by DownloadManager.defaultInstance as a list the user can
 * reorder by dragging. It also lets the user delete one item, clear all items or open a tips
 * sheet. onViewInflated binds the layout, wires the recycler, adapter and ItemTouchHelper, loads
 * pendingList and subscribes to waitDownload2Download, which triggers a full reload. Each edit
 * first changes the queue through the presenter or the manager. The adapter is then handed
 * pendingList again and told what changed, and deletions post waitDownloadDelete.
 * onFragmentDestroy removes the observer and releases the presenter.
 */
package com.lanmerex.download

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.download.sheet.DownloadTipsView
import com.lanmerex.recentplay.BaseLoadingFragment
import app.startup.UiThreadExecutor
import app.download.adapter.EmptyViewHolder
import app.download.adapter.WaitDownloadHolder
import presenter.DownloadPresenter
import presenter.SizeFormatter
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.regular.databinding.FragmentWaitDownloadBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.BackDrawable
import org.telegram.ui.ActionBar.BottomSheet
import org.telegram.ui.ActionBar.Theme
import org.lanmerex.im.R

class WaitDownloadFragment : BaseLoadingFragment(layoutId = R.layout.fragment_wait_download),
    NotificationCenter.NotificationCenterDelegate {

    /**
     * Passed to MultiTypeAdapter in createAdapter; the fragment's implementation sends drag starts
     * to itemTouchHelper and deletions to the presenter.
     */
    interface ItemActionListener: DomainContext {
        fun onStartDrag(holder: WaitDownloadHolder)
        fun onDeleteItem(view: View, info: DownloadInfo)
    }

    /**
     * Built on first access, which happens in setupRecyclerView; its listener holds a reference
     * back to this fragment.
     */
    private val downloadAdapter: MultiTypeAdapter by lazy { createAdapter() }
    private lateinit var binding: FragmentWaitDownloadBinding
    private val downloadPresenter: DownloadPresenter by lazy {
        createPresenter()
    }

    /**
     * Stays null until setupItemTouchHelper runs; until then onStartDrag calls are silently
     * ignored through the safe call.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private var backDrawable:BackDrawable? = null

    companion object {
        /**
         * The queue is cleared at once, but the reload and the waitDownloadDelete notification are
         * posted to run 300 ms later on the UI thread.
         */
        private fun onClearAllClick(fragment: WaitDownloadFragment, view: View) {
            val presenter = fragment.downloadPresenter
            presenter.clearAll()
            UiThreadExecutor.postDelayed({
                refreshAndNotify(fragment)
            }, 300)
        }

        private fun refreshAndNotify(fragment: WaitDownloadFragment) {
            fragment.initData()
            NotificationCenter.getInstance(fragment.currentAccount).postNotificationName(NotificationCenter.waitDownloadDelete)
        }

        private fun createPresenter(): DownloadPresenter {
            return DownloadPresenter()
        }
    }

    class OtherItemHolderFactory(classType: Class<*>) : ItemViewDelegate(classType) {
        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return EmptyViewHolder(parent)
        }
    }


    class WaitDownloadHolderFactory(classType: Class<*>) : ItemViewDelegate(classType) {
        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return WaitDownloadHolder(parent)
        }

    }

    private fun createAdapter(): MultiTypeAdapter {
        val adapter = MultiTypeAdapter(
            createListener(),
        )

        // Maps DownloadInfo items to WaitDownloadHolder rows and the DownloadQueue.Footer item to
        // EmptyViewHolder.
        adapter.registerHolderFactory(WaitDownloadHolderFactory(DownloadInfo::class.java))
        adapter.registerHolderFactory(OtherItemHolderFactory(DownloadQueue.Footer::class.java))
        return adapter
    }

    private fun createListener(): ItemActionListener {
        return object : ItemActionListener {
            override fun onStartDrag(holder: WaitDownloadHolder) {
                itemTouchHelper?.startDrag(holder)
            }

            /**
             * The index is looked up before removeItem because the item is gone afterwards. For
             * example, in pendingList [A, B, C], deleting B finds index 1 and notifies
             * notifyItemRemoved(1). If no equal item is found, the whole list is refreshed
             * instead.
             */
            override fun onDeleteItem(view: View, info: DownloadInfo) {
                val instance = DownloadManager.defaultInstance
                val index = instance.pendingList.indexOfFirst { it == info }
                downloadPresenter.removeItem(info)
                downloadAdapter.setData(instance.pendingList)
                if (index >= 0) {
                    downloadAdapter.notifyItemRemoved(index)
                } else {
                    downloadAdapter.notifyDataSetChanged()
                }
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.waitDownloadDelete)
                updateUi()
            }

        }
    }

    /**
     * Creates a new callback and helper and attaches it to the recycler, so binding must already
     * be set; setupViews calls it after setupRecyclerView.
     */
    private tailrec fun setupItemTouchHelper()  {
        val itemTouchHelperCallback = ItemTouchCallback()
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper?.attachToRecyclerView(binding.waitDownloadRecycler)
    }


    /**
     * Inner class so moveItem can reach the fragment's downloadAdapter.
     */
    inner class ItemTouchCallback : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Allows vertical dragging only; the swipe flags are 0, so no swipe gesture is
            // offered.
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            moveItem(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Swiping is not supported
        }

        /**
         * Reorders the manager's queue first, then re-feeds pendingList and animates the move.
         * Dragging from position 2 to 1 calls swapWaitOrder(2, 1), then notifyItemMoved(2, 1). The
         * adapter positions are used as queue indices.
         */
        private fun moveItem(fromPosition: Int, toPosition: Int) {
            val instance = DownloadManager.defaultInstance
            instance.swapWaitOrder(fromPosition, toPosition)
            downloadAdapter.setData(instance.pendingList)
            downloadAdapter.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // Marks the dragged row pressed while it is held; when the drag ends the holder passed
            // in is null, so this does nothing, and clearView resets the state.
            viewHolder?.itemView?.isPressed = true
            super.onSelectedChanged(viewHolder, actionState)
        }

        /**
         * Long press also starts a drag, alongside explicit onStartDrag calls from holders.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.isPressed = false
        }
    }

    private fun setupRecyclerView() {
        binding.waitDownloadRecycler.adapter = downloadAdapter

        binding.waitDownloadRecycler.layoutManager =
            LinearLayoutManager(binding.waitDownloadRecycler.context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Adapter and layout manager are set before the touch helper attaches to the same recycler.
     */
    private fun setupViews() {
        binding.clearAll.text = LocaleController.getString(R.string.wait_download_clear_all)
        setupRecyclerView()
        setupItemTouchHelper()
        binding.clearAll.setOnClickListener {
            onClearAllClick(this, it)
        }
    }

    private fun unregisterObserver() {
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.waitDownload2Download)
    }

    /**
     * Picks the state from pendingList alone. An empty list passes visible = true. Otherwise it
     * passes false and shows the total computed by SizeFormatter.format in waitDownloadSize.
     */
    private fun updateUi() {
        val instance = DownloadManager.defaultInstance
        val waitList = instance.pendingList
        if (waitList.isEmpty()) {
            changeLoadingState(false, visible = true)
        } else {
            changeLoadingState(false, false)
            binding.waitDownloadSize.text = SizeFormatter.format(waitList)
        }
    }

    private fun registerObserver() {
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.waitDownload2Download)
    }

    /**
     * Full reload: it replaces the adapter data with pendingList and calls notifyDataSetChanged,
     * then updateUi repeats the same state choice and also refreshes the size text.
     */
    private fun initData() {
        val instance = DownloadManager.defaultInstance
        val waitList = instance.pendingList
        if (waitList.isEmpty()) {
            changeLoadingState(false, visible = true)
        } else {
            changeLoadingState(false, false)
        }
        downloadAdapter.setData(waitList)
        downloadAdapter.notifyDataSetChanged()
        updateUi()
    }

    /**
     * Supplies binding.loadingContainer as the view that the base loading fragment works in.
     */
    override fun getContainerView(): ViewGroup {
        return binding.loadingContainer
    }

    private var tipsMenuItem: ActionBarMenuItem? = null

    override fun createActionBar(context: Context): ActionBar {
        val actionBar = super.createActionBar(context)
        // Menu item id 1 opens the tips sheet in onItemClick below; id -1 is handled as the back
        // button.
        tipsMenuItem = actionBar.createMenu().addItem(1, ContextCompat.getDrawable(context, R.drawable.ic_download_tips))

        val backDrawable = BackDrawable(false)
        actionBar.setBackButtonDrawable(backDrawable)
        this@WaitDownloadFragment.backDrawable = backDrawable
        actionBar.setCastShadows(false)
        actionBar.setTitle(LocaleController.getString(R.string.waitDownload_title))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    this@WaitDownloadFragment.finishFragment()
                }
                if (id == 1) {
                    // Both the close button and the known button just dismiss the sheet; the dim
                    // alpha of 127 is about half of 255.
                    val sheet = BottomSheet(context, false)
                    val view = DownloadTipsView(context)
                    view.binding.downloadTipsClose.setOnClickListener {
                        sheet.dismiss()
                    }
                    view.binding.known.setOnClickListener {
                        sheet.dismiss()
                    }
                    sheet.setDimBehindAlpha(127)
                    sheet.setCustomView(view)
                    sheet.show()

                    // Runs after show() so the sheet's window exists. Bars are made light only
                    // when the current theme is not dark, and only on API 23 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        AndroidUtilities.setLightStatusBar(sheet.window, !Theme.isCurrentThemeDark())
                        AndroidUtilities.setLightNavigationBar(sheet.window, !Theme.isCurrentThemeDark())
                    }
                }
            }
        })
        return actionBar
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            // The only notification handled; it rebuilds the whole list rather than patching rows.
            NotificationCenter.waitDownload2Download -> {
                initData()
            }
        }
    }

    /**
     * Removes the same observer that onViewInflated registered, then releases the presenter.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        unregisterObserver()
        downloadPresenter.release()
    }


    /**
     * binding must be assigned first because setupViews and initData read it; the observer is
     * registered only after the first load.
     */
    override fun onViewInflated(view: View) {
        binding = FragmentWaitDownloadBinding.bind(view)
        setupViews()
        initData()
        registerObserver()
    }

}
