package com.lanmerex.TmExApp.maze

import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.lanmerex.TmExApp.maze.life.LifeCompatFragment
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
}
