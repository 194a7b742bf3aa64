/*
 * Room DAO over recent_play_info: inserts, updates and upserts play records, looks them up by
 * document or by message and dialog, pages them by last watch time, and deletes them.
 */
package com.lanmerex.recentplay;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

// 数据访问对象（DAO）
@Dao
public
interface RecentPlayInfoDao {
    @Insert
    void insert(RecentPlayInfo recentPlayInfo);

    // 修改数据
    @Update
    void update(RecentPlayInfo recentPlayInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(RecentPlayInfo recentPlayInfo);

    // 根据ID删除数据
    @Query("DELETE FROM recent_play_info WHERE documentId = :documentId")
    void deleteByDocumentId(long documentId);
    // 删除所有数据
    @Query("DELETE FROM recent_play_info")
    void deleteAll();

    /**
     * Returns null when no row matches both messageId and dialogId.
     */
    @Query("SELECT * FROM recent_play_info WHERE messageId = :messageId AND dialogId = :dialogId")
    RecentPlayInfo queryByMsgIdAndDialogId(int messageId,long dialogId);

    /**
     * Returns null when no row has this documentId.
     */
    @Query("SELECT * FROM recent_play_info WHERE documentId = :documentId")
    RecentPlayInfo queryByDocumentId(long documentId);

    // 查询所有历史数据
    @Query("SELECT * FROM recent_play_info")
    List<RecentPlayInfo> getAll();

    // 按观看时间分页查询历史数据
    @Query("SELECT * FROM recent_play_info ORDER BY lastWatchTimeMs DESC LIMIT :limit OFFSET :offset")
    List<RecentPlayInfo> queryTopNPlayHistory(int limit, int offset);

    // 查询进度小于99%的历史数据
    @Query("SELECT * FROM recent_play_info WHERE progress < 0.99 ORDER BY lastWatchTimeMs DESC LIMIT :limit OFFSET :offset")
    List<RecentPlayInfo> queryTopUnFinishedPlayHistory(int limit, int offset);

    /**
     * Deletes the rows whose primary keys match the given entities; entities with no matching row
     * are ignored.
     */
    @Delete
    void deleteList(List<RecentPlayInfo> recentPlayInfo);


    /**
     * Returns the same rows as getAll but with the most recently watched first, without paging.
     */
    @Query("SELECT * FROM recent_play_info ORDER BY lastWatchTimeMs DESC")
    List<RecentPlayInfo> getAllSortByTime();
}
