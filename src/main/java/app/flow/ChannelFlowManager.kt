/*
 * Keeps in-memory caches of which channels and groups are selected for the two special flow
 * dialogs (video flow and channel flow), plus a wrapped message for each, and rebuilds them from
 * preferences, the timeline database and the messages storage. setDialogs strips flow dialogs from
 * an incoming list, clears their stored config when any were present, then calls reloadFlows,
 * which starts three separate background loads on one shared IO scope. Lookups such as
 * isChannelFlowSelected and isGroupSelected read the caches and start a reload when a cache is
 * empty, so the first call can answer from an empty set.
 */
package app.flow

import android.text.TextUtils
import app.channel.registry.AnnotatedMessageObject
import app.channel.room.ChannelRepository
import app.channel.room.TimelineDatabaseHolder
import app.chat.session.ChannelSessionRegistry
import app.disk.wrapMessage
import prefs.PreferenceStore
import com.lanmerex.config.data.UserDataSetting
import com.lanmerex.explore.bean.ChannelSelectWarp
import com.lanmerex.json.JsonListUtils
import com.lanmerex.tlog.TLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.telegram.messenger.AccountInstance
import org.telegram.messenger.DialogObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.UserConfig
import org.telegram.messenger.timeline.TimeLineTgDbHelper
import org.telegram.tgnet.TLRPC
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.CopyOnWriteArrayList

object ChannelFlowManager {

