/*
 * Hosts the overlay tips drawn over a video player: network, cache-size, mute, speed, volume and
 * paused-on-mobile-data notices, plus an animated mute pill that fades into a small mute icon.
 * Each tip view is built lazily and added to this frame when first touched. Queued tips are
 * SkinHost views handed to tipsTrack. Each one reports through isActive whether it applies, stores
 * tipsTrack.version when refresh shows it, and returns that value from getVersion. Speed and
 * volume tips bypass the queue and hide themselves through posted runnables, while onMeasure
 * pushes MarginProvider children down by the offset from topOffsetProvider.
 */
package com.lanmerex.video

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.lanmerex.animator.AnimatorTextView
import com.lanmerex.common.AutoSizeEtx.dp
import com.lanmerex.common.AutoSizeEtx.dpf2
import com.lanmerex.video.player.FeedVideoManager
import com.lanmerex.widget.LayoutParamsFactory
import skin.DividerProvider
import widget.MessageItem
import app.network5.NetworkMonitor
import app.skin.api.SkinHost
import app.skin.api.TrackQueue
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.messenger.Utilities
import org.telegram.ui.CacheControlActivity
import skin.support.widget.SkinCompatFrameLayout

/**
 * Registers as a NotificationCenter observer only between onAttachedToWindow and
 * onDetachedFromWindow. Field order matters here: accountId is declared before cacheCheckDay,
 * which reads settings through it during construction.
 */
class PlayerTipsLayout(context: Context) : SkinCompatFrameLayout(context), NotificationCenter.NotificationCenterDelegate {

    /**
     * The one queue shared by all queued tips; their refresh methods copy its version, and
     * adjustPlayerMuteMargin reads its currentTrack.
     */
    val tipsTrack = TrackQueue()

    /**
     * Captured once at construction, so cache_check is read and written in this account's settings
     * even if the selected account changes later.
     */
    private val accountId = UserConfig.selectedAccount

    private var topOffsetProvider: TopOffsetProvider? = null
    /**
     * Kept as a single instance so removeCallbacks can cancel a pending hide before a new one is
     * posted.
     */
    private val hideSpeedTipsRunnable: Runnable = Runnable { hideSpeedTips() }

    private var audioManager: AudioManager? = null
    private val hideVolumeTipsRunnable: Runnable = Runnable { hideVolumeTips() }

    /**
     * Holds the tipsTrack.version seen when the volume tip last showed; while it still matches,
     * isVolumeMuted is false, so the tip shows at most once per version. It starts at 0, so while
     * the version is also 0 no volume tip can show.
     */
    private var volumeTipsVersion = 0

    /**
     * Supplies the extra top inset that onMeasure adds to each MarginProvider child; with no
     * provider set, the inset is 0.
     */
    interface TopOffsetProvider {
        val topOffset: Int
    }


    /**
     * Queued tip for mobile data; setMode hides it, and refresh also re-runs
     * adjustPlayerMuteMargin so the mute pill's margin follows the new current track.
     */
    inner class NetWorkTipsView(context: Context) : AbstractTopMarginTextView(context), SkinHost {
        /**
         * Returned to tipsTrack; the text tips return 3000 ms, while PlayerMuteTipsView returns 0.
         */
        override fun getTimestamp(): Long = 3000L

        private var shownVersion = 0

        override fun setMode(mode: Int) {
            visibility = View.GONE
        }

        override fun attachSession(track: TrackQueue) {
            // do nothing
        }

        override fun detachSession(track: TrackQueue) {
            // do nothing
        }

        override fun isActive(): Boolean {
            // Evaluated on each call, so switching off mobile data makes the tip inapplicable
            // without re-enqueueing it.
            return muteEnabled && NetworkMonitor.isMobileData()
        }

        override fun refresh() {
            // Records the queue version it was shown under, which getVersion reports back.
            shownVersion = tipsTrack.version
            isVisible = true
            adjustPlayerMuteMargin()
        }

        override fun getVersion(): Int {
            return shownVersion
        }
    }


