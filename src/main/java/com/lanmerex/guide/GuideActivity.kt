/*
 * Shows a five-page onboarding pager with animated pages and leads to LoginActivity through one of
 * two paths: the start button, or applying a suggested language. onViewInflated binds the layout
 * and calls setupViews, which wires the pager and click listeners and subscribes to the
 * suggestedLangpack and configLoaded notifications; each notification re-runs the language
 * suggestion check. onFragmentDestroy removes those observers. The loginStarted flag lets only one
 * of the two paths run, and finished stops setAccountKey from changing the label once the screen
 * is leaving. A timestamp is written to the global settings in onFragmentCreate and reset to zero
 * in onFragmentDestroy, so it stays non-zero only while the fragment is alive or if destroy was
 * never reached.
 */
package com.lanmerex.guide

import app.account.AccountBridge
import app.account.IntroPageView
import app.account.IntroPagerAdapter
import app.account.LanguageSuggestion
import app.analytics2.LaunchTracker
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.viewpager.widget.ViewPager
import com.lanmerex.layoutinflate.AsyncInflateFragment
import com.lanmerex.widget.SkinSupportHelper
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutGuideActivityBinding
import org.telegram.tgnet.ConnectionsManager
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.LoginActivity

class GuideActivity : AsyncInflateFragment(R.layout.layout_guide_activity), ViewPager.OnPageChangeListener,
    NotificationCenter.NotificationCenterDelegate,AccountBridge {

    private lateinit var binding: LayoutGuideActivityBinding
    /**
     * Set once a LoginActivity is presented or the fragment is destroyed; from then on
     * setAccountKey leaves the label alone.
     */
    private var finished = false
    /**
     * Set by the first start tap or language switch, after which both handlers return early, so
     * LoginActivity is presented at most once.
     */
    private var loginStarted = false
    private var exitAnimationEnabled = false
    /**
     * The size of this list sets the page count (five) and the offscreen limit; messages and the
     * raw ids must stay index-aligned with it.
     */
    private val titles = listOf(
        LocaleController.getString("GuidePage0Title", R.string.GuidePage0Title),
        LocaleController.getString("GuidePage1Title", R.string.GuidePage1Title),
        LocaleController.getString("GuidePage2Title", R.string.GuidePage2Title),
        LocaleController.getString("GuidePage3Title", R.string.GuidePage3Title),
        LocaleController.getString("GuidePage4Title", R.string.GuidePage4Title)
    )

    private val messages = listOf(
        LocaleController.getString("GuidePage0Message", R.string.GuidePage0Message),
        LocaleController.getString("GuidePage1Message", R.string.GuidePage1Message),
        LocaleController.getString("GuidePage2Message", R.string.GuidePage2Message),
        LocaleController.getString("GuidePage3Message", R.string.GuidePage3Message),
        LocaleController.getString("GuidePage4Message", R.string.GuidePage4Message)
    )

    private val lightGuideRawIds = listOf(
        R.raw.guide0,
        R.raw.guide1,
        R.raw.guide2,
        R.raw.guide3,
        R.raw.guide4
    )
    private val darkGuideRawIds = listOf(
        R.raw.guide0,
        R.raw.guide1,
        R.raw.guide2,
        R.raw.guide3,
        R.raw.guide4
    )

    /**
     * Picked from the active theme each time it is read; setupViewPager reads it only once, so a
     * later theme change does not swap the pages.
     */
    private val guideRawIds get():List<Int>{
        return if (Theme.getActiveTheme().isDark()){
            darkGuideRawIds
        }else{
            lightGuideRawIds
        }
    }

    private val languageHelper = LanguageSuggestion()

    private fun setupViews() {
        languageHelper.setGuideView(this)
        setupViewPager()
        binding.tvStart.setText(LocaleController.getString("StartMessaging", R.string.StartMessaging))
        binding.tvStart.setOnClickListener {
            if (loginStarted) {
                return@setOnClickListener
            }
            loginStarted = true
            presentFragment(LoginActivity(), true)
            finished = true
        }

        binding.tvSwitchLanguage.setOnClickListener {
            switchLanguage()
        }
        // Observers are registered before the DC settings and remote languages are requested, so
        // replies that arrive later still trigger a new suggestion check.
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.suggestedLangpack)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.configLoaded)
        ConnectionsManager.getInstance(currentAccount).updateDcSettings()
        LocaleController.getInstance().loadRemoteLanguages(currentAccount)
        languageHelper.checkSuggestedLanguage()
        SkinSupportHelper.applyRippleBackground(binding.tvStart)
    }

    private fun setupViewPager() {
        val adapter = IntroPagerAdapter(titles.size)
        adapter.setIntroData(titles, messages, guideRawIds)
        binding.guideViewpager.setAdapter(adapter)
        binding.guideViewpager.addOnPageChangeListener(this)
        // With the limit equal to the page count, all five pages stay attached instead of being
        // rebuilt while swiping.
        binding.guideViewpager.setOffscreenPageLimit(titles.size)
        binding.guideViewpager.setPageTransformer(false, IntroPageTransformer())
        binding.bottomPage.setViewPager(binding.guideViewpager)
        // ViewPager does not call onPageSelected for the initial item, so page 0 is started by
        // hand once the pager has been laid out.
        binding.guideViewpager.post {
            selectFirstPage()
        }
    }

    private fun selectFirstPage() {
        (binding.guideViewpager.getAdapter() as IntroPagerAdapter).playPage(0)
    }

    /**
     * Does nothing if login already started or no locale is suggested; otherwise it blocks further
     * taps and shows a non-cancelable spinner, but only if the switch takes longer than 1000 ms.
     */
    private fun switchLanguage(){
        if (loginStarted){
            return
        }
        if (languageHelper.getSuggestedLocale() == null){
            return
        }
        loginStarted = true
        val dialog = AlertDialog(binding.tvSwitchLanguage.context, AlertDialog.ALERT_TYPE_SPINNER)
        dialog.setCanCancel(false)
        dialog.showDelayed(1000)
        // Registered before applyLanguage so that a reloadInterface posted while the language is
        // applied is not missed.
        NotificationCenter.getGlobalInstance().addObserver(LanguageSwitchObserver(dialog,this), NotificationCenter.reloadInterface)
        LocaleController.getInstance().applyLanguage(languageHelper.getSuggestedLocale(), true, false, currentAccount)
    }

    /**
     * Writes the given text into the switch-language label, but only while the screen is still
     * active.
     */
    override fun setAccountKey(text: String) {
        if (!finished){
            binding.tvSwitchLanguage.text = text
        }
    }

    /**
     * One-shot handler: on reloadInterface it dismisses the spinner, unregisters itself and, 100
     * ms later, replaces the guide with LoginActivity.
     */
    private class LanguageSwitchObserver(private val dialog: AlertDialog,private val activity: GuideActivity) : NotificationCenter.NotificationCenterDelegate {

        override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
            if (id == NotificationCenter.reloadInterface) {
                dialog.dismiss()
                NotificationCenter.getGlobalInstance().removeObserver(this, id)
                AndroidUtilities.runOnUIThread({
                    activity.run {
                        presentFragment(LoginActivity(), true)
                        finished = true
                    }
                }, 100)
            }
        }
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    fun enableExitAnimation():GuideActivity{
        exitAnimationEnabled = true
        return this
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.suggestedLangpack || id == NotificationCenter.configLoaded) {
            languageHelper.checkSuggestedLanguage()
        }
    }

    override fun isLightStatusBar(): Boolean {
        // Example: a white background has luminance 1.0, which is above 0.7 and gives true; a dark
        // background gives false.
        return ColorUtils.calculateLuminance(Theme.getColor(Theme.key_windowBackgroundWhite, null, true)) > 0.7f
    }

    /**
     * Translating by -position × width cancels the pager's own scroll, so the pages stay stacked
     * in place. At position 0.5 on a 1080 px page the shift is -540 px. Pages a full width away or
     * more are hidden, and the slide offset passed to the page is clamped to -1..1.
     */
    class IntroPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            page.setTranslationX(-position * page.width.toFloat())
            page.setVisibility(if ((Math.abs(position) >= 1f)) View.INVISIBLE else View.VISIBLE)
            if (page is IntroPageView) {
                page.setSlideOffset(position.coerceIn(-1f, 1f))
            }
        }
    }

    // override onPageScrolled, onPageSelected, onPageScrollStateChanged
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * When enabled, returns a 50 ms set holding a single animator built with no values; otherwise
     * null.
     */
    override fun onCustomTransitionAnimation(isOpen: Boolean, callback: Runnable?): AnimatorSet? {
        if (exitAnimationEnabled){
            return AnimatorSet().setDuration(50).apply {
                val animator = ValueAnimator.ofFloat()
                playTogether(animator)
            }
        }
        return null
    }

    /**
     * Starts the animation of the newly selected page through the adapter.
     */
    override fun onPageSelected(position: Int) {
        (binding.guideViewpager.getAdapter() as IntroPagerAdapter).playPage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onViewInflated(view: View) {
        binding = LayoutGuideActivityBinding.bind(view)
         setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Logs startup time, then locks phones to portrait; tablets keep their orientation.
        LaunchTracker.logStartupTime(false)
        if (!AndroidUtilities.isTablet()) {
            parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onFragmentCreate(): Boolean {
        MessagesController.getGlobalMainSettings().edit().putLong("intro_crashed_time", System.currentTimeMillis()).apply()
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        // Destroy can come before inflation, when binding is still unset.
        if (this::binding.isInitialized) {
            binding.guideViewpager.removeOnPageChangeListener(this)
        }
        finished = true
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.suggestedLangpack)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.configLoaded)
        MessagesController.getGlobalMainSettings().edit().putLong("intro_crashed_time", 0).apply()
    }

    override fun hasForceLightStatusBar(): Boolean {
        return true
    }

    override fun createActionBar(context: Context?): ActionBar? {
        return null
    }

    companion object

}
