/*
 * Serves a fixed Resources object, its assets and a theme built from it, while other calls go to
 * the base context; the theme starts as a copy of the base context's theme.
 */
package org.telegram.ui.web

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.content.res.Resources

internal class OriginalResourcesContextWrapper : ContextWrapper {
    private val originalResources: Resources
    private val originalTheme: Resources.Theme

    constructor(
        baseContext: Context,
        originalResources: Resources
    ) : super(baseContext) {
        this.originalResources = originalResources
        originalTheme = originalResources.newTheme().apply {
            setTo(baseContext.theme)
        }
    }

    override fun getAssets(): AssetManager {
        return originalResources.assets
    }

    override fun getResources(): Resources {
        return originalResources
    }

    override fun getTheme(): Resources.Theme {
        return originalTheme
    }

    override fun setTheme(resId: Int) {
        super.setTheme(resId)
        // The base context applies the style first and its theme is then copied over, so a later
        // setTheme also reaches the theme returned here.
        originalTheme.setTo(baseContext.theme)
    }
}
