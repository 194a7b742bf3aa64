/*
 * Runs an about screen whose layout is inflated asynchronously: onViewInflated binds the inflated
 * view, and setupViews then sets up the action bar, version label, click handlers, remote update
 * check, localized texts and colours, in that order. Most rows pass the tap on to AboutActions,
 * GuideDialog or ContactUsFragment. The social icons open fixed web addresses through
 * startIntentSafely. The update check completes later through Firebase Remote Config, writing its
 * outcome into the check-update row and the updateAvailable flag, and colours can be reapplied at
 * any time through the companion's onColorsChanged.
 */
package com.lanmerex.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import ui.click.MultiClickListener
import com.lanmerex.debug.DebugActivity
import com.lanmerex.layoutinflate.AsyncInflateFragment
import app.about.AboutThemeDelegate
import app.dialog.GuideDialog
import org.json.JSONObject
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.FileLog
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.LayoutAboutLanmerexBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeDescription
import org.lanmerex.im.R

class AboutLanmerexFragment : AsyncInflateFragment(R.layout.layout_about_lanmerex) {

    /**
     * Stays null until onViewInflated binds the view, so every access goes through safe calls and
     * does nothing before inflation.
     */
    private var binding: LayoutAboutLanmerexBinding? = null
    /**
     * Built on first access through the companion factory; in practice that first access is
     * getVersionName inside setupViews.
     */
    private val actions by lazy(::createActions)
    /**
     * False until a remote config fetch succeeds; only showUpdateInfo assigns it.
     */
    private var updateAvailable = false

    /**
     * Runs once per inflation, after binding is set. The remote fetch only starts here, and its
     * right-hand text arrives later without touching the left-hand labels that setupTexts writes.
     */
    private fun setupViews() {
        setupActionBar()
        binding?.version?.text = actions.getVersionName()
        bindClickListeners()
        fetchRemoteConfig()
        setupTexts()
        updateColors()
    }

