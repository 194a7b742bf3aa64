/*
 * Builds the add-account row: a binding with an icon, a label and a tips text, 48 dp tall and
 * centered vertically. The icon is tinted with the chats-name theme color, and the row shows how
 * many of 10 account slots have an activated client. The count is only refreshed when
 * updateAccountCount runs, first from init and afterwards whenever a caller invokes it again.
 * applySkin tints the icon again after a skin change.
 */
package account.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.lanmerex.common.AutoSizeEtx

import org.telegram.messenger.LocaleController
import org.telegram.messenger.UserConfig
import org.telegram.messenger.regular.databinding.LayoutAddUserCellBinding
import org.telegram.ui.ActionBar.Theme
import org.lanmerex.im.R

import skin.support.widget.SkinCompatFrameLayout

class AddAccountView(context: Context) : SkinCompatFrameLayout(context) {
    private lateinit var layoutAddUserCellBinding: LayoutAddUserCellBinding

    init {
        initViews()
    }

    private fun initViews() {
        // Inflated without a parent, then attached by addView with its own layout params.
        layoutAddUserCellBinding = LayoutAddUserCellBinding.inflate(LayoutInflater.from(context), null, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            AutoSizeEtx.dp(48F), Gravity.CENTER_VERTICAL
        )
        layoutAddUserCellBinding.leftIcon.setImageResource(R.drawable.ic_setting_add_icon_v2)
        layoutAddUserCellBinding.leftText.text = LocaleController.getString(R.string.AddAccount)
        addView(layoutAddUserCellBinding.root, params)
        updateAccountCount()
        layoutAddUserCellBinding.leftIcon.setColorFilter(
            PorterDuffColorFilter(
                Theme.getColor(Theme.key_chats_name),
                PorterDuff.Mode.SRC_IN
            )
        )
    }

    fun updateAccountCount() {
        var count = 0
        // Counts the activated clients among UserConfig instances 0 to 9.
        for (a in 0 until 10) {
            val userConfig = UserConfig.getInstance(a)
            if (userConfig.isClientActivated) {
                count++
            }
        }
        // When all 10 are active, the label takes the black text color and the tips show the
        // maximum-accounts text. Otherwise, with 3 active for example, the label is blue and the
        // tips read 3/10.
        if (count >= 10) {
            layoutAddUserCellBinding.leftText.setTextColorRes(R.color.windowBackgroundWhiteBlackText)
            layoutAddUserCellBinding.rightTips.text = LocaleController.getString("AccountMaxTips", R.string.AccountMaxTips)
        } else {
            layoutAddUserCellBinding.leftText.setTextColorRes(R.color.windowBackgroundWhiteBlueText4)
            layoutAddUserCellBinding.rightTips.text = "$count/10"
        }
    }

    /**
     * The color filter holds a fixed color, so the current theme color is read again here after
     * super has applied the skin.
     */
    override fun applySkin() {
        super.applySkin()
        layoutAddUserCellBinding.leftIcon.setColorFilter(
            PorterDuffColorFilter(
                Theme.getColor(Theme.key_chats_name),
                PorterDuff.Mode.SRC_IN
            )
        )
    }

}
