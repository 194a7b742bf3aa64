/*
 * Runs a full-screen voice-recording dialog that turns touches and button taps into calls on a
 * VoiceRecordPresenter and redraws its views from that presenter's flows. startRecording shows the
 * dialog, which runs onCreate to inflate the layout, register presenter observers and start the
 * flow collectors, and only then asks the presenter to record. While the finger moves,
 * dispatchTouch maps screen coordinates to one of the cancel, lock, voice-to-text or send targets.
 * On release, or on a later tap, the action is chosen from the presenter's recordBtnState. The
 * presenter calls back through the RecordingController methods to push times, waveforms and
 * progress into the tip views.
 */
package app.voice

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvents
import app.navigation.ViewScopeHelper.getViewScope
import app.search.resources.ViewUtils.getStringRes
import com.lanmerex.common.AutoSizeEtx
import java.util.Locale
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessageSuggestionParams
import org.telegram.messenger.R
import org.telegram.messenger.SendMessageChatArguments
import org.telegram.messenger.databinding.LayoutRecordBottomSheetBinding
import org.telegram.tgnet.tl.TL_stories
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.ChatActivityEnterView

/**
 * The presenter owns recordBtnState and the recording itself; this dialog only reads that state
 * and forwards user intent, so every branch below depends on the state the presenter last
 * reported.
 */
