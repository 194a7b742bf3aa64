/*
 * Plays feed videos and pre-caches their files for one account, with one instance per account
 * index. After init, a pool of three TgVideoManager objects exists; the current one handles play,
 * pause, seek and listener calls, while the others can be primed by preRenderVideo and promoted by
 * prepareVideo when the message id matches. Loads are throttled: at most four files load at once
 * through the current manager, extras queue in pendingList, and file notifications free a slot
 * when a file finishes, fails or passes 30% progress. Network changes stop all caching when
 * auto-load is off for the new network type, and playback positions per message are kept in
 * memory.
 */
package com.lanmerex.video.player

import android.net.Uri
import android.view.ViewGroup
import app.network5.NetworkMonitor
import com.lanmerex.explore.feed.FeedVideoActions
import com.lanmerex.player.IMediaPlayer
import com.lanmerex.player.IPlayConfigProvider
import com.lanmerex.player.IPlayListener
import com.lanmerex.player.IPlayerManager
import com.lanmerex.player.PlayerConfig
import com.lanmerex.player.VideoSize
import com.lanmerex.tlog.TLog
import com.lanmerex.video.VideoSettingFragment
import org.telegram.messenger.AccountInstance
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig

class FeedVideoManager : NetworkMonitor.NetworkStateListener, NotificationCenter.NotificationCenterDelegate {

	companion object {

		const val PRE_RENDER_COUNT = 2

		/**
		 * Slot per account index, so account numbers must lie in 0..9 or the array access throws.
		 */
		private val feedVideoManagerInstances = arrayOfNulls<FeedVideoManager>(10)

		private const val MAX_CACHE_COUNT = 4

		/**
		 * Fraction of a file after which it counts as cached enough, e.g. 3 MB of 10 MB gives 0.3
		 * and frees its slot.
		 */
		private const val PRE_LOAD_PERCENT = 0.3

		/**
		 * Reads without a lock for the common case, then rechecks under the class lock so two
		 * threads racing on an empty slot create one instance.
		 */
		fun getInstance(currentAccount: Int): FeedVideoManager {
			var localInstance = feedVideoManagerInstances[currentAccount]
			if (localInstance != null) {
				return localInstance
			}
			synchronized(FeedVideoManager::class.java) {
				localInstance = feedVideoManagerInstances[currentAccount]
				if (localInstance == null) {
					feedVideoManagerInstances[currentAccount] = FeedVideoManager()
					localInstance = feedVideoManagerInstances[currentAccount]
				}
			}
			return localInstance!!
		}

		fun getCurrentAccountInstance(): FeedVideoManager {
			return getInstance(UserConfig.selectedAccount)
		}
	}

	/**
	 * File names currently loading; realCache and beginNewDownload keep it at no more than
	 * MAX_CACHE_COUNT entries.
	 */
	private val cacheIngMap = hashMapOf<String, MessageObject>()
	private val pendingList = arrayListOf<MessageObject>()
	/**
	 * File names already loaded far enough or failed; realCache skips them, and only release
	 * clears the list.
	 */
	private val cacheFinishList = arrayListOf<String>()

	private val tgPlayConfigProvider = TgPlayConfigProvider()
	private var curTgVideoManager = TgVideoManager()
	private val tgVideoManagerList = arrayListOf<TgVideoManager>()
	/**
	 * Links a pooled manager to the message id it was prepared for, letting prepareVideo reuse a
	 * pre-rendered player.
	 */
	private val pendingManagerMap = hashMapOf<TgVideoManager, Int>()

	/**
	 * In memory only, keyed by FeedVideoActions.getKey, so positions are lost with the process.
	 */
	private val playHistoryPosMap = linkedMapOf<String, Long>()

	fun addPlayListener(iPlayListener: IPlayListener) {
		curTgVideoManager.addPlayListener(iPlayListener)
	}

	fun addPlayerToContainer(container: ViewGroup?) {
		curTgVideoManager.getPlayManager()?.addPlayerToContainer(container)
	}

