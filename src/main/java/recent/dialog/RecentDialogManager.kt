/*
 * Keeps, for each logged-in user, a list of recently opened dialogs in memory and mirrors it in a
 * database table. Construction loads the table on the stage queue, drops rows outside a 30-day
 * window, and then installs the result on the UI thread. addRecent and removeRecent change memory
 * at once, post recentDialogUpdate, and then queue the matching database write. The companion
 * holds the per-account settings (enabled flag, day limit, content bitmask) and a weakly held
 * cache of managers keyed by client user id.
 */
package recent.dialog

import android.os.Looper
import androidx.collection.LongSparseArray
import app.channel.room.TimelineDatabaseHolder
import com.lanmerex.recent.entity.RecentDialogInfo
import com.lanmerex.recent.entity.RecentDialogInfoDao
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ChatObject
import org.telegram.messenger.DialogObject
import org.telegram.messenger.DispatchQueue
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.messenger.Utilities
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC

/**
 * The constructor is private, so instances come only from getInstanceForAccount. userId picks the
 * database and account picks the MessagesController.
 */
class RecentDialogManager private constructor(
	private val userId: Long,
	private val account: Int,
) {
	companion object RecentDialogSettings {
		// The callers' name for these settings.
		val helper: RecentDialogSettings get() = this

		/**
		 * Null means the global preference has not been read yet. Once read or reset, the cached
		 * value is returned without touching preferences.
		 */
		private var guideFilterFlag: Boolean? = null
		/**
		 * Managers are held weakly, so an unreferenced one can be collected. The next lookup then
		 * builds a fresh manager, which reloads from the database.
		 */
		private val instances: ConcurrentHashMap<Long, WeakReference<RecentDialogManager>> = ConcurrentHashMap()

		fun isListEnabled(): Boolean {
			return isListEnabledForAccount(UserConfig.selectedAccount)
		}

		fun isListEnabledForAccount(account: Int): Boolean {
			return MessagesController.getInstance(account).getMainSettings().getBoolean("show_list", false)
		}

		fun isGuideFilterEnabled(): Boolean {
			if (guideFilterFlag != null) {
				return guideFilterFlag!!
			}
			val value = MessagesController.getGlobalMainSettings().getBoolean("guide_filter_list", true)
			guideFilterFlag = value
			return value
		}

		fun resetGuideFlag() {
			guideFilterFlag = false
			MessagesController.getGlobalMainSettings().edit().putBoolean("guide_filter_list", false).apply()
		}

		/**
		 * The flag is stored first, then the selected account's controller adds or removes the
		 * recent filter to match.
		 */
		fun setListEnabled(enabled: Boolean) {
			val controller = MessagesController.getInstance(UserConfig.selectedAccount)
			controller.getMainSettings().edit().putBoolean("show_list", enabled).apply()
			if (enabled) {
				controller.addRecentFilter()
			} else {
				controller.removeRecentFilter()
			}
		}

		fun getTimeLimitDays(): Int {
			return MessagesController.getInstance(UserConfig.selectedAccount).getMainSettings().getInt("recent_dialog_time_limt", 7)
		}

		fun setTimeLimit(days: Int) {
			val controller = MessagesController.getInstance(UserConfig.selectedAccount)
			controller.getMainSettings().edit().putInt("recent_dialog_time_limt", days).apply()
			controller.resetRecentFilter()
		}

		fun getContentLimit(): Int {
			return MessagesController.getInstance(UserConfig.selectedAccount).getMainSettings().getInt("recent_dialog_content_limt", 15)
		}

		fun setContentLimit(limit: Int) {
			val controller = MessagesController.getInstance(UserConfig.selectedAccount)
			// Masking with 0xF keeps only the four content bits, so 0x1F is stored as 0xF. The
			// default of 15 enables every category.
			controller.getMainSettings().edit().putInt("recent_dialog_content_limt", limit and 0xF).apply()
			controller.resetRecentFilter()
		}

		// Content limit is a bitmask: 1 = contacts, 2 = other users, 4 = groups, 8 = bots
		fun matchesContentFilter(dialog: TLRPC.Dialog, messagesController: MessagesController): Boolean {
			val limit = getContentLimit()
			// A user with no cached record never matches. The bot check comes before the contact
			// check, so a bot contact needs bit 8, not bit 1.
			if (DialogObject.isUserDialog(dialog.id)) {
				val user = messagesController.getUser(dialog.id) ?: return false
				if (user.bot) {
					return (limit and 8) != 0
				}
				return if (user.contact) {
					(limit and 1) != 0
				} else {
					(limit and 2) != 0
				}
			}
			// Chat ids are negated dialog ids. Broadcast channels never match whatever the mask
			// is, so a limit of 5 accepts contacts and groups but not non-contact users or
			// channels.
			val chat = messagesController.getChat(-dialog.id)
			return if (chat != null && !ChatObject.isChannelAndNotMegaGroup(chat)) {
				(limit and 4) != 0
			} else {
				false
			}
		}

		/**
		 * Applies the same type rules as matchesContentFilter without the bitmask. addRecent uses
		 * it to admit only known users and non-channel chats.
		 */
		fun isDialogValid(dialog: TLRPC.Dialog, messagesController: MessagesController): Boolean {
			if (DialogObject.isUserDialog(dialog.id)) {
				return messagesController.getUser(dialog.id) != null
			}
			val chat = messagesController.getChat(-dialog.id)
			return chat != null && !ChatObject.isChannelAndNotMegaGroup(chat)
		}

		fun getInstanceForAccount(account: Int): RecentDialogManager {
			val clientUserId = UserConfig.getInstance(account).clientUserId
			// A lock-free read serves the common case. The synchronized block checks again, so two
			// racing threads cannot create two managers for one user.
			val existing = instances[clientUserId]?.get()
			if (existing != null) {
				return existing
			}
			synchronized(instances) {
				val ref = instances[clientUserId]
				var value = ref?.get()
				if (value == null) {
					value = RecentDialogManager(clientUserId, account)
					instances[clientUserId] = WeakReference(value)
				}
				return value
			}
		}

		val defaultInstance: RecentDialogManager
			get() = getInstanceForAccount(UserConfig.selectedAccount)

		/**
		 * Runs on the UI thread. The filter is refreshed only when this manager's account is the
		 * selected one.
		 */
		private fun applyRecentsOnUi(manager: RecentDialogManager, result: LinkedList<RecentDialogInfo>) {
			manager.setRecents(result)
			if (UserConfig.selectedAccount == manager.account) {
				manager.messagesController.updateRecentFilter()
			}
		}

		private fun loadRecentsAndApply(manager: RecentDialogManager) {
			val result = manager.loadRecentsFromDb()
			AndroidUtilities.runOnUIThread { applyRecentsOnUi(manager, result) }
		}

		/**
		 * Rewrites the whole table from a copy of the list, so later changes to the caller's list
		 * cannot affect the write.
		 */
		private fun saveRecents(manager: RecentDialogManager, list: MutableList<RecentDialogInfo>) {
			manager.dao.deleteAllData()
			manager.dao.updateAllData(ArrayList(list))
		}

		private fun updateRecentInDb(manager: RecentDialogManager, info: RecentDialogInfo) {
			manager.dao.update(info)
		}

		private fun deleteRecentFromDb(manager: RecentDialogManager, dialogId: Long) {
			manager.dao.deleteDataById(dialogId)
		}
	}

	private val dao: RecentDialogInfoDao = TimelineDatabaseHolder.getDatabaseById(userId).recentDialogInfoDao()
	private val messagesController: MessagesController = MessagesController.getInstance(account)
	/**
	 * All database reads and writes are posted to this single queue, so they run in the order they
	 * were posted.
	 */
	private val dispatchQueue: DispatchQueue = Utilities.stageQueue
	/**
	 * When set, the next run of pendingRemoveTask caps the list at 500 entries and then clears the
	 * flag.
	 */
	private val trimPending: AtomicBoolean = AtomicBoolean(false)
	private val pendingRemoveIds: MutableSet<Long> = java.util.concurrent.ConcurrentHashMap.newKeySet()
	/**
	 * setRecents replaces these collections whole instead of mutating them, so a reader sees
	 * either the old pair or the new one.
	 */
	@Volatile
	private var recentList: CopyOnWriteArrayList<RecentDialogInfo> = CopyOnWriteArrayList()
	@Volatile
	private var recentById: ConcurrentHashMap<Long, RecentDialogInfo> = ConcurrentHashMap()
	private val pendingRemoveTask: Runnable = Runnable {
		// An empty pending set returns early, so nothing is notified and nothing is written.
		if (pendingRemoveIds.isEmpty()) {
			return@Runnable
		}
		// The ids are copied first, so filtering works on a fixed set. Kept entries stay in their
		// original order.
		val remove = HashSet(pendingRemoveIds)
		val snapshot = ArrayList<RecentDialogInfo>()
		for (item in recentList) {
			if (item.id !in remove) {
				snapshot.add(item)
			}
		}
		if (trimPending.get() && snapshot.size > 500) {
			snapshot.subList(500, snapshot.size).clear()
		}
		trimPending.set(false)
		pendingRemoveIds.clear()
		setRecents(snapshot)
		NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.recentDialogUpdate)
		// The list is installed and announced first, and the snapshot is persisted afterwards on
		// the stage queue.
		dispatchQueue.postRunnable { saveRecents(this, snapshot) }
	}

	/**
	 * Lookups use the selected account's controller. Encrypted ids resolve to an encrypted chat,
	 * user ids to a user, and anything else to a chat under the negated id.
	 */
	private fun getDialogObject(dialogId: Long): TLObject? {
		if (DialogObject.isEncryptedDialog(dialogId)) {
			return MessagesController.getInstance(UserConfig.selectedAccount).getEncryptedChat(DialogObject.getEncryptedChatId(dialogId))
		} else if (DialogObject.isUserDialog(dialogId)) {
			return MessagesController.getInstance(UserConfig.selectedAccount).getUser(dialogId)
		} else {
			return MessagesController.getInstance(UserConfig.selectedAccount).getChat(-dialogId)
		}
	}

	/**
	 * The list and the map are built from the same data. If an id appears twice, the list keeps
	 * both entries and the map keeps the later one.
	 */
	private fun setRecents(data: MutableCollection<RecentDialogInfo>) {
		recentList = CopyOnWriteArrayList(data)
		val map = ConcurrentHashMap<Long, RecentDialogInfo>(data.size)
		for (item in data) {
			map[item.id] = item
		}
		recentById = map
	}

	// Keeps only entries from the last 30 days and rewrites the table if anything was dropped
	private fun loadRecentsFromDb(): LinkedList<RecentDialogInfo> {
		val recents = dao.getAll()
		val currentDay = System.currentTimeMillis() / 86400000L
		val daysLimit = 30L
		var needTrim = false
		val filtered = recents.filter { info ->
			val date = info.time / 86400000L
			val ok = currentDay - daysLimit <= date && date <= currentDay
			if (!ok) {
				needTrim = true
			}
			ok
		}
		if (needTrim) {
			dao.deleteAllData()
			dao.updateAllData(filtered)
		}
		return LinkedList(filtered)
	}

	/**
	 * Uses the same 30-day window as loading, then runs pendingRemoveTask synchronously on the
	 * caller's thread.
	 */
	fun markExpiredForRemoval(dialogsDict: LongSparseArray<*>) {
		val currentDay = System.currentTimeMillis() / 86400000L
		val daysLimit = 30L
		for (item in recentList) {
			val date = item.time / 86400000L
			if (currentDay - daysLimit > date || date > currentDay) {
				pendingRemoveIds.add(item.id)
			}
		}
		pendingRemoveTask.run()
	}

	/**
	 * A dialog counts only if it has an entry, passes the content bitmask and falls within the
	 * user's day limit. With 7 days on day 20000, day 19993 passes and day 19992 fails. The list
	 * stays empty until the initial load is applied.
	 */
	fun isRecentDialog(dialog: TLRPC.Dialog): Boolean {
		val info = recentById[dialog.id] ?: return false
		if (!RecentDialogSettings.matchesContentFilter(dialog, messagesController)) {
			return false
		}
		val days = RecentDialogSettings.getTimeLimitDays()
		val currentDay = System.currentTimeMillis() / 86400000L
		val infoDay = info.time / 86400000L
		val inRange = currentDay - days <= infoDay && infoDay <= currentDay
		return inRange
	}

	/**
	 * Counts entries whose loaded dialog has unread messages and is not muted; folder_id 1 marks
	 * the archived subset. The result is (total, archived).
	 */
	fun countUnread(unreadMap: LongSparseArray<Int>): Pair<Int, Int> {
		var total = 0
		var archived = 0
		for (item in recentList) {
			val dialog = messagesController.getDialog(item.id)
			if (dialog != null && unreadMap.get(dialog.id, 0) > 0) {
				if (!messagesController.isDialogMuted(dialog.id, 0)) {
					total++
					if (dialog.folder_id == 1) {
						archived++
					}
				}
			}
		}
		return Pair(total, archived)
	}

	/**
	 * The dialog is re-added at the tail with the current time, so the tail holds the most recent
	 * entries. Any previous entry is removed by object identity first.
	 */
	fun addRecent(dialogId: Long) {
		val dialog = messagesController.getDialog(dialogId) ?: return
		if (!RecentDialogSettings.isDialogValid(dialog, messagesController)) {
			return
		}
		val info = RecentDialogInfo(dialogId, System.currentTimeMillis())
		val previous = recentById[dialogId]
		if (previous != null) {
			recentList.remove(previous)
		}
		recentList.add(info)
		recentById[info.id] = info
		NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.recentDialogUpdate)
		dispatchQueue.postRunnable { updateRecentInDb(this, info) }
	}

	/**
	 * Absent ids are a no-op. Otherwise the collections are rebuilt without the id and the single
	 * row is deleted.
	 */
	fun removeRecent(dialogId: Long) {
		if (!recentById.containsKey(dialogId)) {
			return
		}
		val snapshot = ArrayList<RecentDialogInfo>()
		for (item in recentList) {
			if (item.id != dialogId) {
				snapshot.add(item)
			}
		}
		setRecents(snapshot)
		NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.recentDialogUpdate)
		dispatchQueue.postRunnable { deleteRecentFromDb(this, dialogId) }
	}

	fun dumpRecents(callback: Utilities.Callback<String>) {
		val builder = StringBuilder()
		builder.append("[")
		for (item in recentList) {
			// The builder holds only "[" before the first entry, so every entry except the first
			// gets a leading comma.
			if (builder.length != 1) {
				builder.append(',')
			}
			val dialogObject = getDialogObject(item.id)
			builder.append("${dialogObject?.javaClass?.name}-${item.time})")
		}
		builder.append("]\n$recentList")
		callback.run(builder.toString())
	}

	init {
		// On the stage queue's own thread the load runs directly; elsewhere it is posted. Either
		// way the result is applied on the UI thread.
		if (Looper.myLooper() == dispatchQueue.handler.looper) {
			val result = loadRecentsFromDb()
			AndroidUtilities.runOnUIThread { applyLoadedList(this, result) }
		} else {
			dispatchQueue.postRunnable { loadRecentsAndApply(this) }
		}
	}

	/**
	 * Does the same work as applyRecentsOnUi: installs the loaded list and refreshes the filter
	 * only for the selected account.
	 */
	private fun applyLoadedList(manager: RecentDialogManager, result: LinkedList<RecentDialogInfo>) {
		manager.setRecents(result)
		if (UserConfig.selectedAccount == manager.account) {
			manager.messagesController.updateRecentFilter()
		}
	}
}
