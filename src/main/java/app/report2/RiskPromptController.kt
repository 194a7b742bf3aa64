/*
 * Drives the risk prompt and banner for one user in one account. evaluate feeds history to
 * RiskMessageFilter and stores a confirmed risk; prompts are then requested through the Listener,
 * deferred while it refuses them and replayed when visibility returns, and repeated every 30
 * minutes by a coroutine. Prompt and banner updates are dropped until start; stop clears deferred
 * state, and dispose also cancels the scope for good.
 */
package app.report2

import app.dialog.sync.IssueManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLRPC

internal class RiskPromptController(
    currentAccount: Long,
    userId: Long,
    private val listener: Listener,
) {

    interface Listener {
        fun canShowRiskPrompt(): Boolean
        fun onRiskPromptRequested()
        fun onRiskPromptsCleared()
        fun onRiskBannerChanged(visible: Boolean)
    }

    private val historyEvaluator = RiskMessageFilter()
    private val storage = RiskPromptStorage(currentAccount, userId)
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + IssueManager.getOptions().main)
    private var promptJob: Job? = null
    private var pendingPrompt = false
    private var pendingRiskDetected = false
    private var active = false
    /**
     * Epoch seconds of the last shown prompt; the repeat delay is measured from it.
     */
    private var promptDismissTimestamp = 0L
    /**
     * While true, no timer is scheduled and onBannerTick may re-request the prompt; showing a
     * prompt resets it.
     */
    private var bannerPrompted = false

    fun dispose() {
        stop()
        scope.cancel()
    }

    fun start() {
        if (active) {
            return
        }
        active = true
        // A confirmation stored in an earlier session starts in the banner-prompted state.
        bannerPrompted = storage.isConfirmed()
        notifyBannerState()
    }

    fun stop() {
        if (!active) {
            return
        }
        active = false
        promptJob?.cancel()
        promptDismissTimestamp = 0L
        pendingPrompt = false
        pendingRiskDetected = false
        listener.onRiskPromptsCleared()
    }

    fun markBannerPending() {
        // Dismissing hides the banner, which shows only when confirmed and not dismissed.
        storage.setBannerDismissed(true)
        notifyBannerState()
    }

    fun evaluate(
        user: TLRPC.User?,
        settings: TLRPC.PeerSettings?,
        messages: List<MessageObject>,
        historyComplete: Boolean,
        nowSeconds: Int
    ): Boolean {
        // Once confirmed, history is neither evaluated nor requested again.
        if (storage.isConfirmed()) {
            return false
        }
        val result = historyEvaluator.evaluateRisk(user, settings, messages, historyComplete, nowSeconds)
        if (result.riskConfirmed) {
            storage.setConfirmed(true)
            requestPrompt(nowSeconds.toLong(), riskDetected = true)
        }
        // True tells the caller to load more history and call evaluate again.
        return result.shouldLoadMoreHistory
    }

    fun setBannerPending(visible: Boolean) {
        // Only ever sets the flag; showing a prompt clears it.
        if (visible && storage.isConfirmed()) {
            bannerPrompted = true
        }
    }

    fun onBannerTick() {
        if (!active || !storage.isConfirmed() || !bannerPrompted) {
            return
        }
        requestPrompt(System.currentTimeMillis() / 1000L, riskDetected = true)
    }

    fun onVisibilityChanged(visible: Boolean) {
        if (!active || !visible || !pendingPrompt) {
            return
        }
        // Pending flags are cleared first, so a request deferred again stores a fresh pending
        // prompt.
        val riskDetected = pendingRiskDetected
        pendingPrompt = false
        pendingRiskDetected = false
        requestPrompt(System.currentTimeMillis() / 1000L, riskDetected)
    }

    private fun notifyBannerState() {
        if (!active) {
            return
        }
        val visible = storage.isConfirmed() && !storage.isBannerDismissed()
        listener.onRiskBannerChanged(visible)
    }

    private fun schedulePromptJob() {
        promptJob?.cancel()
        if (!active || !storage.isConfirmed() || bannerPrompted) {
            return
        }
        promptJob = scope.launch {
            // Example: a prompt shown just now waits 1800 s; if 2000 s have already passed, the
            // negative value is raised to the 1 s minimum.
            val delaySeconds = RISK_PROMPT_INTERVAL_SECONDS - (System.currentTimeMillis() / 1000L - promptDismissTimestamp).coerceAtLeast(0L)
            delay(delaySeconds.coerceAtLeast(1L) * 1000L)
            // Cleared first so the cancel in schedulePromptJob, reached through requestPrompt,
            // does not target this running coroutine.
            promptJob = null
            if (active) {
                requestPrompt(System.currentTimeMillis() / 1000L, riskDetected = true)
            }
        }
    }

    private fun requestPrompt(nowSeconds: Long, riskDetected: Boolean) {
        if (!active) {
            return
        }
        notifyBannerState()
        // A shown risk prompt restarts the timer, which calls back here, so prompts repeat while
        // they can be shown.
        if (listener.canShowRiskPrompt()) {
            bannerPrompted = false
            promptDismissTimestamp = nowSeconds
            listener.onRiskPromptRequested()
            if (riskDetected) {
                schedulePromptJob()
            }
            return
        }
        // Remember only the first prompt requested while prompts cannot be shown
        if (!pendingPrompt) {
            pendingPrompt = true
            pendingRiskDetected = riskDetected
        }
    }

    private companion object {
        const val RISK_PROMPT_INTERVAL_SECONDS = 1800L
    }
}
