package app.disk.sync

import com.google.android.gms.common.util.Base64Utils
import com.lanmerex.config.UserConfig
import com.lanmerex.music.GetMusicByFidsParam
import com.lanmerex.music.MusicListResult
import com.lanmerex.music.UpdateMessageHandlerWarp
import com.lanmerex.music.dao.Message
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.widget.NoResultCallbackException
import app.download.dao.MessageConverters
import app.translation.DialogMessageKey
import app.dialog.sync.IssueManager
import music.db.MessageSizeControl
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.telegram.messenger.FileLog
import org.telegram.messenger.MessageObject

class MusicDiskSync: pendingTasks<MusicListResult> {

    interface MusicApi
    {
        suspend fun getMusicByFids(requestParam: GetMusicByFidsParam): MusicListResult?
    }

    private suspend fun saveMusicState(newState: UserConfig.MusicSt)
    {
        UserConfig[userId].musicSt2 = newState
    }

    override suspend fun fetchMusic(useCache: Boolean, fileList: List<FileInfo>?, folderId: String, folderName: String, onResult: (HashMap<DialogMessageKey, UpdateMessageHandlerWarp>) -> Unit) {
        coroutineScope<Unit> {
            val resultMap = HashMap<DialogMessageKey, UpdateMessageHandlerWarp>()
            if (useCache){
                val midList = LinkedList<String>()
                // Only files lacking data or a MessageObject are looked up; with a null fileList
                // both counts are zero and the method returns without calling onResult.
                fileList?.forEach {
                    if (it.data.isNullOrEmpty() || it.messageObject == null){
                        midList.add("${it.groupId}${it.msgId}")
                    }
                }
                val localResult = musicDataSource.getAllMessageData(midList)
                val validMIDList = LinkedList<String>()
                localResult?.forEach {
                    if(it.isNotEmpty())
                    {
                        // A payload that fails to decode or convert is skipped silently, which
                        // leaves the map short and sends the whole request to the network.
                        runCatching {
                            val message = MessageConverters.toFileOwner(Base64Utils.decode(it))
                            val messageObject = MessageObject(userId, message, null as MessageObject?, false, false)
                            resultMap[DialogMessageKey(messageObject.dialogId, messageObject.id, 0)] = UpdateMessageHandlerWarp(it, messageObject)
                            validMIDList.add("${messageObject.dialogId}${messageObject.id}")
                        }
                    }
                }
                // Answer from the local cache only when every requested message was found there.
                if (resultMap.size == midList.size) {
                    if (resultMap.isNotEmpty()) {
                        launch(IssueManager.options.dispatcher()) {onResult(resultMap)}
                    }
                    // Marks the cached entries as used so that MessageSizeControl keeps them when
                    // trimming.
                    if (validMIDList.isNotEmpty()){MessageSizeControl.markUsed(musicDataSource, validMIDList)}
                    return@coroutineScope
                }
            }
            val fids = ArrayList<String>(fileList?.size ?: 0)
            fileList?.forEach{fids.add(it.fid.toString())}
            // A missing API or a null response throws NoResultCallbackException, and onResult is
            // never called on that path.
            val listResult = (getApi() as MusicApi?)?.getMusicByFids(GetMusicByFidsParam(folderId, fids, folderName)) ?: throw NoResultCallbackException()
            val resultDbMap = HashMap<DialogMessageKey, UpdateMessageHandlerWarp>()
            val saveList = LinkedList<Message>()
            listResult.files?.forEach {
                val it = it.data
                if (it != null && it.isNotEmpty())
                {
                    runCatching {
                        val message = MessageConverters.toFileOwner(Base64Utils.decode(it))
                        val messageObject = MessageObject(userId, message, null as MessageObject?, false, false)
                        saveList.add(Message.toMessage(messageObject, it))
                        resultDbMap[DialogMessageKey(messageObject.dialogId, messageObject.id, 0)] = UpdateMessageHandlerWarp(it, messageObject)
                    }
                }
            }
            // onResult is called even with an empty map, and it is called before the cache write,
            // so a failed insert does not delay or cancel the callback.
            launch(IssueManager.options.dispatcher()) {onResult(resultDbMap)}
            // An insert failure is only logged; the next cached fetch will miss these entries and
            // go to the network again.
            try {
                if (saveList.isNotEmpty())
                {
                    musicDataSource.insertAllMessage(saveList)
                }
            }catch (error: Throwable)
            {
                FileLog.e("MusicRepository error : $error")
            }
        }
    }
}
