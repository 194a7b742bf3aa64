/*
 * Opens the comment thread of a channel post in a new chat screen and shows a progress dialog
 * while two network requests run. openDiscussion first fetches the discussion message for the
 * post. If that returns any non-empty messages, it then fetches a page of replies around the
 * last-read id. Both callbacks move to the UI thread and wait for NotificationCenter to go idle
 * before touching the loader's fields. processLoadedDiscussion turns the results into a
 * ChatActivity, which it either presents at once or presents after the reply page has gone through
 * MessagesController and its messagesDidLoad notification has arrived.
 */
package app.discussion

import android.os.Bundle
import app.channel.registry.AnnotatedMessageObject
import intmath.IntDefaults
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.BuildVars
import org.telegram.messenger.FileLog
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.messenger.Utilities
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ChatActivity

/**
 * Keeps the state of one discussion load at a time in fields; openDiscussion resets that state and
 * cancels pending requests before it starts a new load.
 */
class DiscussionLoader(
    private val messagesController: MessagesController,
    private val connectionsManager: ConnectionsManager,
) {
    /**
     * Defers the runnable through NotificationCenter's idle queue for the selected account, so
     * results are applied only once that queue reports idle.
     */
    private fun runWhenIdle(runnable: Runnable) {
        NotificationCenter.getInstance(UserConfig.selectedAccount).doOnIdle(runnable)
    }

    /**
     * Read by completeRunnable, which presents the screen only while this still equals the value
     * captured when processLoadedDiscussion began.
     */
    private var loadToken = 0
    /**
     * Holds -1 once the replies callback has run, so cancelReplyRequest then skips the call to
     * cancelRequest.
     */
    private var replyRequestId = 0
    private fun cancelReplyRequest() {
        if (replyRequestId != -1) {
            connectionsManager.cancelRequest(replyRequestId, false)
        }
    }

    /**
     * Follows the same convention as replyRequestId: it is set to -1 when the discussion callback
     * runs.
     */
    private var discussionRequestId = 0
    private fun cancelDiscussionRequest() {
        if (discussionRequestId != -1) {
            connectionsManager.cancelRequest(discussionRequestId, false)
        }
    }

    /**
     * Filled in by the two callbacks and passed on to processLoadedDiscussion; openDiscussion
     * clears all four fields before each load.
     */
    private var discussionMessage: TLRPC.TL_messages_discussionMessage? = null
    private var historyLoaded = false
    private var discussionMissing = false
    private var replyMessages: TLRPC.messages_Messages? = null

    /**
     * Each send increments its counter and captures the new value; a callback whose captured value
     * no longer matches belongs to an older load and returns without doing anything.
     */
    private var discussionRequestCounter = 0
    private var replyRequestCounter = 0

    /**
     * Presents nothing when the discussion holds no non-empty messages, so a missing or empty
     * discussion ends with only the dialog dismissed.
     */
    private fun processLoadedDiscussion(
        discussionMissing: Boolean,
        discussionMessage: TLRPC.TL_messages_discussionMessage?,
        historyLoaded: Boolean,
        replyMessages: TLRPC.messages_Messages?,
        read_max_id: Int,
        replyChatComments: MessageObject?,
        discussionMessageRequest: TLRPC.TL_messages_getDiscussionMessage,
        chat: TLRPC.Chat?,
        highlightMessageId: Int,
        message: MessageObject?,
        fragment: BaseFragment
    ) {
        val currentAccount = UserConfig.selectedAccount
        // Captured here so that a later change to loadToken makes completeRunnable a no-op.
        val currentLoadToken = loadToken
        var replyMessages: TLRPC.messages_Messages? = replyMessages
        if (replyMessages != null) {
            // The reply page is kept only if it was fetched for a read position that still matches
            // the thread: a read id of 0 or 1, no discussion message, a read id equal to the
            // discussion's read_inbox_max_id, or a highlight request. Otherwise the screen loads
            // its own history.
            if (read_max_id == 1 || read_max_id == 0 || discussionMessage == null || read_max_id == discussionMessage.read_inbox_max_id || highlightMessageId > 0) {
                if (replyMessages.messages.isNotEmpty() && discussionMessage != null && discussionMessage.messages.isNotEmpty()) {
                    val maxNewMessage = replyMessages.messages[0]
                    // Uses the newest reply (index 0) and prefers reply_to_top_id, falling back to
                    // reply_to_msg_id, to find which thread root it answers.
                    val lastThreadMessage = maxNewMessage?.reply_to?.let {
                        if (it.reply_to_top_id != 0) it.reply_to_top_id else it.reply_to_msg_id
                    } ?: 0
                    // For example, if the last discussion message has id 500, a newest reply with
                    // top id 500 keeps the page, while top id 480 drops it.
                    if (lastThreadMessage != discussionMessage.messages[discussionMessage.messages.size - 1].id) {
                        replyMessages = null
                    }
                }
            } else {
                replyMessages = null
            }
            // Logged whenever a reply page arrived, whether or not it was just dropped.
            if (BuildVars.LOGS_ENABLED) {
                FileLog.d("processLoadedDiscussionMessage reset history")
            }
        }

        val arrayList = ArrayList<MessageObject>()

        // Empty message placeholders are skipped, so arrayList can be shorter than
        // discussionMessage.messages.
        for (a in 0 until (discussionMessage?.messages?.size ?: 0)) {
            val message = discussionMessage!!.messages[a]
            if (message is TLRPC.TL_messageEmpty) {
                continue
            }
            // Flags each message as part of the thread before it is wrapped in a MessageObject.
            message.isThreadMessage = true
            val messageObject =
                MessageObject(
                    UserConfig.selectedAccount,
                    message,
                    true,
                    true
                )
            arrayList.add(messageObject)
        }

        if (arrayList.isNotEmpty() && discussionMessage != null) {
            val args = Bundle().apply {
                // Chat dialog ids are negative, so negating the first thread message's dialog id
                // gives a positive chat id.
                this.putLong("chat_id", -arrayList[0].dialogId)
                // Clamped so the screen always opens at id 1 or higher; a read_inbox_max_id of 0
                // becomes 1.
                this.putInt("message_id", IntDefaults.coerceAtLeast(discussionMessage.read_inbox_max_id, 1))
                this.putInt("unread_count", discussionMessage.unread_count)
                // Tells the screen whether a reply page survived the checks above and will be
                // delivered through processLoadedMessages.
                this.putBoolean("historyPreloaded", replyMessages != null)
            }
            val chatActivity = ChatActivity(args)
            // The request's msg_id is the channel post id, and the read ids come from the
            // discussion message.
            chatActivity.setThreadMessages(
                arrayList,
                chat,
                discussionMessageRequest.msg_id,
                discussionMessage.read_inbox_max_id,
                discussionMessage.read_outbox_max_id,
                null
            )
            if (highlightMessageId != 0) {
                chatActivity.highlightMessageId = highlightMessageId
            }
            // Copies the reply count from the thread root back onto the original post, so the post
            // shows the same number as the opened thread.
            if (message?.messageOwner?.replies != null) {
                val replies = message.messageOwner.replies
                if (chatActivity.threadMessageObject?.messageOwner?.replies != null) {
                    replies!!.replies =
                        chatActivity.threadMessageObject?.messageOwner?.replies!!.replies
                }
            }
            // Reactions flow in the other direction: the original post's reactions replace those
            // of the thread root.
            if (message?.messageOwner?.reactions != null) {
                val res = message.messageOwner.reactions
                chatActivity.threadMessageObject?.messageOwner?.reactions = res
            }
            // A one-element array lets the lambda mutate the flag, so the screen is presented at
            // most once even if completeRunnable is called again.
            val finished = BooleanArray(1)
            val completeRunnable = Runnable {
                // After presenting, the token is reset to 0 with a 200 ms delay.
                if (!finished[0] && loadToken == currentLoadToken) {
                    finished[0] = true
                    AndroidUtilities.runOnUIThread({ loadToken = 0 }, 200)
                    fragment.presentFragment(chatActivity)
                }
            }
            if (replyMessages != null) {
                var maxNewMessage = 0
                // Scans from the end of the list toward index 0 and stops at the first incoming
                // message newer than read_max_id. For example, with read_max_id 100 and ids [130,
                // 120, 110, 95], it checks 95 and then picks 110.
                for (a in replyMessages.messages.size - 1 downTo 0) {
                    val messageObject = replyMessages.messages[a]
                    if (messageObject.id > read_max_id && !messageObject.out) {
                        maxNewMessage = messageObject.id
                        break
                    }
                }
                val classGuid = chatActivity.classGuid
                // The observer is added before the load is queued on stageQueue, so the matching
                // messagesDidLoad cannot arrive before anything is listening.
                NotificationCenter.getInstance(currentAccount).addObserver(object :
                    NotificationCenter.NotificationCenterDelegate {
                    override fun didReceivedNotification(
                        id: Int,
                        account: Int,
                        vararg args: Any?
                    ) {
                        if (id == NotificationCenter.messagesDidLoad) {
                            // args[10] is the class guid of the screen that requested the load
                            val guid = args[10] as Int
                            if (guid == classGuid) {
                                completeRunnable.run()
                                // The screen is presented first, and the same notification is
                                // forwarded to it 50 ms later so that it receives the preloaded
                                // page.
                                AndroidUtilities.runOnUIThread(
                                    { chatActivity.didReceivedNotification(id, account, *args) },
                                    50
                                )
                                // Removed after the first match, so later loads for the same guid
                                // do not present the screen again.
                                NotificationCenter.getInstance(currentAccount)
                                    .removeObserver(this, NotificationCenter.messagesDidLoad)
                            }
                        }
                    }
                }, NotificationCenter.messagesDidLoad)
                val historyMessages = replyMessages
                // Passes the page under the new screen's classGuid, using the highlight id or
                // read_max_id as the anchor and maxNewMessage as the first unread. The load type
                // is 3 when highlighting and 2 otherwise, and the id of the last thread message is
                // passed as well.
                Utilities.stageQueue.postRunnable {
                    val dialogId = arrayList[0].dialogId
                    messagesController.processLoadedMessages(
                        historyMessages,
                        historyMessages.messages.size,
                        dialogId,
                        0L,
                        30,
                        if (highlightMessageId > 0) highlightMessageId else read_max_id,
                        0,
                        false,
                        classGuid,
                        maxNewMessage,
                        0,
                        0,
                        0,
                        if (highlightMessageId > 0) {
                            3
                        } else {
                            2
                        },
                        true,
                        0,
                        arrayList[arrayList.size - 1].id,
                        1,
                        false,
                        0,
                        true,
                        false,
                        null
                    )
                }
            } else {
                // Without a usable reply page, the screen is presented immediately and loads its
                // history itself.
                completeRunnable.run()
            }
        }
    }

    /**
     * Both requests are tied to the state fields, so calling this again abandons any earlier load:
     * its callbacks fail the counter checks.
     */
    fun openDiscussion(
        messageObject: AnnotatedMessageObject,
        baseFragment: BaseFragment
    ) {
        val progressDialog = AlertDialog(baseFragment.context, 3)
        val dismissDialog = Runnable {
            progressDialog.dismiss()
        }

        // Stays -1 when the post carries no replies info; that value is passed on unchanged as the
        // reply offset.
        var read_max_id = -1
        var channel_id: Long = 0
        if (messageObject.messageOwner.replies != null) {
            read_max_id = messageObject.messageOwner.replies!!.read_max_id
            channel_id = messageObject.messageOwner.replies!!.channel_id
        }

        // Post dialog ids are negative for chats, hence the negation; with no cached chat the
        // method returns before showing the dialog or sending anything.
        val chat = messagesController.getChat(-messageObject.messageOwner.dialog_id)
        if (chat == null) {
            return
        }

        val discussionMessageRequest = TLRPC.TL_messages_getDiscussionMessage()
        discussionMessageRequest.peer = MessagesController.getInputPeer(chat)
        discussionMessageRequest.msg_id = messageObject.id

        // Resetting before cancelling means any late callback from an earlier load finds fresh
        // fields, and its counter check discards it.
        loadToken = 0
        discussionMessage = null
        discussionMissing = false
        historyLoaded = false
        replyMessages = null
        cancelReplyRequest()
        cancelDiscussionRequest()

        // Cancelling the dialog cancels both requests, so neither callback runs and no screen is
        // presented.
        progressDialog.setOnCancelListener {
            cancelReplyRequest()
            cancelDiscussionRequest()
        }

        // Captured before sending, so the callback can tell whether a newer openDiscussion has
        // started since.
        val currentDiscussionRequest = ++discussionRequestCounter
        val reqId = ConnectionsManager.generateClassGuid()
        progressDialog.show()

        // Any response other than a discussion message, including an error, sets discussionMissing
        // and leaves discussionMessage null.
        discussionRequestId = connectionsManager.sendRequest(
            discussionMessageRequest
        ) { response: TLObject?, _: TLRPC.TL_error? ->
            AndroidUtilities.runOnUIThread {
                runWhenIdle {
                    // A stale callback returns here without dismissing the dialog; the newer load
                    // owns the dialog state.
                    if (currentDiscussionRequest != discussionRequestCounter) return@runWhenIdle
                    discussionRequestId = -1
                    // The users and chats from the response are stored in MessagesController
                    // before any screen needs them.
                    if (response is TLRPC.TL_messages_discussionMessage) {
                        discussionMessage = response
                        messagesController.putUsers(discussionMessage!!.users, false)
                        messagesController.putChats(discussionMessage!!.chats, false)
                    } else {
                        discussionMissing = true
                    }
                    val arrayList = mutableListOf<TLRPC.Message>()
                    if (discussionMessage != null) {
                        if (discussionMessage!!.messages != null) {
                            for (a in 0 until discussionMessage!!.messages.size) {
                                val message = discussionMessage!!.messages[a]
                                if (message is TLRPC.TL_messageEmpty) {
                                    continue
                                }
                                arrayList.add(message)
                            }
                        }
                    }
                    // The first non-empty discussion message supplies the peer and message id for
                    // fetching its replies.
                    if (arrayList.size > 0) {
                        val maxNewMessage = arrayList[0]
                        val req = TLRPC.TL_messages_getReplies()
                        req.peer = messagesController.getInputPeer(maxNewMessage.peer_id)
                        req.msg_id = maxNewMessage.id
                        req.offset_date = 0
                        req.limit = 30
                        // An offset of 0 is sent as 1; any other read_max_id, including -1, is
                        // sent as is.
                        req.offset_id = if (read_max_id == 0) 1 else read_max_id
                        // With a limit of 30 this gives an add_offset of -20, shifting the page
                        // relative to offset_id.
                        req.add_offset = -req.limit + 10
                        val final_read_max_id = read_max_id
                        val currentRepliesRequest = ++replyRequestCounter
                        replyRequestId = connectionsManager.sendRequest(
                            req
                        ) { response2: TLObject?, error: TLRPC.TL_error? ->
                            AndroidUtilities.runOnUIThread {
                                // The dialog is dismissed before the idle wait and the counter
                                // check, so a stale reply response still closes it.
                                dismissDialog.run()
                                runWhenIdle {
                                    if (currentRepliesRequest != replyRequestCounter) return@runWhenIdle
                                    replyRequestId = -1
                                    // A null response (an error) marks the history as loaded and
                                    // leaves replyMessages null, so the screen opens without a
                                    // preloaded page.
                                    if (response2 != null) {
                                        replyMessages = response2 as TLRPC.messages_Messages
                                    } else {
                                        historyLoaded = true
                                    }
                                    processLoadedDiscussion(
                                        discussionMissing,
                                        discussionMessage,
                                        historyLoaded,
                                        replyMessages,
                                        final_read_max_id,
                                        null,
                                        discussionMessageRequest,
                                        chat,
                                        0,
                                        messageObject,
                                        baseFragment,
                                    )
                                }
                            }
                        }
                    } else {
                        // No thread messages were found, so after the dismissal
                        // processLoadedDiscussion presents nothing.
                        AndroidUtilities.runOnUIThread { dismissDialog.run() }
                        historyLoaded = true
                        processLoadedDiscussion(
                            discussionMissing,
                            discussionMessage,
                            historyLoaded,
                            replyMessages,
                            read_max_id,
                            null,
                            discussionMessageRequest,
                            chat,
                            0,
                            messageObject,
                            baseFragment,
                        )
                    }
                }
            }
        }
        // Associates the discussion request with the freshly generated guid inside
        // ConnectionsManager.
        connectionsManager.bindRequestToGuid(discussionRequestId, reqId)
    }
}
