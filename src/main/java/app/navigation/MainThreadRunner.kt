package app.navigation

import android.os.Handler
import android.os.Looper
import com.lanmerex.common.MainEntranceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.telegram.messenger.Utilities

internal object MainThreadRunner {
    private fun runNow(runnable: Runnable) {
        runnable.run()
    }

    /**
     * With no launch activity, the runnable is posted to the main thread's looper; otherwise it
     * runs on Main in the activity's lifecycle scope, and is dropped if that
     * activity is not a LifecycleOwner.
     */
    fun runOnUiThread(runnable: Runnable) {
        if (MainEntranceHelper.iLaunchActivity == null || MainEntranceHelper.iLaunchActivity.activity == null) {
            Handler(Looper.getMainLooper()).post { runNow(runnable) }
        } else {
            if (MainEntranceHelper.iLaunchActivity == null || MainEntranceHelper.iLaunchActivity.activity == null) {
                return
            }

            ViewScopeHelper.lifecycleScopeOf(MainEntranceHelper.iLaunchActivity.activity)?.launch(
                Dispatchers.Main
            ) {
                runnable.run()
            }
        }
    }
}
