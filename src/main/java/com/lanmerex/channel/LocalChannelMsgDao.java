/*
 * Room data access interface for channel_messages rows, looked up by messageV2UId. Plain insert
 * fails on a duplicate primary key, while both insertOrUpdate methods replace the existing row.
 */
package com.lanmerex.channel;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LocalChannelMsgDao {

    @Query("SELECT * FROM channel_messages")
    List<LocalChannelMsgInfo> getAll();

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM channel_messages WHERE messageV2UId = :messageV2UId")
    LocalChannelMsgInfo queryByMessageV2UId(long messageV2UId);

    /**
     * An empty id list gives an empty result.
     */
    @Query("SELECT * FROM channel_messages WHERE messageV2UId IN (:messageV2UIds)")
    List<LocalChannelMsgInfo> queryByMessageV2UIds(java.util.List<Long> messageV2UIds);

    @Insert
    void insert(LocalChannelMsgInfo msgInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(LocalChannelMsgInfo msgInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdateAll(List<LocalChannelMsgInfo> list);
}
