/*
 * Opens the story viewer over a transparent fragment that has no action bar, and closes the
 * fragment when the viewer closes. On the first resume it reads the arguments, opens the viewer at
 * the given position in peerIds and sets up paging: the viewer's place provider calls
 * loadMoreStories, which asks StoriesController for the next page when moving forward. Without
 * arguments the fragment finishes at once.
 */
package com.lanmerex.story

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.Stories.StoriesController
import org.telegram.ui.Stories.StoriesListPlaceProvider

class StoryViewerFragment: BaseFragment() {
    private lateinit var container: FrameLayout
    private var loadMode = 0
    /**
     * Set only when a viewer was obtained, so later resumes do not reopen it, while a failed
     * attempt is tried again on the next resume.
     */
    private var storyViewerOpened = false
    private val storiesController: Lazy<StoriesController> = StoriesController.lazy(currentAccount)
    override fun createActionBar(context: Context?): ActionBar? {
        return null
    }

    override fun createView(context: Context): View {
        container = FrameLayout(context)
        fragmentView = container
        container.setBackgroundColor(context.resources.getColor(R.color.transparent_easy_photos))
        return container
    }

    private fun getStoriesController(): StoriesController = storiesController.value

    /**
     * With no sheet shown it returns true; with a sheet it returns false and closes the sheet only
     * when the press is animated.
     */
    override fun onBackPressed(animated: Boolean): Boolean {
        if (!hasShownSheet()) {
            return true
        }
        if (animated) {
            closeSheet()
        }

        return false
    }

    override fun onResume() {
        super.onResume()
        if (storyViewerOpened) return
        if (arguments != null) {
            // Absent keys fall back to -1, false and 0.
            val startFromDialogId = arguments?.getLong("startFromDialogId", -1L) ?: -1L
            val isSelf = arguments?.getBoolean("onlySelfStories", false) ?: false
            val peerIds = arguments?.getSerializable("peerIds") as ArrayList<Long>
            val index = arguments?.getInt("position", 0) ?: 0
            val onlyUnreadStories = arguments?.getBoolean("onlyUnreadStories", false) ?: false
            val storyViewer = getOrCreateStoryViewer()
            storyViewerOpened = storyViewer != null
            // Once the opening animation is ready, the loading flag for startFromDialogId is
            // cleared.
            storyViewer?.doOnAnimationReady {
                getStoriesController().setLoading(startFromDialogId, false)
            }
            storyViewer?.setOnCloseListener { finishFragment() }
            storyViewer?.open(
                context,
                null,
                peerIds,
                index,
                null,
                null,
                StoriesListPlaceProvider.of(null, false).with { forward ->
                    loadMoreStories(isSelf, this, forward)
                }
                    .setPaginationParaments(loadMode == 1, onlyUnreadStories, isSelf),
                false
            )
        } else {
            finishFragment()
        }
    }

    // Requests the next page of stories when the viewer asks for it; own stories are not paged here
    private fun loadMoreStories(
        isSelf: Boolean,
        fragment: StoryViewerFragment,
        forward: Boolean,
    ) {
        if (isSelf) return
        // Backward requests do nothing here; only forward paging loads more.
        if (forward) {
            fragment.getStoriesController().loadNextStories(fragment.loadMode == 1)
        }
    }

    override fun clearSheets() {

    }
}
