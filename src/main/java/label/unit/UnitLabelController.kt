/*
 * Loads labelled bundles and their units from a remote label service, attaches a Telegram user or
 * chat to each unit, builds a section tree from the bundles and hands it to the adapter on the
 * main thread. Attachment tries the in-memory MessagesController first, then MessagesStorage, then
 * network requests whose callbacks are joined with a CountDownLatch. A selection list is kept
 * alongside the tree and drives both row refreshes and remote removal. NodeRangeUpdater is one
 * shared visitor: its mode and unit are set just before each tree visit and decide which adapter
 * notifications are sent.
 */
package label.unit

import adapter.concat.ScopedRequestHost
import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import retrofit2.http.Body
import retrofit2.http.POST
import app.contact.theme.BundleAdapter
import app.contact.theme.UnitEntry
import app.label.PeerType.USER
import app.sections.Section
import app.sections.SectionAdapter
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.label_manage.GetLabelDataRequest
import com.lanmerex.label_manage.GetLabelDataResponse
import com.lanmerex.label_manage.UnitRemoveRequest
import com.lanmerex.mydisk.bean.SuccessResult
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import com.lanmerex.widget.NoResultCallbackException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.Vector
import java.util.LinkedList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The account value is sent in every UnitRemoveRequest; it defaults to USER.value.
 */