    /**
     * Queued tip for large video caches. Its showing is limited to once per day through
     * cacheCheckDay.
     */
    inner class CacheClearTipsView(context: Context) : VideoCacheTipsView(context),
        SkinHost {
        override fun getTimestamp(): Long = 3000L

        private var shownVersion = 0

        // days since the epoch
        var currentDay = System.currentTimeMillis() / 86400000

        override fun setMode(mode: Int) {
            visibility = View.GONE
        }

        override fun attachSession(track: TrackQueue) {
            // do nothing
        }

        override fun detachSession(track: TrackQueue) {
            // do nothing
        }

        /**
         * Recomputes currentDay before comparing, so a view created on an earlier day still sees
         * today's date. Days count UTC midnights: for example, 172,800,000 ms / 86,400,000 gives
         * day 2.
         */
        override fun isActive(): Boolean {
            currentDay = System.currentTimeMillis() / 86400000
            return currentDay != cacheCheckDay
        }

        /**
         * Persists the day as soon as the tip shows, so it will not qualify again until the date
         * changes, even if the user ignores it.
         */
        override fun refresh() {
            shownVersion = tipsTrack.version
            MessagesController.getInstance(accountId).mainSettings.edit()
                .putLong("cache_check", currentDay).apply()
            cacheCheckDay = currentDay
            visibility = View.VISIBLE
        }

        override fun getVersion(): Int {
            return shownVersion
        }
    }

    /**
     * Notice whose two buttons are wired to onMobileClick and onWifiClick. It overrides
     * extraTopMargin with 0, so if it is handled as a MarginProvider, onMeasure gives it a top
     * margin equal to the provider's offset alone.
     */
    class DisableVideoView(context: Context) : NetWorkTipStrongView(context) {
        override val extraTopMargin: Int
            get() = 0
    }

    /**
     * Queued text tip that applies while VoiceMuteManager resolves to muted; like the network tip,
     * its refresh realigns the mute pill's margin.
     */
    inner class MuteTipsView(context: Context) : AbstractTopMarginTextView(context),
        SkinHost {
        override fun getTimestamp(): Long = 3000L

        private var shownVersion = 0

        override fun setMode(mode: Int) {
            visibility = View.GONE
        }

        override fun attachSession(track: TrackQueue) {
            // do nothing
        }

        override fun detachSession(track: TrackQueue) {
            // do nothing
        }

        override fun isActive(): Boolean {
            return VoiceMuteManager.instance.resolveMuted()
        }

        override fun refresh() {
            shownVersion = tipsTrack.version
            visibility = View.VISIBLE
            adjustPlayerMuteMargin()
        }

        override fun getVersion(): Int {
            return shownVersion
        }
    }

    /**
     * The mute pill as a queue entry: isActive is true and setMode is ignored, so whenever
     * tipsTrack refreshes it, showPlayerMute decides from the mute state whether to animate the
     * pill in or dismiss it.
     */
    inner class PlayerMuteTipsView(context: Context) : MarginCompatLinearLayout(context),
        SkinHost {
        override fun getTimestamp(): Long = 0L

        private var shownVersion = 0

        override fun setMode(mode: Int) {
            // do nothing
        }

        override fun attachSession(track: TrackQueue) {
            // do nothing
        }

        override fun detachSession(track: TrackQueue) {
            // do nothing
        }

        override fun isActive(): Boolean {
            return true
        }

        override fun refresh() {
            shownVersion = tipsTrack.version
            showPlayerMute()
        }

        override fun getVersion(): Int {
            return shownVersion
        }
    }

