package app.disk.sync

import com.google.android.gms.common.util.Base64Utils
import com.lanmerex.json.JsonListUtils
import com.lanmerex.music.GetMusicByFidsParam
import com.lanmerex.music.MusicListResult
import com.lanmerex.music.UpdateMessageHandlerWarp
import com.lanmerex.music.dao.Message
import com.lanmerex.music.dao.MusicInfo
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.widget.NoResultCallbackException
import music.db.MessageSizeControl
import app.download.dao.MessageConverters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.dialog.sync.IssueManager
import app.translation.DialogMessageKey
import org.json.JSONObject
import org.telegram.messenger.FileLog
import org.telegram.messenger.MessageObject
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import kotlin.math.min

class MusicDiskSync {

    suspend fun CoroutineScope.syncFolder(
        request: Boolean,
        files: List<FileInfo>,
        ver: String,
        folderId: String?,
        updateCallback: (HashMap<DialogMessageKey, UpdateMessageHandlerWarp>) -> Unit,
        newCallback: (MusicListResult) -> Unit,
    ) {
        val map = HashMap<DialogMessageKey, UpdateMessageHandlerWarp>()
        if (request) {
            val needRead = LinkedList<String>()
            files.forEach {
                if (it.data.isNullOrEmpty() || it.messageObject == null) {
                    // The key is groupId followed by msgId with no separator, the same format used
                    // for needInsert and for Message keys further down.
                    needRead.add("${it.groupId}${it.msgId}")
                }
            }
            val list = database.getAllMessageData(needRead)
            val needInsert = LinkedList<String>()
            list?.forEach {
                if (it.isNotEmpty()) {
                    // An entry that fails to decode or convert is skipped silently, so one bad
                    // record doesn't abort the rest.
                    runCatching {
                        val currentAccount = account
                        val messageObj = MessageObject(
                            currentAccount,
                            MessageConverters.toFileOwner(Base64Utils.decode(it)),
                            null,
                            false,
                            false
                        )
                        map[DialogMessageKey(messageObj.dialogId, messageObj.id, 0)] =
                            UpdateMessageHandlerWarp(it, messageObj)
                        needInsert.add("${messageObj.dialogId}${messageObj.id}")
                    }
                }
            }
            if (map.isNotEmpty()) {
                // The callback is launched on the dispatcher from IssueManager options and not
                // awaited; storing the message keys continues in parallel.
                launch(IssueManager.getOptions().dispatcher) {
                    updateCallback(map)
                }
            }
            if (needInsert.isNotEmpty()) {
                MessageSizeControl.insertMessages(database, needInsert)
            }
        }
        // One mutable key is reused for every lookup, so the lookup below depends on
        // DialogMessageKey comparing by its field values; the third field stays 0 to match the
        // keys stored above.
        val initKey = DialogMessageKey(0, 0, 0)
        val fids = LinkedList<String>()
        files.forEach {
            if (it.data.isNullOrEmpty() || it.messageObject == null) {
                initKey.dialogId = it.groupId
                initKey.messageId = it.msgId
                val fid = it.fid
                // Files already rebuilt from the local message store in the request pass are not
                // fetched again; files without a fid can't be fetched and are skipped.
                if (!map.containsKey(initKey) && fid != null) {
                    fids.add(fid)
                }
            }
        }
        // Only a few files are missing: fetch them by fid in pages of 100 instead of a full folder sync
        if (!(fids.size / files.size.toFloat() > 0.5f)) {
            // Ceiling division: 250 fids give 3 pages covering 0–100, 100–200 and 200–250. An
            // empty files list makes the ratio above 0/0f = NaN, the comparison is false, so this
            // branch runs with zero pages and returns without a folder sync.
            val pages = (fids.size + 99) / 100
            (0 until pages).forEach {
                val startPage = it * 100
                val endPage = min(startPage + 100, fids.size)
                val param = GetMusicByFidsParam(folderId, LinkedList(fids.subList(startPage, endPage)), ver)
                // A missing API client or null response aborts the whole sync with
                // NoResultCallbackException, after earlier pages were already delivered and
                // stored.
                val result = musicApi?.getMusicByFids(param) ?: throw NoResultCallbackException()
                val allMap = HashMap<DialogMessageKey, UpdateMessageHandlerWarp>()
                val newMessage = LinkedList<Message>()
                result.files?.forEach { file ->
                    val data = file.data
                    if (!data.isNullOrEmpty()) {
                        kotlin.runCatching {
                            val currentAccount = account
                            val messageObj = MessageObject(
                                currentAccount,
                                MessageConverters.toFileOwner(Base64Utils.decode(data)),
                                null,
                                false,
                                false
                            )
                            newMessage.add(Message.fromMessageObject(messageObj, data))
                            allMap[DialogMessageKey(messageObj.dialogId, messageObj.id, 0)] =
                                UpdateMessageHandlerWarp(data, messageObj)
                        }
                    }
                }
                launch(IssueManager.getOptions().dispatcher) {
                    updateCallback(allMap)
                }
                // Storage errors here are only logged so the remaining pages still run; in the
                // new-version branch they are not caught and end the sync.
                try {
                    if (newMessage.isNotEmpty()) {
                        database.insertAllMessage(newMessage)
                    }
                } catch (e: Throwable) {
                    FileLog.e("MusicRepository error : $e")
                }
            }
            return
        }

        var newVer = false
        var musicInfo: MusicInfo? = null
        var nextVersion = ver
        var fromId: String? = null
        // Pages are requested with the latest version and the server's nextId until hasMore is
        // false; each page asks for at most 100 items.
        while (true) {
            val music = musicApi?.getMusics(JSONObject().apply {
                put("folderId", folderId)
                put("ver", nextVersion)
                put("fromId", fromId)
                put("limit", 100)
            }) ?: throw NoResultCallbackException()
            val next = music.ver
            // nextVersion is replaced by the server's version after every page, so only the first
            // page that returns a different version sees sameVersion false, but newVer then stays
            // true for all later pages.
            val sameVersion = nextVersion == next
            if (!sameVersion) {
                newVer = true
            }
            if (newVer) {
                // Message objects are built and given the file link before the result is handed to
                // newCallback.
                music.files?.forEach {
                    it.buildMessageObject()
                    it.messageObject?.openLink = it.link
                }
                val result = MusicListResult(
                    folderId,
                    music.files ?: LinkedList(),
                    next,
                )
                launch(IssueManager.getOptions().dispatcher) {
                    newCallback(result)
                }
                val resultFiles = music.files
                if (resultFiles != null) {
                    val musicInfoList = ArrayList<MusicInfo>(resultFiles.size)
                    val messageInsertList = LinkedList<Message>()
                    resultFiles.forEach { file ->
                        val jsonStr = JsonListUtils.toJsonString(file.imgUrl)
                        musicInfoList.add(
                            MusicInfo(
                                folderId!!,
                                file.fid!!,
                                file.msgId,
                                file.groupId,
                                file.unitToken,
                                file.title,
                                jsonStr,
                                file.author,
                                file.description,
                                file.filename,
                                file.link,
                                file.msgType,
                                file.ct,
                                file.stat,
                                file.sortIdx,
                            )
                        )
                        val data = file.data
                        if (!data.isNullOrEmpty()) {
                            val message =
                                Message(file.groupId, file.msgId, file.data, "${file.groupId}${file.msgId}")
                            messageInsertList.add(message)
                        }
                    }
                    // The marker row with fid "-" carries the new version. It is only built here
                    // and written after the loop, so the stored version advances only once every
                    // page has been fetched without an exception.
                    if (!sameVersion) {
                        musicInfo = MusicInfo(
                            folderId!!,
                            "-",
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            next,
                            0,
                            -1,
                            0,
                            0
                        )
                    }
                    if (messageInsertList.isNotEmpty()) {
                        database.insertAllMessage(messageInsertList)
                    }
                    if (!sameVersion) {
                        // The wipe happens only on the page where the version changed, after that
                        // page's messages are stored and before its music rows are inserted; later
                        // pages only append.
                        database.deleteAllMusic()
                    }
                    if (musicInfoList.isNotEmpty()) {
                        database.insertAllMusic(musicInfoList)
                    }
                }
            } else {
                val msgMap = HashMap<DialogMessageKey, UpdateMessageHandlerWarp>()
                val msgList = LinkedList<Message>()
                music.files?.forEach { file ->
                    val data = file.data
                    if (!data.isNullOrEmpty()) {
                        runCatching {
                            val currentAccount = account
                            val messageObj = MessageObject(
                                currentAccount,
                                MessageConverters.toFileOwner(Base64Utils.decode(data)),
                                null,
                                false,
                                false
                            )
                            msgList.add(Message.fromMessageObject(messageObj, data))
                            msgMap[DialogMessageKey(messageObj.dialogId, messageObj.id, 0)] =
                                UpdateMessageHandlerWarp(data, messageObj)
                        }
                    }
                }
                launch(IssueManager.getOptions().dispatcher) {
                    updateCallback(msgMap)
                }
                try {
                    if (msgList.isNotEmpty()) {
                        database.insertAllMessage(msgList)
                    }
                } catch (e: Throwable) {
                    FileLog.e("MusicRepository error : $e")
                }
            }
            val hasMore = music.hasMore
            nextVersion = next
            if (!hasMore) {
                break
            }
            fromId = music.nextId
        }
        musicInfo?.let {
            database.insertAllMusic(listOf(it))
        }
    }


}
