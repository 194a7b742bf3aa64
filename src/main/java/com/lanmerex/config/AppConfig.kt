/*
 * Keeps one in-memory copy of a remote startup configuration, made of optional JSON sections, and
 * mirrors it to a file under the user root directory. On creation the file is read in the
 * background and swapped in as the held config. fetchConfig sends the app id to the startup
 * endpoint through RemoteLoader. The reply is diffed against the held config, section by section,
 * into a bit mask, and any non-zero mask replaces the held config and is posted as
 * appConfigUpdate. The held config is replaced only inside the IssueManager.options.main context,
 * and the many getters read single sections from it.
 */
package com.lanmerex.config

import com.google.gson.annotations.SerializedName
import com.lanmerex.config.data.Banner
import com.lanmerex.config.data.CryptoConfSt
import com.lanmerex.config.data.PopupInfo
import com.lanmerex.config.data.PromptInfo
import com.lanmerex.config.data.RecSourceInfo
import com.lanmerex.config.data.SupportTranslator
import com.lanmerex.json.JsonListUtils
import com.lanmerex.language.TranslationController
import app.ui.feed.AppConfigUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.POST
import okio.buffer
import okio.sink
import okio.source
import org.telegram.messenger.FileLog
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.ui.Schedules
import app.repository.BaseRepository
import app.dialog.sync.IssueManager
import app.translate2.RichTranslator
import app.translation.TranslatorSelector
import app.util2.ResultCallback2
import app.webauth.AccountState
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * Process-wide holder of the startup configuration; the private constructor makes instance and
 * getInstance the only way to obtain it.
 */
class AppConfig private constructor() {
    companion object {
        @get:JvmName("instanceValue")
        val instance by lazy { AppConfig() }

        /**
         * Java-facing accessor; returns the same lazily created object as instance, so the first
         * call from either side triggers init and the file load.
         */
        fun getInstance(): AppConfig {
            return instance
        }
    }

    /**
     * Background context for file and network work: a dispatcher built from the "config" executor,
     * plus a handler that logs any exception escaping a coroutine launched with it.
     */
    val scope: CoroutineContext = Schedules.createSingleFreeExecutor("config").asCoroutineDispatcher() +
            CoroutineExceptionHandler { _, exception -> FileLog.e(exception) }

    /**
     * 0 before any fetchConfig call, 1 once a fetch has been launched, -1 when a non-forced call
     * found no logged-in account; only -1 lets a forced call fetch.
     */
    private var updateState = 0
    /**
     * Current config; starts with every section null, so every getter returns null, false or an
     * empty list until the file load or a fetch replaces it.
     */
    private var holder = Holder()
    private val remote = RemoteLoader()

    /**
     * Recomputed on each access; null when UserConfig has no root directory, in which case both
     * reading and writing are skipped.
     */
    private val configFile: File?
        get() = UserConfig.getFileRootDir()?.let { File(it, "app_config") }

    /**
     * Overwrites the file with the whole holder as JSON; no merging with earlier contents takes
     * place.
     */
    private fun writeHolder(holder: Holder) {
        configFile?.let {
            // A missing file is created first; if creation fails nothing is written and no error
            // is raised.
            if (!it.exists() && !it.createNewFile()) return
            it.sink().buffer().use { sink ->
                sink.writeUtf8(JsonListUtils.toJsonString(holder))
            }
        }
    }

    /**
     * Starts the asynchronous file load as soon as the singleton is built, so the first getter
     * calls may still see the empty holder.
     */
    init {
        loadConfig()
    }

    /**
     * Rebuilds the holder from the file without contacting the server; the Int.MAX_VALUE it posts
     * sets every bit, so listeners treat each section as changed.
     */
    private fun loadConfig() {
        GlobalScope.launch(scope) {
            val configFile = configFile ?: return@launch
            // If the file cannot be opened the exception goes to the handler in scope and is
            // logged, and the held config stays as it was.
            configFile.source().buffer().use {
                // Lines are joined without separators; JSON allows no raw line breaks inside
                // strings, so dropping them leaves the parsed result unchanged.
                val lineSB = StringBuilder()
                do {
                    val line = it.readUtf8Line() ?: break
                    lineSB.append(line)
                } while (true)
                // A null parse result leaves the current holder and posts nothing.
                JsonListUtils.fromJson(lineSB.toString(), Holder::class.java)?.let {
                    // The swap and the notification run in the main options context, the same
                    // context fetchAndApply uses to read and replace holder.
                    withContext(IssueManager.options.main) {
                        holder = it
                        NotificationCenter.getGlobalInstance()
                            .postNotificationName(NotificationCenter.appConfigUpdate, Int.MAX_VALUE)
                    }
                }
            }
        }
    }

