/*
 * Drives a voice-recording sheet: it starts and stops recording through MediaController, receives
 * the finished audio through NotificationCenter, and then lets the user play, send, delete or
 * transcribe it. One MutableStateFlow of RecordDialogState holds the shared state. Each user
 * action passes that state through one of the reducer objects, and the view observes four derived
 * slices of it. The expected order is registerObservers, startRecording2 and startElapsedTimer,
 * then a stop call. The audioDidSent event then fills recordedDocument, recordedFilePath and
 * recordedMessage, which playback, sending and transcription read, and sending voice or text ends
 * with unregisterObservers.
 */
package app.voice

import android.text.Editable
import app.analytics2.AnalyticsEvents
import app.asr.AsrApi
import app.error.Deferred
import app.error.await
import app.error.getOrNull
import app.repository.BaseRepository
import app.timer.ElapsedTimer
import com.lanmerex.TmExtApp.api.upload.HttpUploader
import com.lanmerex.record.Voice2TextRequest
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.BuildVars
import org.telegram.messenger.FileLog
import org.telegram.messenger.MediaController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.SendMessagesHelper
import org.telegram.messenger.UserConfig
import org.telegram.messenger.VideoEditedInfo
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_stories
import org.telegram.ui.Components.ChatActivityEnterView

/**
 * Implements NotificationCenterDelegate so that MediaController's recording and playback events
 * reach didReceivedNotification. iRecordView is both the render target and the owner of the
 * coroutine scope used for transcription and for the derived flows.
 */