class UnitLabelController(
    val messagesController: MessagesController, val account: Int = USER.value
) : ScopedRequestHost() {

    /**
     * These values select the branch in NodeRangeUpdater.updateNode; with any other mode a visit
     * sends no notification.
     */
    companion object {
        // modes of NodeRangeUpdater
        private const val TOGGLE = 1
        private const val UPDATE = 2
    }

    /**
     * Non-null while a load is running, and a second load is refused while it is set; it is
     * cleared by the load's onEnd or by cancelPendingRequest, and removeUnits never sets it.
     */
    private var pendingRequest: Job? = null

    /**
     * attachTree copies this adapter into a tree only when that tree is attached.
     */
    var adapter: MultiTypeAdapter? = null

    /**
     * Stays null until a load succeeds, so the selection and toggle calls do nothing to the UI
     * before then.
     */
    private var tree: SectionAdapter? = null
    /**
     * Because mode and unit live on this single instance, each caller sets them right before its
     * visit, and visits must not interleave.
     */
    private val nodeUpdater = NodeRangeUpdater()

    val selectedUnits = LinkedList<UnitEntry>()

    /**
     * A negative position from getPosition is taken to mean the unit is not in that bundle;
     * sections of any other type never match.
     */
    private fun matchesUnit(unitEntity: UnitEntry, node: Section): Boolean {
        return node is BundleAdapter && node.getPosition(unitEntity) >= 0
    }

    /**
     * Nothing happens when the same instance is passed again; otherwise the old tree's adapter is
     * cleared first so it can no longer notify the shared adapter.
     */
    private fun attachTree(newTree: SectionAdapter?) {

        if (tree != newTree) {
            tree?.adapter = null
            tree = newTree
            tree?.adapter = adapter
        }
    }

    /**
     * Adds the unit when absent and removes it when present, then refreshes every bundle that
     * holds it. For example, a unit in two bundles produces two onItemRangeChanged calls.
     */
    fun toggleUnit(unitEntity: UnitEntry) {
        val pos = selectedUnits.indexOf(unitEntity)
        if (pos >= 0) {
            selectedUnits.removeAt(pos)
        } else {
            selectedUnits.add(unitEntity)
        }
        tree?.run {
            nodeUpdater.mode = UPDATE
            nodeUpdater.unit = unitEntity
            visitSections({ matchesUnit(unitEntity, it) }, nodeUpdater)
        }
    }

    /**
     * Switches the bundle with this id between expanded and collapsed by running the visitor in
     * TOGGLE mode.
     */
    fun refreshNode(markNode: BundleAdapter) {
        tree?.let {
            nodeUpdater.mode = TOGGLE
            it.visitById(markNode.id, nodeUpdater)
        }
    }

    /**
     * A full refresh is used because the cleared units may sit in any bundle.
     */
    fun clearSelection() {
        selectedUnits.clear()
        tree?.notifyDataChanged()
    }

    /**
     * Supplies the LabelApi that the coroutines below read back through getCachedValue; when that
     * returns null they throw NoResultCallbackException.
     */
    override fun createValue(): LabelApi {
        return getService(LabelApi::class.java)
    }

    /**
     * Clearing the field lets a new load start even though this request's onEnd has not run.
     */
    fun cancelPendingRequest() {
        pendingRequest?.run {
            cancelJob(this)
            pendingRequest = null
        }
    }

    fun isSelected(unitEntity: UnitEntry): Boolean {
        return selectedUnits.contains(unitEntity)
    }

    fun hasSelection(): Boolean {
        return selectedUnits.isNotEmpty()
    }

    fun hasPendingRequest(): Boolean {
        return pendingRequest != null
    }

    /**
     * Reports an error and returns when a load is already running. The request's first flag is
     * true when there is no tree yet or the tree is empty.
     */
    fun loadLabelData(listener: LifecycleListener?, errorCallback: ErrorListener?) {
        if (hasPendingRequest()) {
            errorCallback?.onError(RuntimeException("only one request"))
            return
        }
        val request = GetLabelDataRequest(
            tree?.isEmpty() ?: true,
            USER.value,
            true
        )
        // The current user id is captured here so the main-thread step can drop results if the
        // account's user changed meanwhile.
        val currentUserId = UserConfig.getInstance(messagesController.currentAccount).clientUserId
        // onEnd clears pendingRequest before forwarding, so the listener may start a new load from
        // its own onEnd.
        pendingRequest = launch(object : LifecycleListener {
            override fun onEnd() {
                pendingRequest = null
                listener?.onEnd()
            }

            override fun onStart() {
                listener?.onStart()
            }
        }, errorCallback) {

            val api = getCachedValue<LabelApi?>() ?: throw NoResultCallbackException()

            val result = api.fetchLabelData(request) ?: throw NoResultCallbackException()

            // Bundles are keyed by id; a unit whose bundleId has no bundle here is skipped at the
            // first line of the loop below.
            val bundles = SparseArray<BundleAdapter>()
            result.bundleList?.forEach {
                bundles.put(it.id, BundleAdapter(it))
            }

            // The three maps hold entries still missing a user or chat, keyed by the positive id;
            // the lists hold the same ids for the storage lookups.
            val usersFromLocal = HashMap<Long, UnitEntry>()
            val chatsFromLocal = HashMap<Long, UnitEntry>()
            val channelFromLocal = HashMap<Long, UnitEntry>()
            val userFromLocal = ArrayList<Long>()
            val chatFromLocal = ArrayList<Long>()
            val channelIds = ArrayList<Long>()

            val users = ArrayList<TLRPC.User>()
            val chats = ArrayList<TLRPC.Chat>()

            result.unitList?.forEach {
                val bundle = bundles.get(it.bundleId) ?: return@forEach
                val unitEntry = UnitEntry(it)
                val id: Long
                // A positive unit id is a user. A negative one is a chat or channel and is negated
                // for lookups: unit id -123 is looked up as chat 123 and stored under key 123.
                if (unitEntry.hasPositiveId()) {
                    id = it.id
                    val user = messagesController.getUser(id)
                    if (user == null) {
                        // A user without a unitToken is never queued, because the network request
                        // below needs its access hash; such an entry stays without a user.
                        if (unitEntry.unit.unitToken != null) {
                            usersFromLocal[unitEntry.unit.id] = unitEntry
                            userFromLocal += unitEntry.unit.id
                        }
                    } else {
                        unitEntry.user = user
                    }
                } else {
                    id = -it.id
                    val chat = messagesController.getChat(id)
                    if (chat == null) {
                        // Without a token the chat is fetched as a basic chat by id; with a token
                        // it is fetched as a channel with that token as access hash.
                        if (unitEntry.unit.unitToken == null) {
                            chatsFromLocal[-unitEntry.unit.id] = unitEntry
                            chatFromLocal += -unitEntry.unit.id
                        } else {
                            channelFromLocal[-unitEntry.unit.id] = unitEntry
                            channelIds += -unitEntry.unit.id
                        }
                    } else {
                        unitEntry.chat = chat
                    }
                }
                // Each unit is added to its bundle whether or not a user or chat was found.
                bundle.addUnit(unitEntry)
            }

            // collect local
            val storage = MessagesStorage.getInstance(messagesController.currentAccount)
            // Entries found in storage are removed from their map, so each map ends up holding
            // only what the network must still supply.
            if (userFromLocal.isNotEmpty()) {
                val localUsers = storage.getUsers(userFromLocal)
                for (localUser in localUsers) {
                    val entry = usersFromLocal.remove(localUser.id) ?: continue
                    entry.user = localUser
                    users += localUser
                }
            }
            if (chatFromLocal.isNotEmpty()) {
                val localChats = storage.getChats(chatFromLocal)
                for (localChat in localChats) {
                    val entry = chatsFromLocal.remove(localChat.id) ?: continue
                    entry.chat = localChat
                    chats += localChat
                }
            }
            if (channelIds.isNotEmpty()) {
                val localChats = storage.getChats(channelIds)
                for (localChat in localChats) {
                    val entry = channelFromLocal.remove(localChat.id) ?: continue
                    entry.chat = localChat
                    chats += localChat
                }
            }

            // One count for each map that is still non-empty, so zero to three; with zero the
            // await below returns at once and no request is sent.
            val latch = CountDownLatch(
                (if (usersFromLocal.isNotEmpty()) 1 else 0) + (if (chatsFromLocal.isNotEmpty()) 1 else 0) + (if (channelFromLocal.isNotEmpty()) 1 else 0)
            )

            // Written from request callbacks and read only after the latch is released; when
            // several requests fail, the last one to write wins.
            var callbackError: Throwable? = null

            if (usersFromLocal.isNotEmpty()) {
                val action = TLRPC.TL_users_getUsers()
                val inputUsers = ArrayList<TLRPC.InputUser>()
                usersFromLocal.values.forEach {
                    val user = TLRPC.TL_inputUser()
                    user.user_id = it.unit.id
                    // usersFromLocal only receives entries whose unitToken was non-null, so the
                    // assertion holds for these.
                    user.access_hash = it.unit.unitToken!!
                    inputUsers += user
                }
                action.id = inputUsers

                ConnectionsManager.getInstance(messagesController.currentAccount)
                    .sendRequest(action) { response, error ->
                        if (error != null) {
                            callbackError = RuntimeException("error get user: ${error.code}")
                        } else if (response is Vector) {
                            // The lock guards the list that the main-thread step reads later.
                            synchronized(users) {
                                response.objects.forEach {
                                    if (it is TLRPC.User) {
                                        // Entries are read here, not removed, so users the service
                                        // returns but did not ask for are ignored.
                                        val entry = usersFromLocal[it.id] ?: return@forEach
                                        entry.user = it
                                        users += it
                                    }
                                }
                            }
                        } else {
                            callbackError = RuntimeException("user no error and no data")
                        }
                        latch.countDown()
                    }
            }

            if (chatsFromLocal.isNotEmpty()) {
                val action = TLRPC.TL_messages_getChats()
                val inputChats = chatsFromLocal.values
                for (inputChat in inputChats) {
                    action.id.add(-inputChat.unit.id)
                }
                ConnectionsManager.getInstance(messagesController.currentAccount)
                    .sendRequest(action) { response, error ->
                        if (error != null) {
                            callbackError = RuntimeException("error get user: ${error.code}")
                        } else if (response is TLRPC.TL_messages_chats) {
                            // Both the chat and the channel callbacks append to this list, so they
                            // share its lock.
                            synchronized(chats) {
                                for (chat in response.chats) {
                                    chat ?: continue
                                    val entry = chatsFromLocal[chat.id] ?: continue
                                    entry.chat = chat
                                    chats += chat
                                }
                            }
                        } else {
                            callbackError = RuntimeException("chat no error and no data")
                        }
                        latch.countDown()
                    }
            }

            if (channelFromLocal.isNotEmpty()) {
                val action = TLRPC.TL_channels_getChannels()
                val inputChats = channelFromLocal.values;
                for (inputChat in inputChats) {
                    action.id.add(
                        TLRPC.TL_inputChannel().apply {
                            channel_id = -inputChat.unit.id
                            access_hash = inputChat.unit.unitToken!!
                        }
                    )
                }
                ConnectionsManager.getInstance(messagesController.currentAccount)
                    .sendRequest(action) { response, error ->
                        if (error != null) {
                            callbackError = RuntimeException("error get user: ${error.code}")
                        } else if (response is TLRPC.TL_messages_chats) {
                            synchronized(chats) {
                                for (entry in response.chats) {
                                    entry ?: continue
                                    val chat = channelFromLocal[entry.id] ?: continue
                                    chat.chat = entry
                                    chats += entry
                                }
                            }
                        } else {
                            callbackError = RuntimeException("chat no error and no data")
                        }
                        latch.countDown()
                    }
            }
            // Blocks the coroutine's thread for up to five minutes. A timeout or any callback
            // error aborts before a new tree is built, so the current tree stays attached.
            if (!latch.await(5, TimeUnit.MINUTES)) {
                throw RuntimeException("is time out")
            }
            val error = callbackError
            if (error != null) {
                throw error
            }

            // Bundles are inserted in the order of bundleList, and the comparator orders ints
            // ascending by subtraction.
            val sectionTree = SectionAdapter()
            val cmpTask = Comparator<Int> { o1, o2 -> o1 - o2 }
            result.bundleList?.forEach {
                val bundle = bundles.get(it.id) ?: return@forEach
                sectionTree.putSection(null, bundle, cmpTask)
            }

            // If the client user changed during the load, nothing is applied; otherwise users and
            // chats are cached first and the tree is swapped in after them.
            withContext(Dispatchers.Main) {
                if (UserConfig.getInstance(messagesController.currentAccount).getClientUserId() != currentUserId) {
                    return@withContext
                }
                synchronized(users) {
                    messagesController.putUsers(users, false)
                }
                synchronized(chats) {
                    messagesController.putChats(chats, false)
                }
                attachTree(sectionTree)
            }
        }
    }

    /**
     * onStart is called at once. With nothing selected, the error and onEnd are reported
     * synchronously; otherwise the listener goes to launch.
     */
    fun removeUnits(function: (Boolean) -> Unit, listener: LifecycleListener?, errorCallback: ErrorListener?) {
        listener?.onStart()
        if (selectedUnits.isEmpty()) {
            errorCallback?.onError(RuntimeException("no check content"))
            listener?.onEnd()
            return
        }
        // Ids are the raw signed unit ids, so chats and channels are sent as negative values.
        val ids = LinkedList<Long>()
        selectedUnits.forEach {
            ids += it.unit.id
        }
        launch(listener, errorCallback) {
            val api = getCachedValue<LabelApi?>()
                ?: throw NoResultCallbackException()
            val request = UnitRemoveRequest(account, ids)
            val result = api.removeUnitsRemote(request)
                ?: throw NoResultCallbackException()
            withContext(Dispatchers.Main) {
                // Local removal uses selectedUnits as it is when the response arrives, not the
                // snapshot of ids sent; the selection itself is not cleared.
                tree?.takeIf { result.success }?.run {
                    var change = false
                    forEach {
                        // Every section is cast to BundleAdapter, so a section of any other type
                        // throws here.
                        it as BundleAdapter
                        // Local removal happens only when result.success is true; the flag is also
                        // passed on to the caller.
                        if (it.units.removeAll(selectedUnits)) {
                            change = true
                        }
                    }
                    // At most one full refresh is sent, however many bundles lost units.
                    if (change) {
                        notifyDataChanged()
                    }
                }
                function(result.success)
            }
        }
    }

    /**
     * Request bodies for the label service; a null response from either call is treated as failure
     * by the callers.
     */
    interface LabelApi {

        @POST("/bundle/get")
        suspend fun fetchLabelData(@Body request: GetLabelDataRequest): GetLabelDataResponse?

        @POST("/bundle/units_remove")
        suspend fun removeUnitsRemote(@Body request:UnitRemoveRequest): SuccessResult?
    }

    /**
     * Turns a toggle or selection change on one bundle into RecyclerView notifications; it returns
     * true for every section it visits.
     */
    inner class NodeRangeUpdater : SectionAdapter.Visitor {

        var mode = 0
        var unit: UnitEntry? = null

        override fun visit(
            section: Section,
            observer: RecyclerView.AdapterDataObserver
        ): Boolean {
            return updateNode(section as BundleAdapter, observer)
        }

        fun updateNode(
            node: BundleAdapter,
            observer: RecyclerView.AdapterDataObserver
        ): Boolean {

            when (mode) {
                // Marks the unit's row as changed with payload 2, at the position getPosition
                // reports; nothing is sent when no unit is set.
                UPDATE -> {
                    unit?.run {
                        observer.onItemRangeChanged(
                            node.getPosition(this),
                            1,
                            2
                        )
                    }
                }

                // The unit rows start at position 1, after the header at 0. For a bundle with 3
                // units that is expanded, this sends onItemRangeRemoved(1, 3), then
                // onItemRangeChanged(0, 1) with payload 1 so the header can redraw.
                TOGGLE -> {
                    val count = node.units.size
                    if (node.expanded) {
                        node.expanded = false
                        observer.onItemRangeRemoved(1, count)
                    } else {
                        node.expanded = true
                        observer.onItemRangeInserted(1, count)
                    }
                    observer.onItemRangeChanged(
                        0, 1, 1
                    )
                }

            }
            return true
        }
    }

}
