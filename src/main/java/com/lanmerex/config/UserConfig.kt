/*
 * Keeps one settings store per account: translation quotas, banned lists, AI options, remarks,
 * music folders and log collection. It is loaded from a JSON file in the account's root directory,
 * changed by setters, and replaced by server fetches. Holder is the shared state, and each of its
 * parts implements UpdateCodeProvider, so comparing a new Holder with the current one gives a bit
 * mask of what changed. That mask is posted with userConfigUpdate. Loads, saves and fetches run on
 * the scope's dispatcher, and setters persist by writing the whole Holder asynchronously. Banned
 * group ids are also published as an IdSet snapshot through a compare-and-set loop.
 */
package com.lanmerex.config

import retrofit2.http.POST
import app.dialog.sync.IdSet
import app.dialog.sync.IssueManager
import app.disk.sync.MusicListManager
import app.flow.ChannelFlowManager
import app.repository.BaseRepository
import app.shield.ShieldPlanManager
import app.translate2.RichTranslator
import app.translation.TranslatorSelector
import com.google.gson.annotations.SerializedName
import com.lanmerex.config.data.MsgSummaryInfo
import com.lanmerex.json.JsonListUtils
import com.lanmerex.label_manage.BannedInfo
import com.lanmerex.label_manage.RemarkInfo
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.shield.bean.CustomAiInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLog
import org.telegram.messenger.NotificationCenter
import org.telegram.ui.Schedules
import java.io.File
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference

/**
 * These are bits ORed into the mask posted with userConfigUpdate, and listeners test one with
 * (code and FLAG) == FLAG. UPDATE_ALL is Int.MAX_VALUE, which sets every non-sign bit, so it
 * passes that test for every flag here.
 */
private const val UPDATE_NONE = 0
private const val UPDATE_MUSIC = 4
private const val UPDATE_BANNED = 2
private const val UPDATE_TRANSLATE = 1
private const val UPDATE_AI = 1
private const val UPDATE_MSG_SUMMARY = 1 shl 4
private const val UPDATE_ALL = Int.MAX_VALUE

/**
 * Bit 3 has the value 8. Only LogSt reports it.
 */
private const val UPDATE_COLLECT_LOG = 1 shl 3

/**
 * The constructor is private, so instances come only from getInstance, one per account id.
 * Construction immediately launches the file load.
 */
class UserConfig private constructor(val accountId: Int) {
    /**
     * The path is resolved on every access. It is null when the account has no root dir, and then
     * load, save and delete all do nothing.
     */
    private val configFile: File?
        get() {
            val account = org.telegram.messenger.UserConfig.getInstance(accountId)
            val rootDir = account.getUserFileRootDir() ?: return null
            return File(rootDir, "user_config")
        }

    /**
     * The dispatcher comes from the Schedules executor. The exception handler logs any uncaught
     * failure from the load, save and sync coroutines launched on this scope.
     */
    val scope = Schedules
        .createSingleFreeExecutor("profile")
        .asCoroutineDispatcher() + CoroutineExceptionHandler { _, exception ->
        FileLog.e(exception)
    }

    /**
     * Load, resetAll and a changed sync replace this object whole. Setters change it in place and
     * then save that same object.
     */
    private var holder = Holder()
    /**
     * Rebuilt from the remark list each time. Keys may be null.
     */
    private var remarkNames: Map<Long?, String?>? = null
    /**
     * Held only in memory and never saved. When it is non-empty it takes precedence over the
     * persisted AI list.
     */
    private var customAiList: List<CustomAiInfo>? = null

    /**
     * Starts empty with key 0. Each rebuild publishes a new snapshot whose key is one higher, so
     * readers can compare keys to detect a change.
     */
    private val bannedState = AtomicReference(IdSet(LongArray(0), 0))

    val musicSt2: MusicSt?
        get() {
            return holder.musicSt
        }

    val aiInfoList2: List<CustomAiInfo>?
        get() {
            // An empty override falls through to the persisted list, the same as a null one.
            if (customAiList != null && customAiList?.size!! > 0) {
                return customAiList
            }
            return holder.aiInfo?.aiInfoList
        }

    val logSt2: LogSt?
        get() {
            return holder.logSt
        }

    val bannedList2: List<BannedInfo>
        get() {
            // Never null: returns an empty list when bannedInfo or its list is absent.
            return holder.bannedInfo?.bannedList ?: emptyList()
        }