    private fun setupActionBar() {
        actionBar.setCastShadows(false)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setBackDrawableColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), false)
        actionBar.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only id -1 is handled; any other menu id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    private fun bindClickListeners() {
        // Each method reference is converted to a View.OnClickListener; the View argument is
        // unused by every handler.
        binding?.goToRate?.setOnClickListener(::onRateClick)
        binding?.lanmerexGroup?.setOnClickListener(::onAboutClick)
        binding?.checkUpdate?.setOnClickListener(::onCheckUpdateClick)
        binding?.privacyPolicy?.setOnClickListener(::onPrivacyPolicyClick)
        binding?.childAbusePreventPolicy?.setOnClickListener(::onChildAbusePolicyClick)
        binding?.contactUs?.setOnClickListener(::onContactUsClick)
        binding?.lanmerexFeatures?.setOnClickListener(::onFeaturesClick)
        binding?.shareLanmerex?.setOnClickListener(::onShareClick)
        binding?.iconFacebook?.setOnClickListener(::onFacebookClick)
        binding?.iconTwitter?.setOnClickListener(::onTwitterClick)
        binding?.iconTiktok?.setOnClickListener(::onTiktokClick)
        binding?.iconInstagram?.setOnClickListener(::onInstagramClick)
        binding?.iconYoutube?.setOnClickListener(::onYoutubeClick)
        binding?.iconYdex?.setOnClickListener(::onVkClick)
        // Repeated taps on the app icon open the debug screen
        binding?.iconAbout?.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Starts an explicit intent for an activity of this app directly, not through
                // startIntentSafely.
                parentActivity.startActivity(Intent(parentActivity, DebugActivity::class.java))
            }
        })
    }

    private fun openContactUs() {
        presentFragment(ContactUsFragment())
    }

    /**
     * Catches only ActivityNotFoundException, so when no app can handle the intent the tap is
     * logged and otherwise has no effect.
     */
    private fun startIntentSafely(intent: Intent) {
        try {
            parentActivity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FileLog.e(e)
        }
    }

    private fun fetchRemoteConfig() {
        // When the remote config instance is null, nothing is fetched and the check-update row
        // keeps no right-hand text. Passing parentActivity scopes the completion listener to that
        // activity.
        ApplicationLoader.mFirebaseRemoteConfig?.fetchAndActivate()?.addOnCompleteListener(parentActivity) { task ->
            if (task.isSuccessful && task.result != null) {
                try {
                    // The value is parsed as a JSON object. A missing version_code becomes 0
                    // through optInt and shows the up-to-date text; a value that is not JSON
                    // throws and is logged below.
                    val whatsnew = ApplicationLoader.mFirebaseRemoteConfig.getString("last_version")
                    val jObject = JSONObject(whatsnew)
                    val code = jObject.optInt("version_code")
                    val name = jObject.optString("version_name")
                    showUpdateInfo(code, name)
                } catch (e: Exception) {
                    FileLog.e("FirebaseRemoteConfig: activate failed", e)
                }
            } else {
                FileLog.d("FirebaseRemoteConfig: activate failed")
            }
        }
    }

    /**
     * Worked case: versionCode 40430 sets updateAvailable true and shows can_update_to followed by
     * versionName; 40429 or 0 shows already_new_version. The context check skips the text when the
     * fragment is no longer attached by the time the callback fires.
     */
    private fun showUpdateInfo(versionCode: Int, versionName: String) {
        // A remote version code above 40429 means a newer version is available
        updateAvailable = versionCode > 40429
        if (versionCode > 40429) {
            if (context != null) {
                binding?.checkUpdate?.setRightText(LocaleController.getString(R.string.can_update_to) + versionName)
            }
        } else {
            if (context != null) {
                binding?.checkUpdate?.setRightText(LocaleController.getString(R.string.already_new_version))
            }
        }
    }

    private fun setupTexts() {
        binding?.appName?.setText(LocaleController.getString(R.string.LanmerexAppName))
        binding?.lanmerexFeatures?.setLeftText(LocaleController.getString(R.string.WhatsNew))
        binding?.lanmerexGroup?.setLeftText(LocaleController.getString(R.string.LanmerexGroup))
        binding?.contactUs?.setLeftText(LocaleController.getString(R.string.ContactUs))
        binding?.goToRate?.setLeftText(LocaleController.getString(R.string.RateUs))
        binding?.shareLanmerex?.setLeftText(LocaleController.getString(R.string.ShareLanmerex))
        binding?.checkUpdate?.setLeftText(LocaleController.getString(R.string.CheckUpdate))
        binding?.tvFollowMediaTip?.text = LocaleController.getString(R.string.follow_media_tip)
        binding?.privacyPolicy?.text = LocaleController.getString(R.string.PrivacyPolicy)
        binding?.childAbusePreventPolicy?.text = LocaleController.getString(R.string.ChildAbusePreventionPolicy)
    }

    private fun updateColors() {
        // Both the fragment view and the binding root are painted, so the background covers the
        // screen even while binding is still null.
        fragmentView?.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        binding?.root?.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        actionBar?.setBackDrawableColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), false)
        actionBar?.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        binding?.version?.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2))
        binding?.tvFollowMediaTip?.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2))
        binding?.privacyPolicy?.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteValueText))
        binding?.childAbusePreventPolicy?.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteValueText))
    }

    /**
     * Returns a single description with no target view and the theme delegate as callback, so
     * theme changes reach this screen only through that delegate.
     */
    override fun getThemeDescriptions(): ArrayList<ThemeDescription> {
        val themeDescriptions = ArrayList<ThemeDescription>()
        val themeDelegate = AboutThemeDelegate(this)
        themeDescriptions.add(
            ThemeDescription(null, 0, null, null, null, themeDelegate, 0)
        )

        return themeDescriptions
    }

    override fun onViewInflated(view: View) {
        // Binds to the view the async inflater already produced instead of inflating again.
        binding = LayoutAboutLanmerexBinding.bind(view)
        setupViews()
    }

    private fun onFeaturesClick(view: View) {
        actions.openWhatsNew(parentActivity)
    }

    private fun onFacebookClick(view: View) {
        val url = Uri.parse("https://www.facebook.com/groups/exampleapp")
        startIntentSafely(Intent(Intent.ACTION_VIEW, url))
    }

    private fun onTwitterClick(view: View) {
        val url = Uri.parse("https://twitter.com/exampleapp")
        startIntentSafely(Intent(Intent.ACTION_VIEW, url))
    }

    private fun onTiktokClick(view: View) {
        val url = Uri.parse("https://www.tiktok.com/@exampleapp")
        startIntentSafely(Intent(Intent.ACTION_VIEW, url))
    }

    private fun onInstagramClick(view: View) {
        val url = Uri.parse("https://www.instagram.com/exampleapp/")
        startIntentSafely(Intent(Intent.ACTION_VIEW, url))
    }

    private fun onYoutubeClick(view: View) {
        val url = Uri.parse("https://www.youtube.com/@exampleapp")
        startIntentSafely(Intent(Intent.ACTION_VIEW, url))
    }

    private fun onVkClick(view: View) {
        val url = Uri.parse("https://vk.com/exampleapp")
        startIntentSafely(Intent(Intent.ACTION_VIEW, url))
    }

    private fun onRateClick(view: View) {
        // Opens the store page through the static helper, not the lazily built actions instance.
        AboutActions.openStorePage(parentActivity)
    }

    private fun onAboutClick(view: View) {
        GuideDialog.openChannel(parentActivity)
    }

    private fun onCheckUpdateClick(view: View) {
        // Opens the same store page as the rate row, whatever showUpdateInfo concluded.
        AboutActions.openStorePage(parentActivity)
    }

    private fun onPrivacyPolicyClick(view: View) {
        actions.openPrivacyPolicy(parentActivity)
    }

    private fun onContactUsClick(view: View) {
        openContactUs()
    }

    private fun onChildAbusePolicyClick(view: View) {
        actions.openChildAbusePreventionPolicy(parentActivity)
    }

    private fun onShareClick(view: View) {
        actions.shareApp(parentActivity)
    }

    companion object {
        /**
         * Factory for the lazy actions property; each fragment gets its own instance.
         */
        private fun createActions(): AboutActions = AboutActions()

        /** The theme delegate's colour change: every colour that this screen sets, again. */
        @JvmStatic
        fun onColorsChanged(fragment: AboutLanmerexFragment) = fragment.updateColors()
    }
}
