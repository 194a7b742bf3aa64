package app.disk.sync

import adapter.concat.ScopedRequestHost
import app.dialog.sync.IssueManager
import com.lanmerex.json.JsonListUtils
import com.lanmerex.music.LightFileInfo
import com.lanmerex.music.MusicListResult
import com.lanmerex.music.dao.Message
import com.lanmerex.music.dao.MusicInfo
import com.lanmerex.mydisk.pager.FailureException
import com.lanmerex.widget.NoResultCallbackException
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.telegram.messenger.FileLog
import java.util.LinkedHashSet
import java.util.LinkedList
import kotlin.jvm.internal.Ref

class MusicDiskSync : ScopedRequestHost()  {
    private suspend fun MusicDiskSync.folderSyncJob(folderIds: List<String>) {
        val json = JSONObject()
        json.put("folderIds", folderIds)
        val response = (cachedValue as MusicApi?)?.deletePlaylists(json)
            ?: throw NoResultCallbackException()

        // Local state is only touched after the server confirms the deletion.
        if (!response.success) {
            throw FailureException()
        }

        withContext(IssueManager.getOptions().getDispatcher()) { SaveConfigTask(folderIds) }
    }


    private fun MusicDiskSync.folderCallbackInvoker(
        callback: (Any?, LinkedHashSet<Any?>) -> Unit,
        ref: Ref.ObjectRef<Any?>,
        set: LinkedHashSet<Any?>,
    ) { callback.invoke(ref.element, set) }

    private fun MusicDiskSync.fileListCallbackInvoker(
        callback: (Any?, ArrayList<Any?>, LinkedHashSet<Any?>) -> Unit,
        ref: Ref.ObjectRef<Any?>,
        list: ArrayList<Any?>,
        set: LinkedHashSet<Any?>,
    ) { callback.invoke(ref.element, list, set) }

    private suspend fun MusicDiskSync.musicListFetcher(
        folderId: String?, onlyIds: Boolean, callback: (MusicListResult) -> Unit,
    ) {
        val json = JSONObject()
        json.put("folderId", folderId)
        json.put("onlyIds", onlyIds)

        val result = (cachedValue as MusicApi?)?.getMetaList(json)
            ?: throw NoResultCallbackException()

        // A null file list is treated like no response at all, unlike an empty list, which still
        // clears and rewrites the folder.
        val files = result.files ?: throw NoResultCallbackException()
        // lightFiles is stored back on the result when absent, so the callback sees the same set
        // filled in below.
        val lightFiles = result.lightFiles ?: LinkedHashSet<LightFileInfo>().also {
            result.lightFiles = it
        }

        for (it in files) {
            lightFiles.add(LightFileInfo(it.fid, it.groupId, it.unitToken, it.msgId))
        }

        // The callback gets the result before anything is written locally, so a caller must not
        // expect the database to hold these files yet.
        withContext(IssueManager.getOptions().getDispatcher()) { musicResultCallbackInvoker(callback, result) }


        // Anything thrown from here on is only logged, so the callback has already run even when
        // the local store ends up stale.
        try {
            val items = ArrayList<MusicInfo>(files.size)
            val messages = LinkedList<Message>()

            for (it in files) {
                val imgList = JsonListUtils.toJsonString(it.imgUrl)
                items.add(
                    MusicInfo(
                        folderId!!, it.fid!!, it.msgId, it.groupId, it.unitToken,
                        it.title, imgList, it.author, it.description,
                        it.filename, it.link, it.msgType, it.ct, it.stat, it.sortIdx,
                    )
                )

                if (!it.data.isNullOrEmpty()) {
                    // The last field joins groupId and msgId with no separator, e.g. 12 and 345
                    // give "12345".
                    messages.add(Message(it.groupId, it.msgId, it.data, "${it.groupId}${it.msgId}"))
                }
            }

            if (messages.isNotEmpty()) {
                musicDataSource.insertAllMessage(messages)
            }

            if (onlyIds) {
                // Only in ID-only mode, the stored link of the "-" row holds the last synced list
                // version; when it equals result.ver the folder's rows are left untouched.
                if (musicDataSource.getMusicLink(folderId!!, "-") != result.ver) {
                    musicDataSource.deleteAllInFolder(folderId)
                    items.add(
                        MusicInfo(
                            folderId, "-", -1, 0, 0, null, null, null, null,
                            null, result.ver, 0, -1, 0, 0,
                        )
                    )
                    musicDataSource.insertAllMusic(items)
                }
            } else {
                // A full listing always replaces the folder's rows and rewrites the "-" marker
                // with the new version, whatever version was stored before.
                musicDataSource.deleteAllInFolder(folderId!!)
                items.add(
                    MusicInfo(
                        folderId, "-", 0, 0, 0, null, null, null, null,
                        null, result.ver, 0, -1, 0, 0,
                    )
                )
                musicDataSource.insertAllMusic(items)
            }
        } catch (th: Throwable) {
            FileLog.e("MusicRepository error : $th")
        }
    }

    private fun MusicDiskSync.musicResultCallbackInvoker(callback: (MusicListResult) -> Unit, result: MusicListResult) {
        callback.invoke(result)
    }

    private fun MusicDiskSync.mapCallbackInvoker(callback: (HashMap<Any?, Any?>) -> Unit, map: HashMap<Any?, Any?>) { callback.invoke(map) }
    private fun MusicDiskSync.emptyMapCallbackInvoker(callback: (HashMap<Any?, Any?>) -> Unit, map: HashMap<Any?, Any?>) { callback.invoke(map) }

}
