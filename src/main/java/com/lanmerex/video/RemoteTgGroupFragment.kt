/*
 * Fragment that lists groups and sessions for selection, backed by a SelectionManager taken from
 * the ServerBus entry named in its "server_name" argument. onCreate resolves that source and
 * registers a count observer and a change listener, and onDestroy removes them. onViewCreated
 * builds an empty/loading overlay and a RecyclerView with header and item delegates, gives the
 * adapter to the source, then syncs the "All" toggle and the overlay. Item taps and the "All" row
 * only call the source, and the UI updates through the observer and the listener.
 */
package com.lanmerex.video

import app.analytics.AnalyticsTracker
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.SelectSessionSt
import com.lanmerex.life.ServerBus
import com.lanmerex.view.widget.SettingTitleView
import com.lanmerex.widget.LayoutParamsFactory
import com.lanmerex.widget.SkinViewHolder
import app.video.ChannelSelectHolder2
import app.video.SelectionManager
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.FragmentRemoteTgGroupBinding
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView

class RemoteTgGroupFragment() : Fragment() {

    /**
     * The bundle becomes the fragment arguments, so the lookup in onCreate also works when the
     * framework recreates the fragment through the no-argument constructor.
     */
    constructor(localData: Bundle) : this() {
        arguments = localData
    }

    private var serverHandle: ServerBus.ValueRef? = null
    private var remoteSource: SelectionManager? = null

    private var binding: FragmentRemoteTgGroupBinding? = null
    private var emptyView: StickerEmptyView? = null
    private var loadingView: FlickerLoadingView? = null

    /**
     * binding is set only at the end of onViewCreated, so count changes that arrive earlier, or
     * after a view is gone, update nothing.
     */
    private val countObserver = Observer<Int> {
        binding?.apply {
            selectedGroupTitleAllIcon.isSelected = remoteSource?.isAllSelected() == true
        }
    }
    /**
     * The changed value is ignored, and every change recomputes the whole overlay state.
     */
    private val groupChangeListener: (Int) -> Unit = { refreshEmptyState() }

