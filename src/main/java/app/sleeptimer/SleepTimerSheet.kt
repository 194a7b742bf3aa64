/*
 * Shows a bottom sheet for picking a sleep timer of 0 to 90 minutes, with a switch for finishing
 * the current item, and commits the choice when the sheet is dismissed. The TimerSlider reports
 * minute changes into selectedMinutes, which drives the header title, and the switch flips
 * finishCurrent. On construction the views are built first, and then the state from
 * SleepTimer.getState() is pushed into them. The overridden dismiss() then either starts
 * SleepTimer with the chosen minutes or cancels and clears it when the value is zero, and tells
 * the listener in both cases.
 */
package app.sleeptimer

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.view.FakeBoldTextView
import com.lanmerex.view.SwitchView
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.BottomSheet
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.LayoutHelper

/**
 * The sheet's choice lives in the fields below and is written out only in dismiss(); the view
 * references stay null until init() has built the layout.
 */
class SleepTimerSheet(context: Context) : BottomSheet(context, false) {

    private var titleView: TextView? = null
    private var slider: TimerSlider? = null
    private var switchView: SwitchView? = null
    private var listener: SleepTimerListener? = null

    /**
     * Chosen duration in minutes, where 0 means no timer; the slider can store any whole value
     * from 0 to 90 here, not only the 30-minute steps.
     */
    private var selectedMinutes = 0
    private var finishCurrent = false
    private var selectedIndex = 0

    /**
     * The field declarations sit above this block, so their initializers have already run when
     * init() assigns the view references; an initializer placed below this block would overwrite
     * those assignments with null.
     */
    init {
        init()
    }

    private fun onSelectionChanged() {
    }

    /**
     * onTimerSet comes from dismiss() with a positive duration; onTimerCancelled comes from the
     * close button and from dismiss() when the duration is zero.
     */
    interface SleepTimerListener {
        fun onTimerSet(minutes: Int, finishCurrent: Boolean)
        fun onTimerCancelled()
    }

    /**
     * Builds a vertical column of the header row (title and close button), the slider, the caption
     * and the switch, then installs it as the custom view. loadSavedState() must come last because
     * it writes into slider, switchView and titleView through the fields set here.
     */
    private fun init() {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        val headerRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            val title = FakeBoldTextView(context).apply {
                text = LocaleController.getString(R.string.time_shutdown)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(19f))
                setTextColor(Theme.getColor(Theme.key_dialogTextBlack, resourcesProvider))
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
            titleView = title
            addView(title, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f, Gravity.START or Gravity.CENTER_VERTICAL, 20, 0, 0, 0))

            val closeBtn = ImageView(context).apply {
                setImageResource(R.drawable.ic_close)
                setColorFilter(Theme.getColor(Theme.key_dialogTextBlack, resourcesProvider))
                setPadding(AndroidUtilities.dp(8f), AndroidUtilities.dp(8f), AndroidUtilities.dp(8f), AndroidUtilities.dp(8f))
                background = Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector, resourcesProvider), 2)
                setOnClickListener { onCancelClick(it) }
            }
            addView(closeBtn, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL, 0, 0, 20, 0))
        }
        root.addView(headerRow, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.FILL_HORIZONTAL, 0, 0, 0, 24))

        val timerSlider = TimerSlider(context).apply {
            // selectedMinutes is still 0 here, so the slider starts empty until loadSavedState()
            // replaces the value.
            setValue(selectedMinutes)
            // Both callbacks only copy the minutes and refresh the title. onValueChanged arrives
            // during and after drags, onValueSelected arrives when a tap snaps to a step, and the
            // index argument is ignored.
            setListener(object : TimerSlider.TimerSliderListener {
                override fun onValueChanged(minutes: Int) {
                    selectedMinutes = minutes
                    updateTitle()
                    onSelectionChanged()
                }

                override fun onValueSelected(index: Int, minutes: Int) {
                    selectedMinutes = minutes
                    updateTitle()
                    onSelectionChanged()
                }
            })
        }
        slider = timerSlider
        root.addView(timerSlider, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.FILL_HORIZONTAL, 8, 0, 18, 0))

        val timeLabel = TextView(context).apply {
            text = LocaleController.getString(R.string.music_shut_time_label)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(13f))
            setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2, resourcesProvider))
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        root.addView(timeLabel, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.START, 20, 0, 20, 22))

        val switchRow = SwitchView(context).apply {
            setTitleAndDesc(LocaleController.getString(R.string.music_shut_finish_current), null)
            setChecked(finishCurrent)
            // Inside apply, this is the SwitchView, so the handler gets the switch itself as well
            // as the clicked view.
            setOnClickListener { onFinishCurrentClick(this, it) }
        }
        switchView = switchRow
        root.addView(switchRow, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.START, 20, 0, 25, 14))

        setCustomView(root)
        loadSavedState()
    }

    fun setTimerListener(listener: SleepTimerListener) {
        this.listener = listener
    }

    /**
     * Destructures the saved minutes and flag, then pushes both into the slider, the switch and
     * the title so a reopened sheet shows the previous choice.
     */
    private fun loadSavedState() {
        val (savedMinutes, savedFinishCurrent) = SleepTimer.getState()
        selectedMinutes = savedMinutes
        finishCurrent = savedFinishCurrent
        selectedIndex = minutesToIndex()
        slider?.setValue(selectedMinutes)
        switchView?.setChecked(finishCurrent)
        updateTitle()
    }

    /**
     * Zero shows the plain shutdown title; any other value is written as minutes with zero
     * seconds, so 45 becomes "45:00" and is inserted into the title format string.
     */
    private fun updateTitle() {
        val text = if (selectedMinutes == 0) {
            LocaleController.getString(R.string.time_shutdown)
        } else {
            val time = "$selectedMinutes:00"
            LocaleController.formatString(R.string.music_shut_timer_title_format, time)
        }
        titleView?.text = text
    }

    /**
     * Maps only the exact step values to 0 through 3; an in-between duration such as 45 yields -1.
     */
    private fun minutesToIndex(): Int {
        return when (selectedMinutes) {
            0 -> 0
            30 -> 1
            60 -> 2
            90 -> 3
            else -> -1
        }
    }

    /**
     * Reports cancellation and then closes through dismiss(), which makes its own listener call
     * based on selectedMinutes.
     */
    private fun onCancelClick(v: View) {
        listener?.onTimerCancelled()
        dismiss()
    }

    /**
     * Toggles the stored flag and sets the switch by hand to match; the flag reaches SleepTimer
     * only when dismiss() commits.
     */
    private fun onFinishCurrentClick(switchView: SwitchView, view: View) {
        finishCurrent = !finishCurrent
        switchView.setChecked(finishCurrent)
        onSelectionChanged()
    }

    /**
     * Runs whenever dismiss() is called, including from the close button. With 45 minutes it calls
     * SleepTimer.start(45, finishCurrent) and onTimerSet; with 0 it calls
     * SleepTimer.cancelAndClear() and onTimerCancelled; after either branch the base dismissal
     * runs.
     */
    override fun dismiss() {
        onSelectionChanged()
        if (selectedMinutes > 0) {
            SleepTimer.start(selectedMinutes, finishCurrent)
            listener?.onTimerSet(selectedMinutes, finishCurrent)
        } else {
            SleepTimer.cancelAndClear()
            listener?.onTimerCancelled()
        }
        super.dismiss()
    }
}
