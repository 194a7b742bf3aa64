/*
 * Resolves Android color resources to the current theme's colors for the skin system. A resource
 * ID is turned into its entry name, the name into a ThemeColors key, and the key into a color
 * through Theme.getColor, with Theme.getColorForExtra as the fallback. Drawables and color state
 * lists are built from the resolved color and kept in LRU caches of 100 entries keyed by that
 * color value. Resource names are cached per ID, strings are never supplied, and loadSkin
 * registers this object with SkinManager as the resolver.
 */
package app.skin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.util.SparseArray
import skin.SkinManager.SkinResolver
import app.drawable.SkinManager
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeColors

class SkinColorProvider : SkinResolver {
    /**
     * Keyed by resource ID; entries are never evicted, which is acceptable because resource names
     * do not change at runtime.
     */
    private val entryNameCache = android.util.SparseArray<String>()
    private val typeNameCache = android.util.SparseArray<String>()
    /**
     * Keyed by the resolved color rather than the resource ID, so two resources that resolve to
     * the same color share one instance.
     */
    private val colorStateListCache = LruCache<Int, ColorStateList>(100)
    private val drawableCache = LruCache<Int, ColorDrawable>(100)

    private fun getResourceEntryName(context: Context, colorRes: Int): String? {
        val entryName = entryNameCache.get(colorRes)
        if (entryName != null) return entryName
        val resolvedEntryName = context.resources.getResourceEntryName(colorRes)
        if (resolvedEntryName != null) entryNameCache.put(colorRes, resolvedEntryName)
        return resolvedEntryName
    }

    private fun getResourceTypeName(context: Context, colorRes: Int): String? {
        // Any failure, such as an unknown resource ID, becomes null, so isColorResource then
        // reports false.
        return try {
            val typeName = typeNameCache.get(colorRes)
            if (typeName != null) return typeName
            val resolvedTypeName = context.resources.getResourceTypeName(colorRes)
            if (resolvedTypeName != null) typeNameCache.put(colorRes, resolvedTypeName)
            resolvedTypeName
        } catch (_: Throwable) {
            null
        }
    }

    private fun isColorResource(context: Context, colorRes: Int): Boolean {
        return getResourceTypeName(context, colorRes) == "color"
    }

    override fun getSkinString(context: Context, skinCode: String, strRes: Int): String? {
        return null
    }

    override fun getDrawable(context: Context, skinCode: String, drawableRes: Int): Drawable? {
        // Only resources of type "color" are turned into drawables; every other type yields null.
        if (!isColorResource(context, drawableRes)) return null
        // Despite its name, colorRes holds the resolved ARGB color value, which is also the cache
        // key.
        val colorRes = getColor(context, skinCode, drawableRes) ?: return null
        val drawable = drawableCache.get(colorRes)
        if (drawable != null) return drawable
        val colorDrawable = ColorDrawable(colorRes)
        drawableCache.put(colorRes, colorDrawable)
        return colorDrawable
    }

    override fun loadSkin(context: Context, type: String): String {
        SkinManager.getInstance().loadSkin(context.resources, context.packageName, type, this)
        // The requested type is returned unchanged and serves as the skin code.
        return type
    }

    // Resolves the resource entry name to a theme color, falling back to extra colors when unset.
    override fun getColor(context: Context, skinCode: String, colorRes: Int): Int? {
        val name = getResourceEntryName(context, colorRes) ?: return null
        // A return of -1 means the name is not a known theme key, and that case skips
        // Theme.getColor entirely.
        val key = ThemeColors.stringKeyToInt(name)
        val colorRes: Int? = if (key == -1) null else Theme.getColor(key)
        // A color of 0 is treated as unset. For example, an unknown name gives null, then the
        // extra lookup runs; if that also returns null, null is returned, while a key that maps to
        // 0 returns 0.
        if (colorRes == null || colorRes == 0) {
            Theme.getColorForExtra(name)?.let { override ->
                return override
            }
        }
        return colorRes
    }

    override fun getColorStateList(
        context: Context,
        skinCode: String,
        colorRes: Int
    ): ColorStateList? {
        if (!isColorResource(context, colorRes)) return null
        val color = getColor(context, skinCode, colorRes) ?: return null
        val colorStateList = colorStateListCache.get(color)
        if (colorStateList != null) return colorStateList
        val newColorStateList = ColorStateList.valueOf(color)
        colorStateListCache.put(color, newColorStateList)
        return newColorStateList
    }

    override fun getType(): Int {
        return 12
    }

    companion object
}