    val baseConf2: BaseConfSt?
        get() = holder.baseConf
    /**
     * Empty when the crypto section is absent; otherwise whatever CryptoConfSt.getRegexSimpleList
     * returns.
     */
    val regexSimpleList
        get() = holder.cryptoConfSt?.getRegexSimpleList() ?: emptyList()

    val conversationConf2: ConversationConfSt?
        get() = holder.conversationConf
    val exploreBanners2: List<Banner>?
        get() = holder.bannerSet?.exploreBanners
    /**
     * Returns an empty list, never null, when the report section or its keyword list is missing.
     */
    val riskUserKeywords2: List<String>
        get() = holder.reportConf?.riskUserKeywords ?: emptyList()
    val profileBanners2: List<Banner>?
        get() = holder.bannerSet?.profileBanners

    /**
     * Search stays disabled unless the discovery section explicitly sets searchEnable to true.
     */
    val isSearchEnable: Boolean
        get() = holder.discoveryConf?.searchEnable ?: false
    val searchRiskWords2: SearchRiskWordsConf?
        get() = holder.discoveryConf?.searchRiskWords
    val fallbackUsername2: String?
        get() = holder.supportConf?.fallbackUsername
    val submitUsername2: String?
        get() = holder.discoveryConf?.submitUsername


    // type: 0 message translators, 1 sender translators, 2 correct translators (falling back to TranslationController)
    fun findTranslator(id: Int, type: Int): SupportTranslator? {
        // With no translator section, every type returns null, including type 2, so the
        // TranslationController fallback is never consulted in that case.
        val translatorConf = holder.translatorConfSt ?: return null
        return when (type) {
            0 -> translatorConf.messageTranslators?.find { it.id == id }
            1 -> translatorConf.senderTranslators?.find { it.id == id }
            // Example: for id 7 with type 2, when correctTranslators holds no entry with id 7 or
            // is null, the result comes from TranslationController.getSupportTranslator(7).
            2 -> translatorConf.correctTranslators?.find { it.id == id } ?: TranslationController.getSupportTranslator(id)
            else -> return null
        }
    }


    val popupConf: PopupConfSt?
        get() = holder.popupConfSt
    val translatorConf: TranslatorConf?
        get() = holder.translatorConfSt


    /**
     * Non-forced calls fetch whenever an account is logged in and otherwise record -1; forced
     * calls fetch only after such a deferred attempt, and only if an account is now logged in.
     */
    fun fetchConfig(force: Boolean, callback2: ResultCallback2<Boolean>?) {
        if (force) {
            // Example: with no login, fetchConfig(false, cb) sets -1 and cb is never called; after
            // login, fetchConfig(true, cb) fetches and sets 1, so a second forced call does
            // nothing.
            if (updateState == -1 && AccountState.isLogin()) {
                remote.fetchAndApply(callback2)
                updateState = 1
            }
        } else {
            // State becomes 1 as soon as the request is launched, before its result is known, so a
            // later failure does not re-enable forced fetches.
            if (AccountState.isLogin()) {
                remote.fetchAndApply(callback2)
                updateState = 1
            } else {
                // No fetch is made and the callback is not invoked on this path.
                updateState = -1
            }
        }
    }


    /**
     * Contract of a config section: makeUpdateCode gives the change bits against the matching
     * section of an older holder, and getFullUpdateCode gives the bits to report when the section
     * appears or disappears.
     */
    interface UpdatableConf {
        fun makeUpdateCode(oldHolder: Holder): Int
        fun getFullUpdateCode(): Int
    }

    /**
     * Top-level JSON object of the startup config; each property is one optional section, keyed by
     * the serialized name above it.
     */
    class Holder : UpdatableConf {
        @SerializedName("bannerConf")
        var bannerSet: BannerSet? = null

