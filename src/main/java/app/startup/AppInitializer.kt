/*
 * Runs app startup along two asynchronous paths: per-account setup for slots 0 through 9 runs in
 * an IO coroutine, while screen and network receivers are registered on the main thread. The
 * account path loads shared config, locale and prefs first, then creates each slot's controllers,
 * then the contacts and download controllers, and last starts billing. NetworkChangeReceiver
 * relies on the ConnectivityManager stored during receiver registration, and it passes each
 * network change on to every slot. scheduleRegistration is separate from start and sends
 * push-token registration one second later.
 */
package app.startup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.os.PowerManager
import app.dialog.sync.IssueManager
import app.settings.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.BillingController
import org.telegram.messenger.BuildVars
import org.telegram.messenger.ContactsController
import org.telegram.messenger.DownloadController
import org.telegram.messenger.FileLoader
import org.telegram.messenger.FileLog
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MediaController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.ProxyRotationController
import org.telegram.messenger.PushListenerController
import org.telegram.messenger.ScreenReceiver
import org.telegram.messenger.SendMessagesHelper
import org.telegram.messenger.SharedConfig
import org.telegram.messenger.SharedPrefsHelper
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.ui.LauncherIconController

class AppInitializer(
    private val appContext: Context
) {

    /**
     * Plain Job with no dispatcher of its own; start chooses Dispatchers.IO for its launch.
     */
    private val scope = CoroutineScope(Job())

    /**
     * Indexes passed in accounts already have their UserConfig loaded, so loadConfig is skipped
     * for them. start returns at once, and account setup and receiver registration have no fixed
     * order between them.
     */
    fun start(vararg accounts: Int) {
        scope.launch(Dispatchers.IO) {
            initializeAccounts(accounts)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Returning false removes the idle handler, so initSystemServices runs once, when the
            // main queue first goes idle. Looper.getQueue needs API 23, which is why older
            // versions fall back to a plain post.
            Looper.getMainLooper().queue.addIdleHandler {
                initSystemServices(appContext)
                false
            }
        } else {
            UiThreadExecutor.post {
                initSystemServices(appContext)
            }
        }
    }

    fun scheduleRegistration() {
        // Runs after 1000 ms on the application handler. Without push services, a marker token is
        // stored and registration is sent with a null token.
        UiThreadExecutor.postDelayed({
            if (ApplicationLoader.getPushProvider().hasServices()) {
                ApplicationLoader.getPushProvider().onRequestPushToken()
            } else {
                AppSettings.deviceToken = "__NO_GOOGLE_PLAY_SERVICES__"
                PushListenerController.sendRegistrationToServer(
                    ApplicationLoader.getPushProvider().pushType,
                    null
                )
            }
        }, 1000L)
    }

    /**
     * Shared config, locale and prefs are set up before the slot loop. A locale failure is printed
     * and skipped so that setup continues.
     */
    private fun initializeAccounts(accounts: IntArray) {
        ApplicationLoader.initMixpanel()

        SharedConfig.loadConfig()
        try {
            LocaleController.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        LauncherIconController.tryFixLauncherIconIfNeeded()

        SharedPrefsHelper.init(ApplicationLoader.applicationContext)

        // Example: with accounts = [0], slot 0 keeps its loaded config and slots 1 to 9 call
        // loadConfig.
        for (index in 0 until 10) {
            // Accounts that are already initialized keep their loaded config
            if (!accounts.contains(index)) {
                val config = UserConfig.getInstance(index)
                config.loadConfig()
            }

            MessagesController.getInstance(index)

            // Only slot 0 sets deviceToken, stamping it with that slot's current time; the other
            // slots only get their ConnectionsManager created.
            if (index == 0) {
                val time = ConnectionsManager.getInstance(index).getCurrentTime()
                AppSettings.deviceToken = "__FIREBASE_GENERATING_SINCE_${time}__"
            } else {
                ConnectionsManager.getInstance(index)
            }

            val currentUser = UserConfig.getInstance(index).getCurrentUser()

            // Slots without a current user skip user caching and the unsent-message check.
            if (currentUser != null) {
                MessagesController.getInstance(index).putUser(currentUser, true)
                SendMessagesHelper.getInstance(index)
                    .checkUnsentMessages()
            }
        }

        IssueManager.config.reportAccountCount()

        if (BuildVars.LOGS_ENABLED) {
            FileLog.d("app initied")
        }

        MediaController.getInstance()

        // Runs only after the loop above has created a MessagesController for every slot.
        for (index in 0 until 10) {
            ContactsController.getInstance(index).checkAppAccount()
            DownloadController.getInstance(index)
        }

        val billingController = BillingController.getInstance()
        billingController.startConnection()
    }

    private fun initSystemServices(context: Context) {
        registerScreenReceiver(context)
        registerNetworkReceiver()
        ProxyRotationController.init()
    }

    /**
     * Separate try blocks mean a failed receiver registration still lets isScreenOn be read from
     * PowerManager.
     */
    private fun registerScreenReceiver(context: Context) {
        try {
            val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            context.registerReceiver(ScreenReceiver(), filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val powerManager =
                ApplicationLoader.applicationContext.getSystemService(Context.POWER_SERVICE)
            ApplicationLoader.isScreenOn = (powerManager as PowerManager).isScreenOn
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerNetworkReceiver() {
        try {
            // Stored before the receiver is registered because onReceive dereferences it with !!.
            // If this line throws, no receiver is registered.
            ApplicationLoader.connectivityManager =
                ApplicationLoader.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val receiver = NetworkChangeReceiver()
            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            ApplicationLoader.applicationContext.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Errors while reading network info are swallowed, so the notification and the
                // per-slot checks still run.
                ApplicationLoader.currentNetworkInfo =
                    ApplicationLoader.connectivityManager!!.activeNetworkInfo
            } catch (throwable: Throwable) {
            }

            NotificationCenter.getGlobalInstance()
                .postNotificationName(NotificationCenter.didUpdateCurrentNetworkInfo)

            // Read once and passed to all 10 FileLoaders.
            val slow = ApplicationLoader.isConnectionSlow()
            for (index in 0 until 10) {
                ConnectionsManager.getInstance(index).checkConnection()
                FileLoader.getInstance(index).onNetworkChanged(slow)
            }
        }
    }
}
