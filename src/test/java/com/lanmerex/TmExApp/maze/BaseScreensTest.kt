package com.lanmerex.TmExApp.maze

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.lanmerex.TmExApp.adapter.DefaultDomainContext
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.maze.life.LifeCompatFragment
import com.lanmerex.TmExApp.maze.suspect.ListContentFragmentTg
import com.lanmerex.recentplay.BaseLoadingFragment
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.ActionBarLayout
import androidx.fragment.app.FragmentActivity
import ui.refresh.RefreshListFragment

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    @Test
    fun lifeCompatFragmentFollowsTheScreenAndStopsCollectingWhenDestroyed() {
        val fragment = LifeCompatFragment()
        val source = MutableStateFlow(1)
        val seen = ArrayList<Int>()
        val job = fragment.collectFlow(source) { seen += it }

        assertTrue(fragment.onFragmentCreate())
        assertEquals(Lifecycle.State.CREATED, fragment.lifecycle.currentState)
        fragment.onResume()
        assertEquals(Lifecycle.State.RESUMED, fragment.lifecycle.currentState)
        shadowOf(Looper.getMainLooper()).idle()
        source.value = 2
        shadowOf(Looper.getMainLooper()).idle()
        fragment.onPause()
        assertEquals(Lifecycle.State.CREATED, fragment.lifecycle.currentState)

        fragment.onFragmentDestroy()
        assertEquals(Lifecycle.State.DESTROYED, fragment.lifecycle.currentState)
        source.value = 3
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), seen)
        assertTrue(job.isCancelled)
    }

    @Test
    fun aLoadingScreenShowsItsInflatedContentThenItsLoadingState() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = ActionBarLayout(activity)
        activity.setContentView(layout)
        layout.onResume()
        var inflated: View? = null
        val fragment = object : BaseLoadingFragment(null, R.layout.view_dialog) {
            override fun onViewInflated(view: View) { inflated = view }
            override fun getContainerView() = fragmentView as ViewGroup
            fun loading(progress: Boolean, visible: Boolean) = changeLoadingState(progress, visible)
            fun loadingView() = getLoadingView()
        }
        assertTrue(layout.addFragmentToStack(fragment))
        layout.showLastFragment()
        val deadline = System.currentTimeMillis() + 10_000
        while (inflated == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = fragment.fragmentView as ViewGroup
        assertSame(inflated, root.getChildAt(0))

        fragment.loading(true, true)
        val loading = fragment.loadingView()!!
        assertSame(root, loading.parent)
        assertEquals(View.VISIBLE, loading.visibility)
        fragment.loading(false, false)
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun aListScreenShowsItsEmptyStateUntilItsListHasItems() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = ListContentFragmentTg()
        screen.createView(activity)
        val adapter = MultiTypeAdapter(DefaultDomainContext())
        screen.recyclerView!!.adapter = adapter

        screen.updateEmptyState()
        assertEquals(View.VISIBLE, screen.emptyView!!.visibility)
        adapter.setData(listOf("a row"))
        screen.updateEmptyState()
        assertEquals(View.GONE, screen.emptyView!!.visibility)
    }

    @Test
    fun aRefreshListScreenShowsItsEmptyStateUntilItsListHasItems() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = RefreshListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val adapter = MultiTypeAdapter(DefaultDomainContext())
        screen.recyclerView!!.adapter = adapter

        screen.updateLoadingState()
        assertEquals(View.VISIBLE, screen.emptyView!!.visibility)
        adapter.setData(listOf("a row"))
        screen.updateLoadingState()
        assertEquals(View.GONE, screen.emptyView!!.visibility)
    }
}
