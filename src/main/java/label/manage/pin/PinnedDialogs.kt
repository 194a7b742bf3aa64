/*
 * Keeps an ordered list of pinned dialog ids for one account, stored in SharedPreferences under
 * pin_list as ids joined with underscores. The list is read at construction. If no stored value
 * exists or parsing fails, loadFromDialogs later seeds it from pinned dialogs that are neither
 * folders nor encrypted. pin, unpin and isPinned act only when their accountId argument is 0. New
 * pins go to the front, and every change that can grow the list trims it to the pin limit before
 * saving.
 */
package label.manage.pin

import android.content.SharedPreferences
import java.util.ArrayList
import java.util.LinkedList
import org.telegram.messenger.DialogObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC

class PinnedDialogs(
    private val accountId: Int,
    private val mainSetting: SharedPreferences,
) {
    val pinnedIds = LinkedList<Long>()

    private var loaded = false

    init {
        val txt = mainSetting.getString("pin_list", null)
        // An empty string still counts as loaded with no pins; only a missing key or a parse
        // failure leaves loaded false.
        loaded = txt != null
        if (txt != null) {
            try {
                if (txt.isNotEmpty()) {
                    val parts: List<String> = txt.split("_")
                    for (part in parts) {
                        val id = part.toLong()
                        pinnedIds.add(id)
                    }
                }
            } catch (ignore: Throwable) {
                loaded = false
            }
        }
    }

    private fun trimToLimit() {
        val pinnedDialogsLimit = if (UserConfig.getInstance(accountId).isPremium) {
            MessagesController.getInstance(accountId).dialogFiltersPinnedLimitPremium
        } else {
            MessagesController.getInstance(accountId).dialogFiltersPinnedLimitDefault
        }
        // Drops ids from the tail, and pin adds to the front, so the earliest pins are removed
        // first. For example, with a limit of 5 and 7 ids, the first 5 are kept.
        while (pinnedIds.size > pinnedDialogsLimit) {
            pinnedIds.removeLast()
        }
    }

    fun unpin(accountId: Int, dialogId: Long) {
        // remove returns false for an id that is not pinned, so nothing is saved in that case.
        if (accountId == 0 && pinnedIds.remove(dialogId)) {
            save()
        }
    }

    fun loadFromDialogs() {
        if (!loaded) {
            val mc = MessagesController.getInstance(accountId)
            val dialogs = mc.getDialogs(0)
            for (dialog in dialogs) {
                // Folder entries and encrypted chats are never added.
                if (dialog.pinned && dialog !is TLRPC.TL_dialogFolder) {
                    if (DialogObject.isEncryptedDialog(dialog.id)) {
                        continue
                    }
                    pinnedIds.add(dialog.id)
                }
            }
            trimToLimit()
            save()
            loaded = true
        }
    }

    fun clear() {
        pinnedIds.clear()
        // Removing the key means the next instance finds nothing stored and treats the list as not
        // loaded.
        mainSetting.edit().remove("pin_list").apply()
    }

    fun pin(accountId: Int, dialogId: Long) {
        if (accountId == 0) {
            if (DialogObject.isEncryptedDialog(dialogId)) {
                return
            }
            // Flow ids are refused in the same way as encrypted ones.
            if (DialogObject.isVideoFlowId(dialogId) || DialogObject.isChannelFlowId(dialogId)) {
                return
            }

            // Removing first avoids a duplicate, so re-pinning an id moves it to the front.
            pinnedIds.remove(dialogId)
            pinnedIds.addFirst(dialogId)
            trimToLimit()
            save()
        }
    }

    fun isPinned(accountId: Int, dialogId: Long): Boolean {
        return if (accountId != 0) {
            false
        } else pinnedIds.contains(dialogId)
    }

    fun setFromDialogs(dialogs: ArrayList<TLRPC.Dialog>) {
        // Replaces the whole list and runs regardless of the loaded flag.
        pinnedIds.clear()
        for (dialog in dialogs) {
            if (dialog.pinned && dialog !is TLRPC.TL_dialogFolder) {
                if (DialogObject.isEncryptedDialog(dialog.id)) {
                    continue
                }
                pinnedIds.add(dialog.id)
            }
        }
        trimToLimit()
        save()
    }

    fun save() {
        // An empty list is saved as an empty string, which the constructor reads back as loaded
        // with no pins.
        val text = pinnedIds.joinToString("_")
        mainSetting.edit().putString("pin_list", text).apply()
    }

    companion object
}
