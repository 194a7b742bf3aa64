/*
 * Builds a landing page with a title, a rounded "enter" area that pushes
 * SearchServiceSearchFragment, and a submit area that opens a configured link in the browser. The
 * view binding lives from createView until clearViews or onFragmentDestroy. Theme changes arrive
 * through a FaceThemeDelegate registered in getThemeDescriptions. That delegate reaches back into
 * the companion helpers, which repaint the page background and re-tint the action bar items and
 * back arrow. The action bar is styled flat and white without shadow, with dark items, both at
 * creation and after every recolour.
 */
package com.lanmerex.search

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.explore.search.FaceThemeDelegate
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.config.AppConfig
import org.telegram.messenger.LocaleController
import org.telegram.messenger.browser.Browser
import org.telegram.messenger.regular.databinding.LayoutSearchFaceBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeDescription
import org.lanmerex.im.R

class SearchFaceActivity @JvmOverloads constructor(
    args: Bundle? = null
) : BaseFragment(args) {

    private var binding: LayoutSearchFaceBinding? = null

    /**
     * Re-applies the dark text colour to the back arrow; a null bar is skipped silently.
     */
    private fun syncActionBarBackIconFilter(actionBar: ActionBar?) {
        actionBar ?: return
        actionBar.setBackDrawableColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), false)
    }

    companion object {
        /** Recolours the page and its action bar by the current theme (its theme delegate calls this). */
        @JvmStatic
        fun updateColors(fragment: SearchFaceActivity) {
            fragment.fragmentView?.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            tintActionBarItems(fragment)
        }

        @JvmStatic
        fun refreshActionBar(fragment: SearchFaceActivity) {
            tintActionBarItems(fragment)
        }

        @JvmStatic
        private fun openOfficialLink(view: View) {
            // When the config has no submitUsername2, a fixed fallback link is opened instead.
            val url = AppConfig.getInstance().submitUsername2 ?: "https://t.me/examplechannel"
            Browser.openUrl(view.context, url)
        }

        @JvmStatic
        private fun openServiceSearch(fragment: SearchFaceActivity, view: View) {
            fragment.presentFragment(SearchServiceSearchFragment())
        }

        /**
         * Leaves everything unchanged if the bar has not been created yet.
         */
        private fun tintActionBarItems(fragment: SearchFaceActivity) {
            val actionBar = fragment.actionBar ?: return
            // Both calls set the same colour; they differ only in the boolean flag, so both item
            // sets of the bar end up dark.
            actionBar.setItemsColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), false)
            actionBar.setItemsColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), true)
            // Also re-tints the back arrow, which setItemsColor does not cover here.
            fragment.syncActionBarBackIconFilter(fragment.actionBar)
        }
    }

    override fun clearViews() {
        super.clearViews()
        binding = null
    }

    override fun createActionBar(context: Context?): ActionBar {
        val bar = super.createActionBar(context)
        bar.setBackButtonImage(R.drawable.ic_ab_back)
        bar.setBackDrawableColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), false)
        syncActionBarBackIconFilter(bar)
        bar.setCastShadows(false)
        bar.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        bar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        return bar
    }

    override fun createView(context: Context): View {
        // If the host activity is already destroyed, an empty FrameLayout is returned without
        // inflating. In that case binding and fragmentView stay unset, so updateColors has no page
        // to recolour.
        if (parentActivity != null && parentActivity.isDestroyed) {
            return FrameLayout(context)
        }
        val inflater = LayoutInflater.from(context)
        val binding = LayoutSearchFaceBinding.inflate(inflater)
        val drawable = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.groupcreate_spanBackground))
            // The 8 dp radius is converted to pixels through AutoSizeEtx.dpf2.
            cornerRadius = AutoSizeEtx.dpf2(8f)
        }
        binding.searchFaceEnterHitRoot.background = drawable
        binding.searchFaceTitle.text = LocaleController.getString("search_name", R.string.search_name)
        binding.searchFaceEnterHit.text = LocaleController.getString("SearchFaceHit", R.string.SearchFaceHit)
        binding.searchFaceSubmit.text = LocaleController.getString("SearchFaceSubmit", R.string.SearchFaceSubmit)
        binding.searchFaceSubmitRoot.setOnClickListener { openOfficialLink(it) }
        binding.searchFaceEnterHitRoot.setOnClickListener { openServiceSearch(this, it) }
        // Kept so the field mirrors the live views until clearViews or onFragmentDestroy clears
        // it.
        this.binding = binding
        fragmentView = binding.root
        return binding.root
    }

    override fun getThemeDescriptions(): ArrayList<ThemeDescription> {
        val descriptions = arrayListOf<ThemeDescription>()
        // A new delegate is built on each call. The description has no view and no flags, so it
        // only carries the delegate and the key that triggers it.
        val delegate = FaceThemeDelegate(this)
        descriptions.add(
            ThemeDescription(
                null,
                0,
                null,
                null,
                null,
                delegate,
                Theme.key_windowBackgroundWhite
            )
        )
        return descriptions
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        binding = null
    }
}
