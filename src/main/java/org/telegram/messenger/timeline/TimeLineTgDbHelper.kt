/*
 * Builds a cross-channel timeline from the client's local SQLite store and keeps a per-channel
 * subscription table in ChannelRepository in step with the broadcast channels found there. A
 * timeline read first runs getAllChannelAndUpdateSettings to add or delete repository entries. It
 * then takes the subscribed ids, builds a messages_v2 query and hands it to queryMessageInternal.
 * That method wraps each row as an AnnotatedMessageObject and folds album rows into one entry per
 * grouped_id. Replies not stored inline are queued so that loadReplyMessages can fetch them with
 * one IN query per dialog. Separate helpers report message holes and per-channel mid and date
 * ranges.
 */
package org.telegram.messenger.timeline

import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import androidx.collection.LongSparseArray
import app.channel.registry.AnnotatedMessageObject
import app.channel.room.ChannelRepository
import com.lanmerex.channel.ChannelSettingData
import com.lanmerex.explore.bean.ChannelData
import com.lanmerex.explore.bean.ChannelMIdResult
import com.lanmerex.explore.bean.MessageHole
import com.lanmerex.tlog.TLog
import org.telegram.SQLite.SQLiteCursor
import org.telegram.messenger.ChatObject
import org.telegram.messenger.DialogObject
import org.telegram.messenger.FileLog
import org.telegram.messenger.MessageCustomParamsHelper
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.NativeByteBuffer
import org.telegram.tgnet.TLRPC
import java.util.Locale

/**
 * Holds no state besides its SQL strings; each query method opens its own cursor on
 * messagesStorage.database, and the messagesController instance is only used to read a channel's
 * mute state.
 */
