/*
 * Shows the fields of one chat message as a vertical list of tappable rows, and copies a row's
 * text to the clipboard when it is tapped. The caller sets the message with setMessageObject
 * before the view is built, because createView reads it once. createView wraps a LinearLayout in a
 * ScrollView inside a FrameLayout and appends one row per available field, in a fixed order: text,
 * id, chat, sender, dates, file, datacenter, forward. If there is no message, no row is produced,
 * or building throws, an empty-state view replaces the list. Each row's click handler passes the
 * row's current value text to copyToClipboard.
 */
package com.lanmerex.messages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import analyze.ui.StatRowView
import app.content.MessageInfoHelper
import app.skin2.LayoutInflaterHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ChatObject
import org.telegram.messenger.ContactsController
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.UserObject
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeDescription
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.StickerEmptyView

/**
 * Message detail fragment.
 *
 * Displays details about a single message:
 * - Message text/content
 * - Message ID, sender, chat
 * - Date sent, date edited
 * - File size, file path (for local files)
 * - Datacenter identification
 * - Forward source
 *
 * Tapping a row copies its value to the clipboard.
 */
class MessageDetailFragment(args: Bundle? = null) : BaseFragment(args) {

    /**
     * Holds the only input to createView; it stays null until setMessageObject is called, and a
     * null value makes createView show only the empty-state view.
     */
    private var messageObject: MessageObject? = null

    /**
     * Returns without any feedback for null or empty text, so tapping a row with a blank value
     * does nothing. The copy bulletin appears only when AndroidUtilities.addToClipboard reports
     * success, and it shows the copied text through the TuCopied format string.
     */
    private fun copyToClipboard(text: String?) {
        if (text.isNullOrEmpty()) return
        if (AndroidUtilities.addToClipboard(text)) {
            BulletinFactory.of(this)
                .createCopyBulletin(
                    LocaleController.formatString(R.string.TuCopied, text)
                )
                .show()
        }
    }

