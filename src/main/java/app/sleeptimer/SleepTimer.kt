/*
 * Runs a single app-wide sleep timer that pauses music playback once a chosen number of minutes
 * has passed. start() records the duration and wall-clock start time, then launches a one-second
 * CountDownTimer and a one-second tick runnable, both on the main-looper handler. When the
 * countdown finishes, playback is paused and the settings are cleared, in that order. If
 * end-of-round mode is set, pausing is deferred to a polling runnable that waits for the current
 * track to reach its end. isActive, getRemainingMillis and formatRemaining read the shared minutes
 * and startTime fields, so clearing those is what makes the timer read as off.
 */
package app.sleeptimer

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.util.Log
import java.util.concurrent.TimeUnit
import org.telegram.messenger.MediaController
import org.telegram.messenger.MessageObject

object SleepTimer {

    interface Callback {
    }

    /**
     * Chosen duration in minutes; 0 means no timer is set.
     */
    private var minutes = 0

    /**
     * When true, the timer lets the current track play to its end instead of pausing at once.
     */
    private var endOfRound = false

    /**
     * Wall-clock milliseconds when start() ran; 0 after clearing, which makes isActive() false.
     */
    private var startTime: Long = 0L

    private var countDownTimer: CountDownTimer? = null

    /**
     * Last value reported by the countdown's onTick; getRemainingMillis() computes from startTime
     * instead of reading this.
     */
    private var remainingMillis: Long = 0L

    private var running = false

    private var finished = false

    private var tickRunnable: Runnable? = null

    private var playbackCheckRunnable: Runnable? = null

    /**
     * Bound to the main looper, so the tick and playback-check runnables all run on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Zeroes minutes and startTime, so isActive() and getRemainingMillis() report no timer
     * afterwards.
     */
    private fun clearSettings() {
        Log.d("myl", "clearTimerSettings trace:" + Log.getThrowableString(Throwable()))
        minutes = 0
        endOfRound = false
        startTime = 0L
    }