    /**
     * Small mute icon that the pill fades into. Detaching it ends a running animatorSet, which
     * jumps every animation to its end value and fires onAnimationEnd, clearing animatorSet.
     */
    inner class PlayerMuteStationView(context: Context) : AbstractMarginLayout(context) {

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            animatorSet?.run {
                if (isRunning) {
                    end()
                }
            }
        }
    }

    /**
     * Full-width tip with 20 dp side margins, hidden until the queue refreshes it.
     */
    private val networkTipsLazy = lazy {
        NetWorkTipsView(context).also {
            it.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp(20f)
                marginEnd = dp(20f)
            }
            it.text = LocaleController.getString("VideoNetworkTips", R.string.VideoNetworkTips)
            it.isVisible = false
            addView(it)
        }

    }
    private val netWorkTipsView by networkTipsLazy

    private val cacheClearTipsView by lazy {
        CacheClearTipsView(context).also {
            it.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp(20f)
                marginEnd = dp(20f)
            }
            // Clicks anywhere on the binding root go to onIconClick; with no floatClickListener
            // set, they are dropped.
            it.binding.root.setOnClickListener {
                floatClickListener?.onIconClick(it)
            }
            it.isVisible = false
            addView(it)
        }
    }

    /**
     * Skips the disk scan when the tip already showed today. currentDay here is the value stored
     * at construction or at the last isActive call; this method does not recompute it.
     */
    fun checkCacheSizeDaily() {
        if (cacheClearTipsView.currentDay != cacheCheckDay) {
            // Directory sizes are summed on Utilities.globalQueue so the disk walk stays off the
            // UI thread. The threshold is 1000 MiB, i.e. 1,048,576,000 bytes, and must be strictly
            // exceeded.
            Utilities.globalQueue.postRunnable {
                // video caches above 1000 MB
                if (CacheControlActivity.getDirectorySizePublic(
                        FileLoader.checkDirectory(2),
                        0
                    ) + CacheControlActivity.getDirectorySizePublic(
                        FileLoader.checkDirectory(
                            101
                        ), 0
                    ) > (1000L * 1024 * 1024)
                ) {
                    // tipsTrack and the view are touched again only after posting back to the UI
                    // thread.
                    AndroidUtilities.runOnUIThread {
                        tipsTrack.enqueue(cacheClearTipsView)
                    }

                }
            }
        }
    }

    /**
     * Callbacks for the tip buttons: onIconClick comes from the cache tip, while onMobileClick and
     * onWifiClick come from the disable-video notice.
     */
    interface FloatClickListener {

        fun onIconClick(view: View)

        fun onMobileClick(view: View)

        fun onWifiClick(view: View)

    }

    private var floatClickListener: FloatClickListener? = null

    fun getFloatClickListener(): FloatClickListener? {
        return floatClickListener
    }

    fun setFloatClickListener(floatClickListener: FloatClickListener?) {
        this.floatClickListener = floatClickListener
    }

    /**
     * The last day the cache tip showed, as days since the epoch, or 0 when nothing is stored. It
     * is read only in isActive and checkCacheSizeDaily, which run after construction.
     */
    private var cacheCheckDay =
        MessagesController.getInstance(accountId).mainSettings.getLong("cache_check", 0)

    /**
     * Centred transient tip whose text is set on each showSpeedTips call; hideTips and
     * hideSpeedTips also create it if it was never shown.
     */
    private val speedTipsLazy = lazy {
        MessageItem(context).also {
            val padding = dp(12f)
            it.setPadding(padding, padding, padding, padding)
            it.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp(20f)
                marginEnd = dp(20f)
                gravity = Gravity.CENTER
            }
            it.setBackgroundResource(R.drawable.bg_video_net_tips_strong)
            it.gravity = Gravity.CENTER
            it.isVisible = false
            it.setTextColor(Color.WHITE)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpf2(13f))
            it.isVisible = false
            addView(it)
        }

    }

    private val speedTipsView by speedTipsLazy

    /**
     * Same styling as the speed tip but with fixed text; hideTips and hideVolumeTips also create
     * it if it was never shown.
     */
    private val volumeTipsLazy = lazy {
        MessageItem(context).also {
            val padding = dp(12f)
            it.setPadding(padding, padding, padding, padding)
            it.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp(20f)
                marginEnd = dp(20f)
                gravity = Gravity.CENTER
            }
            it.text = LocaleController.getString("VolumeTips", R.string.VolumeTips)
            it.setBackgroundResource(R.drawable.bg_video_net_tips_strong)
            it.gravity = Gravity.CENTER
            it.isVisible = false
            it.setTextColor(Color.WHITE)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpf2(13f))
            it.isVisible = false
            addView(it)
        }

    }

    private val volumeTipsView by volumeTipsLazy

    /**
     * Visibility is driven by updateDisableVideoTips, not by tipsTrack; button clicks go to
     * floatClickListener.
     */
    private val disableVideoLazy = lazy {
        DisableVideoView(context).also {
            it.binding.netTipsTitle.text =
                LocaleController.getString("VideoPauseNetTips", R.string.VideoPauseNetTips)
            it.binding.netTipsMobile.text = LocaleController.getString("GoToOpen", R.string.GoToOpen)
            it.binding.netTipsWifi.text = LocaleController.getString("EnableWifi", R.string.EnableWifi)
            it.binding.netTipsMobile.setOnClickListener {
                floatClickListener?.onMobileClick(it)
            }
            it.binding.netTipsWifi.setOnClickListener {
                floatClickListener?.onWifiClick(it)
            }
            it.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp(20f)
                marginEnd = dp(20f)
                gravity = Gravity.CENTER
            }
            it.isVisible = false
            addView(it)
        }
    }
    private val disableVideoView by disableVideoLazy

    /**
     * Assigned only when playerMuteTipsView is first built; both stay null before that.
     */
    private var muteTextView: AnimatorTextView? = null
    private var muteIconView: LottieAnimationView? = null

    private val muteTipsLazy = lazy {
        MuteTipsView(context).also {
            it.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp(20f)
                marginEnd = dp(20f)
            }
            it.text = LocaleController.getString("MuteTips", R.string.MuteTips)
            it.isVisible = false
            addView(it)
        }

    }
    private val muteTipsView by muteTipsLazy
    /**
     * The mute pill's running timeline, or null. showPlayerMute refuses to restart while it runs,
     * and the listener acts only on callbacks from the set currently stored here.
     */
    private var animatorSet: android.animation.AnimatorSet? = null

    /**
     * Horizontal pill: a Lottie icon followed by a single-line, end-ellipsized label whose width
     * is animated.
     */
    private val playerMuteTipsLazy = lazy {
        PlayerMuteTipsView(context).also { view ->
            view.orientation = LinearLayout.HORIZONTAL
            view.setBackgroundResource(R.drawable.bg_video_player_mute)
            view.setPadding(dp(10f), dp(8f), dp(10f), dp(8f))
            muteIconView = LottieAnimationView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setAnimation(R.raw.video_player_mute)
                setFallbackResource(R.drawable.ic_voice_mute)
            }
            view.addView(
                muteIconView,
                LayoutParamsFactory.createGravityLinearParams(18, 18, Gravity.CENTER_VERTICAL)
            )
            muteTextView = AnimatorTextView(context).apply {
                setFakeBold(false)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dpf2(14f))
                setTextColor(Color.WHITE)
                maxLines = 1
                text = LocaleController.getString("cancel_mute", R.string.cancel_mute)
                ellipsize = TextUtils.TruncateAt.END
                setPadding(dp(2f), 0, 0, 0)
            }
            view.addView(
                muteTextView, LayoutParamsFactory.createGravityLinearParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL
                )
            )
            // Inserted at index 0 so it draws beneath the other tips, centred horizontally.
            addView(
                view, 0, LayoutParamsFactory.createGravityFrameParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL
                )
            )
            view.isVisible = false
            // The alpha check ignores taps while the pill is VISIBLE but faded out, as in the
            // first frames of its fade-in or after it hands over to the station icon.
            view.setOnClickListener {
                if (view.alpha > 0.1f) {
                    dismissPlayerMute()
                }
            }
        }

    }
    private val playerMuteTipsView by playerMuteTipsLazy

    /**
     * Fallback mute icon that fades in after the pill fades out; it is created hidden.
     */
    private val playerMuteStationLazy = lazy {
        PlayerMuteStationView(context).also {
            it.setBackgroundResource(R.drawable.bg_video_player_mute)
            it.setImageResource(R.drawable.ic_voice_mute)
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val padding = dp(8f)
            it.setPadding(padding, padding, padding, padding)
            addView(
                it,
                LayoutParamsFactory.createFrameParamsWithMargins(
                    32,
                    32f,
                    5,
                    0f,
                    0f,
                    12f,
                    0f
                )
            )
            // Set once to 9 dp here; adjustPlayerMuteMargin changes only the pill's margin.
            it.realMargin = dp(9f)
            it.setOnClickListener {
                if (it.alpha > 0.1f) {
                    dismissPlayerMute()
                }

            }
            it.isVisible = false
        }

    }
    private val playerMuteStationView by playerMuteStationLazy

    /**
     * Unmutes and hides the pill and icon. The timeline is cancelled before the views are hidden;
     * cancel fires onAnimationCancel, which stops the Lottie icon, then onAnimationEnd, which
     * clears animatorSet so a later showPlayerMute is not blocked.
     */
    fun dismissPlayerMute() {
        tipsTrack.restartTrack(playerMuteTipsView)
        VoiceMuteManager.instance.setMuted(false)
        FeedVideoManager.getCurrentAccountInstance().setMute(false)
        animatorSet?.run {
            if (isRunning) {
                cancel()
            }
        }
        playerMuteTipsView.visibility = View.GONE
        playerMuteStationView.visibility = View.GONE
        // Unmuting at zero media volume is still silent, so the volume tip may follow, at most
        // once per tipsTrack version.
        showVolumeTips()
    }

    /**
     * Shows the pill and schedules its handover to the icon. Timeline from start: pill alpha goes
     * 0→1 over 0–150 ms; label width grows 0→measured from 100 ms, at the default 300 ms duration;
     * pill goes 1→0 over 30,250–30,400 ms; icon goes 0→1 over 30,350–30,500 ms.
     */
    fun showPlayerMute() {
        // If muting no longer applies, showing the pill turns into a full dismiss, which also
        // unmutes the feed player.
        if (!VoiceMuteManager.instance.resolveMuted()) {
            dismissPlayerMute()
            return
        }
        FeedVideoManager.getCurrentAccountInstance().setMute(true)
        // A running timeline or an already visible icon means the pill sequence is under way or
        // done, so returning keeps it from replaying; the feed stays muted either way.
        animatorSet?.run {
            if (isRunning) return
        }
        if (playerMuteStationView.visibility == View.VISIBLE) {
            return
        }
        // Both views are made VISIBLE at alpha 0 so they can be measured and faded in; the icon
        // stays unseen until its delayed fade.
        playerMuteTipsView.alpha = 0f
        playerMuteTipsView.visibility = View.VISIBLE
        playerMuteStationView.alpha = 0f
        playerMuteStationView.visibility = View.VISIBLE

        adjustPlayerMuteMargin()


        // muteTextView is read only after playerMuteTipsView above has been built, since building
        // it creates the label. The label is measured at WRAP_CONTENT inside the pill, bounded by
        // the display size, to learn its natural width.
        val tvWidth = muteTextView.let {
            val lp = it?.layoutParams
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            playerMuteTipsView.measure(
                MeasureSpec.makeMeasureSpec(AndroidUtilities.displaySize.x, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(AndroidUtilities.displaySize.y, MeasureSpec.AT_MOST)
            )
            val w = it?.measuredWidth ?: 0
            if (lp != null) {
                // The width is then pinned to 0 so the label starts collapsed and animWidth grows
                // it to the measured size.
                lp.width = 0
            }
            w
        }

        val animator = AnimatorSet()
        val builder = animator.play(ObjectAnimator.ofFloat(playerMuteTipsView, "alpha", 0f, 1f)
            .setDuration(150))
        muteTextView?.let { textView ->
            builder.with(ObjectAnimator.ofInt(textView, "animWidth", 0, tvWidth).also {
                it.startDelay = 100
            })
        }
        builder.with(ObjectAnimator.ofFloat(playerMuteTipsView, "alpha", 1f, 0f).also {
            it.startDelay = 30250
            it.setDuration(150)
        }).with(ObjectAnimator.ofFloat(playerMuteStationView, "alpha", 0f, 1f).also {
            it.startDelay = 30350
            it.setDuration(150)
        })


        // Stored before start so the listener's identity checks match this set; callbacks from an
        // older, replaced set are ignored.
        animatorSet = animator
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (animatorSet == animation) {
                    muteIconView?.playAnimation()
                }
            }

            // Clears the field only if no newer set has replaced it.
            override fun onAnimationEnd(animation: Animator) {
                if (animatorSet == animation) {
                    animatorSet = null
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                if (animatorSet == animation) {
                    muteIconView?.cancelAnimation()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.start()
    }

    /**
     * The notify methods only enqueue a tip; whether and when it shows is left to tipsTrack and
     * the tip's isActive.
     */
    fun notifyPlayerMuteTipsShown() {
        tipsTrack.enqueue(playerMuteTipsView)
    }

    /**
     * Shows the disable-video notice while video head flow is on and the device uses mobile data,
     * hides it otherwise, and returns whether it is shown.
     */
    fun updateDisableVideoTips(): Boolean {
        if (isMuteFeatureEnabled()) {
            disableVideoView.isVisible = true
            return true
        } else {
            disableVideoView.isVisible = false
            return false
        }
    }

    fun notifyNetWorkTipsShown() {
        tipsTrack.enqueue(netWorkTipsView)
    }

    fun showVolumeTips() {
        if (isVolumeMuted) {
            // Remembering the version turns isVolumeMuted false until tipsTrack.version changes;
            // the hide is rescheduled to 3 s after the latest call.
            volumeTipsVersion = tipsTrack.version
            volumeTipsView.isVisible = true
            removeCallbacks(hideVolumeTipsRunnable)
            postDelayed(hideVolumeTipsRunnable, 3_000L)
        }
    }

    /** Hides the transient tips (speed and volume), as when a video ends. */
    fun hideTips() {
        hideSpeedTips()
        hideVolumeTips()
    }

    fun hideSpeedTips() {
        speedTipsView.isVisible = false
        removeCallbacks(hideSpeedTipsRunnable)
    }

    fun hideVolumeTips() {
        removeCallbacks(hideVolumeTipsRunnable)
        volumeTipsView.isVisible = false
    }

    fun notifyMuteTipsShown() {
        tipsTrack.enqueue(muteTipsView)
    }

    /**
     * The pill's margin is 50 dp when tipsTrack's current entry is some other tip, and 10 dp when
     * the current entry is the pill itself or absent. For example, a current network tip gives
     * dp(50f), and an empty queue gives dp(10f).
     */
    private fun adjustPlayerMuteMargin() {
        val innerMargin =
            dp(if (tipsTrack.currentTrack?.let { it != playerMuteTipsView } == true) 50f else 10f)
        playerMuteTipsView.run {
            // Animates over 100 ms only while the pill can be seen; otherwise it jumps, so a
            // hidden pill already has the right margin when shown.
            if (isVisible && alpha > 0f) {
                if (innerMargin != realMargin) {
                    ObjectAnimator.ofInt(this, "realMarginForAnim", realMargin, innerMargin).apply {
                        duration = 100
                    }.start()
                }
            } else {
                realMargin = innerMargin
            }
        }
    }

    /**
     * AudioManager is looked up on first use and cached; if the lookup throws, it is retried on
     * the next call, and this call returns false.
     */
    private val isVolumeMuted: Boolean
        get() {
            val am = audioManager ?: try {
                (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                    .also { audioManager = it }
            } catch (e: Throwable) {
                null
            }
            // True only when media volume is 0 or lower and no volume tip has shown for the
            // current tipsTrack version.
            return am != null && am.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0 && volumeTipsVersion != tipsTrack.version
        }

    /**
     * Repeated speed changes keep the tip up, because each call pushes the 1.5 s hide back.
     */
    fun showSpeedTips() {
        speedTipsView.text = LocaleController.formatString(
            "VideoSpeedTips",
            R.string.VideoSpeedTips,
            when (VideoSpeedSettingView.getSavedSpeedIndex()) {
                0 -> "0.75"
                1 -> "1"
                2 -> "1.5"
                3 -> "2"
                4 -> "3"
                else -> "?"
            }
        )
        speedTipsView.isVisible = true
        removeCallbacks(hideSpeedTipsRunnable)
        postDelayed(hideSpeedTipsRunnable, 1_500L)
    }

    /**
     * Children that implement DividerProvider get applySkin forwarded after the frame's own skin
     * is applied.
     */
    override fun applySkin() {
        super.applySkin()
        children.forEach {
            if (it is DividerProvider) {
                it.applySkin()
            }
        }
    }

    /**
     * Only videoSpeedChange is acted on; other ids fall through.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.videoSpeedChange) {
            showSpeedTips()
        }
    }

    /**
     * Paired with the removal in onDetachedFromWindow, so the registration lasts only while
     * attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NotificationCenter.getGlobalInstance()
            .addObserver(this, NotificationCenter.videoSpeedChange)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NotificationCenter.getGlobalInstance()
            .removeObserver(this, NotificationCenter.videoSpeedChange)
    }

    /**
     * Top margins are rewritten before every measure pass, so a new topOffsetProvider value takes
     * effect on the next layout. For example, extraTopMargin 12 and topOffset 40 give a topMargin
     * of 52.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val topInner = topOffsetProvider?.topOffset ?: 0
        children.forEach {
            if (it is MarginProvider) {
                (it.layoutParams as LayoutParams).topMargin = it.extraTopMargin + topInner
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun getTopOffsetProvider(): TopOffsetProvider? {
        return topOffsetProvider
    }

    fun setTopOffsetProvider(topOffsetProvider: TopOffsetProvider?) {
        this.topOffsetProvider = topOffsetProvider
    }

    /**
     * Children implementing this receive topMargin = extraTopMargin + topOffset in onMeasure.
     */
    interface MarginProvider {
        val extraTopMargin: Int
    }

    companion object {
        /**
         * Private to this class and shared by every instance; read by NetWorkTipsView.isActive.
         */
        private var muteEnabled = true

        /**
         * Combines the video head flow flag from VideoSettingFragment with mobile data;
         * updateDisableVideoTips uses it to decide visibility.
         */
        fun isMuteFeatureEnabled(): Boolean {
            return VideoSettingFragment.isLoadVideoHeadFlow && NetworkMonitor.isMobileData()
        }
    }
}
