/*
 * Saves media messages from public channels to a remote disk service and opens shared disk folders
 * from links. canSaveToDisk decides which messages qualify for the menu entry and the batch save
 * paths. Each qualifying message becomes a FileInfo, and all of them are sent in one request on
 * ioDispatcher inside externalScope. A true success result then shows a toast or a global
 * bulletin, while a false or null result shows nothing. Chat lookups follow the currently selected
 * account, and share links open a FolderActivity on the given fragment.
 */
package app.disk

import android.os.Bundle
import android.util.SparseArray
import android.widget.Toast
import app.error.await
import app.error.getOrNull
import app.repository.BaseRepository
import com.lanmerex.mydisk.AddFileRequest
import com.lanmerex.mydisk.AddShareFolderRequest
import com.lanmerex.mydisk.CommonResponse
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.ShareFolderRequest
import com.lanmerex.mydisk.ShareFolderResponse
import com.lanmerex.mydisk.pager.FolderActivity
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.telegram.messenger.AccountInstance
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.ChatObject
import org.telegram.messenger.DialogObject
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.Components.BulletinFactory

/**
 * Network calls run in coroutines launched on the injected scope, so they can outlive the caller
 * that started them. The save methods return at once and give no result to the caller.
 */
class MyDiskSaveManager(
    private val ioDispatcher: CoroutineDispatcher,
    private val externalScope: CoroutineScope
) : BaseRepository() {
    private val api = getService(DiskApi::class.java)

    /**
     * Returns true only for a non-sponsored message in a public channel that has a document or
     * media object and a media type other than FileType.UNKOWN. When chat is null, the message's
     * own chat is used instead, and the answer is false if that chat cannot be found.
     */
    fun canSaveToDisk(messageObject: MessageObject?, chat: TLRPC.Chat?): Boolean {
        if (messageObject == null) {
            return false
        }
        val document = messageObject.getDocument()
        val media = MessageObject.getMedia(messageObject.messageOwner)
        val targetChat = chat ?: getChatForMessage(messageObject) ?: return false
        return !messageObject.isSponsored()
                && ChatObject.isChannel(targetChat)
                && ChatObject.isPublic(targetChat)
                && (document != null || media != null) // 只要求有媒体对象
                && messageObject.mediaType != FileType.UNKOWN
    }

    /**
     * Unlike the batch paths, this method does not call canSaveToDisk, so the message is sent as
     * given. Success is reported with a bulletin rather than a toast.
     */
    fun saveMessageToDisk(messageObject: MessageObject?, chat: TLRPC.Chat?) {
        if (messageObject == null || chat == null) {
            return
        }
        val fileInfo = messageObject.toFileInfo()
        val files = ArrayList<FileInfo>()
        files.add(fileInfo)
        externalScope.launch(ioDispatcher) {
            showAddResult(addFilesToMyDisk(files), false)
        }
    }

    /**
     * Messages that fail the check are dropped without notice, and the not-supported toast appears
     * only when none remain. If the first message's chat cannot be found, the call ends with no
     * feedback.
     */
    fun saveMessagesToDisk(messages: List<MessageObject>) {
        if (messages.isEmpty()) return
        // the first message's chat is used for all messages
        val chat = getChatForMessage(messages[0])
        if (chat == null) {
            return
        }

        val files = ArrayList<FileInfo>()
        for (message in messages) {
            if (!canSaveToDisk(message, chat)) {
                continue
            }
            val fileInfo = message.toFileInfo()
            files.add(fileInfo)
        }

        if (files.isEmpty()) {
            showToast(R.string.no_support_to_save_my_disk, true)
            return
        }

        externalScope.launch(ioDispatcher) {
            val success = addFilesToMyDisk(files)
            showAddResult(success, true)
        }
    }

    /**
     * Adds to the three lists together so that the item text, option id and icon stay at matching
     * indices. Nothing is added when the message cannot be saved.
     */
    fun appendSaveMenuItem(
        message: MessageObject?, chat: TLRPC.Chat?,
        items: ArrayList<CharSequence?>, options: ArrayList<Int?>, icons: ArrayList<Int?>
    ) {
        if (message == null || chat == null || !canSaveToDisk(message, chat)) {
            return
        }
        items.add(LocaleController.getString("save_to_my_disk", R.string.save_to_my_disk))
        // menu option id for saving to my disk
        options.add(100002)
        icons.add(R.drawable.save_to_my_disk)
    }

    /**
     * Shows the not-supported bulletin in two cases: when the selection is empty or the chat is
     * missing, and when no selected message passes canSaveToDisk.
     */
    fun saveSelectedMessages(selectedMessagesIds: Array<SparseArray<MessageObject>>, chat: TLRPC.Chat?) {
        if (selectedMessagesIds.size == 0 || chat == null) {
            showToast(R.string.no_support_to_save_my_disk, false)
            return
        }
        val files = ArrayList<FileInfo>()
        // only the first two selection arrays are read
        for (a in 0..1) {
            val sparseArray = selectedMessagesIds[a]
            for (b in 0..<sparseArray.size()) {
                val message = sparseArray.valueAt(b)
                if (canSaveToDisk(message, chat)) {
                    val fileInfo = message.toFileInfo()
                    files.add(fileInfo)
                }
            }
        }
        if (files.isEmpty()) {
            showToast(R.string.no_support_to_save_my_disk, false)
            return
        }
        externalScope.launch(ioDispatcher) {
            showAddResult(addFilesToMyDisk(files), false)
        }
    }

    /**
     * Returns the response's success flag, or null when getOrNull yields no response, so callers
     * must treat null separately from false.
     */
    suspend fun addShareFolder(folderId: String): Boolean? {
        val response =
            (api.addSharedFolder(AddShareFolderRequest(folderId)) as retrofit2.Call<Any>).await().getOrNull() as CommonResponse?
        return response?.success
    }

    /**
     * Returns false for an empty link or a link without a folder id. Otherwise it returns whatever
     * presentFragment reports.
     */
    fun openShareLink(url: String, baseFragment: BaseFragment): Boolean {
        if (url.isEmpty()) {
            return false
        }
        val folderId = extractFolderId(url)
        if (folderId.isEmpty()) {
            return false
        }
        return openFolder(folderId, baseFragment)
    }

    suspend fun requestShareFolder(folderId: String): ShareFolderResponse? {
        return (api.share(ShareFolderRequest(folderId)) as retrofit2.Call<Any>).await().getOrNull() as ShareFolderResponse?
    }

    suspend fun addFilesToFolder(folderId: String?, fileInfos: MutableList<FileInfo>): Boolean {
        val fileIds = fileInfos.map { it.fid }
        val jsonObject = JSONObject()
        jsonObject.put("folderId", folderId)
        jsonObject.put("fileIds", fileIds)
        return api.removeFiles(jsonObject)?.success == true
    }

    /**
     * All files are sent in a single request. The result is null when no response object was
     * obtained.
     */
    private suspend fun addFilesToMyDisk(fileInfos: MutableList<FileInfo>): Boolean? {
        val request = AddFileRequest("", fileInfos)
        val response = (api.addFiles(request) as retrofit2.Call<Any>).await().getOrNull() as CommonResponse?
        return response?.success
    }

    /**
     * The chat id is the negated dialog id, so dialog -123 maps to chat 123. The in-memory
     * controller is tried first, and storage is read only when the controller has no entry.
     */
    private fun getChatForMessage(messageObject: MessageObject): TLRPC.Chat? {
        val dialogId = messageObject.dialogId
        if (!DialogObject.isChatDialog(dialogId)) {
            return null
        }
        val chat = getMessagesController().getChat(-dialogId)
        return chat ?: getMessagesStorage().getChat(-dialogId)
    }

    /**
     * Only an explicit true shows feedback, while false and null stay silent. The launch uses
     * externalScope's own context rather than ioDispatcher.
     */
    private fun showAddResult(success: Boolean?, useToast: Boolean) {
        if (success != true) {
            return
        }
        externalScope.launch {
            showToast(R.string.add_file_to_my_disk_suc_toast, useToast)
        }
    }

    /**
     * When useToast is true, a system Toast is shown with the application context. Otherwise a
     * bulletin comes from BulletinFactory.global(), and nothing is shown when no global factory is
     * available.
     */
    private fun showToast(stringRes: Int, useToast: Boolean) {
        if (useToast) {
            Toast.makeText(ApplicationLoader.applicationContext, stringRes, Toast.LENGTH_SHORT).show()
        } else {
            val factory = BulletinFactory.global()
            factory?.createSimpleBulletin(R.raw.folder_share, LocaleController.getString(stringRes))?.show()
        }
    }

    private fun openFolder(folderId: String, fragment: BaseFragment): Boolean {
        val args = Bundle()
        args.putString(FolderActivity.getFolderIdKey(), folderId)
        return fragment.presentFragment(FolderActivity(args))
    }

    /**
     * Takes everything after the first "folderId=" up to the end of the link and URL-decodes it,
     * so "...?folderId=a%20b" gives "a b". A link without the marker gives an empty result, which
     * openShareLink treats as having no folder.
     */
    private fun extractFolderId(link: CharSequence?): String {
        if (link.isNullOrBlank()) {
            return ""
        }
        val marker = "folderId="
        val start = link.indexOf(marker)
        if (start == -1) {
            return ""
        }
        val rawFolderId = link.subSequence(start + marker.length, link.length).toString().toString()
        return URLDecoder.decode(rawFolderId, "UTF-8")
    }

    /**
     * The controller is looked up from UserConfig.selectedAccount on every call, so after an
     * account switch, later lookups use the new account's controller.
     */
    fun getMessagesController(): MessagesController {
        return AccountInstance.getInstance(UserConfig.selectedAccount).messagesController
    }

    private fun getMessagesStorage(): MessagesStorage {
        return AccountInstance.getInstance(UserConfig.selectedAccount).messagesStorage
    }

    companion object
}