        @SerializedName("translatorConf")
        var translatorConfSt: TranslatorConf? = null

        @SerializedName("promptConf")
        var promptConfSt: PromptConf? = null

        @SerializedName("feedConf")
        var feedConf: FeedConf? = null

        @SerializedName("baseConf")
        var baseConf: BaseConfSt? = null

        @SerializedName("popupConf")
        var popupConfSt: PopupConfSt? = null

        @SerializedName("cryptoConf")
        var cryptoConfSt: CryptoConfSt? = null

        @SerializedName("supportConf")
        var supportConf: SupportConf? = null

        @SerializedName("reportConf")
        var reportConf: ReportConfSt? = null

        @SerializedName("discoveryConf")
        var discoveryConf: DiscoveryConfSt? = null

        @SerializedName("conversationConf")
        var conversationConf: ConversationConfSt? = null

        // Update bits of one section; first is the old section (of this holder), second the new one
        private fun areUp(first: UpdatableConf?, second: UpdatableConf?): Int {
            // Example: old section null and new present yields the new section's full code, e.g.
            // 1024 for discovery; both null yields 0.
            return if (first == null) {
                if (second != null) {
                    second.getFullUpdateCode()
                } else {
                    0
                }
            } else {
                // A removed section reports the old section's full code; when both exist the new
                // section compares itself against this holder, which is the old one.
                second?.makeUpdateCode(this) ?: first.getFullUpdateCode()
            }
        }

        override fun equals(other: Any?): Boolean {
            if (other == null || other !is Holder) {
                return false
            }
            return bannerSet == other.bannerSet &&
                    translatorConfSt == other.translatorConfSt &&
                    promptConfSt == other.promptConfSt &&
                    feedConf == other.feedConf &&
                    baseConf == other.baseConf &&
                    popupConfSt == other.popupConfSt &&
                    cryptoConfSt == other.cryptoConfSt &&
                    supportConf == other.supportConf &&
                    reportConf == other.reportConf &&
                    discoveryConf == other.discoveryConf &&
                    conversationConf == other.conversationConf
        }

        /**
         * Called on the new holder with the old one; the sections' bits are ORed. Example: changed
         * exploreBanners gives 1, a newly added discovery section gives 1024, and with nothing
         * else changed the result is 1025.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            var updateCode = 0
            updateCode = updateCode or (oldHolder.areUp(oldHolder.bannerSet, bannerSet))
            updateCode = updateCode or (oldHolder.areUp(oldHolder.translatorConfSt, translatorConfSt))
            updateCode = updateCode or (oldHolder.areUp(oldHolder.promptConfSt, promptConfSt))
            updateCode = updateCode or (oldHolder.areUp(oldHolder.feedConf, feedConf))
            updateCode = updateCode or (oldHolder.areUp(oldHolder.baseConf, baseConf))
            updateCode = updateCode or (oldHolder.areUp(oldHolder.popupConfSt, popupConfSt))
            updateCode = updateCode or (oldHolder.areUp(oldHolder.cryptoConfSt, cryptoConfSt))
            updateCode = updateCode or (oldHolder.areUp(oldHolder.supportConf, supportConf))
            updateCode = updateCode or (oldHolder.areUp(oldHolder.reportConf, reportConf))
            updateCode = updateCode or (oldHolder.areUp(oldHolder.discoveryConf, discoveryConf))
            updateCode = updateCode or (oldHolder.areUp(oldHolder.conversationConf, conversationConf))
            return updateCode
        }

        /**
         * Every bit set, so any listener's mask test reports a change; loadConfig posts the same
         * value.
         */
        override fun getFullUpdateCode(): Int {
            return Int.MAX_VALUE
        }
    }

    /**
     * Request body for the startup endpoint; carries only the app id.
     */
    data class AppConfigRequest(val appid: Int)

    /**
     * Support section; its change bit is 512.
     */
    class SupportConf : UpdatableConf {
        @SerializedName("fallbackUsername")
        var fallbackUsername: String? = null


        override fun equals(other: Any?): Boolean {
            return other is SupportConf && fallbackUsername == other.fallbackUsername
        }

