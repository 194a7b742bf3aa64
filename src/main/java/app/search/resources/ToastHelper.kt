/*
 * Shows a long toast through the application handler, so callers need not be on that handler's
 * thread; the Boolean result only reports whether the post was queued.
 */
package app.search.resources

import android.content.Context
import android.widget.Toast
import strings.StringUtils
import org.telegram.messenger.ApplicationLoader

object ToastHelper {

    @JvmStatic
    fun showToast(text: String): Boolean {
        return ViewRefresher.postRunnable { showToastNow(text) }
    }

    private fun showToastNow(text: String) {
        val context: Context = ApplicationLoader.applicationContext
        // Blank text is shown as an empty toast
        val message = if (StringUtils.isBlank(text)) null else text
        Toast.makeText(context, message.orEmpty(), Toast.LENGTH_LONG).show()
    }
}
