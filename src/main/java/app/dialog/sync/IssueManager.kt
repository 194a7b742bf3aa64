/*
 * Holds the issue login and register page URLs and lazily builds shared services for other code.
 * init registers once for foreground and language-change events. Each return to the foreground
 * requests a network refresh and may start a bootstrap fetch that stores URL overrides. A language
 * change clears those overrides and fetches again. Service getters are synchronized: settings,
 * service, provider and database are kept strongly, while store, session and client are held
 * weakly and rebuilt once collected.
 */
package app.dialog.sync

import android.app.Application
import androidx.room.Room
import app.analytics2.AnalyticsReporter
import app.api.ApiFactories
import app.api.ApiLocator
import app.dispatch.DispatcherSet
import app.preview.WebPreviewRepository
import app.result.VoiceTranscriber
import app.search2.AdsClassificationRunner
import app.search2.ClassifierManager
import app.search2.PolicyObservable
import app.search2.SearchClassifier
import app.search2.SearchRiskWordManager
import app.search2.ThresholdProvider
import com.lanmerex.TmExApp.maze.CancelWithIgnoreCallback
import com.lanmerex.config.TuGlobalDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import label.manage.pin.ConfigRefresher
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.FileLog
import org.telegram.messenger.NotificationCenter
import org.telegram.ui.Components.ForegroundDetector
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

