/*
 * Shows a relogin reminder dialog at most once per UTC day and at most three times in total per
 * account. The last-shown day and the show count are kept in that account's mainSettings
 * preferences. showLoginReminder first asks ReloginDialogHelper whether relogin applies, then
 * checks both limits. If they allow it, it builds a CommonDialog whose confirm button logs the
 * account out, records the showing, and calls show(). resetLoginReminder zeroes both counters for
 * the selected account so the limits start over.
 */
package com.lanmerex.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

import androidx.core.content.ContextCompat

import app.channel.room.ReloginDialogHelper

import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig

object LoginReminder {
    fun markLoggedIn(accountId:Int){
        MessagesController.getInstance(accountId).mainSettings.edit().putBoolean("TG_IS_LOGIN", true).apply()
    }

    /**
     * 检查并显示登录提醒。
     *
     * 此函数会检查是否需要重新登录。如果需要，为用户显示一个对话框。
     * 该对话框提供选项取消操作或注销应用。
     * 对话框的显示次数与频率有所限制。
     *
     * @param context 用于加载资源和显示对话框的上下文。
     * @param onShow 一个可选的监听器，当对话框准备好显示时被调用。
     * @return 如果对话框被显示，则返回 `Dialog` 实例；否则返回 `null`。
     */
    fun showLoginReminder(context: Context, accountId: Int, onShow: DialogInterface.OnShowListener?): Dialog? {
        // 检查是否应该重新登录
        val shared = ReloginDialogHelper
        // Returning before the counters are read or written means periods when relogin isn't
        // needed use up none of the three showings.
        if (!shared.shouldRelogin()) {
            return null
        }

        // 获取消息控制器实例和相关设置
        val controller = MessagesController.getInstance(accountId)
        val lastShowDay = controller.mainSettings.getLong("TG_IS_LOGIN_SHOW", 0)
        val showCount = controller.mainSettings.getInt("TG_IS_LOGIN_SHOW_COUNT", 0)
        // Whole days since the epoch in UTC, e.g. 1,700,000,000,000 ms / 86,400,000 = 19675, so
        // the once-per-day check rolls over at UTC midnight, not local midnight.
        val currentDay = System.currentTimeMillis() / 86400000

        // 获取标题和描述
        val title = shared.getReloginTitle()
        val description = shared.getReloginDescription()

        // 检查是否满足显示条件
        if (!(showCount >= 3 || lastShowDay == currentDay)) {
            // 创建并配置对话框
            val dialog = CommonDialog.Builder(context, ContextCompat.getDrawable(context, R.drawable.icon_stop_loading), description)
                .setTitle(title)
                .setCancelButton(LocaleController.getString("ReLoginCancel", R.string.ReLoginCancel)) { dialog, _ ->
                    onCancelClicked(dialog)
                }.setConfirmButton(LocaleController.getString("ReLoginConfirm", R.string.ReLoginConfirm)) { dialog, _ ->
                    onLogoutConfirmed(controller, dialog)
                }.create()

            // 设置显示监听器
            dialog.setOnShowListener { dispatchShow(onShow, it) }

            // 更新显示记录
            controller.mainSettings.edit().putLong("TG_IS_LOGIN_SHOW", currentDay).putInt("TG_IS_LOGIN_SHOW_COUNT", showCount + 1).apply()

            // 显示对话框
            dialog.show()
            return dialog
        }

        // 如果不满足显示条件，返回 null
        return null
    }

    /**
     * 重置登录提醒状态。
     *
     * 该函数用于在需要重新登录时，重置登录提醒的显示状态。
     * 通过检查是否需要重新登录，以及重置与之相关的配置项来实现。
     */
    fun resetLoginReminder() {
        // 检查是否需要重新登录
        if (ReloginDialogHelper.shouldRelogin()) {
            // 获取当前账号的MessagesController实例
            val controller = MessagesController.getInstance(UserConfig.selectedAccount)
            // 重置登录提醒的显示状态和计数
            controller.mainSettings.edit()
                .putLong("TG_IS_LOGIN_SHOW", 0)
                .putInt("TG_IS_LOGIN_SHOW_COUNT", 0)
                .apply()
        }
    }

    /**
     * 当用户确定要注销时，执行的操作。
     *
     * 该方法负责执行注销逻辑，并关闭当前的对话框。
     *
     * @param controller MessagesController 的实例，用于执行注销操作。
     * @param dialog CommonDialog 的实例，代表当前显示的对话框。
     */
    private fun onLogoutConfirmed(controller: MessagesController, dialog: CommonDialog) {
        // 执行注销操作
        controller.performLogout(1)
        // 关闭对话框
        dialog.dismiss()
    }

    /**
     * 当点击取消按钮时的处理方法。
     * 该方法用于在用户点击取消按钮时关闭当前对话框。
     *
     * @param dialog 当前显示的TurritDialog实例，用于与界面进行交互。
     */
    private fun onCancelClicked(dialog: CommonDialog) {
        // Cancelling only closes the dialog; the count was already raised when it was shown, so a
        // cancelled reminder still uses one of its three showings.
        dialog.dismiss()
    }

    /**
     * Wraps the optional caller listener so the dialog always has a non-null OnShowListener; with
     * a null listener this does nothing.
     */
    private fun dispatchShow(listener: DialogInterface.OnShowListener?, dialog: DialogInterface) {
        listener?.onShow(dialog)
    }
}
