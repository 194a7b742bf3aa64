/*
 * Wraps a context so it uses the hosting BasePermissionsActivity's original resources, and returns
 * other contexts unchanged.
 */
package org.telegram.ui.web

import android.content.Context
import android.content.res.Resources
import org.telegram.messenger.AndroidUtilities
import org.telegram.ui.BasePermissionsActivity

object WebViewResourceContext {
    @JvmStatic
    fun wrap(context: Context): Context {
        // An already wrapped context is returned as is, so wrappers never nest.
        if (context is OriginalResourcesContextWrapper) {
            return context
        }
        val activity = AndroidUtilities.findActivity(context)
        // No such activity means no original resources, so the context passes through.
        if (activity !is BasePermissionsActivity) {
            return context
        }
        val originalResources: Resources = activity.getOriginalResources()
        return OriginalResourcesContextWrapper(
            context,
            originalResources,
        )
    }
}
