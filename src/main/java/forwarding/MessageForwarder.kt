/*
 * Sends messages to the current account's own chat, identified by its client user id with topic 0,
 * without opening a dialog picker. The entry points build a one-element target list for that id
 * and call a DialogsActivityDelegate's didSelectDialogs directly, passing a null fragment and no
 * text. ForwardDelegate does the sending and then schedules feedback on an undo view or a
 * bulletin. processForwardSelection first scans selected messages for polls and invoices, stores
 * the results in a Bundle, and lets canForwardToDialog block the send.
 */
package forwarding

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import org.telegram.messenger.ChatObject
import org.telegram.messenger.DialogObject
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.R
import org.telegram.messenger.SendMessagesHelper
import org.telegram.messenger.UserConfig
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.UndoView
import org.telegram.ui.DialogsActivity
import org.telegram.ui.TopicsFragment

/**
 * MessageForwarder — Forwards messages to the current account's own chat and shows
 * undo or bulletin feedback afterwards.
 */
class MessageForwarder {

    companion object

    /**
     * Holds the account, the messages and the two possible feedback targets. The chat activity
     * takes priority over the layout when choosing where feedback appears.
     */
    private class ForwardDelegate(
        private val accountId: Int,
        private val messages: ArrayList<MessageObject>,
        private val chatActivity: ChatActivity?,
        private val layout: FrameLayout?
    ) : DialogsActivity.DialogsActivityDelegate {

        override fun didSelectDialogs(
            fragment: DialogsActivity?,
            dialogList: ArrayList<MessagesStorage.TopicKey>,
            message: CharSequence?,
            param: Boolean,
            notify: Boolean,
            scheduleDate: Int,
            scheduleRepeatPeriod: Int,
            topicsFragment: TopicsFragment?
        ): Boolean {
            // A single target that is not the account's own user, with no accompanying text,
            // returns true and sends nothing. forwardToSelf always passes the own user id, so its
            // calls get past this check.
            if (dialogList.size <= 1 && dialogList[0].dialogId != UserConfig.getInstance(accountId).clientUserId && message == null) {
                return true
            }
            // For each target, any text is queued before the messages for that dialog.
            for (a in dialogList.indices) {
                val did = dialogList[a].dialogId
                if (message != null) {
                    SendMessagesHelper.getInstance(accountId).sendMessage(
                        SendMessagesHelper.SendMessageParams.of(
                            message.toString(), did,
                            null, null, null, true,
                            null, null, null, true, 0, 0, null, false
                        )
                    )
                }
                SendMessagesHelper.getInstance(accountId).sendMessage(messages, did, false, false, true, 0, 0)
            }
            // Callers in this class pass a null fragment, so there is nothing to close for them.
            if (fragment != null) {
                fragment.finishFragment()
            }
            // Feedback is posted 500 ms later on the view's queue, so it runs after this method
            // has returned. If both chatActivity and layout are null, no feedback is shown.
            if (chatActivity != null || layout is UndoView) {
                // The chat's own undo view is preferred; otherwise the layout itself is the undo view
                val undoView: View? = if (chatActivity != null) chatActivity.getUndoView() else (layout as UndoView)
                undoView!!.postDelayed({ showForwardUndo(undoView, dialogList, messages) }, 500)
            } else if (layout != null) {
                // Used only when there is no chat activity and the layout is not itself an
                // UndoView.
                layout.postDelayed({ showForwardBulletin(layout, dialogList, messages) }, 500)
            }
            return true
        }

        override fun canSelectStories(): Boolean {
            return super.canSelectStories()
        }

        override fun didSelectStories(dialogsActivity: DialogsActivity): Boolean {
            return super.didSelectStories(dialogsActivity)
        }

        companion object {

            /**
             * A single target passes its dialog id. Several targets pass 0L together with the
             * target count, so the undo view can describe either case.
             */
            private fun showForwardUndo(
                undoView: View?,
                dialogList: ArrayList<MessagesStorage.TopicKey>,
                messages: ArrayList<MessageObject>
            ) {
                if (undoView == null) return
                if (dialogList.size == 1) {
                    (undoView as UndoView).showWithAction(dialogList[0].dialogId, 53, messages.size)
                } else {
                    (undoView as UndoView).showWithAction(
                        0L, 53, messages.size, dialogList.size, null, null
                    )
                }
            }

            /**
             * The dialog id is given only for a single target and is 0L otherwise. The dialog
             * count and message count are passed separately.
             */
            private fun showForwardBulletin(
                layout: FrameLayout,
                dialogList: ArrayList<MessagesStorage.TopicKey>,
                messages: ArrayList<MessageObject>
            ) {
                BulletinFactory.createForwardedBulletin(
                    layout.context,
                    layout,
                    dialogList.size,
                    if (dialogList.size == 1) dialogList[0].dialogId else 0L,
                    messages.size,
                    -0x6DDDDDE, // 0xF9222222 — dark background
                    -0x1 // 0xFFFFFFFF — white
                ).show()
            }
        }
    }