    /**
     * Inner class, so it shares this instance's scope, holder and accountId.
     */
    private val profileSyncer = ProfileSyncer()
    val cloudSync = ShieldPlanManager(this)

    init {
        launchLoad()
    }

    /**
     * readUtf8Line strips line terminators, so the lines are joined without newlines. That is fine
     * for JSON, where newlines only appear as whitespace. A missing file makes source() throw; the
     * handler logs it, and the empty Holder stays in place.
     */
    private fun launchLoad() {
        GlobalScope.launch(scope) {
            val configFile = configFile ?: return@launch
            configFile.source().buffer().use { reader ->
                val sb = StringBuilder()
                var line: String? = reader.readUtf8Line()
                while (line != null) {
                    sb.append(line)
                    line = reader.readUtf8Line()
                }
                // If parsing yields null, the load ends and the current holder is kept.
                val holder = JsonListUtils.fromJson(sb.toString(), Holder::class.java) ?: return@launch
                withContext(IssueManager.options.main) {
                    // Remark names are taken from the loaded holder before it replaces the current
                    // one.
                    val remarkMap = holder.remarkInfo?.remarkInfoList?.associate { it.id to it.remarkName }
                        ?: emptyMap()
                    setRemarkNames(remarkMap)
                    this@UserConfig.holder = holder
                    updateBannedUnitIds()
                    // Music is refreshed and UPDATE_ALL is posted unconditionally, because the
                    // whole store has just appeared.
                    MusicListManager.refreshAccountList(accountId, this@UserConfig.holder.musicSt)
                    NotificationCenter.getInstance(accountId)
                        .postNotificationName(NotificationCenter.userConfigUpdate, UPDATE_ALL)
                }
            }
        }
    }

    /**
     * Takes the group-type ban entry, then removes duplicate ids and sorts them ascending. For
     * example, units with ids 7, 3 and 7 give [3, 7], published with the previous key plus one.
     * With no entry, the result is an empty array.
     */
    private fun updateBannedUnitIds() {
        val bannedInfo = findBannedInfo(BannedInfoSt.BAN_TYPE_GROUP)
        val filterIds = bannedInfo?.bannedUnitList.orEmpty()
            .asSequence()
            .map { bannedUnitInfo ->
                bannedUnitInfo.id
            }
            .distinct()
            .sorted()
            .toList()
            .toLongArray()
        // Publish a new snapshot whose key is one above the previous one
        var upValue: IdSet
        // If another thread swaps the snapshot between get and compareAndSet, the loop retries.
        // The new key is therefore always derived from the snapshot actually replaced.
        do {
            val exp = bannedState.get()
            upValue = IdSet(filterIds, exp.key + 1)
        } while (!bannedState.compareAndSet(exp, upValue))
    }

    /**
     * The Holder is passed by reference. The write serializes whatever state it has when the
     * coroutine runs, including later in-place changes.
     */
    private fun saveAsync(holder: Holder) {
        GlobalScope.launch(scope) {
            writeHolder(holder)
        }
    }

    /**
     * Called from saveAsync on the scope, and directly from the sync coroutine. It creates the
     * file if needed and gives up if creation fails; sink() then overwrites the whole file.
     */
    private fun writeHolder(holder: Holder) {
        val configFile = configFile ?: return
        if (!configFile.exists()) {
            val newFile = configFile.createNewFile()
            if (!newFile) return
        }

        configFile.sink().buffer().use {
            val jsonString = JsonListUtils.toJsonString(holder)
            it.writeUtf8(jsonString)
        }
    }

    /**
     * File deletion is queued on the scope, but the in-memory holder is replaced at once.
     * In-memory remark names and the custom AI list are not touched here.
     */
    fun resetAll() {
        GlobalScope.launch(scope) {
            configFile?.delete()
        }
        holder = Holder()

        // With the empty holder this publishes an empty id array, with the key incremented.
        updateBannedUnitIds()
        cloudSync.clear()
        MusicListManager.refreshAccountList(accountId, holder.musicSt)

        NotificationCenter.getInstance(accountId)
            .postNotificationName(NotificationCenter.userConfigUpdate, UPDATE_ALL)
    }

    fun getRemarkName(userId: Long?): String {
        // Returns an empty string when there is no map, no entry, or a null name.
        return remarkNames?.get(userId) ?: ""
    }