class TimeLineTgDbHelper(
    private val messagesStorage: MessagesStorage,
    private val messagesController: MessagesController
) {

    /**
     * queryMessageInternal reads columns by index in this order: 0 read_state, 1 data, 2
     * send_state, 3 mid, 4 date, 5 random_id, 6 replydata, 7 media, 8 ttl, 9 mention, 10 imp, 11
     * forwards, 12 replies_data, 13 custom_params, 14 uid, 15 group_id. The LEFT JOIN keeps rows
     * with no randoms_v2 entry, whose random_id is then null.
     */
    private val messageSelect = "SELECT m.read_state, m.data,  m.send_state, m.mid, m.date, r.random_id, m.replydata, m.media, m.ttl, m.mention,m.imp, m.forwards, m.replies_data, m.custom_params, m.uid, m.group_id FROM messages_v2 as m LEFT JOIN randoms_v2 as r ON r.mid = m.mid AND r.uid = m.uid"

    // 直接使用chats表和dialogs表获取所有频道
    private val channelSelect =
        "SELECT m.uid, m.data, r.date FROM chats as m INNER JOIN dialogs as r ON r.did = -m.uid ORDER BY r.date DESC"

    // 消息空洞查询SQL
    // 字段: 空洞所在的聊天ID, 空洞起始消息ID, 空洞结束消息ID
    private val selectMessageHole = "SELECT m.uid, m.start, m.end FROM messages_holes as m"

    companion object {
        /**
         * Seconds of padding on both sides of the re-read date range when the oldest row of a page
         * is in an album; for example, dates 1000 to 1500 widen to 990 to 1510.
         */
        private const val GROUP_BUFFER_TIME_S = 10
        /**
         * Seven days in seconds (604800), compared with dialogs.date after subtracting it from
         * System.currentTimeMillis() / 1000.
         */
        private const val ACTIVE_CHANNEL_TIME = 7 * 24 * 60 * 60
    }

    /**
     * Pages the timeline newest first, with maxDate, when given, as an inclusive upper bound. The
     * first value of the pair is the raw row count, which includes dropped service and empty rows.
     * Unless the album re-query replaces the result, that count, not the list size, is how many
     * rows the page consumed.
     */
    suspend fun queryInTimelineMessage(
        offset: Int = 0,
        limit: Int = 50,
        maxDate: Int? = null // 只查询date<=maxDate
    ): Pair<Int, List<AnnotatedMessageObject>> {
        // Resyncs the repository before reading it, so new channels already carry their default
        // subscription and vanished channels are gone from the id list.
        getAllChannelAndUpdateSettings()
        val allChannelIds = getSubscribedChannelIds()
        // Both branches leave %d placeholders for limit and offset, while maxDate and the ids are
        // spliced in directly. An empty id list gives IN (), which SQLite accepts and matches
        // nothing.
        val baseSql = if (maxDate != null) {
            messageSelect +
                    " WHERE m.is_channel != 0 AND m.is_channel IN (${allChannelIds.joinToString(",")})" +
                    " AND m.date <= $maxDate" +
                    " ORDER BY m.date DESC LIMIT %d OFFSET %d"
        } else {
            messageSelect +
                    " WHERE m.is_channel != 0 AND m.is_channel IN (${allChannelIds.joinToString(",")})" +
                    " ORDER BY m.date DESC LIMIT %d OFFSET %d"
        }
        // Example: limit 50 and offset 100 give ORDER BY m.date DESC LIMIT 50 OFFSET 100;
        // Locale.US keeps the digits ASCII.
        val sql = String.format(Locale.US, baseSql, limit, offset)

        // isDynamic true lets queryMessageInternal widen the page when its oldest row belongs to
        // an album.
        return queryMessageInternal(true, sql, true)
    }

    /**
     * Fetches every subscribed-channel message with startDate <= date <= endDate, newest first and
     * with no LIMIT. It passes isDynamic false, so this call never widens again.
     */
    private suspend fun queryInTimelineMessageByDateRange(
        startDate: Int,
        endDate: Int
    ): Pair<Int, List<AnnotatedMessageObject>> {
        val allChannelIds = getSubscribedChannelIds()
        val baseSql = messageSelect +
                " WHERE m.is_channel != 0 AND m.is_channel IN (${allChannelIds.joinToString(",")})" +
                " AND m.date >= $startDate AND m.date <= $endDate" +
                " ORDER BY m.date DESC"
        // The SQL has no format specifiers, so format returns it unchanged.
        val sql = String.format(Locale.US, baseSql)
        return queryMessageInternal(true, sql, false)
    }

    /**
     * Returns all subscribed-channel messages strictly newer than date, with no ordering or limit
     * and album rows folded. Unlike queryInTimelineMessage, it does not resync channel settings
     * first.
     */
    suspend fun queryInTimelineMessageByDate(date: Int): Pair<Int, List<AnnotatedMessageObject>> {
        val allChannelIds = getSubscribedChannelIds()
        val baseSql = messageSelect +
                " WHERE m.is_channel != 0 AND m.is_channel IN (${allChannelIds.joinToString(",")})" +
                " AND m.date > $date"
        val sql = String.format(Locale.US, baseSql)
        return queryMessageInternal(true, sql, false)
    }

    /**
     * sql must select the columns of messageSelect in that order. With groupedMessages true,
     * service messages are skipped and album members fold into the first member read. With it
     * false, every row with data becomes its own entry.
     */
    suspend fun queryMessageInternal(
        groupedMessages: Boolean = true,
        sql: String,
        isDynamic: Boolean = false
    ): Pair<Int, List<AnnotatedMessageObject>> {
        val objects = ArrayList<AnnotatedMessageObject>()
        val currentUserId = messagesStorage.userConfig.clientUserId
        val db = messagesStorage.database
        // Maps a reply's dialog id to its mid and then to the objects waiting for it;
        // addReplyMessages fills it and loadReplyMessages consumes it.
        val replyMessageLoadMap = LongSparseArray<SparseArray<ArrayList<AnnotatedMessageObject>>>()
        // Distinct reply mids per dialog, joined into each IN clause.
        val replyMessageIdLoadMap = LongSparseArray<ArrayList<Int>>()
        val replyMessageLoadMap2 = LongSparseArray<ArrayList<TLRPC.Message>>()
        val replyMessageRandomIds = ArrayList<Long>()

        val cursor = db.queryFinalized(sql)
        // Insertion-ordered map from grouped_id to every member read; the first member of each
        // list is also the one placed in objects.
        val groupCache = LinkedHashMap<Long, ArrayList<AnnotatedMessageObject>>()

        // Counts every row the cursor returns, including rows skipped below.
        var sum = 0
        while (cursor != null && cursor.next()) {
            sum++
            val data = cursor.byteBufferValue(1)
            val lid = cursor.longValue(14)
            val gId = cursor.longValue(15)
            if (data != null) {
                // The blob starts with its constructor id, which is read here and passed to
                // TLdeserialize.
                val message = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false)
                // Service messages are dropped only in grouped mode, and the buffer is released
                // with reuse before skipping.
                if (groupedMessages && message.action != null) {
                    data.reuse()
                    continue
                }
                // The row's send_state and mid override whatever the blob held.
                message.send_state = cursor.intValue(2)
                message.id = cursor.longValue(3).toInt()
                // 已有正式id的消息，除编辑中外均视为已发送
                if (message.id > 0 && message.send_state != MessageObject.MESSAGE_SEND_STATE_SENT &&
                    message.send_state != 3
                ) {
                    // A positive mid with any state other than SENT or 3 becomes SENT. Rows with
                    // mid 0 or below keep their stored state.
                    message.send_state = MessageObject.MESSAGE_SEND_STATE_SENT
                }

                // readAttachPath continues reading the same buffer after the message body, so it
                // must run before reuse.
                message.readAttachPath(data, currentUserId)
                data.reuse()

                val flags = cursor.intValue(0)
                // Unread state comes from the read_state column (0), not from the blob.
                MessageObject.setUnreadFlags(message, flags)
                message.date = cursor.intValue(4)
                // dialog_id and grouped_id come from the uid and group_id columns, so the grouping
                // below follows group_id.
                message.dialog_id = lid
                message.grouped_id = gId

                // Views are read from the media column (7) and forwards from column 11, only when
                // the blob flags the message as having views.
                if (message.flags and TLRPC.MESSAGE_FLAG_HAS_VIEWS != 0) {
                    message.views = cursor.intValue(7)
                    message.forwards = cursor.intValue(11)
                }
                val repliesData = cursor.byteBufferValue(12)
                if (repliesData != null) {
                    TLRPC.MessageReplies.TLdeserialize(
                        repliesData,
                        repliesData.readInt32(false),
                        false
                    )?.let { message.replies = it }
                    repliesData.reuse()
                }
                // A ttl already in the blob wins; column 8 is used only for non-encrypted dialogs
                // whose blob ttl is 0.
                if (!DialogObject.isEncryptedDialog(lid) && message.ttl == 0) {
                    message.ttl = cursor.intValue(8)
                }
                if (cursor.intValue(9) != 0) {
                    message.mentioned = true
                }
                // Bit 1 of imp sets stickerVerified to 0 and takes precedence; otherwise bit 2
                // sets it to 2, and with neither bit the blob value stays. Example: imp 3 gives 0.
                val importance = cursor.intValue(10)
                if (importance and 1 != 0) {
                    message.stickerVerified = 0
                } else if (importance and 2 != 0) {
                    message.stickerVerified = 2
                }
                val customParams = cursor.byteBufferValue(13)
                if (customParams != null) {
                    MessageCustomParamsHelper.readLocalParams(message, customParams)
                    customParams.reuse()
                }

                val annotatedMessageObject = toMessageObjectV2(message)

                if (groupedMessages) {
                    val gmid = message.grouped_id
                    if (gmid != 0L) {
                        // Example: rows A then B of album 42 leave only A in objects, with
                        // groupCache[42] = [A, B].
                        if (groupCache[gmid] == null) {
                            groupCache[gmid] = arrayListOf(annotatedMessageObject)
                            objects.add(annotatedMessageObject)
                        } else {
                            groupCache[gmid]?.add(annotatedMessageObject)
                        }
                    } else {
                        objects.add(annotatedMessageObject)
                    }
                } else {
                    objects.add(annotatedMessageObject)
                }

                val replyTo = message.reply_to
                // A reply is looked for only when the header names a target by mid or random id.
                if (replyTo != null && (replyTo.reply_to_msg_id != 0 || replyTo.reply_to_random_id != 0L)) {
                    // A reply stored inline in replydata is attached both to the raw message and,
                    // wrapped, as replyMessageObject.
                    if (!cursor.isNull(6)) {
                        val replyData = cursor.byteBufferValue(6)
                        if (replyData != null) {
                            val reply = TLRPC.Message.TLdeserialize(
                                replyData,
                                replyData.readInt32(false),
                                false
                            )!!
                            message.replyMessage = reply
                            reply.readAttachPath(replyData, currentUserId)
                            replyData.reuse()
                            annotatedMessageObject.replyMessageObject = toMessageObjectV2(reply)
                        }
                    }
                    // Otherwise, a reply known by mid is queued per dialog for the batch load
                    // after the loop.
                    if (message.replyMessage == null) {
                        if (message.reply_to.reply_to_msg_id != 0) {
                            addReplyMessages(
                                annotatedMessageObject,
                                replyMessageLoadMap,
                                replyMessageIdLoadMap
                            )
                        } else {
                            var messages = replyMessageLoadMap2[message.reply_to.reply_to_random_id]
                            if (messages == null) {
                                messages = ArrayList()
                                replyMessageLoadMap2.put(message.reply_to.reply_to_random_id, messages)
                            }
                            if (!replyMessageRandomIds.contains(message.reply_to.reply_to_random_id)) {
                                replyMessageRandomIds.add(message.reply_to.reply_to_random_id)
                            }
                            messages.add(message)
                        }
                    }
                }

                // random_id from randoms_v2 is taken only for encrypted dialogs.
                if (DialogObject.isEncryptedDialog(lid) && !cursor.isNull(5)) {
                    message.random_id = cursor.longValue(5)
                }
                // For secret media, destroyTime comes from the media task row in enc_tasks_v4 for
                // this mid and dialog. A failed lookup goes to checkSQLException, and the row is
                // still returned.
                if (MessageObject.isSecretMedia(message)) {
                    try {
                        val cursorMedia = db.queryFinalized(
                            String.format(
                                Locale.US,
                                "SELECT date FROM enc_tasks_v4 WHERE mid = %d AND uid = %d AND media = 1",
                                message.id,
                                MessageObject.getDialogId(message)
                            )
                        )
                        if (cursorMedia.next()) {
                            val ttl = cursorMedia.intValue(0)
                            message.destroyTime = ttl
                        }
                        cursorMedia.dispose()
                    } catch (e: Exception) {
                        messagesStorage.checkSQLException(e)
                    }
                }
            }
        }
        // Runs after the row loop, so each reply dialog costs one IN query; useQueue false limits
        // the lookup to messages_v2.
        loadReplyMessages(
            replyMessageLoadMap, replyMessageIdLoadMap, null, null, false
        )

        // Each album list is sorted by message id and stored on its first-added member, which is
        // the one sitting in objects.
        for (entry in groupCache) {
            // 按id排序
            val sortedList = entry.value.sortedWith(compareBy { it.messageOwner.id })
            entry.value.first().groupedMessages = sortedList.toMutableList()
        }
        cursor?.dispose()
        // objects is newest first, so first is the oldest row and last is the newest.
        if (isDynamic && objects.isNotEmpty()) {
            var first = objects[objects.size - 1]
            var last = objects[0]
            // 最早一条属于分组消息时，按日期范围重新查询以取全分组
            if (first.messageOwner.grouped_id != 0L) {
                Log.d(
                    "myl",
                    "grouped_id:${first.messageOwner.grouped_id} start date:${first.messageOwner.date} end date:${last.messageOwner.date}"
                )
                // Other album members may lie past the page, so the whole date span, padded on
                // each side, is re-read without a limit. That result and its own count replace
                // this page.
                return queryInTimelineMessageByDateRange(
                    first.messageOwner.date - GROUP_BUFFER_TIME_S,
                    last.messageOwner.date + GROUP_BUFFER_TIME_S
                )
            }
        }
        return Pair(sum, objects)
    }


    /**
     * Reads the subscription list that getAllChannelAndUpdateSettings keeps; the ids are matched
     * against messages_v2.is_channel.
     */
    suspend fun getSubscribedChannelIds(): List<Long> {
        return ChannelRepository.getSubscribedChannelIds()
    }

    /**
     * Uses the same filter as getChannels, but only for chats whose dialog date falls within the
     * last seven days. The WHERE on r.date also drops chats with no dialog row, since their date
     * is null. Example: with now at 1000000, dates above 395200 pass.
     */
    private suspend fun getActiveChannelIds(): List<Long> {
        // 最近一段时间内有对话的频道
        val select =
            "SELECT m.uid, m.data, r.date FROM chats as m LEFT JOIN dialogs as r ON r.did = -m.uid WHERE r.date > ${System.currentTimeMillis() / 1000 - ACTIVE_CHANNEL_TIME} ORDER BY r.date DESC"
        val result = ArrayList<Long>()
        for (channel in getChannels(select)) {
            result.add(channel.chatId)
        }
        return result
    }

    /**
     * Scans chats without joining dialogs, so channels with no dialog row are included. It reads
     * the id from column 0 and the blob from column 2, and keeps broadcast TL_channel chats the
     * user is still in. A row that fails is passed to checkSQLException and skipped.
     */
    private suspend fun getChannelIds(): List<Long> {
        val result = ArrayList<Long>()
        val db = messagesStorage.database
        val select = "SELECT * FROM chats"
        val sql = String.format(Locale.US, "$select")
        val cursor = db.queryFinalized(sql)
        while (cursor.next()) {
            try {
                val id = cursor.longValue(0)
                val data = cursor.byteBufferValue(2) ?: continue
                val chat = TLRPC.Chat.TLdeserialize(data, data.readInt32(false), false, true)
                val isChannel = chat is TLRPC.TL_channel
                data.reuse()

                val noExist = ChatObject.isNotInChat(chat)
                if (!chat.megagroup && isChannel && !noExist) {
                    result.add(id)
                }
            } catch (e: Exception) {
                messagesStorage.checkSQLException(e)
            }
        }
        cursor.dispose()
        return result
    }

    /**
     * Runs channel, or channelSelect when that is null or empty; the query must return uid then
     * data. It keeps broadcast TL_channel chats the user has not left.
     */
    private suspend fun getChannels(channel: String? = null): List<ChannelData> {
        val result = ArrayList<ChannelData>()
        val db = messagesStorage.database
        var select = channel
        if(select.isNullOrEmpty()) {
            select = this.channelSelect
        }
        val sql = String.format(
            Locale.US, "$select"
        )
        val cursor = db.queryFinalized(sql)

        while (cursor.next()) {
            try {
                val id = cursor.longValue(0)
                val data = cursor.byteBufferValue(1) ?: continue
                val chat = TLRPC.Chat.TLdeserialize(data, data.readInt32(false), false, true)
                val isChannel = chat is TLRPC.TL_channel
                val noExist = ChatObject.isNotInChat(chat)
                // A chat's dialog id is the negated chat id.
                val isMuted = messagesController.isDialogMuted(-chat.id, 0)
                data.reuse()
                if (!chat.megagroup && isChannel && !noExist) {
                    result.add(ChannelData(id, chat, isMuted))
                }
            } catch (e: Exception) {
                messagesStorage.checkSQLException(e)
            }
        }
        cursor.dispose()
        return result
    }

    /**
     * Existing repository entries keep isSubscribed and joinDate. A new channel is saved
     * subscribed or not according to select_all_channel, which defaults to true. Entries for
     * channels not in the list are deleted. Returns the list with those fields filled, or an empty
     * list if anything throws.
     */
    suspend fun getAllChannelAndUpdateSettings(): List<ChannelData> {
        try {
            val channelList = getChannels()
            val channelSettings = ChannelRepository.getAllChannels().associateBy { it.channelId }
            val allChannelIds = ArrayList<Long>()
            for (channel in channelList) {
                allChannelIds.add(channel.chatId)
            }
            val newChannelSettings = ArrayList<ChannelData>()

            // 遍历所有频道，复用已有设置，新增频道时根据全局设置保存
            for (channelId in channelList) {
                val setting = channelSettings[channelId.chatId]
                if (setting != null) {
                    // 复用已有设置
                    channelId.isSubscribedInTimeline = setting.isSubscribed
                    channelId.joinDate = setting.joinDate
                } else {
                    // 频道是新增的，根据"select_all_channel"设置保存新设置
                    val selectAllChannel =
                        MessagesController.getMainSettings(UserConfig.selectedAccount).getBoolean(
                            "select_all_channel",
                            true
                        )
                    val newSetting = ChannelSettingData(
                        channelId = channelId.chatId,
                        isSubscribed = selectAllChannel
                    )
                    ChannelRepository.saveChannel(newSetting)
                    channelId.isSubscribedInTimeline = selectAllChannel
                }
                newChannelSettings.add(channelId)
            }
            // Reads the repository again so entries saved above are included. Because getChannels
            // inner-joins dialogs, a channel without a dialog row loses its setting here and gets
            // the default again if it reappears.
            ChannelRepository.getAllChannels().forEach { channel ->
                if (channel.channelId !in allChannelIds) {
                    ChannelRepository.deleteChannel(channel.channelId)
                }
            }
            return channelList

        } catch (e: Exception) {
            FileLog.e(e)
        }
        return emptyList()
    }

    /**
     * Returns every chat that has a dialog row, newest dialog first and unfiltered, so groups and
     * left chats are included. It returns null only if the query itself throws; a bad row is
     * skipped after checkSQLException.
     */
    fun getAllChat(): List<TLRPC.Chat>? {
        try {
            val result = ArrayList<TLRPC.Chat>()
            val db = messagesStorage.database
            val sql = String.format(Locale.US, channelSelect)
            val cursor = db.queryFinalized(sql)
            while (cursor.next()) {
                try {
                    val data = cursor.byteBufferValue(1) ?: continue
                    val chat = TLRPC.Chat.TLdeserialize(data, data.readInt32(false), false, true)
                    data.reuse()
                    result.add(chat)
                } catch (e: Exception) {
                    messagesStorage.checkSQLException(e)
                }
            }
            cursor.dispose()
            return result
        } catch (e: Exception) {
            TLog.e(e.message)
            return null
        }
    }

    /**
     * Lists holes for the channels from getChannelIds, latest end first. Hole rows store the
     * negative dialog id, so a hole with uid -123 matches channel 123.
     */
    suspend fun getChannelMessageHoles(): List<MessageHole> {
        // 查询所有频道的空洞记录
        val allChannelIds = getChannelIds()
        val result = ArrayList<MessageHole>()
        val db = messagesStorage.database
        val sql = String.format(
            Locale.US,
            "$selectMessageHole WHERE -m.uid IN (${allChannelIds.joinToString(",")}) ORDER BY m.end DESC"
        )
        val cursor = db.queryFinalized(sql)
        while (cursor.next()) {
            try {
                val uid = cursor.longValue(0)
                val start = cursor.intValue(1)
                val end = cursor.intValue(2)
                result.add(
                    MessageHole(uid, start, end)
                )
            } catch (e: Exception) {
                messagesStorage.checkSQLException(e)
            }
        }
        cursor.dispose()
        return result
    }

    /**
     * For each dialog, loads its queued mids in one IN query and sets replyMessageObject on every
     * waiting object; a fetched mid with no waiters is ignored. useQueue true adds a second pass
     * over scheduled_messages_v2.
     */
    private fun loadReplyMessages(
        replyMessageLoadMap: LongSparseArray<SparseArray<ArrayList<AnnotatedMessageObject>>>,
        replyMessageIdLoadMap: LongSparseArray<ArrayList<Int>>,
        replyMessageDateMap: ArrayList<Long>?,
        r: ArrayList<Long>?,
        useQueue: Boolean
    ) {

        if (!replyMessageLoadMap.isEmpty()) {
            val currentUserId = messagesStorage.userConfig.clientUserId
            var load: SparseArray<ArrayList<AnnotatedMessageObject>>
            var loadIds: ArrayList<Int>?
            var messages: ArrayList<AnnotatedMessageObject>?
            var c: SQLiteCursor? = null
            for (i in 0 until replyMessageLoadMap.size()) {
                val loadDid = replyMessageLoadMap.keyAt(i)
                load = replyMessageLoadMap.valueAt(i)
                loadIds = replyMessageIdLoadMap[loadDid]
                // A dialog with no id list has nothing to query.
                if (loadIds == null) {
                    continue
                }
                for (a in 0..1) {
                    if (a == 1 && !useQueue) {
                        continue
                    }
                    try {
                        c = if (a == 1) {
                            messagesStorage.database.queryFinalized(
                                String.format(
                                    Locale.US,
                                    "SELECT data, mid, date, uid FROM scheduled_messages_v2 WHERE mid IN(%s) AND uid = %d",
                                    TextUtils.join(",", loadIds),
                                    loadDid
                                )
                            )
                        } else {
                            messagesStorage.database.queryFinalized(
                                String.format(
                                    Locale.US,
                                    "SELECT data, mid, date, uid FROM messages_v2 WHERE mid IN(%s) AND uid = %d",
                                    TextUtils.join(",", loadIds),
                                    loadDid
                                )
                            )
                        }
                        while (c!!.next()) {
                            val data: NativeByteBuffer? = c.byteBufferValue(0)
                            if (data != null) {
                                val message = TLRPC.Message.TLdeserialize(
                                    data, data.readInt32(
                                        false
                                    ), false
                                )!!
                                message.readAttachPath(data, currentUserId)
                                data.reuse()
                                // The mid, date and dialog id columns override the blob, and the
                                // mid is the key back into load.
                                message.id = c.intValue(1)
                                message.date = c.intValue(2)
                                message.dialog_id = c.longValue(3)
                                messages = load[message.id]
                                if (messages != null) {
                                    for (m in messages.indices) {
                                        val messageObject = messages[m]
                                        // 直接覆盖
                                        messageObject.replyMessageObject = toMessageObjectV2(message)
                                        MessageObject.getDialogId(message)
                                    }
                                }
                            }
                        }
                        c.dispose()
                    } finally {
                        c?.dispose()
                    }
                }
            }
        }
    }

    /**
     * Wraps a raw message for the account that owns messagesStorage.
     */
    private fun toMessageObjectV2(msg: TLRPC.Message): AnnotatedMessageObject {
        return AnnotatedMessageObject(messagesStorage.accountInstance.currentAccount, msg)
    }


    /**
     * The reply's dialog comes from getReplyToDialogId. Each mid enters the id list once, while
     * every message replying to it joins the same waiting list. Example: two posts replying to mid
     * 77 give loadIds [77] and load[77] holding both.
     */
    private fun addReplyMessages(
        messageObject: AnnotatedMessageObject,
        replyMessageLoadMap: LongSparseArray<SparseArray<ArrayList<AnnotatedMessageObject>>>,
        replyMessageIdLoadMap: LongSparseArray<ArrayList<Int>>
    ) {
        val message = messageObject.messageOwner
        val did = MessageObject.getReplyToDialogId(message)
        var mid = message.reply_to.reply_to_msg_id
        var load = replyMessageLoadMap[did]
        var loadIds = replyMessageIdLoadMap[did]
        if (load == null) {
            load = SparseArray()
            replyMessageLoadMap.put(did, load)
        }
        if (loadIds == null) {
            loadIds = ArrayList()
            replyMessageIdLoadMap.put(did, loadIds)
        }
        var messages = load[mid]
        if (messages == null) {
            messages = ArrayList()
            load.put(mid, messages)
            if (!loadIds.contains(mid)) {
                loadIds.add(mid)
            }
        }
        messages.add(messageObject)
    }

    /**
     * Rows are shaped uid, min mid, max mid, min date, max date, count. ChannelMIdResult takes
     * uid, max mid, max date, min mid, min date, count, so the arguments are reordered to match.
     */
    private fun queryChannelLocalId(sql: String): List<ChannelMIdResult> {
        val result = messagesStorage.database.queryFinalized(sql)
        val results = mutableListOf<ChannelMIdResult>()
        result?.let {
            while (it.next()) {
                val uid = it.longValue(0)
                val minMid = it.intValue(1)
                val maxMid = it.intValue(2)
                val minDate = it.intValue(3)
                val maxDate = it.intValue(4)
                val msgCount = it.intValue(5)
                results.add(
                    ChannelMIdResult(
                        uid,
                        maxMid,
                        maxDate,
                        minMid,
                        minDate,
                        msgCount
                    )
                )
            }
            it.dispose()
        }
        return results
    }

    /**
     * mid >= 0 leaves out rows with negative mids, so min_mid is the lowest non-negative id. A
     * channel with no stored posts yields no row.
     */
    suspend fun queryChannelLocalInfo(): List<ChannelMIdResult> {
        // 1. 获取所有频道ID
        val allChannelIds = getChannelIds()

        // 2. 查询所有频道的本地消息ID范围、日期范围和消息数
        return queryChannelLocalId(
            "SELECT uid, MIN(mid) AS min_mid, MAX(mid) AS max_mid, MIN(date) AS min_date, MAX(date) AS max_date, COUNT(*) AS record_count FROM messages_v2 AS m WHERE m.is_channel != 0 AND m.is_channel IN (${allChannelIds.joinToString(",")}) AND mid >= 0 GROUP BY m.uid"
        )
    }

    /**
     * Runs the same reconciliation as a timeline read and discards the returned list.
     */
    suspend fun updateSubscribedChannels() {
        getAllChannelAndUpdateSettings()
    }

}
