package com.lanmerex.setting.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.UserConfig
import org.telegram.messenger.UserObject
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.AvatarDrawable
import org.telegram.ui.Components.BackupImageView
import skin.support.widget.SkinCompatFrameLayout

/** A row of the settings' account list: the account's avatar and name. */
class SettingCompatDrawerUserCell(context: Context) : SkinCompatFrameLayout(context) {
    private val avatarDrawable = AvatarDrawable()
    private val imageView = BackupImageView(context)
    // Named textView: the list's theme description colours it by this field name.
    private val textView = TextView(context)
    private var accountNumber = 0

    init {
        imageView.setRoundRadius(AutoSizeEtx.dp(18f))
        addView(imageView, FrameLayout.LayoutParams(AutoSizeEtx.dp(36f), AutoSizeEtx.dp(36f), Gravity.START or Gravity.CENTER_VERTICAL).apply { marginStart = AutoSizeEtx.dp(16f) })
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        textView.setTextColor(Theme.getColor(Theme.key_chats_menuItemText))
        textView.setSingleLine(true)
        addView(textView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL).apply { marginStart = AutoSizeEtx.dp(68f) })
        minimumHeight = AutoSizeEtx.dp(48f)
    }

    fun setAccount(account: Int) {
        accountNumber = account
        val user = UserConfig.getInstance(account).getCurrentUser() ?: return
        avatarDrawable.setInfo(user)
        textView.text = UserObject.getUserName(user)
        imageView.setForUserOrChat(user, avatarDrawable)
    }

    fun getAccountNumber(): Int = accountNumber
}