        override fun makeUpdateCode(oldHolder: Holder): Int {
            val supportConf = oldHolder.supportConf
            // 512 is returned both when the old holder lacks this section and when the username
            // differs, including a change to or from null.
            if (supportConf != null && fallbackUsername == supportConf.fallbackUsername) {
                return 0
            }
            return 512
        }

        override fun getFullUpdateCode(): Int {
            return 512
        }
    }

    /**
     * Section with the app id and hash; any difference in either field sets bit 64.
     */
    class BaseConfSt : UpdatableConf {
        @SerializedName("appid")
        var appid: Int? = null

        @SerializedName("apphash")
        var apphash: String? = null

        override fun toString(): String {
            return "BaseConfSt(appid=$appid, apphash=$apphash)"
        }

        override fun makeUpdateCode(oldHolder: Holder): Int {
            val baseConf = oldHolder.baseConf
            if (baseConf == null) {
                return 64
            }
            // An absent old section and a change in either field both map to the same 64, so
            // listeners cannot tell them apart by the code.
            if (this.appid != baseConf.appid || this.apphash != baseConf.apphash) {
                return 64
            }
            return 0
        }

        override fun getFullUpdateCode(): Int {
            return 64
        }
    }

    /**
     * Popup section read from the "baseBanned" and "startUp" keys; any change sets bit 128, with
     * comparison going through PopupInfo's own equality.
     */
    class PopupConfSt : UpdatableConf {
        @SerializedName("baseBanned")
        var popupInfo: PopupInfo? = null

        @SerializedName("startUp")
        var startUpInfo: PopupInfo? = null

        override fun makeUpdateCode(oldHolder: Holder): Int {
            val popupConfSt = oldHolder.popupConfSt
            if (popupConfSt == null) {
                return 128
            }
            if (this.popupInfo != popupConfSt.popupInfo || this.startUpInfo != popupConfSt.startUpInfo) {
                return 128
            }
            return 0
        }

        override fun getFullUpdateCode(): Int {
            return 128
        }
    }

    /**
     * Not a section by itself; its equality decides whether a discovery update changes the
     * risk-word setting.
     */
    class SearchRiskWordsConf {
        @SerializedName("baselineVersion")
        var baselineVersion: Int? = null

        @SerializedName("nsfwMode")
        var nsfwMode: Int? = null

        @SerializedName("nsfwVersion")
        var nsfwVersion: Int? = null

        override fun equals(other: Any?): Boolean {
            return other is SearchRiskWordsConf
                    && baselineVersion == other.baselineVersion
                    && nsfwMode == other.nsfwMode
                    && nsfwVersion == other.nsfwVersion
        }
    }

    /**
     * Discovery section; bit 1024 covers searchEnable, submitUsername and searchRiskWords
     * together.
     */
    class DiscoveryConfSt : UpdatableConf {
        @SerializedName("searchEnable")
        var searchEnable: Boolean? = null

        @SerializedName("submitUsername")
        var submitUsername: String? = null

        @SerializedName("searchRiskWords")
        var searchRiskWords: SearchRiskWordsConf? = null

        override fun equals(other: Any?): Boolean {
            return other is DiscoveryConfSt
                    && searchEnable == other.searchEnable
                    && submitUsername == other.submitUsername
                    && searchRiskWords == other.searchRiskWords
        }

        /**
         * searchRiskWords is compared with SearchRiskWordsConf.equals, so a change in any of its
         * three version fields sets 1024.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            val discoveryConf = oldHolder.discoveryConf
            if (discoveryConf == null) {
                return 1024
            }
            if (searchEnable != discoveryConf.searchEnable
                || submitUsername != discoveryConf.submitUsername
                || searchRiskWords != discoveryConf.searchRiskWords) {
                return 1024
            }
            return 0
        }

        override fun getFullUpdateCode(): Int {
            return 1024
        }
    }

    /**
     * Conversation section; bit 4096 is set when its feature tags differ.
     */
    class ConversationConfSt : UpdatableConf {
        @SerializedName("featureTags")
        var featureTags: FeatureTagSt? = null

        override fun equals(other: Any?): Boolean {
            return other is ConversationConfSt && featureTags == other.featureTags
        }

