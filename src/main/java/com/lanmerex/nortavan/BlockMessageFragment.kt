/*
 * Shows the block-messages screen: a global shield toggle, cards for the first two shield plans,
 * an entry to the full plan list and the banned-user entry with its count. onFragmentCreate
 * registers a LiveData observer, an adapter observer on the shield repository and a
 * userConfigUpdate listener, and onFragmentDestroy removes the same instances. onViewInflated
 * creates binding2, fills every view and wires the clicks. Observers can fire before inflation, so
 * each method that touches views returns early until binding2 is initialized. Plan and toggle
 * actions go to repository calls that take spinner-dialog and error-bulletin callbacks.
 */
package com.lanmerex.nortavan

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.nortavan.NortaVanSettings
import com.lanmerex.config.UserConfig
import com.lanmerex.layoutinflate.AsyncInflateFragment
import com.lanmerex.shield.PlanEditFragment
import com.lanmerex.shield.PlanListFragment
import com.lanmerex.shield.SettingPlanView
import com.lanmerex.shield.bean.ShieldPlan
import com.lanmerex.shield.user.BanUserFragment
import com.lanmerex.widget.WeakDataObserver
import com.lanmerex.widget.WeakObserver
import app.skin2.LayoutInflaterHelper
import org.telegram.messenger.LocaleController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutNortaVan2Binding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.UsersSelectActivity

class BlockMessageFragment : AsyncInflateFragment(R.layout.layout_chat_manage_2), NotificationCenter.NotificationCenterDelegate {

    private lateinit var binding2: LayoutNortaVan2Binding

    /**
     * Created on first use; onFragmentCreate loads its settings before any view exists.
     */
    private val nortaVanPresenter: NortaVanSettings by lazy { NortaVanSettings() }

    private val items = mutableListOf<Any?>()
    /**
     * Read once when the fragment is constructed, so every later call uses this same repository
     * instance.
     */
    private val shieldRepository = UserConfig.current.cloudSync
    /**
     * LiveData may deliver its current value before inflation, hence the guard; the value is cast
     * to Boolean, and any other type would throw ClassCastException.
     */
    private val allShieldObserver: Observer<Any> = Observer {
        if (this::binding2.isInitialized) {
            binding2.allShieldToggle.setChecked(it as Boolean)
        }
    }
    /**
     * The same wrapper instance must be passed to observeForever and removeObserver, because
     * LiveData matches observers by instance when removing them.
     */
    private val observerWrapper = WeakObserver(allShieldObserver)

