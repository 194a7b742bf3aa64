/*
 * Starts and cancels video downloads for the selected account through FileLoader, treating each
 * cache bean as a MessageObject and using its document.
 */
package com.lanmerex.video.player

import com.lanmerex.player.ICacheManager
import org.telegram.messenger.FileLoader
import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig

class TgCacheManager : ICacheManager {

	private fun getCurrentAccount() = UserConfig.selectedAccount

	override fun cacheVideo(cacheBean: Any, highPriority: Boolean) {
		val msg = cacheBean as MessageObject
		val videoDocument = msg.getDocument()
		// FileLoader gets priority 3 for high-priority requests and 2 otherwise.
		val priority = if (highPriority) 3 else 2
		val cacheType = 0
		FileLoader.getInstance(this.getCurrentAccount()).loadFile(videoDocument, msg, priority, cacheType)
	}

	override fun stopCache(cacheBean: Any) {
		val msg = cacheBean as MessageObject
		val videoDocument = msg.getDocument()
		FileLoader.getInstance(this.getCurrentAccount()).cancelLoadFile(videoDocument)
	}

}
