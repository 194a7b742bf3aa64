/*
 * Sets the shared texts and backgrounds of a unit sheet's edit and remove buttons, then hands the
 * binding to a caller-supplied Callback for any extra setup. The callback runs last, so whatever
 * it sets on these buttons overrides the defaults applied here.
 */
package app.contact.theme

import androidx.core.content.ContextCompat
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import com.lanmerex.widget.SkinSupportHelper
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.SheetUnitBinding
import org.lanmerex.im.R

open class UnitBinder(private val bindExtend: Callback) {

    fun bind(sheetUnitBinding: SheetUnitBinding) {

        // The rounded remove background is passed to the skin helper as a block instead of being
        // assigned directly here.
        SkinSupportHelper.instance.applySkinSupport(sheetUnitBinding.sheetButtonRemove) {
            applyRemoveBackground(sheetUnitBinding)
        }
        sheetUnitBinding.sheetButtonRemove.text = LocaleController.getString("RemoveBundle", R.string.RemoveBundle)

        sheetUnitBinding.sheetButtonEdit.text = LocaleController.getString("EditBundle", R.string.EditBundle)

        // The edit button gets a ripple background with a 6f radius argument.
        SkinSupportHelper.instance.applyRippleBackground(sheetUnitBinding.sheetButtonEdit, 6f)

        bindExtend.onBound(sheetUnitBinding)
    }

    /**
     * Invoked once per bind call, after the default texts and backgrounds are in place.
     */
    interface Callback {

        fun onBound(binding: SheetUnitBinding)
    }


    companion object {

        /**
         * Builds a rounded drawable in the chat_inFileBackground color with an 8dp corner radius.
         */
        private fun applyRemoveBackground(removeButton: SheetUnitBinding) {
            removeButton.sheetButtonRemove.background = DrawableFactory.createRoundedDrawable(
                ContextCompat.getColor(removeButton.sheetButtonRemove.context, R.color.chat_inFileBackground),
                AutoSizeEtx.dpf2(8f)
            )
        }
    }
}
