package app.disk.sync

import app.analytics2.EventTracker
import app.dialog.sync.IssueManager
import app.util2.ValueCallback
import com.lanmerex.config.UserConfig
import com.lanmerex.json.JsonListUtils
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.mydisk.pager.FailureException
import com.lanmerex.music.LightFileInfo
import com.lanmerex.music.MusicFileResult
import com.lanmerex.music.dao.Message
import com.lanmerex.music.dao.MusicInfo
import com.lanmerex.widget.NoResultCallbackException
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.LinkedList

internal class DownloadManager {

	/**
	 * Order is fixed: the remote removal must succeed before done runs, and the local cache is
	 * cleaned only after the callback, so a failed removal leaves the cache untouched.
	 */
	private suspend fun deleteFilesTask(folderId: String?, fileIds: List<String>?, done: () -> Unit) {
		val params = JSONObject()
		params.put("folderId", folderId)
		params.put("fileIds", fileIds)
		// A null pendingTasks skips the removal and still runs done; only an explicit unsuccessful
		// result throws.
		pendingTasks?.removeMusics(params)?.also {
			if (!it.success)
				throw FailureException()
		}

		withContext(IssueManager.getOptions().dispatcher) {
			done.invoke()
		}

		// Local cache cleanup; failures are ignored.
		runCatching {
			// Cache rows are removed only when both folderId and fileIds are known.
			if (folderId != null && fileIds != null) musicDataSource.deleteByFidsUnderParentFid(folderId, fileIds)
		}
	}

	private suspend fun syncMusicFilesTask(folderId: String?, files: List<String>, callback: (MusicFileResult) -> Unit) {
		val params = JSONObject()
		params.put("folderId", folderId)
		params.put("files", files)
		val result = pendingTasks?.addMusics(params) ?: throw NoResultCallbackException()
		val fileInfos = result.files ?: throw NoResultCallbackException()
		// A null lightFiles set is created and stored back on result, so the callback sees the
		// added entries.
		val lightFiles = result.lightFiles ?: LinkedHashSet<LightFileInfo>().also { result.lightFiles = it }
		fileInfos.forEach {
			lightFiles.add(LightFileInfo(it.fid, it.groupId, it.unitToken, it.msgId))
		}
		withContext(IssueManager.getOptions().dispatcher) {
			callback.invoke(result)
		}
		// Local cache update; failures are ignored.
		runCatching {
			val musicList = ArrayList<MusicInfo>(fileInfos.size)
			val messageList = LinkedList<Message>()
			// A null folderId or fid throws inside runCatching and drops the whole cache update,
			// not just that file.
			for (fileInfo in fileInfos) {
				val imgUrl = JsonListUtils.toJsonString(fileInfo.imgUrl)
				musicList.add(
					MusicInfo(
						folderId!!,
						fileInfo.fid!!,
						fileInfo.msgId,
						fileInfo.groupId,
						fileInfo.unitToken,
						fileInfo.title,
						imgUrl,
						fileInfo.author,
						fileInfo.description,
						fileInfo.filename,
						fileInfo.link,
						fileInfo.msgType,
						fileInfo.ct,
						fileInfo.stat,
						fileInfo.sortIdx
					)
				)
				// Only files whose data is non-empty get a Message; its key is groupId followed by
				// msgId, e.g. groupId 12 and msgId 7 give "127".
				fileInfo.data?.takeIf { it.isNotEmpty() }?.also {
					messageList.add(
						Message(
							fileInfo.groupId,
							fileInfo.msgId,
							fileInfo.data,
							"${fileInfo.groupId}${fileInfo.msgId}"
						)
					)
				}
			}
			if (musicList.isNotEmpty()) {
				musicDataSource.insertAllMusic(musicList)
			}
			if (messageList.isNotEmpty()) {
				musicDataSource.insertAllMessage(messageList)
			}
		}
	}

	private suspend fun createFolderTask(name: String, callback: ValueCallback<FolderInfo>?) {
		val params = JSONObject()
		params.put("name", name)
		val folderInfo = pendingTasks?.createPlaylist(params) ?: throw NoResultCallbackException()
		// The folder is registered in UserConfig before the callback, so the callback can already
		// find it there.
		withContext(IssueManager.getOptions().dispatcher) {
			UserConfig.getInstance(userId).addFolder(folderInfo)
			callback?.result(folderInfo)
			EventTracker.instance.clearPending()
		}
	}

	private suspend fun saveConfigTask(folders: List<FolderInfo>) {
		UserConfig.getInstance().removeFolders(folders)
	}
}
