/*
 * Decides whether to show a relogin prompt and shows it, at most once per day and three times in
 * total per account. The last-shown day and the total count are kept in that account's
 * mainSettings. showReLoginDialog checks the feature switch and these records, builds the dialog,
 * saves the new records and then shows it. resetReLoginRecord clears the records for the selected
 * account.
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

/**
 * 重新登录弹框统一控制工具类
 * 封装了弹框的条件判断、次数限制与展示逻辑
 */
object ReLoginDialogHelper {

    //  公开方法: 标记用户已完成登陆流程
    fun markLoggedIn(account: Int) {
        // Saved asynchronously through apply() in the given account's mainSettings.
        MessagesController.getInstance(account)
            .mainSettings
            .edit()
            .putBoolean("TG_IS_LOGIN", true)
            .apply()
    }

    /**
     * 显示重新登录弹框
     *
     * @param context        上下文
     * @param account        用户account
     * @param showListener   弹框展示回调（可选）
     * @return 弹框实例，无需弹框则返回null
     */
    fun showReLoginDialog(
        context: Context,
        account: Int,
        showListener: DialogInterface.OnShowListener?
    ): Dialog? {
        // ✅ 条件1：未开启弹框开关 → 不弹框
        if (!ReloginDialogHelper.shouldRelogin()) {
            return null
        }

        val messagesController = MessagesController.getInstance(account)
        val lastShowTime = messagesController.mainSettings
            .getLong("TG_IS_LOGIN_SHOW", 0L)
        var showCount = messagesController.mainSettings
            .getInt("TG_IS_LOGIN_SHOW_COUNT", 0)
        // This is a day number counted from the epoch in UTC. For example, 1,700,000,000,000 ms
        // divided by 86,400,000 gives day 19675.
        val currentDay = System.currentTimeMillis() / (24 * 60 * 60 * 1000)

        val title = ReloginDialogHelper.getReloginTitle()
        val reason = ReloginDialogHelper.getReloginDescription()

        // ✅ 条件2：全局累计弹框≥3次 → 不弹框
        // ✅ 条件3：当天已弹过框 → 不弹框
        if (showCount >= 3 || lastShowTime == currentDay) {
            return null
        }

        // 构建并展示弹框
        val dialog = MessageDialog.MessageDialogBuilder(
            context,
            ContextCompat.getDrawable(context, R.drawable.icon_stop_loading),
            reason
        )
            .setTitle(title)
            .setCancelButton(LocaleController.getString("ReLoginCancel", R.string.ReLoginCancel)){ dialog, view ->
                dialog.dismiss()
            }
            .setConfirmButton(LocaleController.getString("ReLoginConfirm", R.string.ReLoginConfirm)){ dialog, view ->
                messagesController.performLogout(1)
                // The confirm button logs the account out through messagesController before
                // dismissing.
                dialog.dismiss()
            }
            .build()

        // Forwards to showListener only when a listener was given, so null is allowed.
        dialog.setOnShowListener { di -> showListener?.onShow(di) }

        // 记录本次弹框记录
        messagesController.mainSettings.edit()
            .putLong("TG_IS_LOGIN_SHOW", currentDay)
            .putInt("TG_IS_LOGIN_SHOW_COUNT", ++showCount)
            .apply()

        // The records are saved before show(), so the count has already gone up when the dialog
        // appears.
        dialog.show()
        return dialog
    }

    /**
     * 重置弹框统计
     */
    fun resetReLoginRecord() {
        // Clears the records only while the feature switch is on, and only for
        // UserConfig.selectedAccount, not for a chosen account.
        if (ReloginDialogHelper.shouldRelogin()) {
            MessagesController.getInstance(UserConfig.selectedAccount)
                .mainSettings.edit()
                .putLong("TG_IS_LOGIN_SHOW", 0L)
                .putInt("TG_IS_LOGIN_SHOW_COUNT", 0)
                .apply()
        }
    }

}