class RecordBottomSheet(
    private val chatActivity: ChatActivity?,
    private val hostActivity: Activity,
) : Dialog(hostActivity), RecordingController, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Built on first access with this dialog as its controller; startRecording calls show() before
     * touching it, so onCreate normally creates it.
     */
    private val presenterLazy = lazy { createPresenter(this) }
    private val recordPresenter by presenterLazy
    /**
     * Screen x of the voice-to-text button's left edge and of the cancel button's right edge; both
     * stay 0 until measureTargetViews succeeds, and a zero voiceCancelRightX is what triggers
     * measuring again.
     */
    private var voiceToTextX = 0
    private var voiceCancelRightX = 0
    /**
     * When true, appendAudio keeps drawing the waveform even in VOICE_TO_TEXT_SELECTED; set by a
     * tap in LOCK_VOICE_KEEP and cleared when a drag enters the voice-to-text target.
     */
    private var keepRecording = false
    /**
     * Screen-space rectangles compared against MotionEvent rawX/rawY; their top edge also serves
     * as the horizontal line above which the cancel, lock and voice-to-text targets count.
     */
    private val bottomVoiceBounds = RectF()
    private val lockVoiceBounds = RectF()

    private var layoutBinding: LayoutRecordBottomSheetBinding? = null
    /**
     * 0 means no layout has been seen yet, so the first onGlobalLayout only records a height and
     * moves nothing.
     */
    private var lastLayoutHeight = 0


    /**
     * Values the presenter stores in recordBtnState; the *_SELECTED values come from dragging,
     * while LOCK_VOICE_KEEP, RECORD_PAUSE and VOICE2TEXT_FINISH change what the buttons do when
     * tapped.
     */
    enum class RecordState {
        BOTTOM_VOICE_SELECTED,
        VOICE_CANCEL_SELECTED,
        VOICE_TO_TEXT_SELECTED,
        LOCK_VOICE_SELECTED,
        LOCK_VOICE_KEEP,
        RECORD_PAUSE,
        VOICE2TEXT_FINISH,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the inflation is timed, and the result is reported before any window setup.
        val measureTimeMillis = measureTimeMillis {
            layoutBinding = LayoutRecordBottomSheetBinding.inflate(LayoutInflater.from(hostActivity), null, false)
        }
        AnalyticsTracker.trackViewInflateTime(measureTimeMillis, RecordBottomSheet::class.java.simpleName)
        // The window feature has to be requested before setContentView adds content, so this line
        // must stay above it.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        setContentView(layoutBinding!!.root)
        setupWindow()
        bindViewsAndListeners()
        // Observers are registered here and unregistered in onDetachedFromWindow, so each showing
        // of the dialog keeps one registration.
        recordPresenter.registerObservers()

        collectPresenterFlows()
        // The tip views get the presenter only after flow collection starts; they are wired
        // directly rather than through this dialog.
        layoutBinding?.centerTip?.recordPresenter = recordPresenter
        layoutBinding?.centerTipRecordFinish?.recordPresenter = recordPresenter

        AnalyticsEvents.INSTANCE.reportOpen()
    }

    private fun bindViewsAndListeners() {
        layoutBinding?.apply {
            // Each text is looked up through LocaleController by key, with the resource id used as
            // the fallback.
            voiceCancelDesc.setText(LocaleController.getString("voice_cancel_desc", R.string.voice_cancel_desc))
            keepRecordDesc.setText(LocaleController.getString("keep_record", R.string.keep_record))
            bottomVoiceDesc.setText(LocaleController.getString("release_to_send", R.string.release_to_send))
            send.setText(LocaleController.getString("Send", R.string.Send))
            voiceToTextFailureTips.setText(LocaleController.getString("ai_translate_to_limit", R.string.ai_translate_to_limit))
            voice2textTips.setText(LocaleController.getString("feature_ing", R.string.feature_ing))

            playVoiceBt.setOnClickListener(::onPlayVoiceClick)
            bottomVoice.setOnClickListener(::onBottomVoiceClick)
            voiceCancel.setOnClickListener(::onVoiceCancelClick)
            // A lambda rather than a method reference, because the handler needs the binding to
            // read rightTip's text.
            voiceToText.setOnClickListener { onVoiceToTextClick(this, it) }
            btOnce.setOnClickListener(::onOnceClick)

            // Outside the locales listed in isUnsupportedLocale, the label says the feature is
            // unsupported, but the click handler is still attached.
            if (isUnsupportedLocale()) {
                voiceToTextDesc.text = getStringRes(hostActivity, R.string.voice_to_text_not_support)
            } else {
                voiceToTextDesc.text = LocaleController.getString("voice_to_text", R.string.voice_to_text)
            }

            cancelVoice2.setOnClickListener(::onCancelVoice2Click)
            sendOrigVoice.setOnClickListener(::onSendOrigVoiceClick)
            updateVoice2TextTips()
            showFailureTipIcon()
        }
    }

    /**
     * While paused or in voice-to-text, a recording already exists and is sent as it is. In any
     * other state, the live recording is stopped and sent. Both paths close the dialog.
     */
    private fun onBottomVoiceClick(view: View) {
        val state = recordPresenter.recordBtnState
        if (state != RecordState.RECORD_PAUSE && state != RecordState.VOICE_TO_TEXT_SELECTED) {
            recordPresenter.stopAndSendRecording()
            dismiss()
            return
        }
        recordPresenter.sendRecordedVoice()
        dismiss()
    }

    private fun onVoiceCancelClick(view: View) {
        endRecordingAndDismiss()
    }

    /**
     * A tap here depends on state. Paused starts transcription. A finished transcription sends
     * rightTip's text, but only if it is non-empty. A locked recording is stopped and converted.
     * Every other state ignores the tap.
     */
    private fun onVoiceToTextClick(binding: LayoutRecordBottomSheetBinding, view: View) {
        val state = recordPresenter.recordBtnState
        when (state) {
            RecordState.RECORD_PAUSE -> stopRecordingSession()

            RecordState.VOICE2TEXT_FINISH -> {
                // An empty or null result leaves the dialog open rather than sending a blank
                // message.
                if (binding.rightTip.getText2Send().isNullOrEmpty()) return

                recordPresenter.sendTextMessage(binding.rightTip.getText2Send())
                dismiss()
            }

            RecordState.LOCK_VOICE_KEEP -> {
                // Set before the stop is scheduled, so audio chunks that arrive meanwhile still
                // draw the waveform.
                keepRecording = true
                scheduleDelayedStop()
            }

            else -> {}
        }
    }

    private fun onCancelVoice2Click(view: View) {
        endRecordingAndDismiss()
    }

    private fun onOnceClick(view: View) {
        recordPresenter.resetRecordingState()
    }

    private fun onSendOrigVoiceClick(view: View) {
        recordPresenter.sendRecordedVoice()
        dismiss()
    }

    /**
     * The play/pause button only acts once recording is locked or paused; in the drag states a tap
     * does nothing.
     */
    private fun onPlayVoiceClick(view: View) {
        when (recordPresenter.recordBtnState) {
            RecordState.LOCK_VOICE_KEEP,
            RecordState.RECORD_PAUSE,
                -> recordPresenter.togglePause()

            else -> {}
        }
    }

    private fun onDiscardConfirmed(dialog: DialogInterface, which: Int) {
        endRecordingAndDismiss()
    }

    /**
     * Returning false leaves the key unconsumed, but setupWindow made the dialog non-cancelable,
     * so Back opens the discard confirmation instead of closing the sheet.
     */
    private fun onDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDiscardDialog()
        }
        return false
    }

    override fun resetFinishedTip() {
        layoutBinding?.centerTipRecordFinish?.reset()
    }

    override fun setTitle(time: String) {
        layoutBinding?.centerTipRecordFinish?.setTimeText(time)
    }

    override fun setSubtitle(time: String) {
        layoutBinding?.centerTip?.setTimeText(time)
    }

    /**
     * These getters pass the host chat's send context to the presenter; with no ChatActivity, each
     * returns null.
     */
    override fun getSuggestionParams(): MessageSuggestionParams? {
        return chatActivity?.sendMessageSuggestionParams
    }

    /**
     * The waveform replaces the live center tip unless the user is in voice-to-text mode without
     * having chosen to keep recording; in that case the incoming audio is not drawn.
     */
    override fun appendAudio(waveform: ByteArray) {
        if (recordPresenter.recordBtnState != RecordState.VOICE_TO_TEXT_SELECTED || keepRecording) {
            layoutBinding?.centerTip?.setVisibility(View.GONE)
            layoutBinding?.centerTipRecordFinish?.setVisibility(View.VISIBLE)
            layoutBinding?.centerTipRecordFinish?.showWaveform(waveform)
        }
    }

    override fun getDuration(): Long {
        return chatActivity?.sendMonoForumPeerId ?: 0
    }

    override fun setProgress(p: Float) {
        layoutBinding?.centerTipRecordFinish?.updateProgress(p)
    }

    override fun getMessage(): MessageObject? {
        return chatActivity?.threadMessage
    }

    override fun getChatArguments(): SendMessageChatArguments? {
        return chatActivity?.messageChatSendParams
    }

    /**
     * Called by the host with the gesture that started recording. Target bounds are measured
     * lazily on each event until that succeeds. Only MOVE and UP are acted on; DOWN and CANCEL
     * fall through unhandled.
     */
    fun dispatchTouch(event: MotionEvent?) {
        if (event == null) return
        measureTargetViews()
        when (event.action) {
            MotionEvent.ACTION_MOVE -> updateSelectionByTouch(event)

            MotionEvent.ACTION_UP -> handleTouchRelease()
        }
    }

    private fun isInsideBottomVoice(x: Float, y: Float): Boolean {
        return bottomVoiceBounds.contains(x, y)
    }

    private fun setupWindow() {
        window?.apply {
            // The window fills the whole screen over a translucent background, so the touch
            // coordinates cover the full display.
            setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.black_10)))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // Non-cancelable, so neither Back nor an outside touch closes the sheet without going
        // through the handlers here.
        setCancelable(false)
        setOnKeyListener(::onDialogKey)
    }

    private fun updateVoice2TextTips() {
        val drawable1 = ContextCompat.getDrawable(hostActivity, R.drawable.icon_ai_to_limit)
        layoutBinding?.apply {
            voice2textTips.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null)
            voice2textTips.compoundDrawablePadding = AutoSizeEtx.dp(4f)
        }
    }

    /**
     * Callers pass true when the root got shorter. Then both tips drop to 20dp above the bottom.
     * Otherwise voiceToText goes back to 140dp and rightTip to 100dp. Reassigning layoutParams is
     * what makes the new margin take effect.
     */
    private fun adjustTipMargins(increased: Boolean) {
        layoutBinding?.apply {
            val voiceToTextParams = voiceToText.layoutParams as ConstraintLayout.LayoutParams
            voiceToTextParams.let {
                it.bottomMargin = if (increased) AutoSizeEtx.dp(20f) else AutoSizeEtx.dp(140f)
                voiceToText.layoutParams = it
            }

            val rightTipParams = rightTip.layoutParams as ConstraintLayout.LayoutParams
            rightTipParams.let {
                it.bottomMargin = if (increased) AutoSizeEtx.dp(20f) else AutoSizeEtx.dp(100f)
                rightTip.layoutParams = it
            }
        }
    }

    // A target that is already selected does not stop the check; the next target is tried instead.
    private fun updateSelectionByTouch(event: MotionEvent) {
        val rawX = event.rawX
        val rawY = event.rawY
        // Raw coordinates are used because the cached bounds were taken with getLocationOnScreen.
        val isInside = isInsideBottomVoice(rawX, rawY)
        val previousState = recordPresenter.recordBtnState
        var newState = recordPresenter.recordBtnState

        // The first matching branch wins. The lock, voice-to-text and cancel branches all need
        // rawY above bottomVoiceBounds.top, so a finger inside the send button that is already
        // BOTTOM_VOICE_SELECTED matches nothing and keeps its state. Example: with the bottom top
        // at 1800, voiceCancelRightX 200, and the lock and voice-to-text targets starting right of
        // 100, a touch at (100, 1500) fails the first three branches and selects
        // VOICE_CANCEL_SELECTED.
        when {
            isInside && newState != RecordState.BOTTOM_VOICE_SELECTED -> newState = RecordState.BOTTOM_VOICE_SELECTED

            rawX >= lockVoiceBounds.left && rawX <= lockVoiceBounds.right && rawY < bottomVoiceBounds.top
                    && newState != RecordState.LOCK_VOICE_SELECTED -> newState = RecordState.LOCK_VOICE_SELECTED

            rawX > voiceToTextX && rawY < bottomVoiceBounds.top
                    && newState != RecordState.VOICE_TO_TEXT_SELECTED -> {
                newState = RecordState.VOICE_TO_TEXT_SELECTED
                // Dragging onto voice-to-text drops any earlier keep-recording choice, so
                // appendAudio stops drawing the waveform again.
                keepRecording = false
            }

            rawX < voiceCancelRightX && rawY < bottomVoiceBounds.top -> newState = RecordState.VOICE_CANCEL_SELECTED
        }

        // The presenter is told only about actual changes, so a stream of MOVE events inside one
        // target gives a single notification.
        if (newState != previousState) {
            recordPresenter.onRecordBtnStateChanged(newState)
        }
    }

    private fun measureTargetViews() {
        // Measurement runs until the cancel button reports a non-zero right edge; after that, the
        // cached screen positions are reused for every later touch.
        if (voiceCancelRightX == 0) {
            // One array is reused for all four lookups, and each value is read before the next
            // call overwrites it.
            val position = IntArray(2)
            layoutBinding?.apply {
                bottomVoice.getLocationOnScreen(position)
                bottomVoiceBounds.set(
                    position[0].toFloat(),
                    position[1].toFloat(),
                    (position[0] + bottomVoice.width).toFloat(),
                    (position[1] + bottomVoice.height).toFloat()
                )
                lockVoice.getLocationOnScreen(position)
                lockVoiceBounds.set(
                    position[0].toFloat(),
                    position[1].toFloat(),
                    (position[0] + lockVoice.width).toFloat(),
                    (position[1] + lockVoice.height).toFloat()
                )
                voiceCancel.getLocationOnScreen(position)
                voiceCancelRightX = position[0] + voiceCancel.width

                voiceToText.getLocationOnScreen(position)
                voiceToTextX = position[0]
            }
        }
    }

    /**
     * The release acts on whatever target the last MOVE selected. Send and cancel close the
     * dialog. Lock keeps it open. Voice-to-text starts conversion. Any other state, for example a
     * release that never left the start point, does nothing.
     */
    private fun handleTouchRelease() {
        when (recordPresenter.recordBtnState) {
            RecordState.BOTTOM_VOICE_SELECTED -> {
                recordPresenter.stopAndSendRecording()
                dismiss()
            }

            RecordState.LOCK_VOICE_SELECTED -> recordPresenter.lockRecording()

            RecordState.VOICE_TO_TEXT_SELECTED -> scheduleDelayedStop()

            RecordState.VOICE_CANCEL_SELECTED -> {
                recordPresenter.cancelRecording()
                dismiss()
            }

            else -> {}
        }
    }

    /**
     * Hiding the group also hides the send label; showing the group again does not restore that
     * label here.
     */
    private fun updateBottomVoiceViews(state: BottomVoiceGroupState) {
        layoutBinding?.apply {
            bottomVoice.isClickable = state.isClickable
            if (state.isSelected) {
                bottomVoice.setImageResource(
                    if (AndroidUtilities.isTablet()) R.drawable.ic_bottom_voice_selected_tablet
                    else R.drawable.ic_bottom_voice_selected
                )
                bottomVoiceDesc.visibility = View.VISIBLE
            } else {
                bottomVoice.setImageResource(
                    if (AndroidUtilities.isTablet()) R.drawable.ic_bottom_voice_unselected_tablet
                    else R.drawable.ic_bottom_voice_unselected
                )
                bottomVoiceDesc.visibility = View.GONE
            }
            if (state.isVisible) {
                bottomVoice.visibility = View.VISIBLE
            } else {
                bottomVoice.visibility = View.GONE
                send.visibility = View.GONE
            }
        }
    }

    private fun updateVoiceCancelViews(state: VoiceCancelGroupState) {
        layoutBinding?.apply {
            if (state.isSelected) {
                voiceCancelDesc.visibility = View.VISIBLE
                leftTip.visibility = View.VISIBLE
                voiceCancel.setImageResource(R.drawable.ic_voice_cancel_selected)
            } else {
                voiceCancelDesc.visibility = View.GONE
                leftTip.visibility = View.GONE
                voiceCancel.setImageResource(R.drawable.ic_voice_cancel_default)
            }
            // Visibility is applied after the image, so a hidden button still carries the right
            // image when it reappears.
            voiceCancel.visibility = if (state.voiceCancelBtVisible) View.VISIBLE else View.GONE
        }
    }

    private fun updateLockVoiceViews(state: LockVoiceGroupState) {
        layoutBinding?.apply {
            if (state.isSelected) {
                lockVoice.setImageResource(R.drawable.ic_lock_voice_selected)
            } else {
                lockVoice.setImageResource(R.drawable.ic_lock_voice_default)
            }
            centerTip.visibility = if (state.centerTipVisible) View.VISIBLE else View.GONE
            lockVoice.visibility = if (state.isLockVoiceBtVisible) View.VISIBLE else View.GONE
            keepRecordDesc.visibility = if (state.keepRecordDescVisible) View.VISIBLE else View.GONE
            btOnce.visibility = if (state.onceBtVisible) View.VISIBLE else View.GONE
            if (state.onceBtSelected) {
                btOnce.setImageResource(R.drawable.ic_voice_once_selected)
            } else {
                btOnce.setImageResource(R.drawable.ic_voice_once_default)
            }
            // The locked-keep look swaps the images of buttons owned by other collectors;
            // whichever flow emits last decides the final images.
            if (state.isLockVoiceKeep) {
                playVoiceBt.visibility = View.VISIBLE
                voiceToText.setImageResource(R.drawable.ic_voice_to_text_clicked)
                voiceCancel.setImageResource(R.drawable.ic_voice_cancel_clicked)
                bottomVoice.setImageResource(R.drawable.ic_bottom_voice_clicked)
                send.visibility = View.VISIBLE
            }
            // This line runs after the isLockVoiceKeep block, so playVoiceBtVisible alone decides
            // the button's final visibility.
            playVoiceBt.visibility = if (state.playVoiceBtVisible) View.VISIBLE else View.GONE
            // While paused, the button shows the pause icon and the center tip animation is
            // restarted.
            if (state.isRecordPause) {
                playVoiceBt.setImageResource(R.drawable.ic_record_pause)
                centerTip.startVoiceAnimation()
            } else {
                playVoiceBt.setImageResource(R.drawable.ic_keep_record)
            }
            centerTipRecordFinish.visibility = if (state.tipRecordFinishVisible) View.VISIBLE else View.GONE
        }
    }

    private fun updateVoiceToTextViews(state: Voice2TextGroupState) {
        layoutBinding?.apply {
            if (state.isSelected) {
                voiceToText.setImageResource(R.drawable.ic_voice_to_text_selected)
            } else {
                voiceToText.setImageResource(R.drawable.ic_voice_to_text_default)
            }
            rightTip.visibility = if (state.rightTipVisible) View.VISIBLE else View.GONE
            voiceToTextDesc.visibility = if (state.voiceToTextDescVisible) View.VISIBLE else View.GONE
            cancelVoice2.visibility = if (state.voiceCancelBt2Visible) View.VISIBLE else View.GONE
            sendOrigVoice.visibility = if (state.sendOrigVoiceBtVisible) View.VISIBLE else View.GONE
            // LOADING, SUCCESS and ERROR each rebuild the button's content; any other load state
            // leaves the views as they are.
            when (state.loadingState) {
                LoadState.LOADING -> {
                    voiceToText.setAnimation(R.raw.voice2text_loading)
                    // The background is cleared so only the loading animation is drawn on the
                    // button.
                    voiceToText.setBackgroundResource(0)
                    voiceToText.playAnimation()
                }

                LoadState.SUCCESS -> {
                    voiceToText.cancelAnimation()
                    voiceToText.setImageDrawable(null)
                    // From the first result on, root height changes move the tips through
                    // onGlobalLayout; the listener is removed on detach.
                    addLayoutListener()
                    // An empty result is shown on the finished-recording tip, and rightTip stays
                    // unchanged.
                    if (state.successResult.isEmpty()) {
                        voiceToText.setImageResource(R.drawable.ic_voice_to_text_result_empty)
                        centerTipRecordFinish.showEmptyResult()
                    } else {
                        voiceToText.setImageResource(R.drawable.ic_voice_to_text_result_ok)
                        rightTip.showResult(state.successResult)
                    }
                }

                LoadState.ERROR -> {
                    // With an empty error message, the failure tip's earlier visibility and text
                    // are kept, and only the icon changes.
                    if (state.errorMsg.isNotEmpty()) {
                        voiceToTextFailureTips.visibility = View.VISIBLE
                        voiceToTextFailureTips.text = state.errorMsg
                    }

                    voiceToText.cancelAnimation()
                    voiceToText.setImageDrawable(null)
                    voiceToText.setImageResource(R.drawable.ic_voice_to_text_failure)
                }

                else -> {}
            }
        }
    }

    private fun showDiscardDialog() {
        // Confirming runs the same cleanup as the cancel buttons; Continue has no listener and
        // just closes the prompt. The alert is shown through the ChatActivity, so it does not
        // appear when there is none.
        AlertDialog.Builder(hostActivity, null).apply {
            setTitle(LocaleController.getString("DiscardVoiceMessageTitle", R.string.DiscardVoiceMessageTitle))
            setMessage(LocaleController.getString("DiscardVoiceMessageDescription", R.string.DiscardVoiceMessageDescription))
            setPositiveButton(LocaleController.getString("DiscardVoiceMessageAction", R.string.DiscardVoiceMessageAction), ::onDiscardConfirmed)
            setNegativeButton(LocaleController.getString("Continue", R.string.Continue), null)
            chatActivity?.showDialog(create())
        }
    }

    private fun collectPresenterFlows() {
        // Each presenter flow drives one view group in its own coroutine, in the root view's
        // scope, so collection ends with that scope. If no scope is found, nothing is collected
        // and the views never update.
        layoutBinding?.root?.getViewScope()?.apply {
            launch {
                recordPresenter.recordStateFlow.collect { updateBottomVoiceViews(it) }
            }

            launch {
                recordPresenter.levelFlow.collect { updateVoiceCancelViews(it) }
            }

            launch {
                recordPresenter.barFlow.collect { updateVoiceToTextViews(it) }
            }

            launch {
                recordPresenter.durationFlow.collect { updateLockVoiceViews(it) }
            }
        }
    }

    private fun endRecordingAndDismiss() {
        // After a pause or a finished transcription, a recorded file exists and is deleted. In any
        // other state, the live recording is cancelled. Either way the dialog closes.
        when (recordPresenter.recordBtnState) {
            RecordState.RECORD_PAUSE,
            RecordState.VOICE2TEXT_FINISH,
                -> recordPresenter.deleteRecordedFile()

            else -> recordPresenter.cancelRecording()
        }
        dismiss()
    }

    private fun scheduleDelayedStop() {
        // Conversion is requested at once. The transcription step follows 500 ms later on the root
        // view's handler, and it is skipped if there is no root to post to.
        recordPresenter.stopAndConvertToText()
        layoutBinding?.root?.postDelayed({ stopRecordingSession() }, 500)
    }

    override fun getViewScope(): CoroutineScope {
        // Requires onCreate to have inflated the layout; before that, the binding is null and this
        // call throws.
        return layoutBinding!!.root.getViewScope()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutBinding?.centerTip?.stopRecording()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Playback is paused and observers are released before the layout listener is removed.
        recordPresenter.pausePlayback()
        layoutBinding?.centerTip?.startVoiceAnimation()
        recordPresenter.unregisterObservers()
        layoutBinding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    // Moves the tips when the root height changes after the first measured layout.
    override fun onGlobalLayout() {
        if (layoutBinding == null) return

        // Example: if the height goes from 2000 to 1600, adjustTipMargins(true) sets the tips to
        // 20dp. If it then returns to 2000, adjustTipMargins(false) sets 140dp and 100dp.
        val currentHeight = layoutBinding!!.root.height
        if (lastLayoutHeight != 0 && lastLayoutHeight != currentHeight) {
            adjustTipMargins(lastLayoutHeight > currentHeight)
        }
        lastLayoutHeight = currentHeight
    }

    private fun addLayoutListener() {
        layoutBinding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    private fun showFailureTipIcon() {
        val drawable1 = ContextCompat.getDrawable(hostActivity, R.drawable.icon_ai_to_limit)
        layoutBinding?.apply {
            voiceToTextFailureTips.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null)
            voiceToTextFailureTips.compoundDrawablePadding = AutoSizeEtx.dp(4f)
        }
    }

    private fun stopRecordingSession() {
        recordPresenter.startTranscription()
    }

    /**
     * Uses exact Locale equality, so only the six listed language or language-country pairs count
     * as supported; zh_HK or en_GB, for example, count as unsupported.
     */
    private fun isUnsupportedLocale(): Boolean {
        val currentLocale = LocaleController.getInstance().currentLocale
        return currentLocale != Locale.SIMPLIFIED_CHINESE
                && currentLocale != Locale.CHINESE
                && currentLocale != Locale.ENGLISH
                && currentLocale != Locale.US
                && currentLocale != Locale.TAIWAN
                && currentLocale != Locale.TRADITIONAL_CHINESE
    }


    private fun createPresenter(sheet: RecordBottomSheet): VoiceRecordPresenter {
        return VoiceRecordPresenter(sheet)
    }

    /**
     * Forwarded directly; calling it creates the presenter if the dialog has not been shown yet.
     */
    fun setEnterViewDelegate(delegate: ChatActivityEnterView.ChatActivityEnterViewDelegate) {
        recordPresenter.setEnterViewDelegate(delegate)
    }

    fun startRecording(
        dialogId: Long,
        replyToMsgId: MessageObject?,
        replyToTopMsgId: MessageObject?,
        editingStoryItem: TL_stories.StoryItem?,
    ) {
        // show() runs first so that onCreate has inflated the views and started the collectors
        // before the presenter begins emitting. Without a ChatActivity, the class guid sent is 0.
        show()
        recordPresenter.startRecording2(
            dialogId,
            chatActivity?.classGuid ?: 0,
            replyToMsgId, replyToTopMsgId, editingStoryItem
        )
    }
}