    private var lastDialogs: ArrayList<TLRPC.Dialog>? = null

    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope;
     * every launch here runs on Dispatchers.IO.
     */
    private val scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))

    /**
     * Concurrent collections, because background coroutines clear and refill these sets while
     * callers on other threads read them.
     */
    private var selectedGroupIds = ConcurrentSkipListSet<Long>()
    private var channelFlowIds = CopyOnWriteArrayList<Long>()

    /**
     * Filled by restoreSubscribedMessages and reset to null by clearFlowCache and setFlowDisabled.
     */
    var videoFlow: AnnotatedMessageObject? = null
    var channelFlow: AnnotatedMessageObject? = null

    /**
     * Holds one TimeLineTgDbHelper per account index, created on first use in refreshChannelList
     * and then reused.
     */
    private val helperCache = mutableMapOf<Int, TimeLineTgDbHelper>()

    init {
        ChannelSessionRegistry.getSession(UserConfig.selectedAccount)
    }

    private fun refreshVideoFlowSettings() {
        val session = ChannelSessionRegistry.getSession(UserConfig.selectedAccount)
        session.refreshAsync()
    }

    /**
     * Runs synchronously, so the next isChannelFlowSelected or isGroupSelected call sees empty
     * caches and starts a reload.
     */
    private fun clearFlowCache() {
        selectedGroupIds.clear()
        channelFlowIds.clear()
        videoFlow = null
        channelFlow = null
    }

    /**
     * Copies every subscribed channel from the repository with isSubscribed set to false, then
     * merges the copies back in the background.
     */
    private fun refreshChannelData() {
        scope.launch {
            ChannelRepository.getSubscribedChannels().map {
                it.copy(isSubscribed = false)
            }.let {
                ChannelRepository.mergeChannelList(it)
            }
        }

    }

    /**
     * Each preference is expected to hold two comma-separated numbers. For example, "5, 12" splits
     * to ["5", "12"] and becomes getMessage(5, 12). An empty value, or a value with no comma,
     * leaves that field null.
     */
    private fun restoreSubscribedMessages() {
        scope.launch {
            // Both fields are cleared first, so a missing preference or message leaves null rather
            // than a value from an earlier load.
            videoFlow = null
            channelFlow = null

            val savedVideoId = PreferenceStore.getString("subscribed_videos", "")
            val savedChannelId = PreferenceStore.getString("subscribed_channels", "")

            if (!TextUtils.isEmpty(savedVideoId)) {
                if (savedVideoId!!.contains(",")) {
                    val split = savedVideoId.split(",").map { it.trim() }
                    val message =
                        MessagesStorage.getInstance(UserConfig.selectedAccount)
                            .getMessage(split[0].trim().toLong(), split[1].trim().toLong())

                    if (message != null) {
                        videoFlow = message.wrapMessage()
                    }
                }
            }
            if (!TextUtils.isEmpty(savedChannelId)) {
                if (savedChannelId!!.contains(",")) {
                    val split = savedChannelId.split(",").map { it.trim() }
                    val message =
                        MessagesStorage.getInstance(UserConfig.selectedAccount)
                            .getMessage(split[0].trim().toLong(), split[1].trim().toLong())

                    if (message != null) {
                        channelFlow = message.wrapMessage()
                    }
                }
            }
        }
    }

    private fun loadSelectedChannels() {
        scope.launch {
            loadSelectGroup()
        }
    }

    /**
     * Loads every channel through the cached helper and keeps the ids of those subscribed in the
     * timeline. For example, 5 channels with 5 subscribed stores select_all_channel as true. With
     * 3 of 5 subscribed, it stores false and caches those 3 ids.
     */
    fun refreshChannelList() {
        scope.launch {
            val targetApi = UserConfig.selectedAccount
            if (!helperCache.containsKey(targetApi)) {
                TimeLineTgDbHelper(
                    AccountInstance.getInstance(targetApi).messagesStorage,
                    AccountInstance.getInstance(targetApi).messagesController
                ).let {
                    helperCache[targetApi] = it
                }
            }
            val helper = helperCache[targetApi]
            val list = helper?.getAllChannelAndUpdateSettings()
            val data = list?.filter { it.isSubscribedInTimeline }?.map { it.chatId }?.toList()

            MessagesController.getMainSettings(UserConfig.selectedAccount).edit()
                .putBoolean("select_all_channel", list?.size == data?.size)
                .commit()

            // Between clear and addAll a reader can see an empty list, which makes
            // isChannelFlowSelected start another refresh.
            channelFlowIds.clear()
            data?.let { channelFlowIds.addAll(it) }
        }
    }

    /**
     * The passed list is filtered in place, so the caller's list loses its flow dialogs.
     */
    fun setDialogs(account: Int, dialogs: ArrayList<TLRPC.Dialog>) {
        lastDialogs = dialogs

        // Stored config is cleaned up only when the list actually contained flow dialogs.
        if (dialogs.removeFlowDialogs()) {
            deleteLegacyFlowConfig(account)
        }
        reloadFlows()
    }

    /**
     * Deletes the whole flow_dialogs entry in the database chosen by dialogId, then empties the
     * caches. Errors are logged and not rethrown.
     */
    fun enableFlow(dialogId: Long) {
        try {
            // 删除记录配置信息
            TimelineDatabaseHolder.getDatabaseById(dialogId).userLocalConfigDao()
                .deleteValue("flow_dialogs")
            clearFlowCache()
        } catch (e: Throwable) {
            TLog.e("enableFlow " + e.message)
        }
    }

    /**
     * Acts only on flow ids. A stored list that fails to parse, or is null, becomes empty, and
     * then nothing changes. Only the first entry whose id matches is disabled and written back,
     * because the method returns right after saving.
     */
    fun setFlowDisabled(dialogId: Long, recreate: Boolean) {
        if (DialogObject.isChannelFlowId(dialogId) || DialogObject.isVideoFlowId(dialogId)) {
            val userDataDao = TimelineDatabaseHolder.getCurrentDatabase().userLocalConfigDao()
            val dialogs = try {
                JsonListUtils.parseArray(userDataDao.getValue("flow_dialogs"), FeatureFlag::class.java)
            } catch (e: Throwable) {
                ArrayList<FeatureFlag>()
            } ?: ArrayList()

            if (dialogs.isNotEmpty()) {
                dialogs.forEach { dialog ->
                    if (dialog.id == dialogId) {
                        dialog.setEnable(false)
                        dialog.setDisableRecreate(recreate)
                        // With recreate set, only the cache for the matching flow type is reset,
                        // and its settings or channel data are refreshed in the background.
                        if (recreate) {
                            if (DialogObject.isVideoFlowId(dialogId)) {
                                selectedGroupIds.clear()
                                videoFlow = null
                                refreshVideoFlowSettings()
                            } else if (DialogObject.isChannelFlowId(dialogId)) {
                                channelFlowIds.clear()
                                channelFlow = null
                                refreshChannelData()
                            }
                        }
                        try {
                            userDataDao.insertUserSetting(
                                UserDataSetting(
                                    "flow_dialogs",
                                    JsonListUtils.toJSONString(dialogs)
                                )
                            )
                        } catch (e: Throwable) {
                            TLog.e("disableFlow " + e.message)
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Removes the stored FeatureFlag entries whose id is a flow id. When none are removed it
     * returns early, which skips the dialog deletions and the cache clear below.
     */
    private fun deleteLegacyFlowConfig(account: Int) {
        val userDataDao = TimelineDatabaseHolder.getCurrentDatabase().userLocalConfigDao()
        val dialogs = try {
            JsonListUtils.parseArray(userDataDao.getValue("flow_dialogs"), FeatureFlag::class.java)
        } catch (e: Throwable) {
            ArrayList<FeatureFlag>()
        } ?: ArrayList()

        val filteredDialogs = dialogs.filterNot { dialog ->
            dialog.id?.let { isFlowId(it) } == true
        }
        if (filteredDialogs.size == dialogs.size) {
            return
        }

        try {
            // An empty remainder deletes the key instead of storing an empty JSON array.
            if (filteredDialogs.isEmpty()) {
                userDataDao.deleteValue("flow_dialogs")
            } else {
                userDataDao.insertUserSetting(
                    UserDataSetting(
                        "flow_dialogs",
                        JsonListUtils.toJSONString(filteredDialogs)
                    )
                )
            }
        } catch (e: Throwable) {
            TLog.e("deleteLegacyFlowConfig " + e.message)
        }

        // Removes the dialogs stored under these two fixed ids for the given account.
        MessagesStorage.getInstance(account).deleteDialog(-9223372036854775807L, 0, false)
        MessagesStorage.getInstance(account).deleteDialog(-9223372036854775806L, 0, false)
        clearFlowCache()
    }

    /**
     * Defaults to true when never written, so before the first refreshChannelList finishes every
     * channel counts as selected.
     */
    private fun isSelectAllChannel(): Boolean =
        MessagesController.getMainSettings(UserConfig.selectedAccount).getBoolean("select_all_channel", true)

    // Removes the flow dialogs from the list; true if any were removed
    private fun ArrayList<TLRPC.Dialog>.removeFlowDialogs(): Boolean =
        removeAll { isFlowId(it.id) }

    /**
     * Returns true at the first id that is neither a video nor a channel flow id. For example,
     * [flowId, 42] gives true, and an empty list gives false.
     */
    fun containsNonFlowDialog(selectedDialogs: ArrayList<Long>): Boolean {
        if (Objects.nonNull(selectedDialogs) && selectedDialogs.isEmpty()) {
            return false
        }
        for (dialogId in selectedDialogs) {
            if (!DialogObject.isVideoFlowId(dialogId) && !DialogObject.isChannelFlowId(dialogId)) {
                return true
            }
        }
        return false
    }

    /**
     * Builds a new list and leaves the input unchanged.
     */
    fun filterNonFlowDialogs(selectedDialogs: ArrayList<Long>): ArrayList<Long> =
        selectedDialogs
            .filterNot { DialogObject.isVideoFlowId(it) || DialogObject.isChannelFlowId(it) }
            .toCollection(ArrayList())

    /**
     * An empty cache starts an asynchronous refresh, but this call still answers from the current
     * flag and cache.
     */
    fun isChannelFlowSelected(id: Long): Boolean {
        if (channelFlowIds.isEmpty()) {
            refreshChannelList()
        }
        return isSelectAllChannel() || channelFlowIds.contains(id)
    }

    /**
     * Unlike channels, there is no select-all shortcut, so an empty set means false until
     * loadSelectGroup completes.
     */
    fun isGroupSelected(id: Long): Boolean {
        if (selectedGroupIds.isEmpty()) {
            loadSelectedChannels()
        }
        return selectedGroupIds.contains(id)
    }

    fun isFlowId(dialogId: Long): Boolean =
        DialogObject.isVideoFlowId(dialogId) || DialogObject.isChannelFlowId(dialogId)


    /**
     * The three loads are launched independently, so their completion order is not fixed.
     */
    fun reloadFlows() {
        loadSelectedChannels()
        refreshChannelList()
        restoreSubscribedMessages()
    }

    /**
     * Runs on the calling thread. It parses the select_group JSON and keeps only entries with a
     * non-null id and select set to true. Ids are collected in a separate set and added in one
     * call, but readers can still see the set empty between clear and addAll.
     */
    fun loadSelectGroup() {
        selectedGroupIds.clear()
        val list = TimelineDatabaseHolder.getCurrentDatabase().userLocalConfigDao()
            .getValue("select_group")
        val warp = JsonListUtils.parseObject(list, ChannelSelectWarp::class.java)
        val newHashSet = hashSetOf<Long>()
        warp?.list?.forEach { select ->
            val id = select.id
            if (id != null && select.select) {
                newHashSet.add(id)
            }
        }
        selectedGroupIds.addAll(newHashSet)
    }
}
