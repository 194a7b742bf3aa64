/*
 * A bottom sheet that explains bundle management and offers two actions. Cancel only dismisses the
 * sheet, while the open button pushes a label management screen for user peers onto the hosting
 * fragment and then dismisses. All texts are localized strings, and the inflated layout becomes
 * the sheet's custom view as the last step of init.
 */
package app.contact.theme

import android.content.Context
import android.view.LayoutInflater
import app.label.PeerType
import com.lanmerex.label_manage.LabelManageFragment
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.SheetManageBundleBinding
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.BottomSheet
import org.lanmerex.im.R

class ManageBundleSheet(
    private val fragment: BaseFragment,
    context: Context,
) : BottomSheet(context, false) {

    /**
     * Inflated without a parent; setCustomView at the end of init attaches it to the sheet.
     */
    private val binding = SheetManageBundleBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        binding.sheetTitle.text = LocaleController.getString("ManageBundle", R.string.ManageBundle)
        binding.sheetContent.text = LocaleController.getString("ManageBundleTips", R.string.ManageBundleTips)

        binding.sheetCancel.text = LocaleController.getString("text_cancel", R.string.text_cancel)
        binding.sheetCancel.setOnClickListener {
            dismiss()
        }

        // The new screen is presented through the fragment passed in, not through the sheet.
        binding.sheetOpenButton.setOnClickListener {
            fragment.presentFragment(LabelManageFragment(PeerType.USER))
            dismiss()
        }

        setCustomView(binding.root)
    }
}
