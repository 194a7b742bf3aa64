/*
 * Hosts an ExploreContentView full-screen under an action bar whose back button closes the screen.
 * The view starts observing in createView and stops in clearViews or onFragmentDestroy, so the
 * field holds the only observing view. On resume the view is asked to refresh only if it is empty.
 * Theme descriptions recolour the bar icons and the white page background.
 */
package com.lanmerex.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.explore.ui2.ExploreContentView
import app.skin2.LayoutInflaterHelper
import org.telegram.messenger.LocaleController
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeDescription
import org.lanmerex.im.R

class SearchExploreFragment @JvmOverloads constructor(
    args: Bundle? = null
) : BaseFragment(args) {

    private var exploreView: ExploreContentView? = null

    override fun clearViews() {
        super.clearViews()
        // Stop observing before dropping the reference; otherwise the detached view would keep
        // observing after its views are cleared.
        exploreView?.stopObserving()
        exploreView = null
    }

    override fun createActionBar(context: Context): ActionBar {
        val bar = super.createActionBar(context)
        bar.setBackButtonImage(R.drawable.ic_ab_back)
        bar.setTitle(LocaleController.getString(R.string.ExploreTitle))
        bar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // The id -1 is the back button, the only item handled here.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        return bar
    }

    override fun createView(context: Context): View {
        val view = ExploreContentView(this, context).apply {
            setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        }
        val inflater = LayoutInflater.from(context)
        LayoutInflaterHelper.inflateInto(inflater, view)
        // If createView runs again while an earlier view is still held, that view is stopped first
        // so two views never observe at once.
        exploreView?.stopObserving()
        exploreView = view
        fragmentView = view
        // Observing begins only after the view is stored, so clearViews and onFragmentDestroy can
        // always reach it to stop it.
        view.startObserving()
        return fragmentView
    }

    override fun getThemeDescriptions(): ArrayList<ThemeDescription> {
        val descriptions = arrayListOf<ThemeDescription>()
        descriptions.add(
            ThemeDescription(
                actionBar,
                ThemeDescription.FLAG_AB_ITEMSCOLOR,
                null,
                null,
                null,
                null,
                Theme.key_actionBarDefaultIcon
            )
        )
        descriptions.add(
            ThemeDescription(
                fragmentView,
                ThemeDescription.FLAG_BACKGROUND,
                null,
                null,
                null,
                null,
                Theme.key_windowBackgroundWhite
            )
        )
        return descriptions
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        exploreView?.stopObserving()
        exploreView = null
    }

    override fun onResume() {
        super.onResume()
        // Does nothing when no view exists yet or it was already cleared.
        exploreView?.refreshIfEmpty()
    }
}
