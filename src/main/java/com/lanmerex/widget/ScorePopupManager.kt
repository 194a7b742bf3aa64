/*
 * Decides when a rating dialog may be shown and keeps its progress in
 * PreferenceStore.MultiSelectState; fields are loaded in init and written back on each change.
 * popupStage advances once per dialog shown: stage 0 shows at once, stage 1 waits 4 days and stage
 * 2 waits 8 days after firstPopupTime, and marking five stars ends it. scheduleShow queues a
 * main-thread message that posts the global enableShowScoreDialog notification 10 minutes later.
 */
package com.lanmerex.widget

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import prefs.PreferenceStore
import org.telegram.messenger.NotificationCenter

class ScorePopupManager {

    /**
     * Day index (milliseconds divided by 86,400,000) from which showing is allowed again, or -1
     * after too many delays; only delayShowByDays writes it.
     */
    private var enableShowDay = 0L // 什么时候开始重新展示

    private var delayDayCount = 0 // 延后展示次数

    private var hasGivenFiveStar = false // 是否已给5星

    private var popupStage = 0 // 弹窗阶段

    private var firstPopupTime = 0L // 第一次弹窗时间

    private var dialogShowing = false // 弹窗是否正在展示

    /**
     * Set when the delayed message is delivered and cleared by cancelScheduledShow.
     */
    private var delayPending = false // 延迟展示是否待执行

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                delayPending = true
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.enableShowScoreDialog)
            }
        }
    }

    init {
        val preferences = PreferenceStore.MultiSelectState.getPreferences()
        enableShowDay = preferences.getLong("score_enable_show_day", 0)
        delayDayCount = preferences.getInt("score_delay_day_count", 0)
        hasGivenFiveStar = preferences.getBoolean("score_has_given_5_star", false)
        popupStage = preferences.getInt("score_popup_stage", 0)
        firstPopupTime = preferences.getLong("score_first_popup_time", 0)
    }

    private fun saveFirstPopupTime() {
        PreferenceStore.MultiSelectState.putLong("score_first_popup_time", firstPopupTime)
    }

    private fun saveHasGivenFiveStar() {
        PreferenceStore.MultiSelectState.putBoolean("score_has_given_5_star", hasGivenFiveStar)
    }

    private fun savePopupStage() {
        PreferenceStore.MultiSelectState.putInt("score_popup_stage", popupStage)
    }

    private fun setEnableShowDay(day: Long) {
        enableShowDay = day
        PreferenceStore.MultiSelectState.putLong("score_enable_show_day", day)
    }

    fun markGivenFiveStar() {
        hasGivenFiveStar = true
        saveHasGivenFiveStar()
        // Stage 4 makes both showScoreDialog and scheduleShow return early from now on.
        popupStage = 4
        savePopupStage()
    }

    fun canShowPopup(): Boolean {
        return true
    }

    fun showScoreDialog(activity: Activity, dismissListener: DialogInterface.OnDismissListener?): Dialog? {
        // 跟新firstPopupTime
        this.firstPopupTime = PreferenceStore.MultiSelectState.getPreferences().getLong("score_first_popup_time", 0)
        var dialog: ScoreDialog? = null
        // 当前Activity能否展示
        if (!activity.isFinishing && !activity.isDestroyed) {
            // 1. 是否正在展示
            // 2. 是否不满足评分条件
            // 3. 是否已达到最终阶段
            // 5. 未到达下一阶段时间
            if (dialogShowing) return null
            if (!canShowPopup()) return null
            if (hasGivenFiveStar) return null
            if (popupStage >= 4) return null
            // Stage 3, or any other value, falls to the last branch and shows nothing.
            if (popupStage == 0) {
                // 第一次可以直接展示
            } else if (popupStage == 1) {
                // 4 days is 345,600,000 ms and stage 2 uses 8 days, both counted from the first
                // show rather than the previous one: first at T, second from T+4d, third from
                // T+8d.
                if (System.currentTimeMillis() < firstPopupTime + 4L * 24L * 60L * 60L * 1000L)
                    return null
            } else if (popupStage == 2) {
                if (System.currentTimeMillis() < firstPopupTime + 8L * 24L * 60L * 60L * 1000L)
                    return null
            } else {
                return null
            }
            
            // The stage is advanced and saved before the dialog is built, so if ScoreDialog's
            // constructor throws, the step is still used up and null is returned.
            when (popupStage) {
                0 -> {
                    popupStage = 1
                    firstPopupTime = System.currentTimeMillis()
                    saveFirstPopupTime()
                }

                1 -> popupStage = 2
                2 -> popupStage = 3
                3 -> popupStage = 4
            }
            savePopupStage()
            try {
                dialog = ScoreDialog(activity)
            } catch (_: Throwable) {}
            if (dialog != null) {
                // Clears dialogShowing before forwarding to the caller's listener, so a later call
                // can show again.
                dialog.setDismissListener(DialogInterface.OnDismissListener { dialog ->
                    dialogShowing = false
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog)
                    }
                })
                // Set before show, so any call made while the dialog is visible returns null.
                dialogShowing = true
                dialog.show()
            }
        }
        return dialog
    }

    /**
     * 计算下次展示时间
     * 延后4天展示
     * 若超过上限永久不展示
     */
    fun delayShowByDays() {
        // The first two calls postpone by 4 days each; the third sets -1.
        if (delayDayCount >= 2) {
            // 永久不展示
            setEnableShowDay(-1L)
            return
        }

        val dayCount = 4L
        // For example, 1,728,000,000 ms is day 20, so enableShowDay becomes 24.
        val enableDay = System.currentTimeMillis() / (24 * 60 * 60 * 1000L) + dayCount
        setEnableShowDay(enableDay)
        delayDayCount++
        PreferenceStore.MultiSelectState.putInt("score_delay_day_count", delayDayCount)
    }

    /**
     * 安排10分钟后触发展示通知，避免重复排队
     * 若评分了5星,不展示
     * 所有Stage已完成,不展示
     * 当前handler是否已有待执行(包含延迟等待中及延迟已触发待执行)的通知，有则不继续
     */
    fun scheduleShow() {
        // 1. 若已达到五星好评，不展示
        if (hasGivenFiveStar) {
            return
        }
        // 2. 最终阶段已完成，不展示
        if (popupStage >= 4) {
            return
        }
        // 3. 已有待执行(延迟等待中或已触发待执行)，不重复安排
        //    注意：handler在第一次延迟触发时已经删除自身，
        //    此处仅需检查是否存在尚未执行的消息
        if (handler.hasMessages(1)) {
            return
        }

        handler.sendEmptyMessageDelayed(1, 10 * 60 * 1000L)
    }

    /**
     * 取消已安排的延迟通知，并重置待执行标志
     */
    fun cancelScheduledShow() {
        // Only a message still waiting is removed; a notification already posted stays posted.
        handler.removeMessages(1)
        delayPending = false
    }

    companion object {

    }
}
