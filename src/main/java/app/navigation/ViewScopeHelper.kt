/*
 * Supplies coroutine scopes for Android UI: an activity's lifecycle scope when the activity is a
 * LifecycleOwner, and a per-view scope cached in the view's tag. The view scope is made on the
 * first request and reused while the tag holds it. On detach it is removed from the tag and
 * cancelled through CoroutineScopeHolder.close, so a later call builds a fresh one.
 */
package app.navigation

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.telegram.messenger.R

internal object ViewScopeHelper {

    private var viewScopeKey = R.id.view_scope

    /**
     * Returns null for a null activity or one that is not a LifecycleOwner.
     */
    fun lifecycleScopeOf(activity: Activity?): CoroutineScope? {
        if (activity is LifecycleOwner) {
            return activity.lifecycleScope
        }
        return null
    }


    /**
     * create a CoroutineScope for this [View]
     * The scope will be canceled when the view is detached
     */
    fun View.getViewScope(): CoroutineScope {
        // A tag holding anything other than a CoroutineScope is logged, then overwritten by the
        // new scope below.
        getTag(viewScopeKey)?.let {
            if (it is CoroutineScope) {
                return it
            } else {
                Log.e("ViewScope", "check why the value of KEY_VIEW_SCOPE is ${it.javaClass.name}")
            }
        }
        // SupervisorJob keeps one failing child from cancelling its siblings or the scope itself.
        val scope = CoroutineScopeHolder(SupervisorJob() + DispatcherProvider.getInstance().getDispatcher())
        val view = this
        view.setTag(viewScopeKey, scope)
        if (!ViewCompat.isAttachedToWindow(view)) {
            Log.w(
                "ViewScope",
                "Creating a CoroutineScope before ${view.javaClass.name} attaches to a window. Coroutine jobs won't be canceled if the view has never been attached to a window."
            )
        }
        // Cancellation happens only on detach, so a scope made for a view that never attaches
        // keeps running.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            // The listener removes itself and clears the tag before cancelling, so the next
            // getViewScope call makes a new scope instead of returning a cancelled one.
            override fun onViewDetachedFromWindow(v: View) {
                view.removeOnAttachStateChangeListener(this)
                view.setTag(viewScopeKey, null)
                scope.close()
            }

        })
        return scope
    }
}