    /**
     * Pauses only a music message that is currently playing and not already paused; any other
     * state returns without effect, and exceptions from the controller are printed rather than
     * thrown.
     */
    private fun pausePlaybackIfPlaying() {
        try {
            val controller = MediaController.getInstance()
            val messageObject = controller.playingMessageObject ?: return
            if (!messageObject.isMusic()) {
                return
            }

            if (!controller.isPlayingMessage(messageObject)) {
                return
            }

            if (controller.isMessagePaused) {
                return
            }

            // With "end of round" enabled, let the current track finish before pausing
            if (getState().second as Boolean) {
                schedulePlaybackCheck(controller)
                return
            }

            controller.pauseMessage(messageObject)
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Cancels any earlier tick first so only one tick chain reposts itself each second.
     */
    private fun scheduleTick() {
        cancelTick()
        tickRunnable = TickRunnable()
        handler.postDelayed(tickRunnable!!, 1000)
    }

    private fun cancelTick() {
        tickRunnable?.let { runnable ->
            handler.removeCallbacks(runnable)
            tickRunnable = null
        }
    }

    /**
     * Stores the runnable so cancelPlaybackCheck() can remove it from the handler later.
     */
    private fun schedulePlaybackCheck(controller: MediaController) {
        val messageObject = controller.playingMessageObject ?: return
        playbackCheckRunnable = PlaybackCheck(controller, messageObject)
        handler.postDelayed(playbackCheckRunnable!!, 1000)
    }

    /**
     * Full reset: unlike cancelAndClear(), this also zeroes remainingMillis and drops the
     * countdown reference.
     */
    fun stop() {
        cancelPlaybackCheck()
        clearSettings()
        running = false
        finished = false
        remainingMillis = 0L
        countDownTimer?.cancel()
        countDownTimer = null
        cancelTick()
    }

    fun cancelAndClear() {
        cancelPlaybackCheck()
        countDownTimer?.cancel()
        clearSettings()
        running = false
        finished = false
        cancelTick()
    }

    fun isActive(): Boolean {
        return startTime != 0L && minutes > 0
    }

    /**
     * Derived from the wall clock, e.g. 5 minutes with 90 s elapsed gives 300000 − 90000 = 210000;
     * it is floored at 0 once time runs out.
     */
    fun getRemainingMillis(): Long {
        if (startTime == 0L || minutes == 0) {
            return 0L
        }
        val elapsedTime = System.currentTimeMillis() - startTime
        return maxOf(0L, (minutes * 60 * 1000L) - elapsedTime)
    }

    /**
     * Hours appear only when nonzero: 210000 ms gives "03:30", and 3725000 ms (3725 s) gives
     * "01:02:05".
     */
    fun formatRemaining(): String {
        val millis = getRemainingMillis()
        if (millis <= 0L) {
            return "00:00"
        }

        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = totalSeconds % 60

        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    fun getState(): Pair<Int, Boolean> {
        return Pair(minutes, endOfRound)
    }

    /**
     * A duration of 0 cancels instead of starting; otherwise any earlier countdown is cancelled
     * before a new one starts, e.g. 30 minutes gives 1800000 ms.
     */
    fun start(duration: Int, endOfRoundEnabled: Boolean) {
        if (duration == 0) {
            cancelAndClear()
            return
        }

        minutes = duration
        endOfRound = endOfRoundEnabled
        startTime = System.currentTimeMillis()
        remainingMillis = duration * 60 * 1000L
        running = true
        finished = false

        countDownTimer?.cancel()
        countDownTimer = SleepCountDown(remainingMillis)
        (countDownTimer as SleepCountDown).start()
        scheduleTick()
    }

    fun resetTimer(sleepTimer: SleepTimer) {
        sleepTimer.clearSettings()
    }

    fun getHandler(): Handler = handler

    fun getCallback(): Callback? = null

    fun pausePlayback(sleepTimer: SleepTimer) {
        sleepTimer.pausePlaybackIfPlaying()
    }

    fun setRunning(valueOf: Boolean) {
        running = valueOf
    }

    fun setRemainingMillis(millisUntilFinished: Long) {
        remainingMillis = millisUntilFinished
    }

    fun cancelTickStatic(sleepTimer: SleepTimer) {
        sleepTimer.cancelTick()
    }

    fun cancelPlaybackCheck() {
        playbackCheckRunnable?.let { runnable ->
            handler.removeCallbacks(runnable)
            playbackCheckRunnable = null
        }
    }

    /**
     * Reposts itself every second while the timer is active and time remains, and stops its chain
     * once remaining time hits 0 or the timer is cleared.
     */
    private class TickRunnable : Runnable {
        override fun run() {
            val sleepTimer = SleepTimer
            if (sleepTimer.isActive()) {
                val remaining = sleepTimer.getRemainingMillis()
                sleepTimer.getCallback()
                if (remaining <= 0L) {
                    sleepTimer.getCallback()
                    cancelTickStatic(sleepTimer)
                } else {
                    sleepTimer.getHandler().postDelayed(this, 1000)
                }
            } else {
                cancelTickStatic(sleepTimer)
            }
        }
    }

    private class SleepCountDown(
        millisInFuture: Long,
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            SleepTimer.setRemainingMillis(millisUntilFinished)
            SleepTimer.getCallback()
        }

        /**
         * Pauses playback before resetting, so the end-of-round flag is still set when
         * pausePlaybackIfPlaying() reads it.
         */
        override fun onFinish() {
            SleepTimer.setRunning(false)
            SleepTimer.pausePlayback(SleepTimer)
            SleepTimer.resetTimer(SleepTimer)
            SleepTimer.getCallback()
            cancelTickStatic(SleepTimer)
        }
    }

    /**
     * Polls once a second after the timer ends in end-of-round mode, pausing when the watched
     * track reaches its duration.
     */
    private class PlaybackCheck(
        private val controller: MediaController,
        private val messageObject: MessageObject,
    ) : Runnable {

        override fun run() {
            try {
                val current = controller.playingMessageObject
                // A different message now playing means the track changed, so that new one is
                // paused if it is playing and polling stops.
                if (current != messageObject) {
                    if (current != null && controller.isPlayingMessage(current) && !controller.isMessagePaused) {
                        controller.pauseMessage(current)
                    }
                    cancelPlaybackCheck()
                    return
                }

                // Polling also stops if playback already stopped or was paused by other means.
                if (!controller.isPlayingMessage(messageObject) || controller.isMessagePaused) {
                    cancelPlaybackCheck()
                    return
                }

                val duration = controller.duration
                val currentTime = controller.currentPosition
                Log.d("myl", "duration = $duration currentTime = $currentTime")
                // Position at or past duration marks the end of the round; otherwise the check
                // reposts itself in one second.
                if (currentTime >= duration) {
                    controller.pauseMessage(messageObject)
                    cancelPlaybackCheck()
                    return
                }

                getHandler().postDelayed(this, 1000)
            } catch (error: Exception) {
                cancelPlaybackCheck()
                error.printStackTrace()
            }
        }
    }

}
