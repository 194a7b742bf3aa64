/*
 * Keeps the user's chats as selectable items, each with a select flag, built by merging chats from
 * the local message database with a selection saved as JSON under "select_group". initialize reads
 * both in the background, then on the main dispatcher swaps in selectMap, selectedIds and the
 * ordered list in one block and sets initialized. Calls that arrive before then wait in
 * pendingQueue and are replayed. After that, membership updates add or remove items, and selection
 * changes set flags, re-sort with SelectComparator, notify observers and save the list again.
 * Items created by addChat and initialize are put into both selectMap and the list as the same
 * objects.
 */
package app.chat.session

import android.os.Looper
import adapter.concat.ConcatAdapter
import adapter.concat.ScopedRequestHost
import app.channel.room.TimelineDatabaseHolder
import app.dialog.sync.IssueManager
import app.flow.ChannelFlowManager
import app.network.WrappedException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.NodeList
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.config.dao.UserDataDao
import com.lanmerex.config.data.UserDataSetting
import com.lanmerex.explore.bean.ChannelSelectWarp
import com.lanmerex.explore.bean.ChatSelect
import com.lanmerex.json.JsonListUtils
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import java.util.Comparator
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Predicate
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.telegram.messenger.ChatObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.tgnet.TLRPC

class ChatSelectManager(private val messagesStorage: MessagesStorage, private val messagesController: MessagesController) :
	ScopedRequestHost() {
	
	private val selectAdapter = ObservableList<ChatSelect>()
	private val sourceLoader = ConcatAdapter()
	@Volatile
	private var initialized: Boolean = false
	@Volatile
	private var loadJob: Job? = null
	/**
	 * Set by refreshAsync while loading is still running, so initialize clears every selection
	 * once the data is in place.
	 */
	private var needsSync: Boolean = false
	
	@Volatile
	private var selectMap: MutableMap<Long, ChatSelect> = ConcurrentHashMap()
	@Volatile
	private var selectedIds: Set<Long> = emptySet()
	private val userConfigDao: UserDataDao = TimelineDatabaseHolder.getCurrentDatabase().userLocalConfigDao()
	private val pendingQueue = LinkedList<PendingParam>()
	/**
	 * Each row is a chat joined to its dialog, whose id is the negated chat id, newest dialog
	 * first. Column 1 holds the serialized chat.
	 */
	private val chatQuery: String = "SELECT m.uid, m.data, r.date FROM chats as m INNER JOIN dialogs as r ON r.did = -m.uid ORDER BY r.date DESC"
	private val processListeners = NodeList<LifecycleListener>()
	private val hiddenIds = HashSet<Long>()
	private val comparator: Comparator<ChatSelect> = createComparator()
	
	init {
		// The adapter is attached before initialize starts the load.
		selectAdapter.setAdapter(sourceLoader)
		initialize()
	}
	
	override fun createValue(): Void? {
		return null
	}
	
	fun getSourceResult(context: DomainContext): ConcatAdapter.ChildAdapter {
		return sourceLoader.createSubAdapter(context)
	}
	
	@Synchronized
	fun addHidden(chatId: Long) {
		hiddenIds.add(chatId)
	}
	
	fun getMessagesController(): MessagesController {
		return messagesController
	}
	
	fun getAdapter(): ObservableList<ChatSelect> {
		return selectAdapter
	}

	/**
	 * Unlike shouldAddChat, this ignores membership and whether the chat is already listed, so
	 * callers check selectMap themselves.
	 */
	private fun canSelect(chat: TLRPC.Chat): Boolean {
		return initialized && !isHidden(chat.id)
	}
	
	fun copySelectedIds(): HashSet<Long> {
		return HashSet(selectedIds)
	}
	
	fun isInitialized(): Boolean {
		return initialized
	}
	
	fun isLoading(): Boolean {
		// Stays true until onEnd of the load clears loadJob.
		return this.loadJob != null
	}
	
	@Synchronized
	fun isHidden(chatId: Long): Boolean {
		return hiddenIds.contains(chatId)
	}
	
	/**
	 * Before loading ends, the chat is queued unchecked; the replay later skips it only if the
	 * database load already holds its id.
	 */
	fun enqueueChat(chat: TLRPC.Chat, isThisClient: Boolean, notifyChange: Boolean) {
		if (!initialized) {
			pendingQueue.add(PendingParam(chat, null, isThisClient, false))
		} else if (shouldAddChat(chat)) {
			addChat(chat, isThisClient, notifyChange, false)
		}
	}
	
	/**
	 * With isThisClient the item gets the current time, and select sets its select flag; without
	 * isThisClient it is unselected and keeps the default time.
	 */
	internal fun addChat(chat: TLRPC.Chat, isThisClient: Boolean, notifyChange: Boolean, select: Boolean) {
		val newItem = if (isThisClient) {
			ChatSelect(chat.id, chat, time = System.currentTimeMillis(), select = select)
		} else {
			ChatSelect(chat.id, chat, select = false)
		}
		// Example: with [selected X, unselected time 100], a new unselected item with the current
		// time compares 1 against X and negative against the second item, so it goes in at index
		// 1.
		var insertPos = selectAdapter.size
		val size = selectAdapter.size
		// The new item goes before the first existing item for which compare does not return a
		// positive value. If there is none, or the list is empty, it is appended.
		for (i in 0 until size) {
			if (this.comparator.compare(newItem, selectAdapter[i]) <= 0) {
				insertPos = i
				break
			}
		}
		selectMap[chat.id] = newItem
		selectAdapter.add(insertPos, newItem)
		if (notifyChange) {
			notifyChanged()
		}
	}
	
	fun initialize() {
		// Defaults to true, so the first run after install counts as a re-init. The flag is then
		// stored as false, so later runs skip the clear-all check.
		val shouldReInit = messagesController.mainSettings.getBoolean("re_init", true)
		if (shouldReInit) {
			messagesController.mainSettings.edit().putBoolean("re_init", false).apply()
		}
		
		this.loadJob = launch(object : LifecycleListener {
			override fun onEnd() {
				for (listener in processListeners) {
					listener.onEnd()
				}
				// Once this is cleared, isLoading is false and addProcessListener ignores new
				// listeners.
				this@ChatSelectManager.loadJob = null
			}
			
			override fun onStart() {
				for (listener in processListeners) {
					listener.onStart()
				}
			}
		}, object : ErrorListener {
			override fun onError(error: Throwable) {
				FirebaseCrashlytics.getInstance().recordException(WrappedException("groupselect-$error", error))
			}
		}) {
			val warp = JsonListUtils.fromJson(
				userConfigDao.getValue("select_group"),
				ChannelSelectWarp::class.java
			) as ChannelSelectWarp?
			val tempSelectMap = HashMap<Long, ChatSelect>()
			val tempSelectedIds = HashSet<Long>()
			var isDirty = false
			val dbChats = loadChatsFromDb()
			val chatMap = HashMap<Long, TLRPC.Chat>()
			for (chat in dbChats) {
				chatMap[chat.id] = chat
			}
			var newList = LinkedList<ChatSelect>()
			if (warp != null && warp.list != null) {
				// Removing each saved id from chatMap leaves only chats missing from the saved
				// list for the next loop.
				for (next in warp.list!!) {
					val id = next.id
					val chat = chatMap.remove(id)
					if (id != null && chat != null) {
						next.tlObject = chat
						newList.add(next)
						tempSelectMap[id] = next
						if (next.select) {
							tempSelectedIds.add(id)
						}
					} else {
						// Saved entries whose chat is no longer in the database are dropped, and
						// the shorter list is saved again.
						isDirty = true
					}
				}
			}
			
			// Newly seen chats are added unselected, but only if the user is in them and the chat
			// is not min.
			for (chat2 in chatMap.values) {
				if (ChatObject.isInChat(chat2) && !tempSelectMap.containsKey(chat2.id) && !chat2.min) {
					val newSelect = ChatSelect(chat2.id, chat2, null, -1L, false)
					newList.add(newSelect)
					tempSelectMap[chat2.id] = newSelect
					isDirty = true
				}
			}
			
			// The saved order is not trusted: everything is re-sorted by select flag, times and
			// title.
			newList = LinkedList(newList.sortedWith(comparator))
			val database = IssueManager.getOptions().main
			// All shared state is swapped in one block on this context, and initialized is set
			// once the data is in place, before the queued calls are replayed. Calls made before
			// that point go to pendingQueue instead of touching a half-built list.
			withContext(database) {
				selectMap = ConcurrentHashMap(tempSelectMap)
				selectedIds = tempSelectedIds.toSet()
				selectAdapter.setData(newList)
				initialized = true
				// Replay the calls that arrived before loading finished
				if (pendingQueue.isNotEmpty()) {
					for (job in pendingQueue) {
						if (job.chat != null) {
							if (job.isUpdate) {
								// Queued insertChat and updateChats calls go through their normal
								// checks now that initialized is true.
								insertChat(job.chat, false, false)
							} else if (!selectMap.containsKey(job.chat.id)) {
								// The database load may already hold the chat that was queued.
								addChat(job.chat, job.isThisClient, false, false)
							}
						}
						if (job.chats != null) {
							if (job.isUpdate) {
								updateChats(job.chats)
							} else {
								for (chat in job.chats) {
									addChat(chat, job.isThisClient, false, false)
								}
							}
						}
					}
					pendingQueue.clear()
					isDirty = true
				}
				
				// On a re-init, a selection that covers every chat is cleared
				if (shouldReInit && selectedIds.size == selectMap.size) {
					if (selectMap.isNotEmpty()) {
						for (chat in selectAdapter) {
							chat.select = false
						}
						selectedIds = emptySet()
						selectAdapter.items.sortWith(createComparator())
						selectAdapter.notifyChanged()
						isDirty = true
					}
				}
				
				if (needsSync) {
					needsSync = false
					resetSelection(false)
					isDirty = true
				}
				
				// One save covers the dropped entries, new chats, replayed calls and any clearing.
				if (isDirty) {
					saveSelection()
				}
			}
		}
	}
	
	/**
	 * Calls the list's notifyChanged rather than the manager's, so selectedIds is not rebuilt from
	 * flags; it was set empty first.
	 */
	private fun resetSelection(save: Boolean) {
		selectedIds = emptySet()
		for (next in selectAdapter) {
			next.select = false
			val existing = selectMap[next.id]
			existing?.select = false
		}
		selectAdapter.items.sortWith(comparator)
		selectAdapter.notifyChanged()
		if (save) {
			saveSelection()
		}
	}
	
	/**
	 * immediateSave is passed on as isThisClient, so it decides whether a new item gets the
	 * current time. Chats that were left are removed; chats that were joined are added unselected.
	 */
	fun insertChat(chat: TLRPC.Chat, immediateSave: Boolean = false, notifyChange: Boolean = false) {
		if (!initialized) {
			pendingQueue.add(PendingParam(chat, null, immediateSave, true))
		} else {
			if (canSelect(chat)) {
				if (selectMap.containsKey(chat.id)) {
					if (!ChatObject.isInChat(chat)) {
						removeChat(chat, true)
					}
				} else if (ChatObject.isInChat(chat)) {
					addChat(chat, immediateSave, notifyChange, false)
				}
			}
		}
	}
	
	/**
	 * Removals here skip the per-chat refresh, and one saveSelection at the end covers the batch.
	 */
	fun updateChats(list: List<TLRPC.Chat>) {
		if (!initialized) {
			pendingQueue.add(PendingParam(null, list, false, true))
			return
		}
		var isDirty = false
		for (chat in list) {
			if (canSelect(chat)) {
				if (selectMap.containsKey(chat.id)) {
					if (!ChatObject.isInChat(chat)) {
						removeChat(chat, false)
						isDirty = true
					}
				} else if (ChatObject.isInChat(chat) && !chat.min) {
					addChat(chat, false, true, false)
					isDirty = true
				}
			}
		}
		if (isDirty) {
			saveSelection()
		}
	}
	
	fun shouldAddChat(chat: TLRPC.Chat): Boolean {
		return initialized && ChatObject.isInChat(chat) && !chat.min && !selectMap.containsKey(chat.id) && !isHidden(chat.id)
	}
	
	/**
	 * selectedIds is rebuilt only from items found in changedMap by id. A listed item absent from
	 * the map keeps its flag but drops out of selectedIds.
	 */
	fun applyChangedMap(changedMap: HashMap<Long, ChatSelect>) {
		val newSelectedIds = HashSet<Long>()
		for (item in selectAdapter) {
			val changedItem = changedMap[item.id]
			if (item.id != null && changedItem != null) {
				item.select = changedItem.select
				item.userSelectTime = changedItem.userSelectTime
				if (item.select) {
					newSelectedIds.add(item.id!!)
				}
			}
		}
		selectedIds = newSelectedIds
		selectAdapter.items.sortWith(createComparator())
		selectAdapter.notifyChanged()
		saveSelection()
	}
	
	private fun saveSelection() {
		// The items are copied into a new ArrayList before launching, so the background write
		// serializes the list as it was at this call.
		val warp = ChannelSelectWarp(ArrayList(selectAdapter.items))
		launch(null, null) {
			userConfigDao.insertUserSetting(
				UserDataSetting(
					"select_group",
					JsonListUtils.toJsonObject(warp).toString()
				)
			)
			// Runs after the write, so the reload reads the selection just stored.
			ChannelFlowManager.loadSelectGroup()
		}
	}
	
	private fun loadChatsFromDb(): List<TLRPC.Chat> {
		val list = ArrayList<TLRPC.Chat>()
		val queryFinalized = messagesStorage.database.queryFinalized(String.format(Locale.US, chatQuery))
		var firstError = true
		while (queryFinalized.next()) {
			try {
				// Column 1 is m.data; a null value skips the row.
				val byteBufferValue = queryFinalized.byteBufferValue(1)
				if (byteBufferValue != null) {
					// The leading int read from the buffer is passed as the constructor argument
					// for deserialization.
					val deserialize = TLRPC.Chat.TLdeserialize(
						byteBufferValue,
						byteBufferValue.readInt32(false),
						false,
						true
					)
					// The buffer is returned for reuse once the chat is built.
					byteBufferValue.reuse()
					list.add(deserialize)
				}
			} catch (e2: Exception) {
				messagesStorage.checkSQLException(e2)
				// A failing row is skipped and the loop continues. Only the first failure of a
				// load is reported to Crashlytics.
				if (firstError) {
					FirebaseCrashlytics.getInstance().recordException(WrappedException("groupselectall-$e2", e2))
					firstError = false
				}
			}
		}
		queryFinalized.dispose()
		return list
	}
	
	/**
	 * Matches list items by id, so every entry with that id is removed. selectedIds is copied and
	 * replaced rather than mutated.
	 */
	private fun removeChat(chat: TLRPC.Chat, refresh: Boolean) {
		selectMap.remove(chat.id)
		val predicate = Predicate<ChatSelect> { contact: ChatSelect ->
			contact.id?.let { it == chat.id } ?: false
		}
		selectAdapter.removeIf(predicate)
		if (selectedIds.contains(chat.id)) {
			val newSelectedIds = selectedIds.toMutableSet()
			newSelectedIds.remove(chat.id)
			selectedIds = newSelectedIds
		}
		if (refresh) {
			notifyChanged()
		}
	}
	
	@Synchronized
	fun removeHidden(chatId: Long) {
		hiddenIds.remove(chatId)
	}
	
	/**
	 * On the main thread this runs at once; from other threads it is dispatched to the main
	 * dispatcher. Before loading ends it only sets needsSync.
	 */
	fun refreshAsync() {
		runOnMain {
			if (!initialized) {
				needsSync = true
			} else {
				resetSelection(true)
			}
		}
	}
	
	/**
	 * Listeners are accepted only while a load runs. onStart is called here because the load's own
	 * onStart has already been sent.
	 */
	fun addProcessListener(listener: LifecycleListener) {
		if (processListeners.contains(listener)) {
			return
		}
		if (!isLoading()) {
			return
		}
		listener.onStart()
		processListeners.add(listener)
	}
	
	/**
	 * Does nothing unless the chat is listed and currently selected.
	 */
	fun deselectChat(chat: TLRPC.Chat) {
		val id = chat.id
		val select = selectMap[id]
		if (select != null && selectedIds.contains(id)) {
			select.select = false
			val newSelectedIds = selectedIds.toMutableSet()
			newSelectedIds.remove(id)
			selectedIds = newSelectedIds
			updateSelect(id, false)
		}
	}
	
	fun getSelectedCount(): Int {
		return selectedIds.size
	}
	
	fun removeProcessListener(listener: LifecycleListener) {
		processListeners.remove(listener)
	}
	
	/**
	 * True when membership and the list disagree: the chat was left but is still listed, or it was
	 * joined, is not min, and is missing.
	 */
	fun needsUpdate(chat: TLRPC.Chat): Boolean {
		return initialized && !isHidden(chat.id) && ((!ChatObject.isInChat(chat) && selectMap.containsKey(chat.id)) || (ChatObject.isInChat(chat) && !chat.min && !selectMap.containsKey(chat.id)))
	}
	
	/**
	 * Maps each item to itself, so applyChangedMap keeps every flag and time. The effect is to
	 * rebuild selectedIds from the flags, re-sort, notify and save.
	 */
	fun notifyChanged() {
		val map = HashMap<Long, ChatSelect>()
		for (select in selectAdapter) {
			select.id?.let {
				map[it] = select
			}
		}
		applyChangedMap(map)
	}
	
	fun selectChat(chat: TLRPC.Chat) {
		val id = chat.id
		val select = selectMap[id]
		if (select != null) {
			if (!selectedIds.contains(id)) {
				select.select = true
				val newSelectedIds = selectedIds.toMutableSet()
				newSelectedIds.add(id)
				selectedIds = newSelectedIds
				updateSelect(id, true)
			}
		} else if (needsUpdate(chat)) {
			insertChat(chat, true, true)
		}
	}
	
	/**
	 * Only a new selection stamps userSelectTime; deselecting keeps the old value. notifyChanged
	 * then re-sorts and saves.
	 */
	private fun updateSelect(chatId: Long, select: Boolean) {
		for (chatSelect in selectAdapter) {
			if (chatSelect.id == chatId) {
				chatSelect.select = select
				if (select) {
					chatSelect.userSelectTime = System.currentTimeMillis()
				}
				break
			}
		}
		notifyChanged()
	}
	
	/**
	 * Runs inline when already on the main looper, so callers there see the effect before this
	 * returns.
	 */
	private fun runOnMain(runnable: () -> Unit) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			invokeRunnable(runnable)
		} else {
			IssueManager.getOptions().main.dispatch(EmptyCoroutineContext) {
				invokeRunnable(runnable)
			}
		}
	}
	
	companion object {
		private fun invokeRunnable(runnable: () -> Unit) {
			runnable.invoke()
		}
		
		// Selected chats first; then the newer userSelectTime or time first, with -1 last; the title breaks ties
		class SelectComparator : Comparator<ChatSelect> {
			/**
			 * Example: both unselected, times 200 and -1, so the item with time 200 comes first.
			 * Both with time -1 and titles "A" and "B", so "B" comes first.
			 */
			override fun compare(o1: ChatSelect, o2: ChatSelect): Int {
				val title1 = o1.tlObject?.title ?: "#"
				val title2 = o2.tlObject?.title ?: "#"
				val selectA = o1.select
				val selectB = o2.select
				if (selectA && !selectB) {
					return -1
				}
				if (!selectA && selectB) {
					return 1
				}
				if (o1.select) {
					if (o1.userSelectTime != -1L && o2.userSelectTime != -1L) {
						return o2.userSelectTime.compareTo(o1.userSelectTime)
					}
					if (o1.userSelectTime == -1L && o2.userSelectTime != -1L) {
						return 1
					}
					if (o1.userSelectTime != -1L && o2.userSelectTime == -1L) {
						return -1
					}
					if (o1.time != -1L && o2.time != -1L) {
						return o2.time.compareTo(o1.time)
					}
					val time1 = o1.time
					return if (time1 == -1L && o2.time != -1L) {
						1
					} else if (o1.time != -1L && o2.time == -1L) {
						-1
					} else {
						// Ties are broken by title in reverse order, and a missing chat counts as
						// "#".
						title2.compareTo(title1)
					}
				}
				if (o1.time != -1L && o2.time != -1L) {
					return o2.time.compareTo(o1.time)
				}
				val time2 = o1.time
				return if (time2 == -1L && o2.time != -1L) {
					1
				} else {
					if (o1.time != -1L && o2.time == -1L) -1 else title2.compareTo(title1)
				}
			}
		}
		
		fun createComparator(): Comparator<ChatSelect> {
			return SelectComparator()
		}
	}
	
	/**
	 * Holds either one chat or a list. isUpdate sends the replay through insertChat or updateChats
	 * instead of addChat.
	 */
	data class PendingParam(
		val chat: TLRPC.Chat?,
		val chats: List<TLRPC.Chat>?,
		val isThisClient: Boolean,
		val isUpdate: Boolean = false
	)
}
