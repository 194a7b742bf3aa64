/*
 * Two-item picker that writes the translation display type to the shared settings instance and
 * mirrors it back as each item's selected state. Clicks store the new value and then refresh, so
 * the refresh reads what was just written. bindDemoText fills sample texts and syncs selection.
 * Skin changes and the parent navigation layout are forwarded to both items.
 */
package app.widget

import android.content.Context
import android.view.LayoutInflater
import com.lanmerex.setting.LanmerexSettings
import com.lanmerex.view.TranslateTypeSelectItemView
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewTranslateTypeSelectBinding
import org.telegram.ui.ActionBar.INavigationLayout
import skin.support.constraint.SkinCompatConstraintLayout

/**
 * Two-option picker backed by LanmerexSettings.instance.translateShowType: 1 selects the first item
 * and 0 the second.
 */
class TranslateTypeSelectView(
    context: Context?
) : SkinCompatConstraintLayout(
    context
) {
    /**
     * Passing this as parent attaches the inflated views to this layout; the property initializer
     * runs before init, so the binding is ready there.
     */
    private val binding = ViewTranslateTypeSelectBinding.inflate(LayoutInflater.from(getContext()), this)

    init {
        binding.apply {
            typeSelectTitle1.setText(LocaleController.getString(R.string.TranslateShowTypeSelectAll))
            typeSelectTitle2.setText(LocaleController.getString(R.string.TranslateShowTypeSelectOnly))

            typeSelect1.setOnClickListener {
                // The value is written before refreshSelection, which reads it back from settings.
                LanmerexSettings.getInstance().setTranslateShowType(1)
                refreshSelection()
            }
            typeSelect2.setOnClickListener {
                LanmerexSettings.getInstance().setTranslateShowType(0)
                refreshSelection()
            }
        }
    }

    /**
     * The first item shows a fixed English line plus its localized text; the second shows only the
     * localized one. Selection is synced here, since init does not call refreshSelection.
     */
    fun bindDemoText() {
        binding.apply {
            val item: TranslateTypeSelectItemView = typeSelect1
            item.setTexts("Hello World",LocaleController.getString(R.string.HelloWorld))
            typeSelect2.setTexts(LocaleController.getString(R.string.HelloWorld), null)

            refreshSelection()
        }
    }

    fun refreshSelection() {
        binding.apply {
            typeSelect1.setSelected(LanmerexSettings.getInstance().getTranslateShowType() == 1)
            // Any stored value other than 1 selects the second item, so exactly one item is
            // selected.
            typeSelect2.setSelected(LanmerexSettings.getInstance().getTranslateShowType() != 1)
        }
    }

    override fun applySkin() {
        // The layout's own skin is applied first, then each item applies its own.
        super.applySkin()
        binding.typeSelect1.applySkin()
        binding.typeSelect2.applySkin()
    }

    fun setParentLayout(layout: INavigationLayout?) {
        binding.typeSelect1.setParentLayout(layout)
        binding.typeSelect2.setParentLayout(layout)
    }
}
