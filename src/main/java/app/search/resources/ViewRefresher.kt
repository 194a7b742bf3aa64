/*
 * Posts work to the application handler and marks a view tree for relayout.
 */
package app.search.resources

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import org.telegram.messenger.ApplicationLoader

object ViewRefresher {

    @JvmStatic
    fun postRunnable(runnable: Runnable): Boolean {
        return ApplicationLoader.applicationHandler.post(runnable)
    }

    /**
     * Only flags each descendant; the layout itself happens on a later pass, not here.
     */
    fun View.forceLayoutRecursive() {
        forceLayout()
        if (this is ViewGroup) {
            for (child in children) {
                child.forceLayoutRecursive()
            }
        }
    }

}