object IssueManager {
    private val defaultLoginUrl = "https://portal.example/issue/login"
    private val defaultRegisterUrl = "https://portal.example/issue/register/en"
    private val lazyConfig = lazy { AnalyticsReporter() }
    private val lazyUiState = lazy { createUiState() }
    private val lazyLocalizer = lazy { createLocalizer() }
    private val placeholderState = PolicyObservable()
    private val placeholderOptions = ThresholdProvider()
    /**
     * Guards init so the listener and observer are registered at most once per process, even if
     * several threads call it.
     */
    private val initialized = AtomicBoolean(false)
    private val lazyOptions = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createOptions() }
    private val lazyScope = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createScope() }

    private var cachedSettings: ClassifierManager? = null
    private var cachedProvider: AdsClassificationRunner? = null
    private var cachedService: SearchClassifier? = null
    /**
     * Weak references let these instances be collected when nothing else holds them; the next get
     * then builds a fresh one.
     */
    private var cachedSession: WeakReference<WebPreviewRepository>? = null
    private var cachedStore: WeakReference<SearchRiskWordManager>? = null
    private var cachedClient: WeakReference<VoiceTranscriber>? = null
    private var loadJob: Job? = null
    /**
     * Written by the bootstrap load and cleared on language change; a null or empty value means
     * the default URL is used.
     */
    private var loginUrlOverride: String? = null
    private var registerUrlOverride: String? = null
    private var cachedDatabase: TuGlobalDatabase? = null

    val localizer: ApiFactories
        @JvmName("localizerValue") get() = lazyLocalizer.value

    fun getLocalizer(): ApiFactories = localizer

    val options: DispatcherSet
        @JvmName("optionsValue") get() = lazyOptions.value

    fun getOptions(): DispatcherSet = options

    /**
     * For example, an override of "" or null yields the default, while any non-empty override is
     * returned as is.
     */
    val loginUrl: String
        get() = loginUrlOverride?.takeIf { it.isNotEmpty() } ?: defaultLoginUrl

    val registerUrl: String
        get() = registerUrlOverride?.takeIf { it.isNotEmpty() } ?: defaultRegisterUrl

    internal val uiState: ConfigRefresher
        get() = lazyUiState.value

    val config: AnalyticsReporter
        get() = lazyConfig.value

    private val configOf: AnalyticsReporter
        get() = lazyConfig.value

    private val optionsOf: DispatcherSet
        get() = lazyOptions.value

    private val scopeOf: CoroutineScope
        get() = lazyScope.value

    private val localizerOf: ApiFactories
        get() = lazyLocalizer.value

    /**
     * One ClassifierManager, built with the io dispatcher, is shared by service and provider.
     */
    @get:Synchronized
    private val settings: ClassifierManager
        get() = cachedSettings ?: ClassifierManager(optionsOf.io).also {
            cachedSettings = it
        }

    @get:Synchronized
    val service: SearchClassifier
        get() = cachedService ?: SearchClassifier(settings, placeholderOptions).also {
            cachedService = it
        }

    @get:Synchronized
    val provider: AdsClassificationRunner
        get() = cachedProvider ?: AdsClassificationRunner(settings, placeholderState).also {
            cachedProvider = it
        }

    fun init(application: Application) {
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        (ForegroundDetector.getInstance() ?: ForegroundDetector(application))
            .addListener(object : ForegroundDetector.Listener {
                override fun onBecameForeground() {
                    configOf.networkMonitor.requestRefresh()
                    triggerBootstrapLoad()
                }

                override fun onBecameBackground() {}
            })
        NotificationCenter.getGlobalInstance().addObserver(
            NotificationCenter.NotificationCenterDelegate(::onNotification),
            NotificationCenter.languageChange,
        )
    }

    private fun createLocalizer(): ApiFactories {
        return ApiLocator.createApiHolder()
    }

    private fun createUiState(): ConfigRefresher {
        return ConfigRefresher()
    }

    private fun createOptions(): DispatcherSet {
        return DispatcherSet()
    }

    private fun createScope(): CoroutineScope {
        // The SupervisorJob keeps one failed child from cancelling the scope, so later loads can
        // still launch on the default dispatcher.
        return CoroutineScope(SupervisorJob() + optionsOf.default)
    }

    private fun onNotification(id: Int, account: Int, args: Array<Any?>) {
        if (id == NotificationCenter.languageChange) {
            reset()
        }
    }

    // Loads the issue page URLs from the bootstrap config unless a load is running or the login URL is known.
    private fun triggerBootstrapLoad() {
        // Only the login URL is checked. If login is set and register is still null, no load
        // starts.
        if (loadJob?.isActive == true ||
            !loginUrlOverride.isNullOrEmpty()
        ) {
            return
        }
        // Once the scope is cancelled, nothing is launched.
        if (!scopeOf.isActive) {
            return
        }
        loadJob = scopeOf.launch {
            try {
                // The bootstrap fetch runs on the io dispatcher instead of the scope's default
                // dispatcher.
                val applicationInfo = withContext(optionsOf.io) {
                    localizerOf.getCommonBootstrap().fetchBootstrap()
                }
                // A null response or missing issuePages stores null, so the getters fall back to
                // the defaults.
                loginUrlOverride = applicationInfo?.issuePages?.issueLogin
                registerUrlOverride = applicationInfo?.issuePages?.issueRegister
            } catch (throwable: Throwable) {
                // Errors are only logged. Any overrides already written keep their values.
                FileLog.e(throwable)
            } finally {
                // Clearing the job lets the next foreground event or refresh launch a new load.
                loadJob = null
            }
        }
    }

    /**
     * Order matters. The overrides are cleared and the running job is cancelled so that the guard
     * in triggerBootstrapLoad lets the reload through.
     */
    private fun reset() {
        registerUrlOverride = null
        loginUrlOverride = null
        loadJob?.cancel(CancelWithIgnoreCallback())
        triggerBootstrapLoad()
    }

    @get:Synchronized
    val store: SearchRiskWordManager
        get() = cachedStore?.get() ?: SearchRiskWordManager(localizer.getSearchRiskApi()).also {
            cachedStore = WeakReference(it)
        }

    @get:Synchronized
    val client: VoiceTranscriber
        get() {
            // A new transcriber is built when none is cached or the cached one reports
            // isAvailable() as true; otherwise the cached one is returned.
            var existingShareClient = cachedClient?.get()
            if (existingShareClient == null
                || existingShareClient.isAvailable()
            ) {
                existingShareClient = VoiceTranscriber(
                    optionsOf,
                    localizerOf.getMsgTranscribeApi(),
                )
                cachedClient = WeakReference(existingShareClient)
            }
            return existingShareClient
        }

    fun getSession(): WebPreviewRepository = session

    @get:Synchronized
    @get:JvmName("sessionValue")
    val session: WebPreviewRepository
        get() {
            // A new repository is given the shared database, so collecting a session never reopens
            // the database.
            val existingSession = cachedSession?.get()
            if (existingSession != null) {
                return existingSession
            }
            return WebPreviewRepository(
                optionsOf,
                database,
            ).also {
                cachedSession = WeakReference(it)
            }
        }

    @get:Synchronized
    val database: TuGlobalDatabase
        get() {
            // The Room database is built on first access with the application context and then
            // kept strongly for later calls.
            var instance = cachedDatabase
            if (instance == null) {
                instance = Room.databaseBuilder(
                    ApplicationLoader.applicationContext,
                    TuGlobalDatabase::class.java,
                    "lanmerex_domain",
                ).build()
                cachedDatabase = instance
            }
            return instance
        }

    /**
     * Subject to the same guards as the foreground path, so nothing happens while a load runs or
     * once a login URL is known.
     */
    fun refresh() {
        triggerBootstrapLoad()
    }

    /** A newly activated remote config: the issue pages are loaded again. */
    fun onConfigActivated(remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig?) = refresh()
}