class VoiceRecordPresenter(
    private val iRecordView: RecordingController,
) : BaseRepository(), NotificationCenter.NotificationCenterDelegate {

    /**
     * The account index is read once at construction. Observer registration, observer removal and
     * sending all use this same index.
     */
    private val currentAccount = UserConfig.selectedAccount

    private val uploader by lazy { HttpUploader() }

    private val voiceToTextService = getService(AsrApi::class.java)

    /**
     * The reducers below are created lazily on first use. Every call site passes stateFlow.value
     * and writes the result back, so stateFlow stays the single holder of dialog state.
     */
    private val recordSettings by lazy {
        LockStateReducer()
    }

    private val recordStorage by lazy {
        RecordDialogReducer()
    }

    private val recordInteractor by lazy {
        LockVoiceToggleReducer()
    }

    private val recordStateHolder by lazy {
        LoadingStateReducer()
    }

    private val buttonPolicy by lazy {
        VoiceToggleReducer()
    }

    /**
     * Set only by the audioDidSent handler. While it is null, playRecording returns false and
     * pausePlayback has nothing of its own to pause.
     */
    private var recordedMessage: MessageObject? = null
    /**
     * Compared with the first argument of audioDidSent, so only recordings started by
     * startRecording2 with this guid are accepted.
     */
    private var classGuid: Int = 0
    /**
     * While this is null, sendRecordedVoice returns at once and transcription reports
     * NO_VOICE_FILE.
     */
    private var recordedDocument: TLRPC.TL_document? = null
    private var recordedFilePath: String? = null

    private var dialogId: Long = 0
    private var replyMessage: MessageObject? = null
    private var enterViewDelegate: ChatActivityEnterView.ChatActivityEnterViewDelegate? = null
    /**
     * elapsedMs holds the time from finished running spans, and timerStartMs marks the start of
     * the current span. For example, if recording runs 3 s, pauses, then runs 2 s more, elapsedMs
     * is 3000 and the display adds the live 2000.
     */
    private var elapsedMs: Long = 0L
    private var timerStartMs: Long = 0L
    private var timer: ElapsedTimer? = null

    /**
     * Last state applied to the button. registerObservers re-applies it to stateFlow, and
     * togglePause, lockRecording, stopAndConvertToText and the transcription callback overwrite
     * it.
     */
    var recordBtnState: RecordBottomSheet.RecordState = RecordBottomSheet.RecordState.BOTTOM_VOICE_SELECTED

    private val stateFlow =
        MutableStateFlow(RecordDialogState())


    /**
     * Returns the duration of the first audio attribute, or 0.0 if the document has none. With
     * 0.0, transcribeRecording sends no duration in the request.
     */
    private fun getAudioDuration(document: TLRPC.TL_document): Double {
        for (i in document.attributes.indices) {
            val attribute = document.attributes[i]
            if (attribute is TLRPC.TL_documentAttributeAudio) {
                return attribute.duration.toDouble()
            }
        }
        return 0.0
    }

    /**
     * Uploads the file at recordedFilePath with the document's MIME type, or an empty one if
     * absent, and returns the uploader's result as a string.
     */
    private suspend fun uploadRecordedAudio(): String {
        return recordedFilePath?.let { path ->
            uploader.uploadFile(
                "",
                "",
                "audio",
                path,
                recordedDocument?.mime_type.orEmpty(),
            )
        }.toString()
    }

    /**
     * The checks run cheapest first: missing document, then length over 60 s, and only then the
     * upload and the network call, so rejected recordings are never uploaded. Each early return
     * carries a Voice2TextError that startTranscription turns into the error state.
     */
    private suspend fun transcribeRecording(): Voice2TextResult {
        val document = recordedDocument ?: return Voice2TextResult(
            resultText = "",
            success = false,
            errorMsg = Voice2TextError.NO_VOICE_FILE
        )
        // Recordings longer than 60 seconds are not sent for recognition
        val duration = getAudioDuration(document)
            .takeIf { it <= 60.0 }
            ?: return Voice2TextResult(
                resultText = "",
                success = false,
                errorMsg = Voice2TextError.DURATION_TOO_LONG
            )
        val audioUrl = uploadRecordedAudio()
        // A 45.0 s recording sends durationSec 45. A 0.0 s duration passes the 60 s check but
        // becomes null here, so no duration is sent.
        val request = Voice2TextRequest(
            url = audioUrl,
            durationSec = duration.toLong().takeIf { it > 0 },
        )
        @Suppress("UNCHECKED_CAST")
        val result = (voiceToTextService.recognize(request) as retrofit2.Call<Any>).await()
        val response = result.getOrNull() as com.lanmerex.record.Voice2TextResponse?
        val failed = result !is Deferred.Success<*>
        return Voice2TextResult(
            resultText = response?.content.orEmpty(),
            success = !failed,
            errorMsg = Voice2TextError.NETWORK_ERROR.takeIf { failed },
        )
    }

    /**
     * Forwards the arguments to MediaController.stopRecording with a trailing 0. Every caller
     * passes isRecordingLocked() as the once flag.
     */
    private fun stopRecording2(what: Int, addToSend: Boolean, transcribeOnly: Int, isOnce: Boolean) {
        MediaController.getInstance().stopRecording(
            what,
            addToSend,
            transcribeOnly,
            isOnce,
            0,
        )
    }

    /**
     * Adds the running span to elapsedMs before stopping, so the displayed total continues
     * correctly after resuming. For example, timerStartMs 1000 and a current time of 4500 add 3500
     * ms.
     */
    private fun pauseTimer() {
        elapsedMs += System.currentTimeMillis() - timerStartMs
        timer?.stop()
        timer?.reset()
    }

    /**
     * Starts a new span without touching elapsedMs, so the displayed time continues from where the
     * pause left it.
     */
    private fun resumeTimer() {
        timerStartMs = System.currentTimeMillis()
        timer?.start()
    }

    private fun toggleRecordingPause2() {
        MediaController.getInstance().toggleRecordingPause(isRecordingLocked())
    }

    /**
     * MediaController is toggled first, with the lock flag passed through. isRecordPause is read
     * before the reducer runs, so it reflects the state before this toggle: if it says paused,
     * recording resumes, otherwise it pauses.
     */
    fun togglePause() {
        toggleRecordingPause2()
        if (durationFlow.value.isRecordPause) {
            recordBtnState = RecordBottomSheet.RecordState.LOCK_VOICE_KEEP
            resumeTimer()
        } else {
            pauseTimer()
            recordBtnState = RecordBottomSheet.RecordState.RECORD_PAUSE
        }
        stateFlow.value = recordInteractor.reduce(stateFlow.value)
    }

    /**
     * Passes addToSend as false, unlike the two stop methods further down.
     */
    fun cancelRecording() {
        stopRecording2(0, false, 0, isRecordingLocked())
    }

    /**
     * Sets LOADING on the calling thread, then runs the upload and recognition on Dispatchers.IO
     * inside the view's scope. It switches back to Main to write the outcome, so the job's
     * lifetime is tied to that scope.
     */
    fun startTranscription() {
        AnalyticsEvents.INSTANCE.reportLanguage()
        stateFlow.value = recordStateHolder.reduce(
            LoadState.LOADING,
            stateFlow.value
        )
        iRecordView.viewScope.launch(Dispatchers.IO) {
            val result = transcribeRecording()
            AnalyticsEvents.INSTANCE.reportConvertResult(result)

            withContext(Dispatchers.Main) {
                recordBtnState = RecordBottomSheet.RecordState.VOICE2TEXT_FINISH

                // Any errorMsg, whether from the local checks or the network, produces ERROR. Only
                // a null errorMsg publishes the recognized text.
                if (result.errorMsg != null) {
                    stateFlow.value = recordStateHolder.reduce(
                        LoadState.ERROR,
                        stateFlow.value,
                        error = result.errorMsg
                    )
                } else {
                    stateFlow.value = recordStateHolder.reduce(
                        LoadState.SUCCESS,
                        stateFlow.value,
                        result.resultText
                    )
                }
            }
        }
    }

    fun resetRecordingState() {
        stateFlow.value = buttonPolicy.reduce(stateFlow.value)
    }

    fun getRecordedMessage(): MessageObject? {
        return recordedMessage
    }

    /**
     * Each access builds a StateFlow in viewScope seeded with the current slice, so reading .value
     * right away gives the latest bottomVoice value.
     */
    val recordStateFlow
        get() = stateFlow
            .map { it.bottomVoice }
            .stateIn(
                iRecordView.viewScope,
                SharingStarted.Eagerly,
                initialValue = stateFlow.value.bottomVoice
            )

    /**
     * isRecordingLocked and togglePause read this flow's value. Its initial value comes straight
     * from stateFlow, so those reads see the current lockVoice slice.
     */
    val durationFlow
        get() = stateFlow
            .map { it.lockVoice }
            .stateIn(
                iRecordView.viewScope,
                SharingStarted.Eagerly,
                initialValue = stateFlow.value.lockVoice
            )

    val levelFlow
        get() = stateFlow
            .map { it.voiceCancel }
            .stateIn(
                iRecordView.viewScope,
                SharingStarted.Eagerly,
                initialValue = stateFlow.value.voiceCancel
            )

    val barFlow
        get() = stateFlow
            .map { it.voice2Text }
            .stateIn(
                iRecordView.viewScope,
                SharingStarted.Eagerly,
                initialValue = stateFlow.value.voice2Text
            )

    fun pausePlayback() {
        MediaController.getInstance().pauseMessage(recordedMessage)
    }

    /**
     * When no enter-view delegate is set, once-voice availability defaults to true.
     */
    fun lockRecording() {
        recordBtnState = RecordBottomSheet.RecordState.LOCK_VOICE_KEEP
        stateFlow.value =
            recordSettings.setLockVoiceKeep(
                stateFlow.value,
                enterViewDelegate?.onceVoiceAvailable() ?: true
            )
    }

    /**
     * This selection is passed to MediaController as the once flag on stop and pause, and it picks
     * between Int.MAX_VALUE and 0 in the voice send parameters.
     */
    fun isRecordingLocked(): Boolean {
        return durationFlow.value.onceBtSelected
    }

    /**
     * Cleans up the player first when it is playing this recording, then deletes the file.
     * recordedFilePath and recordedDocument stay set afterwards.
     */
    fun deleteRecordedFile() {
        val playing = MediaController.getInstance().playingMessageObject
        if (playing != null && playing === recordedMessage) {
            MediaController.getInstance().cleanupPlayer(true, true)
        }
        recordedFilePath?.let { path ->
            if (BuildVars.LOGS_ENABLED) {
                FileLog.d("delete file $path")
            }
            File(path).delete()
        }
    }

    fun onRecordBtnStateChanged(recordBtnState: RecordBottomSheet.RecordState) {
        this.recordBtnState = recordBtnState
        stateFlow.value = recordStorage.reduce(
            recordBtnState,
            stateFlow.value
        )
    }

    /**
     * Adds the live span to the stored total and formats it as seconds plus hundredths. For
     * example, 12345 ms gives 12 seconds and 34 hundredths, from 345 / 10.
     */
    private fun updateElapsedTime() {
        val durationMs = elapsedMs + (System.currentTimeMillis() - timerStartMs)
        val time = AndroidUtilities.formatTimerDurationFast(
            durationMs / 1000,
            (durationMs % 1000).toInt() / 10,
        )
        iRecordView.setSubtitle(time)
    }

    /**
     * Restarts the span clock but keeps elapsedMs, so a timer started after pauses continues the
     * running total. The ticker fires every 100 ms.
     */
    fun startElapsedTimer() {
        timerStartMs = System.currentTimeMillis()
        // Refreshes the elapsed-time subtitle on every tick
        timer = ElapsedTimer(100, TimeUnit.MILLISECONDS).apply {
            subscribe {
                updateElapsedTime()
            }
        }
        timer?.start()
    }

    /**
     * Does nothing until audioDidSent has stored a document. The player is cleaned up first if it
     * is playing this recording. After sending, the delegate is told a message was sent, and
     * observers and the timer are released; the file is not deleted here.
     */
    fun sendRecordedVoice() {
        val document = recordedDocument ?: return
        AnalyticsEvents.INSTANCE.reportMessageType(true)
        val playing = MediaController.getInstance().playingMessageObject
        if (playing != null && playing === recordedMessage) {
            MediaController.getInstance().cleanupPlayer(true, true)
        }
        val messageParams = SendMessagesHelper.SendMessageParams.of(
            document,
            null,
            recordedFilePath,
            dialogId,
            replyMessage,
            iRecordView.getMessage(),
            null as CharSequence?,
            null,
            null,
            null,
            true,
            0,
            0,
            if (isRecordingLocked()) Int.MAX_VALUE else 0,
            null,
            null,
            false,
        )
        SendMessagesHelper.getInstance(currentAccount).sendMessage(messageParams)
        enterViewDelegate?.onMessageSend(null, true, 0, 0, 0)
        unregisterObservers()
    }

    /**
     * Sends the editable's text with the same dialog and reply target as a voice send. It then
     * releases observers and the timer and deletes the recorded file, because the voice note
     * itself is not sent on this path.
     */
    fun sendTextMessage(editable: Editable?) {
        val messageParams = SendMessagesHelper.SendMessageParams.of(
            editable.toString(),
            dialogId,
            replyMessage,
            iRecordView.getMessage(),
            null,
            true,
            null,
            null,
            null,
            true,
            0,
            0,
            null,
            false,
        )
        AnalyticsEvents.INSTANCE.reportMessageType(false)
        SendMessagesHelper.getInstance(currentAccount).sendMessage(messageParams)
        enterViewDelegate?.onMessageSend(null, true, 0, 0, 0)
        unregisterObservers()
        deleteRecordedFile()
    }

    fun setEnterViewDelegate(delegate: ChatActivityEnterView.ChatActivityEnterViewDelegate?) {
        enterViewDelegate = delegate
    }

    /**
     * Stores the dialog, guid and reply target before starting, because the audioDidSent filter
     * and both send methods read them later. quoteMessage and quoteStoryItem go only to
     * MediaController.
     */
    fun startRecording2(
        did: Long,
        guid: Int,
        onlyThisMessage: MessageObject?,
        quoteMessage: MessageObject?,
        quoteStoryItem: TL_stories.StoryItem?,
    ) {
        dialogId = did
        classGuid = guid
        replyMessage = onlyThisMessage
        MediaController.getInstance().startRecording(
            currentAccount,
            did,
            onlyThisMessage,
            quoteMessage,
            quoteStoryItem,
            guid,
            true,
            iRecordView.getChatArguments(),
            iRecordView.getDuration(),
            iRecordView.getSuggestionParams(),
        )
    }

    fun stopAndSendRecording() {
        AnalyticsEvents.INSTANCE.reportMessageType(true)
        stopRecording2(1, true, 0, isRecordingLocked())
    }

    /**
     * Sets VOICE_TO_TEXT_SELECTED before stopping, so the button state is already in place when
     * the stop takes effect.
     */
    fun stopAndConvertToText() {
        recordBtnState = RecordBottomSheet.RecordState.VOICE_TO_TEXT_SELECTED
        stopRecording2(2, true, 0, isRecordingLocked())
    }

    /**
     * Must run before a recording stops, or the audioDidSent event carrying the file is missed. It
     * then re-applies the current recordBtnState to stateFlow.
     */
    fun registerObservers() {
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.audioDidSent)
        NotificationCenter.getInstance(currentAccount)
            .addObserver(this, NotificationCenter.messagePlayingProgressDidChanged)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.messagePlayingDidReset)
        onRecordBtnStateChanged(recordBtnState)
    }

    /**
     * Also stops, cancels and drops the timer, so a later startElapsedTimer creates a fresh one.
     */
    fun unregisterObservers() {
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.audioDidSent)
        NotificationCenter.getInstance(currentAccount)
            .removeObserver(this, NotificationCenter.messagePlayingProgressDidChanged)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.messagePlayingDidReset)
        timer?.stop()
        timer?.cancel()
        timer = null
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        when (id) {
            NotificationCenter.audioDidSent -> {
                // Events carrying a different guid come from other screens and are ignored. A
                // VideoEditedInfo in the second argument is ignored as well.
                val guid = args[0] as Int
                if (guid != classGuid) return
                val edited = args[1]
                if (edited is VideoEditedInfo) return
                // A second argument that is not a TL_document leaves recordedDocument null, which
                // leads to the run branch below: the delegate is notified and observers are
                // released.
                recordedDocument = edited as? TLRPC.TL_document
                recordedFilePath = args[2] as? String
                recordedDocument?.let { document ->
                    val message = TLRPC.TL_message().apply {
                        out = true
                        this.id = 0
                        peer_id = TLRPC.TL_peerUser()
                        from_id = TLRPC.TL_peerUser().apply {
                            user_id = UserConfig.getInstance(currentAccount).getClientUserId()
                        }
                        peer_id.user_id = from_id.user_id
                        date = (System.currentTimeMillis() / 1000).toInt()
                        this.message = ""
                        attachPath = recordedFilePath
                        media = TLRPC.TL_messageMediaDocument().apply {
                            flags = flags or 3
                            this.document = recordedDocument
                        }
                        flags = flags or 768
                    }
                    recordedMessage = MessageObject(UserConfig.selectedAccount, message, false, true)
                    // Shows the duration of the first audio attribute as the title.
                    for (attr in 0 until document.attributes.size) {
                        val attribute = document.attributes[attr]
                        if (attribute is TLRPC.TL_documentAttributeAudio) {
                            iRecordView.setTitle(
                                AndroidUtilities.formatShortDuration(attribute.duration.toInt())
                            )
                            break
                        }
                    }
                    for (attr in 0 until document.attributes.size) {
                        val attribute = document.attributes[attr]
                        if (attribute !is TLRPC.TL_documentAttributeAudio) continue
                        // A null or empty waveform is computed from the file. The result is passed
                        // to the view only if it is non-null.
                        if (attribute.waveform == null) {
                            attribute.waveform = MediaController.getWaveform(recordedFilePath)
                        } else if (attribute.waveform.isEmpty()) {
                            attribute.waveform = MediaController.getWaveform(recordedFilePath)
                        }
                        attribute.waveform?.let { iRecordView.appendAudio(it) }
                        break
                    }
                } ?: run {
                    enterViewDelegate?.onMessageSend(null, true, 0, 0, 0)
                    unregisterObservers()
                }
            }

            NotificationCenter.messagePlayingProgressDidChanged -> {
                // Copies progress and seconds from MediaController's playing object onto
                // recordedMessage, so it carries the current position too. This happens only while
                // this recording is the one playing.
                recordedMessage?.let { messageObject ->
                    if (MediaController.getInstance().isPlayingMessage(messageObject)) {
                        val playingMessage = MediaController.getInstance().playingMessageObject
                        val audioProgress = playingMessage.audioProgress
                        messageObject.audioProgress = audioProgress
                        messageObject.audioProgressSec = playingMessage.audioProgressSec
                        iRecordView.setProgress(audioProgress)
                    }
                }
            }

            NotificationCenter.messagePlayingDidReset -> {
                recordedMessage?.let { messageObject ->
                    if (!MediaController.getInstance().isPlayingMessage(messageObject)) {
                        iRecordView.resetFinishedTip()
                    }
                }
            }
        }
    }

    /**
     * Returns false when no recording has arrived yet. Otherwise it returns MediaController's
     * result.
     */
    fun playRecording(): Boolean {
        val messageObject = recordedMessage ?: return false
        return MediaController.getInstance().playMessage(messageObject)
    }

    companion object
}