    /**
     * With a null source the state counts as 0 and isListEmpty() is not false, so the overlay
     * shows without progress. Otherwise state 0 hides the overlay only when the list has items,
     * state 1 shows it with the loading animation, and any other state shows it without progress.
     */
    private fun refreshEmptyState() {
        when (remoteSource?.getState() ?: 0) {
            0 -> {
                if (remoteSource?.isListEmpty() == false) {
                    emptyView?.apply {
                        visibility = View.GONE
                    }
                } else {
                    emptyView?.apply {
                        visibility = View.VISIBLE
                        showProgress(false)
                    }
                }
            }

            1 -> {
                emptyView?.apply {
                    visibility = View.VISIBLE
                    showProgress(true)
                }
            }

            else -> {
                emptyView?.apply {
                    visibility = View.VISIBLE
                    showProgress(false)
                }
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this argument, or when nothing is registered under the name, both handle and
        // source stay null and the fragment only shows the empty overlay.
        arguments?.getString("server_name", null)?.let {
            serverHandle = ServerBus.getInstance().get(it)
        }
        // A value that is not a GroupSelectHost also leaves remoteSource null, through the safe
        // cast.
        remoteSource = (serverHandle?.value as? GroupSelectHostFragment.GroupSelectHost)?.getDataSource()
        remoteSource?.apply {
            observeCount(countObserver)
            addListener(groupChangeListener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_remote_tg_group, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the exact observer and listener instances added in onCreate, which is why both
        // are held in fields rather than created inline.
        remoteSource?.apply {
            unobserveCount(countObserver)
            removeListener(groupChangeListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val startTime = System.currentTimeMillis()
        val vb = FragmentRemoteTgGroupBinding.bind(view)
        val ctx = vb.root.context
        // sticker empty view
        val loadingV = FlickerLoadingView(ctx).apply {
            setViewType(1)
        }
        val emptyV = StickerEmptyView(ctx, loadingV, 1).apply {
            showProgress(true)
            visibility = View.GONE
            addView(loadingV, 0)
        }
        vb.selectGroupContentRoot.addView(emptyV, LayoutParamsFactory.createFrameParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT.toFloat()))
        emptyView = emptyV
        loadingView = loadingV



        vb.selectedGroupTitleAll.text = LocaleController.getString("All", R.string.All)
        vb.selectedGroupTitleAllIcon.isSelected = false

        // Tapping the "All" row inverts the current state: when everything is already selected it
        // deselects all, and otherwise it selects all.
        vb.selectedGroupTitleAllRoot.setOnClickListener {
            remoteSource?.apply {
                selectAll(!isAllSelected())
            }
        }
        vb.selectGroupContent.apply {
            val layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            this.layoutManager = layoutManager

            // 添加ItemDecoration
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val holder = view.layoutParams as RecyclerView.LayoutParams
                    // Header rows get a 16 dp top gap, except at adapter position 0. With headers
                    // at positions 0 and 5, row 0 gets no gap and row 5 gets 16 dp, and every row
                    // is inset 4 dp on the left.
                    val extraSpacing = if (holder.viewAdapterPosition != 0 && remoteSource?.isHeaderPosition(holder.viewAdapterPosition) == true) {
                        AutoSizeEtx.dp(16f)
                    } else 0

                    outRect.set(AutoSizeEtx.dp(4f), extraSpacing, 0, 0)
                }
            })
            val adapter = MultiTypeAdapter(object : ChannelSelectHolder2.ItemSelectListener {
                override fun onSelect(data: SelectSessionSt) {
                    remoteSource?.toggleSelect(data)
                }
            })
            // The source receives the adapter before the delegates are registered. Delegates are
            // matched by data class: String rows become section titles, and SelectSessionSt rows
            // become selectable channel rows that report taps to toggleSelect.
            remoteSource?.attachAdapter(adapter)

            adapter
                .registerHolderFactory(object : ItemViewDelegate(String::class.java) {

                    override fun createHolder(parent: ViewGroup, viewType: Int): SkinViewHolder {
                        val context = parent.context
                        val vb = SettingTitleView(context).apply {
                            textView.apply {
                                setTextColorRes(R.color.windowBackgroundWhiteBlackText)
                                setFakeBold(true)
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(16f))
                            }
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeEtx.dp(40f))
                            setPadding(AutoSizeEtx.dp(12f), 0, AutoSizeEtx.dp(16f), AutoSizeEtx.dp(8f))
                        }


                        return object : SkinViewHolder(vb) {
                            override fun onBindData(data: Any?) {
                                super.onBindData(data)
                                // This holder is created only for String data, so the cast holds
                                // for rows routed through this delegate.
                                vb.setText(data as String)
                            }
                        }
                    }
                })
                .registerHolderFactory(object : ItemViewDelegate(SelectSessionSt::class.java) {
                    override fun createHolder(parent: ViewGroup, viewType: Int): ChannelSelectHolder2 {
                        return ChannelSelectHolder2(parent)
                    }
                })

            setAdapter(adapter)

        }
        // The count observer cannot update the icon until binding is assigned on the next line, so
        // the initial state is read directly here.
        vb.selectedGroupTitleAllIcon.isSelected = remoteSource?.isAllSelected() == true

        binding = vb

        // 记录加载时间
        val loadingTime = System.currentTimeMillis() - startTime
        // The elapsed time covers only the work in onViewCreated, not the inflation done in
        // onCreateView.
        AnalyticsTracker.trackViewInflateTime(loadingTime, RemoteTgGroupFragment::class.java.simpleName)
        // Sets the initial overlay visibility now that emptyView exists. Earlier listener calls
        // found it null.
        refreshEmptyState()

    }

    companion object {
    }


}