    /**
     * Replaces the whole map, then notifies with its non-null keys. A null or empty map posts
     * nothing.
     */
    fun setRemarkNames(name: Map<Long?, String?>?) {
        remarkNames = name
        val allId = name?.keys?.filterNotNull()
        notifyRemarkChanged(allId)
    }

    private fun notifyRemarkChanged(ids: List<Long>?) {
        // Posted on the UI thread with the changed ids and false.
        if (!ids.isNullOrEmpty()) AndroidUtilities.runOnUIThread {
            NotificationCenter.getInstance(accountId)
                .postNotificationName(NotificationCenter.remarkDataNotify, ids, false)
        }
    }

    /**
     * Type 1 selects correctRemains and any other type selects remains. The key is the id as a
     * decimal string, e.g. 42 becomes "42". Nothing is created when translateSt or the map is
     * null. A notification goes out only when the value differs, but a save is always scheduled.
     */
    fun setTranslateRemain(userId: Int, type: Int, num: Int) {
        val key = userId.toString()
        holder.translateSt?.let {
            val remains = when (type) {
                1 -> it.correctRemains
                else -> it.remains
            }
            if (remains != null) {
                val oldValue = remains[key]
                if (oldValue == null || oldValue != num) {
                    remains[key] = num
                    NotificationCenter.getInstance(accountId)
                        .postNotificationName(NotificationCenter.userConfigUpdate, UPDATE_TRANSLATE)
                }
            }
        }

        saveAsync(holder)
    }

    /**
     * Uses the same type-to-map choice as setTranslateRemain. Returns null when translateSt, the
     * map or the entry is missing.
     */
    fun getTranslateRemains(id: Int, type: Int): Int? {
        val key = id.toString()
        holder.translateSt?.let {
            val remains = when (type) {
                1 -> it.correctRemains
                else -> it.remains
            }
            if (remains != null) return remains[key]
        }
        return null
    }

    /**
     * Only type 1 has a limit map. For other types no value is stored, but a save is still
     * scheduled.
     */
    fun setTranslateLimit(userId: Int, type: Int, limit: Int) {
        val key = userId.toString()
        holder.translateSt?.let {
            val limits = when (type) {
                1 -> it.correctLimits
                else -> null
            }
            if (limits != null) {
                val oldValue = limits[key]
                if (oldValue == null || oldValue != limit) {
                    limits[key] = limit
                    NotificationCenter.getInstance(accountId)
                        .postNotificationName(NotificationCenter.userConfigUpdate, UPDATE_TRANSLATE)
                }
            }
        }

        saveAsync(holder)
    }

    /**
     * Always reads correctLimits, whatever type is passed.
     */
    fun getTranslateLimits(userId: Int, type: Int): Int? {
        holder.translateSt?.let {
            val limits = it.correctLimits
            if (limits != null) return limits[userId.toString()]
        }
        return null
    }

    /**
     * Keeps folders whose fid is not listed. For example, 3 folders with one fid matching leave 2,
     * and 2 ≠ 3 triggers refresh, notify and save. When nothing is removed, nothing happens. A new
     * list replaces the old one instead of editing it.
     */
    fun removeFolders(folderId: List<String>) {
        holder.musicSt?.let {
            val oldList = it.musicList
            oldList ?: return
            val newList = ArrayList<FolderInfo>(oldList.size)
            for (folderInfo in oldList) {
                if (!folderId.contains(folderInfo.fid)) {
                    newList.add(folderInfo)
                }
            }
            if (newList.size != oldList.size) {
                it.musicList = newList
                MusicListManager.refreshAccountList(accountId, it)
                NotificationCenter.getInstance(accountId).postNotificationName(
                    NotificationCenter.userConfigUpdate, UPDATE_MUSIC
                )
                saveAsync(holder)
            }

        }
    }

    /**
     * Creates MusicSt on first use. It copies the current list and appends to the copy, so a list
     * handed out earlier is not mutated. Refresh, notify and save always follow.
     */
    fun addFolder(folder: FolderInfo) {
        var musicSt = holder.musicSt
        if (musicSt == null) {
            musicSt = MusicSt()
            holder.musicSt = musicSt
        }
        val sourceList = musicSt.musicList
        val newList = if (sourceList == null) LinkedList<FolderInfo>() else ArrayList(sourceList)
        newList.add(folder)
        musicSt.musicList = newList
        MusicListManager.refreshAccountList(accountId, musicSt)
        NotificationCenter.getInstance(accountId).postNotificationName(
            NotificationCenter.userConfigUpdate, UPDATE_MUSIC
        )
        saveAsync(holder)
    }

