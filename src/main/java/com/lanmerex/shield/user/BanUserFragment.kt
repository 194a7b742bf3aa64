/*
 * Lists the banned units of the current account and lets the user unban them. setupViews styles
 * the refresh layout and empty view, then builds a MultiTypeAdapter around banCallback, hands it
 * to banHelper and registers BanHolderFactory so BannedUnitInfo items get BanHolder rows. An unban
 * tapped in a row goes through banCallback to banHelper.unbanUnit with a new LoadListener, which
 * shows a spinner on start and, on end, shows or hides the empty view by the adapter's item count.
 * While the fragment exists it observes userConfigUpdate and reloads the list through banHelper
 * each time.
 */
package com.lanmerex.shield.user

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.banned.BannedUnitViewHolder
import app.banned.BannedUnitViewModel
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.maze.suspect.ListContentFragmentTg
import com.lanmerex.label_manage.BannedUnitInfo
import com.lanmerex.widget.LifecycleListener
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.Theme

class BanUserFragment : ListContentFragmentTg(),
    NotificationCenter.NotificationCenterDelegate {
    /**
     * Created with the fragment's currentAccount; every load and unban call in this class goes
     * through this one instance.
     */
    private val banHelper = BannedUnitViewModel(currentAccount)

    override fun isLoadMoreEnabled() = true

    /**
     * Passed into the adapter so rows can request an unban; each request gets its own
     * LoadListener, so each request has its own spinner dialog.
     */
    private val banCallback = object : BannedUnitViewHolder.BannedUnitActions {
        override fun onUnbanRequested(bannedUnitInfo: BannedUnitInfo) {
            banHelper.unbanUnit(bannedUnitInfo, LoadListener(this@BanUserFragment))
        }
    }

    override fun setupViews(context: Context) {
        rootView?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.windowBackgroundGray
            )
        )
        refreshLayout?.apply {
            // These are left as set here, because the page depends on load-more being enabled.
            setEnableAutoLoadMore(false)
            setEnableClipFooterWhenFixedBehind(false)
            setEnableLoadMore(true)
        }
        footer?.setNothingText("")
        // The empty view starts hidden with its progress off; only LoadListener.onEnd makes it
        // visible again, when the list has no rows.
        emptyView?.let { emptyView ->
            emptyView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            emptyView.title.apply {
                visibility = View.VISIBLE
                text =
                    LocaleController.getString("NoUserBanned", R.string.NoUserBanned)
            }
            emptyView.subtitle.visibility = View.GONE
            emptyView.visibility = View.GONE
            emptyView.showProgress(false)
        }
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val adapter = MultiTypeAdapter(banCallback)
            banHelper.bindAdapter(adapter)
            // Items whose class is BannedUnitInfo are turned into BanHolder rows by this factory.
            adapter.registerHolderFactory(BanHolderFactory(adapter, BannedUnitInfo::class.java))
            it.adapter = adapter
        }
        finishRefreshOrLoad()
    }

    override fun createActionBar(context: Context?): ActionBar {
        val actionBar = super.createActionBar(context)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString(R.string.shield_user_page_title))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the id the action bar reports for its back button, so the back arrow
                // closes the page.
                if (id == -1) {
                    finishFragment()
                }
            }

        })
        return actionBar
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // Only userConfigUpdate is observed, so any account config change triggers a full reload
        // of the banned list.
        if (id == NotificationCenter.userConfigUpdate) {
            banHelper.loadBannedUnits()
        }
    }

    // Shows a blocking spinner while an unban request runs, then toggles the empty view
    private class LoadListener(
        private val fragment: BanUserFragment,
    ) : LifecycleListener {
        /**
         * Built when the listener is created; with no context the dialog stays null and onStart
         * and onEnd skip it through the safe calls. It cannot be cancelled, so the user waits for
         * the request to end.
         */
        private val progressDialog = if (fragment.context == null) null
        else AlertDialog(fragment.context, AlertDialog.ALERT_TYPE_SPINNER).apply {
            setCanCancel(false)
        }

        override fun onEnd() {
            progressDialog?.dismiss()
            val adapter = fragment.recyclerView?.adapter
            // A missing adapter counts as empty: with zero rows the empty view appears, otherwise
            // it is hidden, and progress is turned off either way.
            if (adapter == null || adapter.itemCount == 0) {
                fragment.emptyView?.let {
                    it.visibility = View.VISIBLE
                    it.showProgress(false)
                }
            } else
                fragment.emptyView?.let {
                    it.showProgress(false)
                    it.visibility = View.GONE
                }
        }

        override fun onStart() {
            progressDialog?.show()
        }

    }

    override fun onFragmentCreate(): Boolean {
        // Registered here and removed in onFragmentDestroy; both calls must use the same account
        // and id or the delegate stays registered after the page closes.
        NotificationCenter.getInstance(currentAccount)
            .addObserver(this, NotificationCenter.userConfigUpdate)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        NotificationCenter.getInstance(currentAccount)
            .removeObserver(this, NotificationCenter.userConfigUpdate)
    }

    private class BanHolderFactory(
        private val adapter: MultiTypeAdapter,
        clazz: Class<*>
    ) : ItemViewDelegate(clazz) {
        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BanHolder(parent, adapter)
        }

        private class BanHolder(group: ViewGroup, private val adapter: MultiTypeAdapter) :
            BannedUnitViewHolder(group) {
            init {
                itemView.setBackgroundColor(
                    Theme.getColor(Theme.key_windowBackgroundWhite)
                )
            }

            override fun bindData(data: BannedUnitInfo) {
                super.bindData(data)
                // The divider is hidden only on the last row: with 3 items, position 2 equals
                // itemCount - 1 and gets GONE, while positions 0 and 1 keep it.
                binding.bannedDivider.visibility =
                    if (adapterPosition != adapter.itemCount - 1) View.VISIBLE else View.GONE
            }
            override fun onBindData(data: Any?) {
                // The factory is registered for BannedUnitInfo, so data here has that type; any
                // other value would throw ClassCastException at this cast.
                data as BannedUnitInfo
                bindData(data)
            }
        }
    }
}
