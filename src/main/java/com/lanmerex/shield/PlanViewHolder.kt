/*
 * Binds a ShieldPlan to the SettingPlanView row of a plan list and routes that row's taps. The
 * holder's DomainContext, cast to PlanActionListener, decides the mode: in check mode every tap
 * toggles selection and long press is swallowed. Otherwise, taps open the plan editor, flip the
 * launch state through ShieldPlanManager, or open a dialog picker. Progress spinners are driven by
 * LifecycleListener start and end callbacks, and errors become a bulletin on the list fragment.
 */
package com.lanmerex.shield

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import app.shield.ShieldPlanManager
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.shield.bean.ShieldPlan
import com.lanmerex.widget.LifecycleListener
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ItemSettingPlanBinding
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.UsersSelectActivity

class PlanViewHolder(
    private val parent: ViewGroup,
    val shieldPlanRepository: ShieldPlanManager,
    val planListFragment: PlanListFragment,
) : BaseViewHolder(
    ItemSettingPlanBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).root
) {
    /**
     * itemView is the root inflated in the constructor call, so binding here reuses that layout
     * rather than inflating again.
     */
    private val binding = ItemSettingPlanBinding.bind(itemView)

    fun bindPlan(data: ShieldPlan) {
        // A super call goes straight to BaseViewHolder's version, so it does not loop back through
        // the override below that calls bindPlan.
        super.onBindData(data)

        val startTime = System.currentTimeMillis()
        val endTime = System.currentTimeMillis()
        AnalyticsTracker.trackViewInflateTime(
            durationMs = endTime - startTime, scene = PlanViewHolder::class.java.simpleName
        )
        // Selection state is applied before the plan content, so a recycled row never shows
        // another plan's checkbox.
        binding.planview.setSelectMode(domainContext.isCheckModel(), domainContext.isPlanSelected(data))
        binding.planview.bindPlan(data, adapterPosition)
        // Returning true in check mode consumes the press so nothing else reacts; outside check
        // mode the press is handed to onPlanLongPress with the current position.
        binding.planview.setPlanLongClickListener { v ->
            if (domainContext.isCheckModel())
                return@setPlanLongClickListener true
            domainContext.onPlanLongPress(data, adapterPosition)
            true
        }

        binding.planview.setPlanClickListener(object : SettingPlanView.PlanClickListener {
            override fun onWordClick(v: SettingPlanView, shieldPlan: ShieldPlan) {
                if (domainContext.isCheckModel()) {
                    domainContext.toggleChecked(data, adapterPosition)
                    return
                }
                // The editor gets only the plan's localId; a plan with a null localId is opened
                // with an empty Bundle.
                planListFragment.presentFragment(PlanEditFragment(Bundle().apply {
                    shieldPlan.localId?.let {
                        putInt("plan_local_id_in_repository", it)
                    }
                }))
            }

            override fun onSwitchClick(v: SettingPlanView, shieldPlan: ShieldPlan) {
                if (domainContext.isCheckModel()) {
                    domainContext.toggleChecked(data, adapterPosition)
                    return
                }
                // Passes the opposite of the current state: a launched plan is sent 0 and a
                // stopped plan is sent 1.
                shieldPlanRepository.updateLaunchState(shieldPlan, if (shieldPlan.isLaunch()) {
                    0
                } else {
                    1
                }, ProgressListener(v), ErrorListener(this@PlanViewHolder))
            }

            override fun onDialogClick(v: SettingPlanView, shieldPlan: ShieldPlan) {
                if (domainContext.isCheckModel()) {
                    domainContext.toggleChecked(data, adapterPosition)
                    return
                }
                // The picker starts from a copy of the plan's dialogs, or null when it has none,
                // and from types as an Int, 0 when types is null.
                val select = UsersSelectActivity(
                    true, shieldPlan.dialogs?.let { ArrayList(it) }, shieldPlan.types?.toInt() ?: 0, true
                )
                // The picker is closed by ProgressFinishListener once the update ends, so it stays
                // open while saving; with nothing to save it closes at once.
                select.setDelegate { longs, number ->
                    if (!shieldPlanRepository.updateDialogs(
                        shieldPlan.localId, longs, number, onStart = ProgressFinishListener(v, select)
                    )) select.finishFragment()
                }
                planListFragment.presentFragment(select)
            }
        })
    }

    /**
     * Only payload 0 changes the view here; any other value reaches just the base onUpdate.
     */
    fun updatePlan(data: ShieldPlan, payloads: Int) {
        super.onUpdate(data, payloads)
        // payload 0 refreshes the selection state
        if (payloads == 0) {
            binding.planview.setSelectMode(domainContext.isCheckModel(), domainContext.isPlanSelected(data))
        }
    }

    /**
     * The adapter must hand this holder ShieldPlan items only, or the cast throws.
     */
    override fun onBindData(data: Any?) {
        bindPlan(data as ShieldPlan)
    }

    override fun onUpdate(data: Any, payloads: Int) {
        updatePlan(data as ShieldPlan, payloads)
    }

    /**
     * Read on each use; the cast throws if mDomainContext is null or does not implement
     * PlanActionListener.
     */
    private val domainContext
        get() = mDomainContext as PlanActionListener

    /**
     * Shows the same network error bulletin on the list fragment whatever the throwable is.
     */
    class ErrorListener(private val holder: PlanViewHolder) : com.lanmerex.widget.ErrorListener {
        override fun onError(error: Throwable) {
            BulletinFactory.of(holder.planListFragment).createErrorBulletin(
                LocaleController.getString("", R.string.network_error)
            ).show()
        }
    }

    /**
     * Like ProgressListener, but on end it also closes the dialog picker it was given.
     */
    class ProgressFinishListener(v: SettingPlanView, private val activity: UsersSelectActivity) : LifecycleListener {
        /**
         * The spinner is built on first access, so it is made from the row's context only when the
         * update actually starts; an onEnd with no prior onStart would create one just to dismiss
         * it.
         */
        private val dialogLazy = lazy {
            createProgressDialog(v)
        }
        val progressDialog
            get() = dialogLazy.value

        private fun createProgressDialog(v: SettingPlanView): AlertDialog {
            val context = v.context
            val alertDialog = AlertDialog(context, AlertDialog.ALERT_TYPE_SPINNER)
            // Non-cancellable so the spinner stays until onEnd dismisses it.
            alertDialog.setCanCancel(false)
            return alertDialog
        }

        override fun onEnd() {
            progressDialog.dismiss()
            activity.finishFragment()
        }

        override fun onStart() {
            progressDialog.show()
        }
    }

    /**
     * Shows a blocking spinner from onStart until onEnd for the launch-state update.
     */
    class ProgressListener(v: SettingPlanView) :
        LifecycleListener {
        private val dialogLazy = lazy {
            createProgressDialog(v)
        }
        val progressDialog
            get() = dialogLazy.value

        private fun createProgressDialog(v: SettingPlanView): AlertDialog {
            val context = v.context
            val alertDialog = AlertDialog(context, AlertDialog.ALERT_TYPE_SPINNER)
            alertDialog.setCanCancel(false)
            return alertDialog
        }

        override fun onEnd() {
            progressDialog.dismiss()
        }

        override fun onStart() {
            progressDialog.show()
        }
    }

    /**
     * Implemented by whatever DomainContext the list supplies; it owns check mode and the set of
     * selected plans.
     */
    interface PlanActionListener : DomainContext {
        fun isCheckModel(): Boolean
        fun isPlanSelected(plan: ShieldPlan): Boolean
        fun onPlanLongPress(data: ShieldPlan, adapterPosition: Int)
        fun toggleChecked(data: ShieldPlan, adapterPosition: Int)

    }

}
