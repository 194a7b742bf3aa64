/*
 * Shows one settings row whose switch mirrors the ad message filter setting in LanmerexSettings.
 * The switch is built in the default constructor argument with 16dp side margins, gets its skinned
 * background at construction, and gets it again whenever the skin factory calls the provider.
 * Binding sets the title, description and checked state under supressSwitchEvent, then installs a
 * checked-change listener. Clicks and checked changes both write the setting, and the flag keeps
 * changes made from code from writing it back.
 */
package app.shield.ui

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.skin2.LayoutInflaterHelper
import skin.DividerProvider
import app.ui.feed.Dimens
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.setting.LanmerexSettings
import com.lanmerex.view.SwitchView
import com.lanmerex.view.widget.SettingSwitchView
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R

class AdFilterSwitchHolder(
    parent: ViewGroup,
    private val switchView: SwitchView = SwitchView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            marginStart = Dimens.dp(16)
            marginEnd = Dimens.dp(16)
        }
        setPadding(Dimens.dp(12), Dimens.dp(12), Dimens.dp(14), Dimens.dp(12))
    },
) : BaseViewHolder(switchView) {

    // Set while the switch state is changed from code, so the listeners ignore that change.
    private var supressSwitchEvent: Boolean = false

    init {
        val provider = object : DividerProvider {
            override fun applySkin() {
                applyBackground(this@AdFilterSwitchHolder)
            }
        }
        // Registering the provider lets later skin changes rerun applyBackground; the direct
        // applySkin call sets the first background.
        LayoutInflaterHelper.setSkinFactory(LayoutInflater.from(switchView.context), provider)
        provider.applySkin()

        switchView.setOnClickListener(this::onSwitchClick)
    }

    private fun applyBackground(feedMixVH: AdFilterSwitchHolder) {
        feedMixVH.switchView.applySkin()

        // The drawable is tinted with MULTIPLY using chat_inFileBackground; if getDrawable returns
        // null, the background stays as it was.
        ContextCompat.getDrawable(feedMixVH.switchView.context, R.drawable.bg_recnet_chat)?.let {
            it.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(feedMixVH.switchView.context, R.color.chat_inFileBackground),
                PorterDuff.Mode.MULTIPLY
            )


            feedMixVH.switchView.background = it
        }
    }

    private fun onSwitchClick(v: View) {
        if (supressSwitchEvent) {
            return
        }

        // The new value is the inverse of the stored setting, not of the switch's current state.
        val isChecked = !LanmerexSettings.getInstance().isAdMessageFilterEnabled()
        // The flag stays set while the switch animates, so onSettingChecked skips that change and
        // the setting is written once, below.
        supressSwitchEvent = true
        switchView.setCheckedAnimated(isChecked, false)
        supressSwitchEvent = false
        LanmerexSettings.getInstance().setAdMessageFilterEnabled(isChecked)
    }

    private fun bindData(holder: SingletonHolder) {
        super.onBindData(holder)

        switchView.setTitleAndDesc(
            LocaleController.getString("AdMessageFilter", R.string.AdMessageFilter),
            LocaleController.getString("AdMessageFilterDescription", R.string.AdMessageFilterDescription)
        )

        supressSwitchEvent = true
        switchView.setCheckedAnimated(LanmerexSettings.getInstance().isAdMessageFilterEnabled(), false)
        supressSwitchEvent = false
        // The listener is attached after the state is set from the setting, so binding alone does
        // not write it.
        switchView.setOnCheckedChangeListener(this::onSettingChecked)
    }

    private fun onSettingChecked(button: SettingSwitchView, isChecked: Boolean) {
        if (supressSwitchEvent) {
            return
        }

        // The setting is written only when it differs from the switch state.
        if (isChecked != LanmerexSettings.getInstance().isAdMessageFilterEnabled()) {
            LanmerexSettings.getInstance().setAdMessageFilterEnabled(isChecked)
        }
    }

    override fun onBindData(item: Any?) {
        // A null item, or any item that is not a SingletonHolder, throws ClassCastException here.
        bindData(item as SingletonHolder)
    }
}
