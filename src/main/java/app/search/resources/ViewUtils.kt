/*
 * Small view and resource helpers, most of which fall back to the application context when given
 * null. It also has a launcher that hands a fragment to a container activity through a shared map
 * keyed by the current time.
 */
package app.search.resources

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lanmerex.common.MainEntranceHelper
import com.lanmerex.slidemenu.FragmentContainerActivity
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.BaseFragment

object ViewUtils {

fun getStringOrResource(typedArray: TypedArray, index: Int): String? {
    // When the attribute holds a resource id, the localized string is used; otherwise the literal
    // attribute text is returned, which may be null.
    val resourceId = typedArray.getResourceId(index, 0)
    if (resourceId != 0) {
        return LocaleController.getString(resourceId)
    } else {
        return typedArray.getString(index)
    }
}

fun removeFromParent(view: View) {
    (view.parent as? ViewGroup)?.removeView(view)
}

fun getColorCompat(context: Context?, colorRes: Int): Int {
    return ContextCompat.getColor(context ?: ApplicationLoader.getInstance().applicationContext, colorRes)
}

fun getDrawableCompat(context: Context?, drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(context ?: ApplicationLoader.getInstance().applicationContext, drawableRes)
}

/**
 * 打开fragment并启动activity
 */
fun startFragment(context: Context?, baseFragment: BaseFragment) {
    // Launches without the set_delegate extra.
    openFragmentInContainer(context, baseFragment, false)
}

/**
 * The context is ignored; the string always comes from LocaleController.
 */
fun getStringRes(context: Context?, resId: Int): String {
    return LocaleController.getString(resId)
}

fun getString(context: Context?, resId: Int): String = getStringRes(context, resId)

fun openFragmentInContainer(
    context: Context?,
    baseFragment: BaseFragment,
    setDelegate: Boolean
) {
    // The same time-based key goes into the intent as fragmentTag, tying the stored fragment to
    // this launch.
    val key = System.currentTimeMillis()
    MainEntranceHelper.fragmentMap[key] = baseFragment
    val ctx = (context ?: ApplicationLoader.getInstance().applicationContext)
    val intent = Intent(ctx, FragmentContainerActivity::class.java)
    MainEntranceHelper.fragmentStack.add(baseFragment::class.java.simpleName)
    intent.putExtra("fragmentTag", key)
    if (setDelegate) {
        intent.putExtra("set_delegate", true)
    }
    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
    if (ctx !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    ctx.startActivity(intent)
    // The slide transition can only be set on an Activity.
    if (ctx is Activity) {
        ctx.overridePendingTransition(R.anim.swipe_slide_in_right, R.anim.swipe_slide_out_right)
    }
}
}