    /**
     * Null is ignored. plus returns a new list, and the lookup map is rebuilt from it. associate
     * keeps the last entry per id, so given (5,"A") then (5,"B"), id 5 maps to "B".
     */
    fun addRemark(remark: RemarkInfo?) {
        if (remark != null)  {
            var remarkSt = holder.remarkInfo
            if (remarkSt == null) {
                remarkSt = RemarkSt()
            }

            remarkSt.let {
                val sourceList = it.remarkInfoList
                val newList = sourceList?.plus(remark) ?: listOf(remark)
                it.remarkInfoList = newList
            }

            holder.remarkInfo = remarkSt
            setRemarkNames(
                holder.remarkInfo?.remarkInfoList?.associate { ri -> ri.id to ri.remarkName } ?: emptyMap()
            )

            saveAsync(holder)
        }
    }

    fun setMusicSt2(musicSt: MusicSt?) {
        // Three cases. A null new value reports the old part's full code (4), or UPDATE_NONE when
        // both are null. A new value with no old part reports its full code. When both exist,
        // their folder lists are compared. Equal lists return early, with no refresh, notification
        // or save.
        val updateCode = if (musicSt == null) {
            holder.musicSt?.getFullUpdateCode() ?: UPDATE_NONE
        } else if (holder.musicSt == null) {
            musicSt.getFullUpdateCode()
        } else {
            musicSt.makeUpdateCode(holder)
        }
        if (updateCode == UPDATE_NONE) return
        holder.musicSt = musicSt
        MusicListManager.refreshAccountList(accountId, musicSt)
        NotificationCenter.getInstance(accountId)
            .postNotificationName(NotificationCenter.userConfigUpdate, updateCode)
        saveAsync(holder)
    }

    /**
     * Clears the fields only when logSt exists. Posts no notification but always schedules a save.
     */
    fun resetLogCollect() {
        holder.logSt?.withTgLog = false
        holder.logSt?.collectLogSt = 0
        holder.logSt?.collectLogEt = 0
        saveAsync(holder)
    }

    /**
     * Memory only: no notification and no save.
     */
    fun setCustomAiList(list: List<CustomAiInfo>?) {
        customAiList = list
    }

    fun getCustomAiEnable(aiType: Int): Boolean? {
        // Uses the custom list if it is non-empty, otherwise aiInfoList2, and takes the first
        // entry with a matching aiType. Returns null when there is no list or no match.
        return (customAiList?.takeIf { it.isNotEmpty() } ?: aiInfoList2)?.find {
            it.aiType == aiType
        }?.enable
    }

    /**
     * Replaces the banned info without comparing it. The snapshot is always rebuilt and
     * UPDATE_BANNED is always posted.
     */
    fun setBannedInfo2(bannedInfo: BannedInfoSt?) {
        holder.bannedInfo = bannedInfo
        updateBannedUnitIds()
        NotificationCenter.getInstance(accountId)
            .postNotificationName(NotificationCenter.userConfigUpdate, UPDATE_BANNED)
        saveAsync(holder)
    }

    fun getBannedState(): IdSet {
        return bannedState.get()
    }

    /**
     * Returns the first entry with that banType, or null.
     */
    fun findBannedInfo(banType: Int): BannedInfo? {
        return bannedList2.find { it.banType == banType }
    }

    fun setMsgSummaryInfo2(msgSummaryInfo: MsgSummaryInfo) {
        // Compared with MsgSummaryInfo's equals. OwnAiSt is created on first use.
        if (holder.aiInfo?.msgSummaryInfo != msgSummaryInfo) {
            if (holder.aiInfo == null) {
                holder.aiInfo = OwnAiSt()
            }
            holder.aiInfo?.msgSummaryInfo = msgSummaryInfo
            NotificationCenter.getInstance(accountId)
                .postNotificationName(NotificationCenter.userConfigUpdate, UPDATE_MSG_SUMMARY)
            // Saved through saveAsync, like the other setters.
            saveAsync(holder)
        }
    }