    // Only changes touching the first two positions affect the plan cards shown here
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updatePlanViews()
        }

        // For example, a change starting at 3 is ignored, while one starting at 1 rebinds the
        // second card.
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            if (positionStart <= 1) {
                onChanged()
            }
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            if (positionStart <= 1) {
                onChanged()
            }
        }

        // An insert at 0 or 1 shifts which plans sit in the first two slots, so the cards are
        // rebuilt.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart <= 1) {
                onChanged()
            }
        }

        // A refresh happens if either end is 0 or 1, e.g. moving 5 to 0 brings a new plan into the
        // first card.
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            if (fromPosition > 1 && toPosition > 1) {
                return
            }
            onChanged()
        }

        // A removal at or before 1 shifts later plans up into the visible slots.
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            if (positionStart <= 1) {
                onChanged()
            }
        }
    }
    /**
     * Registered in onFragmentCreate and unregistered in onFragmentDestroy with this exact
     * instance.
     */
    private val adapterObserverHolder = WeakDataObserver(adapterObserver)
    private val planListener = object : SettingPlanView.PlanClickListener {
        // Opens the editor for the tapped plan; the bundle gets the local id only when it is
        // non-null, otherwise it stays empty.
        override fun onWordClick(settingPlanView: SettingPlanView, shieldPlan: ShieldPlan) {
            presentFragment(PlanEditFragment(Bundle().apply {
                shieldPlan.localId?.let { putInt("plan_local_id_in_repository", it) }
            }))
        }

        override fun onSwitchClick(settingPlanView: SettingPlanView, shieldPlan: ShieldPlan) {
            // Passes 0 when the plan is launched and 1 otherwise; the spinner is tied to the
            // tapped card and failures show a bulletin.
            shieldRepository.updateLaunchState(shieldPlan, if (shieldPlan.isLaunch()) 0 else 1, PlanToggleDialogCallback(settingPlanView), PlanErrorBulletinCallback(this@BlockMessageFragment))
        }

        override fun onDialogClick(settingPlanView: SettingPlanView, shieldPlan: ShieldPlan) {
            // The selector starts from a copy of the plan's dialogs, or null, and from its types,
            // defaulting to 0.
            val userSelect = UsersSelectActivity(true, shieldPlan.dialogs?.let { ArrayList(it) }, shieldPlan.types ?: 0, true).also {
                it.setDelegate { dialogs, types ->
                    val callback = PlanApplyDialogCallback(settingPlanView, it)
                    // When updateDialogs returns false the selector is closed at once; otherwise
                    // PlanApplyDialogCallback closes it when the update ends.
                    if (!shieldRepository.updateDialogs(shieldPlan.localId, dialogs, types, null, callback, null)) it.finishFragment()
                }
            }
            presentFragment(userSelect)
        }
    }

    /**
     * The second card is shown only when a first plan exists: with one plan card 1 is visible and
     * card 2 hidden, and with none both are hidden. The listener is set again on every bind.
     */
    private fun updatePlanViews() {
        if (!this::binding2.isInitialized) return
        val plan1 = shieldRepository.getPlanAt(0)
        if (plan1 != null) {
            binding2.shieldPlan1.isVisible = true
            binding2.shieldPlan1.bindPlan(plan1, 1)
            binding2.shieldPlan1.setPlanClickListener(planListener)
            val plan2 = shieldRepository.getPlanAt(1)
            if (plan2 != null) {
                binding2.shieldPlan2.isVisible = true
                binding2.shieldPlan2.bindPlan(plan2, 2)
                binding2.shieldPlan2.setPlanClickListener(planListener)
            } else {
                binding2.shieldPlan2.isVisible = false
            }
        } else {
            binding2.shieldPlan1.isVisible = false
            binding2.shieldPlan2.isVisible = false
        }
    }

    private fun updateShieldUserCount() {
        // Notifications can arrive before inflation; onViewInflated applies the count afterwards.
        if (!this::binding2.isInitialized) return
        val bannedInfo = UserConfig.getInstance(currentAccount).findBannedInfo(1)
        // The count is the size of the banned list from findBannedInfo(1), or 0 when the info or
        // its list is null.
        val blockedCount = if (bannedInfo != null && bannedInfo.bannedUnitList != null) bannedInfo.bannedUnitList?.size ?: 0 else 0
        // For example, 3 entries show the formatted UserCount text, and 0 shows the BlockedEmpty
        // text.
        binding2.shieldUser.setCheckContent(if (blockedCount > 0) {
            LocaleController.formatString("UserCount", R.string.UserCount, blockedCount)
        } else {
            LocaleController.getString("BlockedEmpty", R.string.BlockedEmpty)
        })
    }

    override fun createActionBar(context: Context): ActionBar {
        return super.createActionBar(context).also {
            it.setBackButtonImage(R.drawable.ic_ab_back)
            it.setAllowOverlayTitle(true)
            it.setTitle(LocaleController.getString(R.string.BlockMessages))
            it.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                // Only id -1 is handled, and it closes the screen.
                override fun onItemClick(id: Int) {
                    if (id == -1) {
                        finishFragment()
                    }
                }
            })
        }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.userConfigUpdate) {
            // A null first argument counts as no flags.
            val flags = (args[0] as Int?) ?: 0
            // Flag 0x2 triggers a refresh of the blocked user count
            if ((flags and 0x2) == 0x2) {
                updateShieldUserCount()
            }
        }
    }

    override fun onFragmentCreate(): Boolean {
        // Registration happens before super so that every source is active before inflation
        // starts.
        nortaVanPresenter.loadSettings()
        shieldRepository.getEnableLiveData().observeForever(observerWrapper)
        shieldRepository.registerAdapterObserver(adapterObserverHolder)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.userConfigUpdate)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        // Removes exactly the instances added in onFragmentCreate, so the repository and
        // NotificationCenter keep no references to this fragment.
        super.onFragmentDestroy()
        shieldRepository.getEnableLiveData().removeObserver(observerWrapper)
        shieldRepository.unregisterAdapterObserver(adapterObserverHolder)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.userConfigUpdate)
    }

    override fun isSupportEdgeToEdge() = true

    /**
     * Insets that arrive before inflation are dropped; the call only applies padding once binding2
     * exists.
     */
    override fun onInsets(left: Int, top: Int, right: Int, bottom: Int) {
        if (this::binding2.isInitialized) {
            // Top padding is forced to 0, the existing horizontal padding is kept and the bottom
            // inset becomes padding; disabling clipToPadding lets content draw into that bottom
            // area.
            binding2.root.setPadding(binding2.root.paddingLeft, 0, binding2.root.paddingRight, bottom)
            binding2.root.setClipToPadding(false)
        }
    }

    override fun onViewInflated(view: View) {
        binding2 = LayoutNortaVan2Binding.bind(view)
        ContextCompat.getDrawable(context, R.drawable.bg_recnet_chat)?.apply {
            colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.chat_inFileBackground), PorterDuff.Mode.MULTIPLY)
            LayoutInflaterHelper.applyBackground(LayoutInflater.from(context), this, R.color.chat_inFileBackground)
        }
        // The shieldPlanMore background is this drawable, multiplied by the chat_inFileBackground
        // colour, and the same colour is also handed to applyBackground.
        ContextCompat.getDrawable(context, R.drawable.bg_recnet_chat)?.apply {
            colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.chat_inFileBackground), PorterDuff.Mode.MULTIPLY)
            binding2.shieldPlanMore.background = this
            LayoutInflaterHelper.applyBackground(LayoutInflater.from(context), this, R.color.chat_inFileBackground)
        }
        binding2.shieldUser.setFakeBoldTitle(true)
        binding2.shieldUser.setTitleAndDesc(LocaleController.getString(R.string.shield_user_title), LocaleController.getString(R.string.shield_user_desc))
        // Seeds the count on inflation; later changes come through didReceivedNotification.
        updateShieldUserCount()
        binding2.allShieldTitle.setText(LocaleController.getString("NortaVanTitleShield", R.string.NortaVanTitleShield))
        binding2.allShieldToggle.setTitleAndDesc(LocaleController.getString("ShieldSettingTitle", R.string.ShieldSettingTitle), LocaleController.getString("ShieldSettingDes", R.string.ShieldSettingDes))
        // Seeds the toggle from the repository; later changes reach it through allShieldObserver.
        val enabled = shieldRepository.isEnabled()
        binding2.allShieldToggle.setChecked(enabled)
        updatePlanViews()

        binding2.shieldPlanMoreName.text = LocaleController.getString("ShieldSettingMorePlan", R.string.ShieldSettingMorePlan)

        // This listener never sets the checked state itself; the state changes only when the
        // enable LiveData emits. A spinner is shown over the tapped view while the request runs.
        binding2.allShieldToggle.setOnClickListener {
            shieldRepository.toggleEnabled(ProgressDialogCallback(it), ErrorBulletinCallback(this))
        }
        binding2.shieldPlanMore.setOnClickListener {
            presentFragment(PlanListFragment())
        }
        binding2.shieldUser.setOnClickListener {
            presentFragment(BanUserFragment())
        }
    }
}
