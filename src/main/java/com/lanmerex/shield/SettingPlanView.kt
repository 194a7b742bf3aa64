/*
 * Displays one shield plan as a card: a title with its index, a launch switch row, and a word row
 * and a dialog row whose summaries are built from the plan's counts. bindPlan fills every row and
 * then stores the plan. The click listeners read that stored plan when tapped, so taps before the
 * first bind do nothing. setSelectMode swaps the plan icon for a checkbox and dims the controls.
 */
package com.lanmerex.shield

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import com.lanmerex.shield.bean.ShieldPlan
import app.skin2.LayoutInflaterHelper
import org.telegram.messenger.ChatObject
import org.telegram.messenger.DialogObject
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.messenger.databinding.ViewSettingPlanBinding
import org.telegram.ui.ActionBar.Theme

class SettingPlanView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {
    private val binding: ViewSettingPlanBinding
    /**
     * Last plan given to bindPlan; null until the first bind.
     */
    private var plan: ShieldPlan? = null

    init {
        val startTime = System.currentTimeMillis()
        binding = ViewSettingPlanBinding.inflate(LayoutInflater.from(context), this)
        val endTime = System.currentTimeMillis()
        AnalyticsTracker.trackViewInflateTime(endTime - startTime, SettingPlanView::class.java.simpleName)
        // The background is tinted with MULTIPLY and passed with the same color resource to
        // LayoutInflaterHelper; if the drawable cannot be loaded, the view keeps its default
        // background.
        val drawable = ContextCompat.getDrawable(context, R.drawable.bg_recnet_chat)
        if (drawable != null) {
            drawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.chat_inFileBackground), PorterDuff.Mode.MULTIPLY
            )
            background = drawable
            LayoutInflaterHelper.applyBackground(
                LayoutInflater.from(context),
                drawable,
                R.color.chat_inFileBackground,
            )
        }
        orientation = VERTICAL
        binding.selectBox.setDrawBackgroundAsArc(14)
        binding.selectBox.setColor(
            Theme.key_radioBackgroundChecked, Theme.key_radioBackgroundChecked, Theme.key_windowBackgroundWhite
        )
    }

    /**
     * A null index gives the generic title; otherwise the index is formatted into the numbered
     * title string.
     */
    fun bindPlan(p: ShieldPlan, index: Int?) {
        if (index == null) {
            binding.settingPlanRootTitle.text =
                LocaleController.getString("ShieldSettingWordPlan", R.string.ShieldSettingWordPlan)
        } else {
            binding.settingPlanRootTitle.text = LocaleController.formatString(R.string.ShieldSettingWordPlanN, index)
        }
        binding.settingPlanSwitch.setChecked(p.isLaunch())
        binding.settingPlanRootWord.setTitleAndDesc(
            LocaleController.getString("ShieldSettingWordWord", R.string.ShieldSettingWordWord), null
        )
        // A count of zero or less shows NoSetting; otherwise the count goes into the recommended
        // or the plain word-count string, depending on isRecommend.
        if (p.countOfWord() <= 0) {
            binding.settingPlanRootWord.setCheckContent(LocaleController.getString("NoSetting", R.string.NoSetting))
        } else {
            if (p.isRecommend()) {
                binding.settingPlanRootWord.setCheckContent(
                    LocaleController.formatString(
                        R.string.ShieldSettingWordWordRecommendCount, p.countOfWord()
                    )
                )
            } else {
                binding.settingPlanRootWord.setCheckContent(
                    LocaleController.formatString(
                        R.string.ShieldSettingWordWordCount, p.countOfWord()
                    )
                )
            }
        }
        binding.settingPlanRootDialog.setTitleAndDesc(
            LocaleController.getString("ShieldSettingWordDialog", R.string.ShieldSettingWordDialog), null
        )
        // Counts the plan's chats for the current account: user dialogs are skipped, and chats
        // missing from MessagesController are not counted at all. Channels that are not megagroups
        // count as channels, while everything else, megagroups included, counts as a group.
        val s = StringBuilder()
        val accountInstance = MessagesController.getInstance(UserConfig.selectedAccount)
        var channelCount = 0
        var groupCount = 0
        for (did in p.dialogs ?: emptyList()) {
            if (DialogObject.isUserDialog(did)) {
                continue
            }
            // Negating the dialog id gives the id that getChat is looked up with.
            val chat = accountInstance.getChat(
                -did
            )
            if (chat != null) {
                if (ChatObject.isChannelAndNotMegaGroup(chat)) {
                    channelCount++
                } else {
                    groupCount++
                }
            }
        }
        val allGroup = p.isAllGroup()
        val allChannel = p.isAllChannel()
        // Both flags give "groups + channels". With only allGroup, the group label is followed by
        // the picked channel count when it is above zero; for example, allGroup with 3 channels
        // picked gives the group label, WordAdd, then the count 3. allChannel mirrors this for
        // groups. With neither flag, countOfDialog is used.
        if (allChannel && allGroup) {
            s.append(LocaleController.getString("ShiedDialogsGroup", R.string.ShiedDialogsGroup))
                .append(LocaleController.getString("WordAdd", R.string.WordAdd))
                .append(LocaleController.getString("ShiedDialogsChannel", R.string.ShiedDialogsChannel))
        } else if (allGroup) {
            s.append(LocaleController.getString("ShiedDialogsGroup", R.string.ShiedDialogsGroup))
            if (channelCount > 0) {
                s.append(LocaleController.getString("WordAdd", R.string.WordAdd)).append(
                    LocaleController.formatString(
                        "ShieldSettingWordChannelCount",
                        R.string.ShieldSettingWordChannelCount,
                        channelCount
                    )
                )
            }
        } else if (allChannel) {
            s.append(LocaleController.getString("ShiedDialogsChannel", R.string.ShiedDialogsChannel))
            if (groupCount > 0) {
                s.append(LocaleController.getString("WordAdd", R.string.WordAdd)).append(
                    LocaleController.formatString(
                        "ShieldSettingWordGroupCount",
                        R.string.ShieldSettingWordGroupCount,
                        groupCount
                    )
                )
            }
        } else if (p.countOfDialog() > 0) {
            s.append(LocaleController.formatString(R.string.ShieldSettingWordDialogCount, p.countOfDialog()))
        }
        // Any case that appended nothing, such as no flags and no dialogs, falls back to
        // NoSetting.
        if (s.isEmpty()) {
            s.append(LocaleController.getString("NoSetting", R.string.NoSetting))
        }
        binding.settingPlanRootDialog.setCheckContent(s)
        // Stored after the rows are filled, so the click listeners always report the plan the rows
        // show.
        plan = p
    }

    /**
     * Turning select mode off restores full alpha and the icon, but leaves the checkbox's checked
     * state as it was.
     */
    fun setSelectMode(selectMode: Boolean, isChecked: Boolean) {
        if (selectMode) {
            binding.selectBox.visibility = VISIBLE
            binding.ivPlan.visibility = GONE
            binding.settingPlanSwitch.alpha = 0.5f
            binding.settingPlanRootWord.alpha = 0.5f
            binding.settingPlanRootDialog.alpha = 0.5f
            binding.selectBox.setChecked(isChecked, true)
        } else {
            binding.settingPlanSwitch.alpha = 1f
            binding.settingPlanRootWord.alpha = 1f
            binding.settingPlanRootDialog.alpha = 1f
            binding.selectBox.visibility = GONE
            binding.ivPlan.visibility = VISIBLE
        }
    }

    /**
     * Null clears all three rows. Otherwise each row reads the stored plan at tap time, so a later
     * bindPlan changes the reported plan without registering the listener again. Note that the
     * switch reacts through its root row, not the switch itself.
     */
    fun setPlanClickListener(listener: PlanClickListener?) {
        if (listener == null) {
            binding.settingPlanSwitchRoot.setOnClickListener(null)
            binding.settingPlanRootWord.setOnClickListener(null)
            binding.settingPlanRootDialog.setOnClickListener(null)
            return
        }
        binding.settingPlanSwitchRoot.setOnClickListener {
            val p = plan
            if (p != null) {
                listener.onSwitchClick(this, p)
            }
        }
        binding.settingPlanRootWord.setOnClickListener {
            val p = plan
            if (p != null) {
                listener.onWordClick(this, p)
            }
        }
        binding.settingPlanRootDialog.setOnClickListener {
            val p = plan
            if (p != null) {
                listener.onDialogClick(this, p)
            }
        }
    }

    /**
     * The same listener, or null to clear it, goes on all three rows, so a long press anywhere on
     * the card behaves the same.
     */
    fun setPlanLongClickListener(listener: View.OnLongClickListener?) {
        binding.settingPlanSwitchRoot.setOnLongClickListener(listener)
        binding.settingPlanRootWord.setOnLongClickListener(listener)
        binding.settingPlanRootDialog.setOnLongClickListener(listener)
    }

    interface PlanClickListener {
        fun onWordClick(v: SettingPlanView, shieldPlan: ShieldPlan)
        fun onSwitchClick(v: SettingPlanView, shieldPlan: ShieldPlan)
        fun onDialogClick(v: SettingPlanView, shieldPlan: ShieldPlan)
    }

}
