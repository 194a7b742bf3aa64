package com.lanmerex.channel

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lanmerex.config.dao.UserDataDao
import com.lanmerex.config.data.UserDataSetting
import com.lanmerex.download.DownloadInfo
import com.lanmerex.download.DownloadInfoDao
import com.lanmerex.evravio.forward.EvravioDownloadForwardTask
import com.lanmerex.evravio.forward.EvravioDownloadForwardTaskDao
import com.lanmerex.evravio.forward.EvravioDownloadForwardTaskItem
import com.lanmerex.feed.FeedVideoData
import com.lanmerex.feed.FeedVideoHold
import com.lanmerex.feed.FeedVideoHoldDao
import com.lanmerex.feed.FeedVideoDao
import com.lanmerex.music.dao.Message
import com.lanmerex.music.dao.MusicInfo
import com.lanmerex.music.dao.MusicInfoDao
import com.lanmerex.recent.entity.RecentDialogInfo
import com.lanmerex.recent.entity.RecentDialogInfoDao
import com.lanmerex.recentplay.RecentPlayInfo
import com.lanmerex.recentplay.RecentPlayInfoDao
import org.telegram.messenger.webpage.TextDao
import org.telegram.messenger.webpage.TextRecord

/**
 * The per-user database (file timeline_data_<userId>, see TimelineDatabaseHolder): channel settings
 * and positions, downloads, play history, recent dialogs, the user's local settings, the video feed,
 * cached texts, music and forward tasks. TimelineDatabase_Impl is its Room implementation, with the
 * migrations from version 1 to 12.
 */
@Database(
    entities = [ChannelSettingData::class, LocalChannelMsgInfo::class, DownloadInfo::class,
        RecentPlayInfo::class, RecentDialogInfo::class, UserDataSetting::class, FeedVideoData::class,
        FeedVideoHold::class, TextRecord::class, Message::class, MusicInfo::class,
        EvravioDownloadForwardTask::class, EvravioDownloadForwardTaskItem::class],
    version = 12
)
abstract class TimelineDatabase : RoomDatabase() {
    abstract fun channelDao(): ChannelDao
    abstract fun localChannelMsgDao(): LocalChannelMsgDao
    abstract fun downloadInfoDao(): DownloadInfoDao
    abstract fun recentPlayInfoDao(): RecentPlayInfoDao
    abstract fun recentDialogInfoDao(): RecentDialogInfoDao
    abstract fun userLocalConfigDao(): UserDataDao
    abstract fun feedVideoDao(): FeedVideoDao
    abstract fun feedVideoHoldDao(): FeedVideoHoldDao
    abstract fun textDao(): TextDao
    abstract fun musicDao(): MusicInfoDao
    abstract fun evravioDownloadForwardTaskDao(): EvravioDownloadForwardTaskDao
}