    override fun createActionBar(context: Context?): ActionBar {
        val actionBar = super.createActionBar(context)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString(R.string.MessageDetail))
        // Id -1 is the back button set just above, so tapping it closes the fragment; any other
        // menu id is ignored.
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) finishFragment()
            }
        })
        return actionBar
    }

    /**
     * Builds the whole row list in one pass from messageObject; nothing is rebuilt later, so a
     * message set after this call is not shown. Any Throwable raised while building rows is caught
     * further down, which turns a partial failure into the empty-state view.
     */
    override fun createView(context: Context): View {
        val frameLayout = FrameLayout(context).apply {
            setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        }

        val scrollView = ScrollView(context).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        // The list is placed inside the scroll view here, but the scroll view itself is attached
        // to the frame only at the end, and only when at least one row was added.
        scrollView.addView(linearLayout, LayoutHelper.createFrame(
            LayoutHelper.MATCH_PARENT,
            LayoutHelper.MATCH_PARENT.toFloat()
        ))

        val message = messageObject
        val msg = message?.messageOwner
        // Both the MessageObject and its underlying messageOwner are needed, because later rows
        // read fields from each of them; if either is missing, the fragment returns early with the
        // empty state.
        if (message == null || msg == null) {
            // Nothing to show: the list is empty, so only the empty view is added
            val emptyView = StickerEmptyView(context, View(context), StickerEmptyView.STICKER_TYPE_SEARCH)
            // Returning true consumes every touch, so touches on the empty view do not reach
            // anything beneath it.
            emptyView.setOnTouchListener { _, _ -> true }
            emptyView.title.visibility = View.GONE
            emptyView.subtitle.visibility = View.GONE
            emptyView.setVisibility(View.VISIBLE)
            emptyView.showProgress(false)
            frameLayout.addView(emptyView, LayoutHelper.createFrame(
                LayoutHelper.MATCH_PARENT,
                LayoutHelper.MATCH_PARENT.toFloat()
            ))
            // fragmentView must be set on this early path as well, because getThemeDescriptions
            // reads fragmentView for the background entry.
            fragmentView = frameLayout
            return frameLayout
        }

        try {
            val inflater = LayoutInflater.from(context)

            // Local helper that shares the inflater and linearLayout of this call. It inflates a
            // StatRowView, sets its title from a string resource, and copies whatever the value
            // view holds when tapped. A null value still adds a row, but tapping it copies
            // nothing.
            fun addRow(titleRes: Int, value: String?) {
                val statRow = StatRowView(context)
                LayoutInflaterHelper.inflateInto(inflater, statRow)
                statRow.titleView.text = LocaleController.getString(titleRes)
                statRow.valueView.text = value
                statRow.setOnClickListener {
                    copyToClipboard(statRow.valueView.text?.toString())
                }
                linearLayout.addView(statRow, LayoutHelper.createFrame(
                    LayoutHelper.MATCH_PARENT,
                    LayoutHelper.WRAP_CONTENT.toFloat()
                ))
            }

            // ── Message Content ──
            message.messageText?.toString()?.takeIf { it.isNotEmpty() }?.let { text ->
                val textRow = StatRowView(context)
                LayoutInflaterHelper.inflateInto(inflater, textRow)
                textRow.titleView.text = LocaleController.getString(R.string.MessageDetailMessage)
                // The message text is cut to one line with an ellipsis for display only; ellipsize
                // does not change the TextView's text, so a tap copies the full message.
                textRow.valueView.maxLines = 1
                textRow.valueView.ellipsize = android.text.TextUtils.TruncateAt.END
                textRow.valueView.text = text
                textRow.setOnClickListener {
                    copyToClipboard(textRow.valueView.text?.toString())
                }
                linearLayout.addView(textRow, LayoutHelper.createFrame(
                    LayoutHelper.MATCH_PARENT,
                    LayoutHelper.WRAP_CONTENT.toFloat()
                ))
            }

            // ── Message ID ──
            val messageId = message.id
            // Negative ids get no id row; zero and positive ids are shown as plain decimal.
            if (messageId >= 0) {
                addRow(R.string.MessageDetailId, messageId.toString())
            }

            // ── Chat Info ──
            if (message.chatId != 0L) {
                // The chat is looked up from messagesController; if that returns null, the chat
                // row is skipped rather than showing the bare id.
                val chat: TLRPC.Chat? = messagesController.getChat(message.chatId)
                if (chat != null) {
                    val chatRow = StatRowView(context)
                    LayoutInflaterHelper.inflateInto(inflater, chatRow)
                    // Broadcast channels get the channel title and every other chat gets the group
                    // title, so supergroups are labelled as groups.
                    val titleRes = if (ChatObject.isChannelAndNotMegaGroup(chat)) {
                        R.string.MessageDetailChannel
                    } else {
                        R.string.MessageDetailGroup
                    }
                    chatRow.titleView.text = LocaleController.getString(titleRes)
                    // Joins up to three lines, each separated by a newline only when something
                    // came before it: title, @username, and the chat id, which is always present.
                    // For example, a group titled Team with no username and id 42 gives
                    // "Team\n42".
                    val chatValue = buildString {
                        chat.title?.takeIf { it.isNotEmpty() }?.let { append(it) }
                        ChatObject.getPublicUsername(chat)?.takeIf { it.isNotEmpty() }?.let {
                            if (isNotEmpty()) append('\n')
                            append("@$it")
                        }
                        if (isNotEmpty()) append('\n')
                        append("${chat.id}")
                    }
                    chatRow.valueView.text = chatValue
                    chatRow.setOnClickListener {
                        copyToClipboard(chatRow.valueView.text?.toString())
                    }
                    linearLayout.addView(chatRow, LayoutHelper.createFrame(
                        LayoutHelper.MATCH_PARENT,
                        LayoutHelper.WRAP_CONTENT.toFloat()
                    ))
                }
            }

            // ── Sender Info ──
            val senderId = message.senderId
            // The sign of senderId picks the kind of sender. A negative value is a chat looked up
            // by its absolute value, a positive value is a user, and zero adds no sender row at
            // all.
            when {
                senderId < 0 -> {
                    val senderRow = StatRowView(context)
                    LayoutInflaterHelper.inflateInto(inflater, senderRow)
                    senderRow.titleView.text = LocaleController.getString(R.string.MessageDetailFrom)
                    // The chat id is negated back to positive for the lookup. For example,
                    // senderId -77 queries chat 77 and ends the row with "77".
                    val senderChat: TLRPC.Chat? = messagesController.getChat(-senderId)
                    val senderValue = buildString {
                        if (senderChat != null) {
                            if (senderChat.title.isNotEmpty()) append(senderChat.title)
                            ChatObject.getPublicUsername(senderChat)?.takeIf { it.isNotEmpty() }?.let {
                                if (isNotEmpty()) append('\n')
                                append("@$it")
                            }
                        }
                        // The id line is appended even when the sender chat was not found, so an
                        // unknown sender still shows its numeric id.
                        if (isNotEmpty()) append('\n')
                        append("${-senderId}")
                    }
                    senderRow.valueView.text = senderValue
                    senderRow.setOnClickListener {
                        copyToClipboard(senderRow.valueView.text?.toString())
                    }
                    linearLayout.addView(senderRow, LayoutHelper.createFrame(
                        LayoutHelper.MATCH_PARENT,
                        LayoutHelper.WRAP_CONTENT.toFloat()
                    ))
                }
                senderId > 0 -> {
                    val senderRow = StatRowView(context)
                    LayoutInflaterHelper.inflateInto(inflater, senderRow)
                    senderRow.titleView.text = LocaleController.getString(R.string.MessageDetailFrom)
                    val senderUser: TLRPC.User? = messagesController.getUser(senderId)
                    val senderValue = buildString {
                        if (senderUser != null) {
                            // The display name comes from ContactsController.formatName, and it is
                            // skipped when empty so the row does not start with a blank line.
                            val userName = ContactsController.formatName(senderUser)
                            if (userName.isNotEmpty()) append(userName)
                            UserObject.getPublicUsername(senderUser)?.takeIf { it.isNotEmpty() }?.let {
                                if (isNotEmpty()) append('\n')
                                append("@$it")
                            }
                        }
                        // As in the chat branch, the user id is always the last line, even when
                        // the user lookup returned null.
                        if (isNotEmpty()) append('\n')
                        append("$senderId")
                    }
                    senderRow.valueView.text = senderValue
                    senderRow.setOnClickListener {
                        copyToClipboard(senderRow.valueView.text?.toString())
                    }
                    linearLayout.addView(senderRow, LayoutHelper.createFrame(
                        LayoutHelper.MATCH_PARENT,
                        LayoutHelper.WRAP_CONTENT.toFloat()
                    ))
                }
            }

            // ── Date Sent ──
            if (msg.date >= 0) {
                // The timestamp is passed unchanged to LocaleController.formatMessageDetailDate; a
                // value of 0 still passes the check and gets a row.
                addRow(R.string.MessageDetailDate, LocaleController.formatMessageDetailDate(msg.date))
            }

            // ── Date Edited ──
            if (message.isEdited && msg.edit_date >= 0) {
                // The edited-date row needs both the isEdited flag and a non-negative edit_date,
                // so an edit_date alone does not add a row.
                addRow(R.string.MessageDetailEdited, LocaleController.formatMessageDetailDate(msg.edit_date))
            }

            // ── File / Datacenter ──
            val document = message.documentFast
            // Messages that carry a document get path, size and datacenter rows from that
            // document. Other messages only try to find a datacenter id from a photo or a web-page
            // photo.
            if (document != null) {
                // The path row is added whenever fileLoader returns a File object; the shown code
                // does not check whether the file exists on disk.
                val file: File? = fileLoader.getPathToMessage(msg)
                if (file != null) {
                    addRow(R.string.MessageDetailFile, file.absolutePath)
                }
                val sizeRow = StatRowView(context)
                LayoutInflaterHelper.inflateInto(inflater, sizeRow)
                sizeRow.titleView.text = LocaleController.getString(R.string.MessageDetailSize)
                // Shows the formatted byte size, then the w and h of the document's first
                // attribute only, as in "W:1280 H:720" on a second line. Any other attributes are
                // ignored, and if the list is empty there is no dimension line.
                val sizeText = buildString {
                    append(AndroidUtilities.formatFileSize(document.size))
                    val attribute = document.attributes.firstOrNull()
                    if (attribute != null) {
                        if (isNotEmpty()) append('\n')
                        append("W:${attribute.w} H:${attribute.h}")
                    }
                }
                sizeRow.valueView.text = sizeText
                sizeRow.setOnClickListener {
                    copyToClipboard(sizeRow.valueView.text?.toString())
                }
                linearLayout.addView(sizeRow, LayoutHelper.createFrame(
                    LayoutHelper.MATCH_PARENT,
                    LayoutHelper.WRAP_CONTENT.toFloat()
                ))

                // The datacenter row appears only when MessageInfoHelper returns a non-empty
                // location for the document's dc_id. The value is "DC" plus the raw id, a space,
                // and that location.
                val datacenter = MessageInfoHelper.getDatacenterLocation(document.dc_id)
                if (!datacenter.isNullOrEmpty()) {
                    val dcRow = StatRowView(context)
                    LayoutInflaterHelper.inflateInto(inflater, dcRow)
                    dcRow.titleView.text = LocaleController.getString(R.string.MessageDetailDC)
                    dcRow.valueView.text = "DC${document.dc_id} $datacenter"
                    dcRow.setOnClickListener {
                        copyToClipboard(dcRow.valueView.text?.toString())
                    }
                    linearLayout.addView(dcRow, LayoutHelper.createFrame(
                        LayoutHelper.MATCH_PARENT,
                        LayoutHelper.WRAP_CONTENT.toFloat()
                    ))
                }
            } else {
                // getMedia is used instead of reading the media field directly; a null result
                // falls through to dc id 0.
                val media: TLRPC.MessageMedia? = MessageObject.getMedia(msg)
                // A direct photo takes priority over a web-page preview photo. With neither, 0 is
                // passed to getDatacenterLocation, and a row appears only if that returns
                // non-empty text for 0.
                val dcID = when {
                    media?.photo != null -> media.photo.dc_id
                    media?.webpage != null && media.webpage.photo != null -> media.webpage.photo.dc_id
                    else -> 0
                }
                val datacenter = MessageInfoHelper.getDatacenterLocation(dcID)
                if (!datacenter.isNullOrEmpty()) {
                    val dcRow = StatRowView(context)
                    LayoutInflaterHelper.inflateInto(inflater, dcRow)
                    dcRow.titleView.text = LocaleController.getString(R.string.MessageDetailDC)
                    dcRow.valueView.text = "DC$dcID $datacenter"
                    dcRow.setOnClickListener {
                        copyToClipboard(dcRow.valueView.text?.toString())
                    }
                    linearLayout.addView(dcRow, LayoutHelper.createFrame(
                        LayoutHelper.MATCH_PARENT,
                        LayoutHelper.WRAP_CONTENT.toFloat()
                    ))
                }
            }

            // ── Forward Info ──
            if (message.isForwarded) {
                // A null forwardedFromId becomes 0, which matches neither branch below, so no
                // forward row is added.
                val fwdFromId = message.forwardedFromId ?: 0L
                when {
                    // A positive id is a user and a negative id is a chat, using the same sign
                    // rule as the sender section; the row is skipped if the lookup returns null.
                    fwdFromId > 0 -> {
                        val fwdUser: TLRPC.User? = messagesController.getUser(fwdFromId)
                        if (fwdUser != null) {
                            val fwdRow = StatRowView(context)
                            LayoutInflaterHelper.inflateInto(inflater, fwdRow)
                            fwdRow.titleView.text = LocaleController.getString(R.string.MessageDetailForward)
                            val fwdValue = buildString {
                                // The first line is the MessageDetailForwardFrom format string
                                // filled with the user's formatted name.
                                append(LocaleController.formatString(
                                    R.string.MessageDetailForwardFrom,
                                    ContactsController.formatName(fwdUser)
                                ))
                                UserObject.getPublicUsername(fwdUser)?.takeIf { it.isNotEmpty() }?.let {
                                    if (isNotEmpty()) append('\n')
                                    append("@$it")
                                }
                                if (isNotEmpty()) append('\n')
                                // This appends the id of the message being viewed, taken from
                                // message.id, not an id read from fwd_from.
                                append("${message.id}")
                                // A missing fwd_from gives 0, which passes the non-negative check,
                                // so a date line is still appended for 0.
                                val fwdDate = msg.fwd_from?.date ?: 0
                                if (fwdDate >= 0) {
                                    if (isNotEmpty()) append('\n')
                                    append(LocaleController.formatMessageDetailDate(fwdDate))
                                }
                            }
                            fwdRow.valueView.text = fwdValue
                            fwdRow.setOnClickListener {
                                copyToClipboard(fwdRow.valueView.text?.toString())
                            }
                            linearLayout.addView(fwdRow, LayoutHelper.createFrame(
                                LayoutHelper.MATCH_PARENT,
                                LayoutHelper.WRAP_CONTENT.toFloat()
                            ))
                        }
                    }
                    fwdFromId < 0 -> {
                        // The negative id is negated for the chat lookup, as in the sender branch.
                        val fwdChat: TLRPC.Chat? = messagesController.getChat(-fwdFromId)
                        if (fwdChat != null) {
                            val fwdRow = StatRowView(context)
                            LayoutInflaterHelper.inflateInto(inflater, fwdRow)
                            fwdRow.titleView.text = LocaleController.getString(R.string.MessageDetailForward)
                            val fwdValue = buildString {
                                // The chat title goes straight into the format string without an
                                // emptiness check, unlike the sender and chat rows above.
                                append(LocaleController.formatString(
                                    R.string.MessageDetailForwardFrom,
                                    fwdChat.title
                                ))
                                ChatObject.getPublicUsername(fwdChat)?.takeIf { it.isNotEmpty() }?.let {
                                    if (isNotEmpty()) append('\n')
                                    append("@$it")
                                }
                                if (isNotEmpty()) append('\n')
                                append("${message.id}")
                                val fwdDate = msg.fwd_from?.date ?: 0
                                if (fwdDate >= 0) {
                                    if (isNotEmpty()) append('\n')
                                    append(LocaleController.formatMessageDetailDate(fwdDate))
                                }
                            }
                            fwdRow.valueView.text = fwdValue
                            fwdRow.setOnClickListener {
                                copyToClipboard(fwdRow.valueView.text?.toString())
                            }
                            linearLayout.addView(fwdRow, LayoutHelper.createFrame(
                                LayoutHelper.MATCH_PARENT,
                                LayoutHelper.WRAP_CONTENT.toFloat()
                            ))
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Rows added before the failure are removed so a half-built list is never shown. The
            // empty list then makes the check below show the empty-state view, and the exception
            // is reported to Crashlytics rather than rethrown.
            linearLayout.removeAllViews()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // A count of zero covers two cases: the message had no displayable fields, or the catch
        // above cleared the list.
        if (linearLayout.childCount == 0) {
            val emptyView = StickerEmptyView(context, View(context), StickerEmptyView.STICKER_TYPE_SEARCH)
            emptyView.setOnTouchListener { _, _ -> true }
            emptyView.title.visibility = View.GONE
            emptyView.subtitle.visibility = View.GONE
            emptyView.setVisibility(View.VISIBLE)
            emptyView.showProgress(false)
            frameLayout.addView(emptyView, LayoutHelper.createFrame(
                LayoutHelper.MATCH_PARENT,
                LayoutHelper.MATCH_PARENT.toFloat()
            ))
        } else {
            // The scroll view is attached only here, so the frame holds either the list or the
            // empty view, never both.
            frameLayout.addView(scrollView, LayoutHelper.createFrame(
                LayoutHelper.MATCH_PARENT,
                LayoutHelper.MATCH_PARENT.toFloat()
            ))
        }

        // The frame is stored as fragmentView before returning, and the background theme entry
        // later reads it from there.
        fragmentView = frameLayout
        return frameLayout
    }

    /**
     * Registers four theme entries: the fragment background, plus the action bar's action-mode
     * icon colour, title colour and background. The rows themselves get no entries here.
     */
    override fun getThemeDescriptions(): ArrayList<ThemeDescription> {
        val themeDescriptions = ArrayList<ThemeDescription>()
        themeDescriptions.add(ThemeDescription(
            fragmentView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null,
            Theme.key_windowBackgroundWhite
        ))
        themeDescriptions.add(ThemeDescription(
            actionBar, ThemeDescription.FLAG_AB_AM_ITEMSCOLOR, null, null, null, null,
            Theme.key_actionBarActionModeDefaultIcon
        ))
        themeDescriptions.add(ThemeDescription(
            actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null,
            Theme.key_actionBarDefaultTitle
        ))
        themeDescriptions.add(ThemeDescription(
            actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null,
            Theme.key_actionBarDefault
        ))
        return themeDescriptions
    }

    /**
     * Set the message to display details for.
     */
    fun setMessageObject(messageObject: MessageObject?) {
        // Stores the reference and does nothing else; it does not rebuild the view, so it has
        // effect only when it is called before createView.
        this.messageObject = messageObject
    }
}