    /**
     * Reads the flags that processForwardSelection writes: hasPoll is 0 for none, 1 for a poll and
     * 2 for a public poll. Returns false after showing an alert when the target cannot take the
     * content, and true otherwise.
     */
    private fun canForwardToDialog(did: Long, fragment: BaseFragment?, arguments: Bundle): Boolean {
        val type = arguments.getInt("hasPoll", 0)
        val hasCantForwardPublicPoll = arguments.getBoolean("cantSendToChannels", false)
        val hasInvoice = arguments.getBoolean("hasInvoice", false)
        // Without a fragment there is nowhere to show an alert, so every check is skipped and the
        // forward is allowed.
        if (fragment == null) {
            return true
        }
        // Chat ids are negative dialog ids, so the chat is looked up by -did. Only broadcast
        // channels, not megagroups, are checked here.
        if (DialogObject.isChatDialog(did)) {
            val chat = fragment.messagesController.getChat(-did)
            if (ChatObject.isChannel(chat) && !chat.megagroup && (
                    hasCantForwardPublicPoll ||
                            !ChatObject.isCanWriteToChannel(-did, UserConfig.selectedAccount) ||
                            type == 2
                    )
            ) {
                val builder = AlertDialog.Builder(fragment.parentActivity)
                builder.setTitle(LocaleController.getString("SendMessageTitle", R.string.SendMessageTitle))
                // A public poll takes precedence over the other two channel reasons when the
                // message text is chosen.
                if (type == 2) {
                    builder.setMessage(LocaleController.getString("PublicPollCantForward", R.string.PublicPollCantForward))
                } else {
                    builder.setMessage(LocaleController.getString("ChannelCantSendMessage", R.string.ChannelCantSendMessage))
                }
                builder.setNegativeButton(LocaleController.getString("OK", R.string.OK), null)
                fragment.showDialog(builder.create())
                return false
            }
        } else if (DialogObject.isEncryptedDialog(did) && (type != 0 || hasInvoice)) {
            val builder = AlertDialog.Builder(fragment.parentActivity)
            builder.setTitle(LocaleController.getString("SendMessageTitle", R.string.SendMessageTitle))
            if (type != 0) {
                builder.setMessage(LocaleController.getString("PollCantForwardSecretChat", R.string.PollCantForwardSecretChat))
            } else {
                builder.setMessage(LocaleController.getString("InvoiceCantForwardSecretChat", R.string.InvoiceCantForwardSecretChat))
            }
            builder.setNegativeButton(LocaleController.getString("OK", R.string.OK), null)
            fragment.showDialog(builder.create())
            return false
        }
        // Dialogs that are neither chats nor encrypted chats are never blocked.
        return true
    }

