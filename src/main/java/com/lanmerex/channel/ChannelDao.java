/*
 * Room data access interface for the channels_setting table; Room generates the implementation,
 * and each method runs one statement. Reads return whole rows as ChannelSettingData. Writes differ
 * on a duplicate primary key: insertOrUpdate replaces the existing row, while insert and insertAll
 * fail.
 */
package com.lanmerex.channel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ChannelDao {

    @Query("SELECT * FROM channels_setting")
    List<ChannelSettingData> getAll();

    // 查询是否订阅的频道
    @Query("SELECT * FROM channels_setting WHERE is_subscribed = 1")
    List<ChannelSettingData> getSubscribedChannels();

    // 删除指定频道
    @Query("DELETE FROM channels_setting WHERE channelId = :channelId")
    void deleteByChannelId(long channelId);

    // 插入或更新频道设置（根据主键判定）
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(ChannelSettingData settingData);

    /**
     * With the default abort strategy, a single duplicate key throws and no item from the list is
     * kept.
     */
    @Insert
    void insertAll(java.util.List<ChannelSettingData> settingList);

    @Update
    void updateChannel(ChannelSettingData channelSettingData);

    @Update
    void updateAll(List<ChannelSettingData> missingSetting);

    /**
     * An empty id list matches no rows, so nothing changes.
     */
    @Query("UPDATE channels_setting SET is_subscribed = :isSubscribed WHERE channelId IN (:channelIds)")
    void updateIsSubscribed(java.util.List<Long> channelIds, boolean isSubscribed);

    /**
     * Returns null when no row has this channelId.
     */
    @Query("SELECT * FROM channels_setting WHERE channelId = :channelId")
    ChannelSettingData getChannelSettings(long channelId);

    //语句查询 channels_setting 表 总数是多少
    @Query("SELECT COUNT(*) FROM channels_setting")
    int count();

    @Insert
    void insert(ChannelSettingData channelSettingData);
}
