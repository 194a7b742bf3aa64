/*
 * Room data-access interface over two tables: music_info, whose rows are grouped by the parent
 * folder id p_fid, and message, keyed by group_msg_id and aged by ct. Reads list a folder's rows
 * by sortIdx from highest to lowest, and inserts replace conflicting rows. Deletes clear rows by
 * folder, by id list, by age or by rank.
 */
package com.lanmerex.music.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import music.db.MusicInfoLight;
import music.db.MusicInfoWithMessage;

@Dao
public interface MusicInfoDao {
    @Query("SELECT m.fid, m.group_id, m.unit_token, m.msg_id, m.title, m.img_url, m.description, m.filename,m.link, m.author, m.msg_type, m.ct, m.stat, m.sortIdx FROM music_info m WHERE m.p_fid = :parentFid ORDER BY m.sortIdx DESC")
    List<MusicInfoWithMessage> getFolderAllMusic(String parentFid);

    @Query("SELECT m.fid, m.group_id, m.unit_token, m.msg_id, m.sortIdx, m.ct, m.link FROM music_info m WHERE m.p_fid = :parentFid ORDER BY m.sortIdx DESC ")
    List<MusicInfoLight> getFolderAllMusicLight(String parentFid);


    /**
     * An empty id list matches nothing and yields an empty list. The query sets no result order.
     */
    @Query("SELECT message FROM message WHERE group_msg_id IN (:groupMsgPairs)")
    List<String> getAllMessageData(List<String> groupMsgPairs);

    /**
     * Returns null when no row has this parent and fid.
     */
    @Query("SELECT link FROM music_info WHERE p_fid = :parentFid AND fid = :fid")
    String getMusicLink(String parentFid, String fid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllMusic(List<MusicInfo> musicInfos);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllMessage(List<Message> messages);

    @Query("DELETE FROM music_info WHERE p_fid = :parentFid AND fid IN (:fids)")
    void deleteByFidsUnderParentFid(String parentFid, List<String> fids);

    @Query("DELETE FROM message")
    void deleteAllMessage();

    @Query("DELETE FROM message WHERE group_msg_id IN (:ids)")
    void deleteAllMessageIn(List<String> ids);

    @Query("SELECT COUNT(*) FROM message")
    int getMessageCount();

    /**
     * Removes strictly older rows only; a row whose ct equals the bound stays.
     */
    @Query("DELETE FROM message WHERE ct < :ct")
    void deleteMessagesBeforeCt(long ct);


    /**
     * Keeps only the count rows with the largest ct. With 150 rows and count 100 the 50 oldest are
     * deleted, and count 0 empties the table.
     */
    @Query("DELETE FROM message WHERE group_msg_id NOT IN (SELECT group_msg_id FROM message ORDER BY ct DESC LIMIT :count)")
    void deleteMessagesAfter(int count);

    @Query("UPDATE message SET ct = :newCt WHERE group_msg_id IN (:ids)")
    void updateCt(List<String> ids, long newCt);

    @Query("DELETE FROM music_info")
    void deleteAllMusic();

    @Query("DELETE FROM music_info WHERE p_fid = :folderId")
    void deleteAllInFolder(String folderId);

    @Query("DELETE FROM music_info WHERE p_fid IN (:folderId)")
    void deleteAllMusicInFolder(List<String> folderId);

    @Query("SELECT DISTINCT m.p_fid FROM music_info m")
    List<String> getAllFolderIds();
}