        override fun makeUpdateCode(oldHolder: Holder): Int {
            val conversationConf = oldHolder.conversationConf
            if (conversationConf == null) {
                return 4096
            }
            if (featureTags != conversationConf.featureTags) {
                return 4096
            }
            return 0
        }

        override fun getFullUpdateCode(): Int {
            return 4096
        }
    }

    /**
     * Feature tag lists compared element by element through List equality, so a reordering counts
     * as a change.
     */
    class FeatureTagSt {
        @SerializedName("resourceGroup")
        var resourceGroup: List<String>? = null

        @SerializedName("videoQuality")
        var videoQuality: List<String>? = null

        @SerializedName("subtitle")
        var subtitle: List<String>? = null

        override fun equals(other: Any?): Boolean {
            return other is FeatureTagSt && resourceGroup == other.resourceGroup
                    && videoQuality == other.videoQuality && subtitle == other.subtitle
        }
    }


    /**
     * Report section; bit 2048 is set when the keyword list differs, order included.
     */
    class ReportConfSt : UpdatableConf {
        @SerializedName("riskUserKeywords")
        var riskUserKeywords: List<String>? = null

        override fun equals(other: Any?): Boolean {
            return other is ReportConfSt && riskUserKeywords == other.riskUserKeywords
        }

        override fun makeUpdateCode(oldHolder: Holder): Int {
            val reportConfSt = oldHolder.reportConf
            if (reportConfSt == null) {
                return 2048
            }
            if (riskUserKeywords != reportConfSt.riskUserKeywords) {
                return 2048
            }
            return 0
        }

        override fun getFullUpdateCode(): Int {
            return 2048
        }
    }

    /**
     * Only section with two bits: 1 for explore banners and 2 for profile banners, so its full
     * code is 3.
     */
    class BannerSet : UpdatableConf {
        @SerializedName("exploreBanners")
        var exploreBanners: List<Banner>? = null

        @SerializedName("profileBanners")
        var profileBanners: List<Banner>? = null


        override fun equals(other: Any?): Boolean {
            if (other == null || other !is BannerSet) {
                return false
            }
            return exploreBanners == other.exploreBanners
                    && profileBanners == other.profileBanners

        }

        // bit 1: explore banners changed, bit 2: profile banners changed
        override fun makeUpdateCode(oldHolder: Holder): Int {
            val bannerSet = oldHolder.bannerSet
            // With no old set, only non-empty lists count: a new set whose lists are both empty or
            // null yields 0.
            if (bannerSet == null) {
                var updateCode = 0
                if (!this.exploreBanners.isNullOrEmpty()) {
                    updateCode = updateCode or 1
                }
                if (!this.profileBanners.isNullOrEmpty()) {
                    updateCode = updateCode or 2
                }
                return updateCode
            }
            // Example: exploreBanners changed and profileBanners equal gives 1; both changed gives
            // 3.
            var updateCode = 0
            if (this.exploreBanners != bannerSet.exploreBanners) {
                updateCode = updateCode or 1
            }
            if (this.profileBanners != bannerSet.profileBanners) {
                updateCode = updateCode or 2
            }
            return updateCode
        }

        override fun getFullUpdateCode(): Int {
            return 3
        }
    }

    /**
     * Feed section; bit 32 is set when the onboarding source list differs.
     */
    class FeedConf : UpdatableConf {
        @SerializedName("onboardingSources")
        var onboardingSources: List<RecSourceInfo>? = null

        override fun makeUpdateCode(oldHolder: Holder): Int {
            val oldConf = oldHolder.feedConf
            if (oldConf == null) {
                return 32
            }
            if (onboardingSources != oldConf.onboardingSources) {
                return 32
            }
            return 0
        }

        override fun getFullUpdateCode(): Int {
            return 32
        }
    }

    /**
     * Prompt section; bit 8 is set when the map differs, and fetchAndApply forwards that bit to
     * TranslatorSelector.
     */
    class PromptConf : UpdatableConf {
        @SerializedName("promptData")
        var promptData: Map<String, List<PromptInfo>>? = null

        override fun equals(other: Any?): Boolean {
            return other is PromptConf && promptData == other.promptData
        }

        override fun makeUpdateCode(oldHolder: Holder): Int {
            val oldConf = oldHolder.promptConfSt
            if (oldConf == null) {
                return 8
            }
            if (promptData != oldConf.promptData) {
                return 8
            }
            return 0
        }

