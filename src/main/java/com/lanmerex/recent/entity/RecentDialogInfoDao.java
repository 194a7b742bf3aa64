/*
 * Room DAO for the recent_dialog table: upserts rows, counts and lists them newest first, and
 * deletes by id, entirely, or beyond the newest 500.
 */
package com.lanmerex.recent.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RecentDialogInfoDao {

    /**
     * REPLACE removes a row with a conflicting key before inserting, so this acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void update(RecentDialogInfo info);

    @Query("SELECT COUNT(*) FROM recent_dialog")
    int getCount();

    @Query("SELECT * FROM recent_dialog ORDER BY time DESC")
    List<RecentDialogInfo> getAll();

    @Query("SELECT * FROM recent_dialog ORDER BY time DESC LIMIT 500")
    List<RecentDialogInfo> getAllUseLimit();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void updateAllData(List<RecentDialogInfo> infoList);

    @Query("DELETE FROM recent_dialog WHERE id = :id")
    void deleteDataById(long id);

    @Query("DELETE FROM recent_dialog")
    void deleteAllData();

    /**
     * Keeps the 500 rows with the latest time, the same set getAllUseLimit returns, and deletes
     * every other id; with 500 rows or fewer, nothing is removed.
     */
    @Query("DELETE FROM recent_dialog WHERE id NOT IN (SELECT id FROM recent_dialog ORDER BY time DESC LIMIT 500)")
    void clearOverFlow();
}