	fun cacheVideo(video: Any) {
		curTgVideoManager.cacheVideo(video)
	}

	fun cacheVideos(msgList: List<MessageObject>) {
		val videoSetting = VideoSettingFragment
		val wifiAutoLoadVideo = videoSetting.isLoadVideoHeadWifi
		val autoLoadVideo = videoSetting.isLoadVideoHead

		// On a network that is neither wifi nor mobile data, nothing is cached.
		if ((NetworkMonitor.isWifi() && wifiAutoLoadVideo) || (NetworkMonitor.isMobileData() && autoLoadVideo)) {
			realCache(msgList)
		}
	}

	fun cancelAllLoad() {
		tgVideoManagerList.forEach {
			it.cancelLoad()
		}
	}

	fun changeAllSpeed(speed: Float) {
		tgVideoManagerList.forEach {
			it.getPlayManager()?.setSpeed(speed)
		}
	}

	override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
		when (id) {
			NotificationCenter.fileLoaded, NotificationCenter.fileLoadFailed -> {
				// Every file load in the account arrives here; beginNewDownload ignores names not
				// in cacheIngMap.
				val attachFileName = args[0] as String
				beginNewDownload(attachFileName)
			}
			NotificationCenter.fileLoadProgressChanged -> {
				val attachFileName = args[0] as String
				if (cacheIngMap.containsKey(attachFileName)) {
					val progress = args[1] as Long
					val total = args[2] as Long
					// Bytes loaded over total bytes, e.g. 4,000,000 of 10,000,000 gives 0.4, past
					// the threshold.
					val percentage = progress.toFloat() / total
					// once enough of a file is loaded, hand its slot to the next pending video
					if (percentage >= PRE_LOAD_PERCENT) {
						beginNewDownload(attachFileName)
					}
				}
			}
		}
	}

	/**
	 * Marks the file done, cancels its load and starts the oldest pending item, so the active
	 * count stays level. Once removed from cacheIngMap, later events for the same file are
	 * ignored.
	 */
	private fun beginNewDownload(attachFileName: String) {
		if (cacheIngMap.containsKey(attachFileName)) {
			cacheFinishList.add(attachFileName)
			stopCache(attachFileName)
			if (pendingList.isNotEmpty()) {
				val waitCacheItem = pendingList.removeAt(0)
				cacheIngMap[waitCacheItem.getFileName2()] = waitCacheItem
				curTgVideoManager.cacheVideo(waitCacheItem)
			}
		}
	}

	fun getCurPlaySource(): Uri? {
		return curTgVideoManager.getPlayManager()?.getMediaPlayer()?.getDataSource()
	}

	fun getCurrentPosition(): Int {
		return curTgVideoManager.getPlayManager()?.getMediaPlayer()?.getCurrentPosition() ?: 0
	}

	fun getDuration(): Int {
		return curTgVideoManager.getPlayManager()?.getMediaPlayer()?.getDuration() ?: 0
	}

	fun getPlayPos(messageObject: MessageObject): Long {
		val playKey = FeedVideoActions.getKey(messageObject)
		return playHistoryPosMap[playKey] ?: 0
	}

	fun getVideoContainer(): ViewGroup? {
		return curTgVideoManager.getVideoContainer()
	}

	fun getVideoSize(): VideoSize {
		return curTgVideoManager.getVideoSize()
	}

	fun init() {
		// Makes repeated calls no-ops while the pool has three managers; after release empties the
		// list, init rebuilds it and registers listeners again.
		if (tgVideoManagerList.size < 3) {
			registerNetworkChange()
			registerNotification()
			tgVideoManagerList.add(curTgVideoManager)
			tgVideoManagerList.add(TgVideoManager())
			tgVideoManagerList.add(TgVideoManager())
			tgVideoManagerList.forEach {
				it.init()
			}
		}
	}

	fun isPlaying(): Boolean {
		return curTgVideoManager.getPlayManager()?.getMediaPlayer()?.isPlaying() ?: false
	}

	override fun onNetWorkStateChanged(networkType: Int) {
		val videoSetting = VideoSettingFragment
		val wifiAutoLoadVideo = videoSetting.isLoadVideoHeadWifi
		val autoLoadVideo = videoSetting.isLoadVideoHead
		// Only stops loads; turning a setting back on restarts nothing until cacheVideos is called
		// again.
		if ((NetworkMonitor.isWifi() && !wifiAutoLoadVideo) || (NetworkMonitor.isMobileData() && !autoLoadVideo)) {
			stopAllCache()
		}
	}

	fun pause() {
		curTgVideoManager.getPlayManager()?.pause()
	}

	fun preRenderVideo(messageObjectList: List<MessageObject>) {
		val list = tgVideoManagerList.filter { it != curTgVideoManager }
		// Pairs the i-th non-current manager with the i-th message, so with three pooled managers
		// only the first two messages are prepared, paused and not looping.
		list.forEachIndexed { i, tgVideoManager ->
			if (i < messageObjectList.size) {
				val msg = messageObjectList[i]
				val playerConfig = tgPlayConfigProvider.getPlayConfig(extendObject = msg, looper = false, autoPlay = false)
				tgVideoManager.prepareVideo(playerConfig)
				TLog.d("myl", "preRenderVideo tgVideoManager:$tgVideoManager preRenderVideo url:${msg.getFileName2()}")
				pendingManagerMap[tgVideoManager] = getMsgId(playerConfig)
			}
		}
	}

	fun prepareVideo(playerConfig: PlayerConfig, iPlayListener: IPlayListener) {
		// A manager pre-rendered for this message id is reused; otherwise the last non-current
		// manager is taken over and tagged with the id.
		val matchManager = pendingManagerMap.entries.find {
			it.value == getMsgId(playerConfig)
		}?.key

		if (matchManager == null) {
			val availableManager = tgVideoManagerList.findLast {
				it != curTgVideoManager
			}
			if (availableManager != null) {
				pendingManagerMap[availableManager] = getMsgId(playerConfig)
				curTgVideoManager = availableManager
			} else {
				TLog.w("FeedVideoManager", "No available TgVideoManager in list")
			}
		}

		if (matchManager != null && matchManager != curTgVideoManager) {
			curTgVideoManager = matchManager
		}
		curTgVideoManager.addPlayListener(iPlayListener)
		// Every manager is paused before the chosen one prepares, so only one plays.
		tgVideoManagerList.forEach {
			it.getPlayManager()?.pause()
		}

		val extendObject = playerConfig.extendObject
		if (extendObject is MessageObject) {
			// The video about to play joins the cache queue under the same four-slot limit.
			realCache(listOf(extendObject))
		}
		curTgVideoManager.prepareVideo(playerConfig)
		TLog.d("myl", "prepareVideo curTgVideoManager:$matchManager prepareVideo url:${(playerConfig.extendObject as MessageObject).getFileName2()}")
	}

	/**
	 * Positions and pendingManagerMap survive, but the pool is emptied, so init must run before
	 * playback resumes.
	 */
	fun release() {
		NetworkMonitor.removeListener(this)
		unRegisterNotification()

		stopAllCache()

		tgVideoManagerList.forEach {
			it.releaseMediaPlayer()
		}
		tgVideoManagerList.clear()
		cacheFinishList.clear()
	}

	/**
	 * Unlike release, keeps the pool, the listeners and the loads.
	 */
	fun releasePlayer() {
		tgVideoManagerList.forEach {
			it.releaseMediaPlayer()
		}
	}

	fun removePlayListener(iPlayListener: IPlayListener) {
		curTgVideoManager.removePlayListener(iPlayListener)
		tgVideoManagerList.forEach {
			if (it != curTgVideoManager) {
				it.removePlayListener(iPlayListener)
			}
		}
	}

	fun savePlayPos(messageObject: MessageObject, currentPosition: Long) {
		// a video watched almost to the end starts over next time
		val playPos = if ((currentPosition.toFloat() / (messageObject.getDuration() * 1000)) >= 0.99) {
			0L
		} else {
			currentPosition
		}

		val playKey = FeedVideoActions.getKey(messageObject)
		playHistoryPosMap[playKey] = playPos
	}

	fun seekTo(time: Float) {
		curTgVideoManager.getPlayManager()?.seekTo(time)
	}

	fun setAutoPlay(autoPlay: Boolean) {
		curTgVideoManager.setAutoPlay(autoPlay)
	}

	fun setLooperForCurrent(looper: Boolean) {
		curTgVideoManager.setLooper(looper)
	}

	fun setMute(mute: Boolean) {
		tgVideoManagerList.forEach {
			it.getPlayManager()?.setNeedMute(mute)
		}
	}

	fun setSpeed(speed: Float) {
		curTgVideoManager.getPlayManager()?.setSpeed(speed)
	}

	fun setVolume(volume: Float) {
		curTgVideoManager.getPlayManager()?.setVolume(volume)
	}

	fun start() {
		curTgVideoManager.getPlayManager()?.start()
	}

	fun stopAllCache() {
		// Cancellation always goes through the current manager, whichever manager started the
		// load.
		cacheIngMap.entries.forEach {
			curTgVideoManager.stopCacheVideo(it.value)
		}
		cacheIngMap.clear()
		pendingList.clear()
	}

	fun stopCache(attachFileName: String) {
		if (cacheIngMap.containsKey(attachFileName)) {
			val removeItem = cacheIngMap.remove(attachFileName)
			removeItem?.let {
				curTgVideoManager.stopCacheVideo(it)
			}
			if (pendingList.contains(removeItem)) {
				pendingList.remove(removeItem)
			}
		}
	}

	private fun getMsgId(playerConfig: PlayerConfig): Int {
		return (playerConfig.extendObject as MessageObject).id
	}

	/**
	 * Walks at most the first four messages not yet done, in order: free slots start loads, and
	 * the rest wait in pendingList. Meeting a file already loading stops the walk, and an empty
	 * file name ends it. E.g. six fresh messages with no loads running start four, and the other
	 * two are dropped by take.
	 */
	private fun realCache(list: List<MessageObject>) {
		val filterCacheFinish = list.filter {
			!cacheFinishList.contains(it.getFileName2())
		}

		val cacheItems = filterCacheFinish.take(MAX_CACHE_COUNT)
		for (item in cacheItems) {
			if (cacheIngMap.containsKey(item.getFileName2())) {
				break
			}
			if (item.getFileName2().isEmpty()) {
				return
			}
			if (cacheIngMap.size < MAX_CACHE_COUNT) {
				item.apply {
					cacheIngMap[getFileName2()] = this
					curTgVideoManager.cacheVideo(this)
				}
			} else {
				pendingList.add(item)
			}
		}
	}

	private fun registerNetworkChange() {
		NetworkMonitor.addListener(this)
	}

	private fun registerNotification() {
		// Observers attach to the account selected when this runs, and removal looks up the
		// selected account again.
		val accountInstance = AccountInstance.getInstance(UserConfig.selectedAccount)
		accountInstance?.notificationCenter?.addObserver(this, NotificationCenter.fileLoaded)
		accountInstance?.notificationCenter?.addObserver(this, NotificationCenter.fileLoadProgressChanged)
		accountInstance?.notificationCenter?.addObserver(this, NotificationCenter.fileLoadFailed)
	}

	private fun unRegisterNotification() {
		val accountInstance = AccountInstance.getInstance(UserConfig.selectedAccount)
		accountInstance?.notificationCenter?.removeObserver(this, NotificationCenter.fileLoaded)
		accountInstance?.notificationCenter?.removeObserver(this, NotificationCenter.fileLoadProgressChanged)
		accountInstance?.notificationCenter?.removeObserver(this, NotificationCenter.fileLoadFailed)
	}

}
