/*
 * Shows a dialog for choosing a 7, 14 or 30 day period on the settings object passed in. onCreate
 * inflates and styles the layout, then calls setupButtons. setupButtons calls setupViews, which
 * registers the three options and preselects one from filterFlags. Tapping an option only moves
 * the selection. Confirm writes the matching day count to filterFlags and calls saveFilterFlags,
 * while Cancel dismisses without saving.
 */
package app.nortavan

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import app.analytics.AnalyticsTracker
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.view.LeftCheckBoxRightTextView
import com.lanmerex.widget.SkinSupportHelper
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutDialogPeriodSelectBinding
import org.telegram.ui.ActionBar.Theme

internal class PeriodSelectDialog(
    private val dialogContext: Context,
    private val nortaVanPresenter: NortaVanSettings
) : Dialog(dialogContext) {

    private lateinit var binding: LayoutDialogPeriodSelectBinding

    /**
     * The chosen option; updateCheckStates checks it and clears every other view in periodViews.
     */
    private var selectedView: LeftCheckBoxRightTextView? = null

    private val periodViews = mutableListOf<LeftCheckBoxRightTextView>()

    private fun setupViews() {
        periodViews.add(binding.inSevenDays)
        periodViews.add(binding.inFourteenDays)
        periodViews.add(binding.inThirtyDays)

        val days = nortaVanPresenter.filterFlags
        // Rounds the stored count up to the nearest option: 7 or less picks seven days, 10 picks
        // fourteen, and 15 or more picks thirty.
        selectedView = when {
            days <= 7 -> {
                binding.inSevenDays
            }
            days in 8..14 -> {
                binding.inFourteenDays
            }
            else -> {
                binding.inThirtyDays
            }
        }
        binding.inSevenDays.setOnClickListener {
            selectedView = binding.inSevenDays
            updateCheckStates()
        }
        binding.inFourteenDays.setOnClickListener {
            selectedView = binding.inFourteenDays
            updateCheckStates()
        }
        binding.inThirtyDays.setOnClickListener {
            selectedView = binding.inThirtyDays
            updateCheckStates()
        }
        // Shows the preselection before any tap.
        updateCheckStates()
    }

    private fun setupButtons() {
        // setupViews runs first, so periodViews and selectedView are filled before Confirm can
        // read them.
        setupViews()
        binding.recordPeriod.text =
            LocaleController.getString("record_period", R.string.record_period)
        binding.cancel.text = LocaleController.getString("Cancel", R.string.Cancel)
        binding.confirm.text = LocaleController.getString("Confirm", R.string.Confirm)

        binding.cancel.setOnClickListener {
            dismiss()
        }

        SkinSupportHelper.instance
            .applyRippleBackground(binding.confirm, 18f)
        binding.confirm.setOnClickListener {
            // Each option maps to its day count; saveFilterFlags then passes that count to
            // RecentDialogManager.helper.setTimeLimit.
            when (selectedView) {
                binding.inSevenDays -> {
                    nortaVanPresenter.filterFlags = 7
                }
                binding.inFourteenDays -> {
                    nortaVanPresenter.filterFlags = 14
                }
                binding.inThirtyDays -> {
                    nortaVanPresenter.filterFlags = 30
                }
            }
            nortaVanPresenter.saveFilterFlags()
            dismiss()
        }

    }

    private fun updateCheckStates() {
        selectedView?.setCheck(true)
        periodViews.forEach {
            if (it != selectedView) {
                it.setCheck(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Times only the binding inflation and reports the milliseconds, with the class name, to
        // AnalyticsTracker.
        val startTimeOfInflate = System.currentTimeMillis()
        binding = LayoutDialogPeriodSelectBinding.inflate(LayoutInflater.from(dialogContext), null, false)
        val endTimeOfInflate = System.currentTimeMillis()
        val inflateDuration = endTimeOfInflate - startTimeOfInflate
        val name = PeriodSelectDialog::class.java.simpleName
        AnalyticsTracker.trackViewInflateTime(inflateDuration, name)

        // Rounded 8 dp card in the theme's white background colour behind the content.
        val d = GradientDrawable()
        d.setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        d.cornerRadius = AutoSizeEtx.dpf2(8f)
        binding.contentRoot.background = d
        // requestFeature has to come before setContentView; Android throws once content has been
        // added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // The window fills the screen and is painted with the black_10 colour around the card.
        window?.run {
            setBackgroundDrawable(
                ColorDrawable(
                    context.resources.getColor(
                        R.color.black_10
                    )
                )
            )
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Runs last, after setContentView, because setupButtons wires listeners onto the inflated
        // binding.
        setupButtons()
    }
}
