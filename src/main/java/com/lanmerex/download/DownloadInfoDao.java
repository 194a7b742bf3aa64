/*
 * Room data-access interface for the download_info table, keyed in its queries by documentId. Rows
 * are written whole through insert, update and the REPLACE variants. Single columns (state,
 * watchTime) can also be changed in place by documentId. Lists are read by fixed state codes.
 */
package com.lanmerex.download;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DownloadInfoDao {


    /**
     * Uses Room's default ABORT strategy, so inserting a row whose primary key already exists
     * throws instead of overwriting it.
     */
    @Insert
    void insert(DownloadInfo info);

    @Delete
    void deleteList(List<DownloadInfo> infoList);
    /**
     * REPLACE removes any row with a conflicting key and then inserts this one, so the call works
     * whether or not the row exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(DownloadInfo info);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(List<DownloadInfo> infoList);

    /**
     * Matches the existing row by primary key; if no row matches, nothing is written.
     */
    @Update
    void update(DownloadInfo info);

    @Query("SELECT * FROM download_info")
    List<DownloadInfo> getAll();

    /**
     * Returns null when no row has this documentId.
     */
    @Query("SELECT * FROM download_info WHERE documentId = :documentId")
    DownloadInfo queryByDocumentId(long documentId);

    /**
     * Rows come back sorted by ascending waitDownloadOrder, so the first element has the smallest
     * order value.
     */
    @Query("SELECT * FROM download_info WHERE state = 3 ORDER BY waitDownloadOrder ASC")
    List<DownloadInfo> getWaitDownloadList();

    @Query("SELECT * FROM download_info WHERE state = 1")
    List<DownloadInfo> getDownloadedList();

    /**
     * Changes only the state column, leaving the other fields of the row as stored.
     */
    @Query("UPDATE download_info SET state = :newState WHERE documentId = :documentId")
    void updateStateByDocumentId(long documentId, int newState);

    @Query("UPDATE download_info SET watchTime = :watchTime WHERE documentId = :documentId")
    void updateWatchTimeByDocumentId(long documentId, long watchTime);
    @Query("DELETE FROM download_info WHERE documentId = :documentId")
    void deleteByDocumentId(long documentId);

    @Query("SELECT * FROM download_info WHERE state IN (0, 2)")
    List<DownloadInfo> getUnDownloadList();

}