    /**
     * Same as forwardMessagesWithUndo with fmAll set to false.
     */
    fun forwardMessages(
        chatActivity: ChatActivity?,
        layout: FrameLayout?,
        fmessages: ArrayList<MessageObject>
    ) {
        forwardMessagesWithUndo(chatActivity, layout, fmessages, false)
    }

    fun forwardMessagesWithUndo(
        chatActivity: ChatActivity?,
        layout: FrameLayout?,
        fmessages: ArrayList<MessageObject>,
        fmAll: Boolean
    ) {
        // The selected account is captured here, so sending and feedback use this account even if
        // the selection changes before the delayed feedback runs.
        val delegate = ForwardDelegate(UserConfig.selectedAccount, fmessages, chatActivity, layout)
        forwardToSelf(delegate)
    }

    /**
     * Works with any delegate. The null fragment and null text mean no picker is closed and no
     * extra message is sent.
     */
    fun forwardToSelf(delegate: DialogsActivity.DialogsActivityDelegate) {
        val dids = arrayListOf(MessagesStorage.TopicKey.of(UserConfig.getInstance(UserConfig.selectedAccount).clientUserId, 0))
        delegate.didSelectDialogs(null, dids, null, false, true, 0, 0, null)
    }

    /**
     * Passes null arguments, so the Bundle is built from the poll and invoice scan.
     */
    fun forwardSelectedMessages(selectedMessages: Array<SparseArray<MessageObject>>, fragment: BaseFragment) {
        processForwardSelection(selectedMessages, fragment, null)
    }

    /**
     * The empty array skips the scan, so the caller's arguments are used as given.
     */
    fun openForwardDialogs(fragment: BaseFragment, args: Bundle?) {
        processForwardSelection(arrayOf(), fragment, args)
    }

    fun processForwardSelection(selectedMessages: Array<SparseArray<MessageObject>>, fragment: BaseFragment?, messageArgs: Bundle?) {
        var hasPoll = 0
        var hasInvoice = false
        if (selectedMessages.isNotEmpty()) {
            // A non-empty array must hold at least two SparseArrays, because indices 0 and 1 are
            // both read. A public poll sets hasPoll to 2 and stops the whole scan, while a plain
            // poll sets 1 and continues. For example, a plain poll, then an invoice, then a public
            // poll gives 1, then hasInvoice true, then 2 and a stop. Invoices after that point are
            // not seen.
            block@ for (a in 0..1) {
                val n = selectedMessages[a].size()
                for (b in 0 until n) {
                    val msg = selectedMessages[a].valueAt(b)
                    if (msg.isPoll) {
                        hasPoll = if (msg.isPublicPoll) 2 else 1
                        if (hasPoll != 2) continue
                        break@block
                    } else if (msg.isInvoice) {
                        hasInvoice = true
                    }
                }
            }
        }
        val args = Bundle()
        // Caller arguments replace the computed flags entirely. Neither the scan results nor
        // onlySelect are added to them.
        if (messageArgs != null) {
            args.putAll(messageArgs)
        } else {
            args.putBoolean("onlySelect", true)
            args.putInt("dialogsType", 3)
            args.putInt("hasPoll", hasPoll)
            args.putBoolean("hasInvoice", hasInvoice)
            args.putBoolean("canSelectTopics", true)
        }
        // The check runs against the account's own user id, which is the only target used here.
        if (canForwardToDialog(UserConfig.getInstance(UserConfig.selectedAccount).clientUserId, fragment, args)) {
            // If the fragment is null or does not implement the delegate, the method returns
            // silently without sending.
            val selectDialogsDelegate = fragment as? DialogsActivity.DialogsActivityDelegate ?: return
            val dids = arrayListOf(MessagesStorage.TopicKey.of(UserConfig.getInstance(UserConfig.selectedAccount).clientUserId, 0))
            selectDialogsDelegate.didSelectDialogs(null, dids, null, false, true, 0, 0, null)
        }
    }
}