    /**
     * Starts a profile fetch (skipped while one runs), refreshes cloudSync and reloads channel
     * flows. The holder is not cleared here; it is replaced only if the fetched profile differs.
     */
    fun clearAllData() {
        profileSyncer.startSync()
        cloudSync.refresh()

        ChannelFlowManager.reloadFlows()
    }

    val msgSummaryRemain: Int
        get() = holder.aiInfo?.msgSummaryInfo?.remainCount ?: 0

    val msgSummaryLimit: Int
        get() = holder.aiInfo?.msgSummaryInfo?.limitCount ?: 0

    val isMsgSummaryEnabled: Boolean
        get() = holder.aiInfo?.msgSummaryInfo?.enable == true

    inner class ProfileSyncer : BaseRepository() {
        /**
         * The Retrofit service is created on first use through BaseRepository.getService.
         */
        val profileApi: ProfileApi by lazy { getService(ProfileApi::class.java) }

        /**
         * Non-null while a fetch is running, so startSync does not start a second one.
         */
        private var profileJob: Job? = null
        fun startSync() {
            if (profileJob != null) return
            val job = GlobalScope.launch(scope) {
                val localHolder =
                    withContext(IssueManager.options.main) { this@UserConfig.holder }
                // A null response ends the sync with no changes. A thrown network error goes to
                // the scope's handler.
                val profile = profileApi.fetchProfile() ?: return@launch
                // Computed on the scope thread. For example, if only the folder list differs, the
                // result is 4.
                val upCode = profile.makeUpdateCode(localHolder)
                withContext(IssueManager.options.main) {
                    // Posted on the global instance after every non-null fetch, whether or not
                    // anything changed.
                    NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.uploadLogNotify)
                    val remarkMap = profile.remarkInfo?.remarkInfoList?.associate { it.id to it.remarkName }
                        ?: emptyMap()
                    // Remarks are applied from the profile every time. RemarkSt never contributes
                    // a bit, so remark changes cannot show up in upCode.
                    setRemarkNames(remarkMap)

                    if (upCode != UPDATE_NONE) {
                        // The fetched profile becomes the holder and the banned snapshot is
                        // rebuilt. Music is refreshed only when bit 4 is set.
                        this@UserConfig.holder = profile
                        updateBannedUnitIds()
                        if ((upCode and UPDATE_MUSIC) == UPDATE_MUSIC) {
                            MusicListManager.refreshAccountList(accountId, this@UserConfig.holder.musicSt)
                        }

                        NotificationCenter.getInstance(accountId)
                            .postNotificationName(NotificationCenter.userConfigUpdate, upCode)
                        // With changes, translator flags are refreshed only when bit 1 is set. The
                        // else branch refreshes them when nothing changed.
                        if ((upCode and UPDATE_TRANSLATE) == UPDATE_TRANSLATE) {
                            TranslatorSelector.getTranslatorFlags()
                        }
                        RichTranslator.Companion.updateConfigs(localHolder, profile, null)
                    } else {
                        TranslatorSelector.getTranslatorFlags()
                    }
                }
                // Runs on the scope after the main block. It saves the fetched profile even when
                // upCode is UPDATE_NONE.
                writeHolder(profile)

                // The play list update comes after the save.
                val musicListProvider = MusicListManager.getCurrent().getProvider(null)
                musicListProvider?.updatePlayList(true)

            }
            // Assigned after launch. The completion handler clears profileJob on the UI thread,
            // and only if it still holds this job, so a newer job is never cleared.
            profileJob = job
            job.invokeOnCompletion {
                AndroidUtilities.runOnUIThread {
                    if (profileJob == job) {
                        profileJob = null
                    }
                }
            }
        }
    }

    companion object {
        /**
         * There are ten slots, so accountId must be 0 to 9; anything else makes the array access
         * throw.
         */
        private val instances = arrayOfNulls<UserConfig>(10)

        /**
         * Reads without a lock first, then checks again under the class lock. Two threads
         * therefore cannot both construct an instance, and so cannot both start a load, for the
         * same account.
         */
        fun getInstance(accountId: Int): UserConfig {
            val localInstance = instances[accountId]
            if (localInstance == null) {
                return synchronized(UserConfig::class.java) {
                    var instance = instances[accountId]
                    if (instance == null) {
                        instance = UserConfig(accountId)
                        instances[accountId] = instance
                    }
                    instance
                }
            }
            return localInstance
        }

        val current: UserConfig
            get() {
                // Returns the instance for the currently selected account.
                return getInstance(org.telegram.messenger.UserConfig.selectedAccount)
            }


    }


    /**
     * The root of both the saved file and the fetched profile. SerializedName maps fields to JSON
     * keys; for example, translateSt is read and written as "translateInfo".
     */
    class Holder : UpdateCodeProvider {
        @SerializedName("translateInfo")
        var translateSt: TranslateSt? = null

        @SerializedName("bannedInfo")
        var bannedInfo: BannedInfoSt? = null

        @SerializedName("aiInfo")
        var aiInfo: OwnAiSt? = null

        @SerializedName("remarkInfo")
        var remarkInfo: RemarkSt? = null

        @SerializedName("musicInfo")
        var musicSt: MusicSt? = null

        @SerializedName("logInfo")
        var logSt: LogSt? = null

        /**
         * Called on the new holder with the old one, and ORs the per-part codes. For example,
         * changed translate maps (1) plus a changed banned list (2) give 3.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            val up = oldHolder.areUp(oldHolder.translateSt, translateSt) or
                    oldHolder.areUp(oldHolder.aiInfo, aiInfo) or
                    oldHolder.areUp(oldHolder.bannedInfo, bannedInfo) or
                    oldHolder.areUp(oldHolder.remarkInfo, remarkInfo) or
                    oldHolder.areUp(oldHolder.musicSt, musicSt)
            return oldHolder.areUp(oldHolder.logSt, logSt) or up
        }

        /**
         * Every bit, used when a whole holder appears or disappears.
         */
        override fun getFullUpdateCode(): Int {
            return UPDATE_ALL
        }

        // Called on the old holder: a is its part, b the new one
        private fun areUp(a: UpdateCodeProvider?, b: UpdateCodeProvider?): Int {
            // Both null gives UPDATE_NONE. A new part only gives its full code, and an old part
            // only gives the old part's full code. When both exist, the new part compares itself
            // with this holder's matching part.
            return if (a == null) {
                if (b == null) UPDATE_NONE
                else b.getFullUpdateCode()
            } else {
                if (b == null) a.getFullUpdateCode()
                else b.makeUpdateCode(this)
            }
        }

        /**
         * Compares each part with that part's own equals.
         */
        override fun equals(other: Any?): Boolean {
            return other is Holder
                    && translateSt == other.translateSt
                    && bannedInfo == other.bannedInfo
                    && aiInfo == other.aiInfo
                    && remarkInfo == other.remarkInfo
                    && musicSt == other.musicSt
                    && logSt == other.logSt
        }

    }


    /**
     * Its full code is 1 or 16, which is 17.
     */
    class OwnAiSt : UpdateCodeProvider {
        @SerializedName("selfAiList")
        var aiInfoList: List<CustomAiInfo>? = null

        @SerializedName("msgSummaryInfo")
        var msgSummaryInfo: MsgSummaryInfo? = null

        override fun getFullUpdateCode(): Int {
            return UPDATE_AI or UPDATE_MSG_SUMMARY
        }

        /**
         * Each sub-value is compared with the old one separately, so a changed summary alone gives
         * 16 and a changed list alone gives 1.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int = run {
            val o = oldHolder.aiInfo
            var up = UPDATE_NONE
            if (o?.aiInfoList != aiInfoList) {
                up = up or UPDATE_AI
            }
            if (o?.msgSummaryInfo != msgSummaryInfo) {
                up = up or UPDATE_MSG_SUMMARY
            }
            up
        }

        override fun equals(other: Any?): Boolean {
            return other is OwnAiSt
                    && other.aiInfoList == aiInfoList
                    && other.msgSummaryInfo == msgSummaryInfo
        }

    }

    /**
     * Any difference in the list gives 2, as does a missing old part.
     */
    class BannedInfoSt : UpdateCodeProvider {
        @SerializedName("bannedList")
        var bannedList: List<BannedInfo>? = null

        override fun makeUpdateCode(oldHolder: Holder): Int {
            if (oldHolder.bannedInfo == null || bannedList != oldHolder.bannedInfo?.bannedList) {
                return UPDATE_BANNED
            }
            return UPDATE_NONE
        }

        override fun getFullUpdateCode(): Int {
            return UPDATE_BANNED
        }

        companion object {
            /**
             * The banType whose unit ids feed the banned snapshot.
             */
            const val BAN_TYPE_GROUP = 1
        }
    }

    /**
     * The maps are keyed by user id as a decimal string, the same keys the setters and getters on
     * UserConfig use.
     */
    class TranslateSt : UpdateCodeProvider {
        @SerializedName("remains")
        var remains: HashMap<String, Int>? = null

        @SerializedName("correctRemains")
        var correctRemains: HashMap<String, Int>? = null

        @SerializedName("correctLimits")
        var correctLimits: HashMap<String, Int>? = null

        /**
         * If the old part is missing, or any of the three maps differs, the result is 1. The
         * return inside run exits makeUpdateCode directly.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int = run {
            val o = oldHolder.translateSt
            if (o == null || !(remains == o.remains
                        && correctRemains == o.correctRemains
                        && correctLimits == o.correctLimits)
            ) {
                return UPDATE_TRANSLATE
            }
            UPDATE_NONE
        }

        override fun getFullUpdateCode(): Int {
            return UPDATE_TRANSLATE
        }

        override fun equals(other: Any?): Boolean {
            return other is TranslateSt
                    && (remains == other.remains
                    || correctRemains == other.correctRemains
                    )
        }
    }


    /**
     * Holds the collect-log start and end values and the withTgLog flag. They default to 0 and
     * false, but a parsed JSON null can leave them null.
     */
    class LogSt : UpdateCodeProvider {
        @SerializedName("collectLogSt")
        var collectLogSt: Long? = 0

        @SerializedName("collectLogEt")
        var collectLogEt: Long? = 0

        @SerializedName("withTgLog")
        var withTgLog: Boolean? = false

        /**
         * Reports no change only when an old part exists and all three values match; otherwise 8.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int {
            val oldLogSt = oldHolder.logSt
            if (oldLogSt != null
                && collectLogSt == oldLogSt.collectLogSt
                && collectLogEt == oldLogSt.collectLogEt
                && withTgLog == oldLogSt.withTgLog
            ) {
                return UPDATE_NONE
            }
            return UPDATE_COLLECT_LOG
        }

        override fun getFullUpdateCode(): Int {
            return UPDATE_COLLECT_LOG
        }

        override fun equals(other: Any?): Boolean {
            return other is LogSt && (collectLogSt == other.collectLogSt
                    || collectLogEt == other.collectLogEt
                    || withTgLog == other.withTgLog
                    )
        }
    }

    /**
     * Folder lists are compared with List equality, element by element using FolderInfo's equals.
     */
    class MusicSt : UpdateCodeProvider {
        @SerializedName("folders")
        var musicList: List<FolderInfo>? = null

        override fun getFullUpdateCode(): Int {
            return UPDATE_MUSIC
        }

        /**
         * A missing old part or any list difference gives 4.
         */
        override fun makeUpdateCode(oldHolder: Holder): Int = run {
            val o = oldHolder.musicSt
            if (o == null || (musicList != o.musicList)) {
                return UPDATE_MUSIC
            }
            return UPDATE_NONE
        }

        override fun equals(other: Any?): Boolean {
            return other is MusicSt && other.musicList == musicList
        }

    }

    /**
     * Both codes are UPDATE_NONE, so remark changes never set a bit. Instead, they reach listeners
     * through setRemarkNames and remarkDataNotify.
     */
    class RemarkSt : UpdateCodeProvider {
        @SerializedName("remarkInfoList")
        var remarkInfoList: List<RemarkInfo>? = null

        override fun getFullUpdateCode(): Int {
            return UPDATE_NONE
        }

        override fun makeUpdateCode(oldHolder: Holder): Int {
            return UPDATE_NONE
        }

        override fun equals(other: Any?): Boolean {
            return other is RemarkSt
        }

    }

    /**
     * A POST with no body, whose parsed response becomes a full Holder compared against the
     * current one.
     */
    interface ProfileApi {
        @POST("/user/profile")
        suspend fun fetchProfile(): Holder?
    }

    /**
     * makeUpdateCode is called on the new part and given the old Holder, and returns the changed
     * bits. getFullUpdateCode gives the bits to report when the part appears or disappears.
     */
    interface UpdateCodeProvider {
        fun makeUpdateCode(oldHolder: Holder): Int
        fun getFullUpdateCode(): Int
    }

}