        override fun getFullUpdateCode(): Int {
            return 8
        }
    }

    /**
     * Translator section; bit 4 is set when any of the three lists differs, and fetchAndApply
     * forwards that bit to TranslatorSelector.
     */
    class TranslatorConf : UpdatableConf {
        @SerializedName("messageTranslators")
        var messageTranslators: List<SupportTranslator>? = null

        @SerializedName("senderTranslators")
        var senderTranslators: List<SupportTranslator>? = null

        @SerializedName("correctTranslators")
        var correctTranslators: List<SupportTranslator>? = null

        override fun equals(other: Any?): Boolean {
            return other is TranslatorConf && senderTranslators == other.senderTranslators
        }

        override fun makeUpdateCode(oldHolder: Holder): Int {
            val oldConf = oldHolder.translatorConfSt
            if (oldConf == null) {
                return 4
            }
            // The update check looks at all three lists, so a change limited to messageTranslators
            // or correctTranslators still sets 4.
            if (senderTranslators != oldConf.senderTranslators
                || messageTranslators != oldConf.messageTranslators
                || correctTranslators != oldConf.correctTranslators) {
                return 4
            }
            return 0
        }

        override fun getFullUpdateCode(): Int {
            return 4
        }
    }

    /**
     * Retrofit definition of the startup call: the request object is posted as the body and the
     * reply is parsed into a Holder, or null.
     */
    interface ConfigApi {
        @POST("/common/startup_conf")
        suspend fun fetchStartupConfig(@Body request: AppConfigRequest): Holder?
    }

    /**
     * Inner so it can read and replace the outer holder and call writeHolder.
     */
    inner class RemoteLoader : BaseRepository() {
        /**
         * The service is built on first use, through BaseRepository.getService.
         */
        val api by lazy {
            getService(ConfigApi::class.java)
        }

        fun fetchAndApply(callback2: ResultCallback2<Boolean>?) {
            // Runs on scope; each overlapping fetchConfig launches its own coroutine and request.
            GlobalScope.launch(scope) {
                // The current holder is captured before the request, so the diff is against the
                // config that was held when the fetch began.
                val old = withContext(IssueManager.options.main) {
                    this@AppConfig.holder
                }
                // Any exception thrown by the call is logged and turned into null, which sends the
                // callback to onError.
                val holder = try {
                    api.fetchStartupConfig(AppConfigRequest(AppConfigUtil.getAppId()))
                } catch (e: Exception) {
                    FileLog.e(e)
                    null
                }
                // Only a non-null response is acted on; a null result or a failed request leaves
                // the held config and the file untouched, and the callback gets onError.
                if (holder != null) {
                    // The response is the new holder and the captured one is the old, matching the
                    // direction areUp expects.
                    val update = holder.makeUpdateCode(old)
                    // An unchanged config (code 0) keeps the old holder object and posts no
                    // notification, but the later steps still run.
                    if (update != 0) {
                        withContext(IssueManager.options.main) {
                            this@AppConfig.holder = holder
                            NotificationCenter.getGlobalInstance()
                                .postNotificationName(NotificationCenter.appConfigUpdate, update)
                            // The first flag is true when the prompt section changed (bit 8) and
                            // the second when the translator section changed (bit 4).
                            TranslatorSelector.computeTranslatorFlags(
                                (update and 8) == 8,
                                (update and 4) == 4
                            )
                        }
                    }
                    // Receives the fetched holder even when the diff was 0.
                    RichTranslator.updateConfigs(null, null, holder)
                    // The file is rewritten after every non-null response, so the next start loads
                    // this reply even if nothing changed.
                    this@AppConfig.writeHolder(holder)
                    // The callback is delivered in the main options context and reports true
                    // whether or not the config changed.
                    callback2?.let {
                        withContext(IssueManager.options.main) {
                            it.success(true)
                        }
                    }
                } else {
                    // Reached when the request threw or the server returned no body; the held
                    // config and file are left as they were.
                    callback2?.let {
                        withContext(IssueManager.options.main) {
                            it.onError("startup config fetch failed")
                        }
                    }
                }

            }
        }
    }
}
