package music.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.music.dao.Message;
import com.lanmerex.music.dao.MusicInfo;
import com.lanmerex.music.dao.MusicInfoDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the music tables of the time-line database: music_info (the synced playlists' files,
 * keyed by parent fid and fid) and message (the serialized messages behind them). Writes run in a
 * transaction each; list arguments are bound one placeholder per item.
 */
public final class MusicInfoDaoImpl implements MusicInfoDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<MusicInfo> insertMusicAdapter;
    private final EntityInsertionAdapter<Message> insertMessageAdapter;

    public MusicInfoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertMusicAdapter = new EntityInsertionAdapter<MusicInfo>(roomDatabase) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `music_info` (`p_fid`,`fid`,`msg_id`,`group_id`,`unit_token`,`title`,`img_url`,`author`,`description`,`filename`,`link`,`msg_type`,`ct`,`stat`,`sortIdx`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MusicInfo info) {
                statement.bindString(1, info.getParentFid());
                statement.bindString(2, info.getFid());
                statement.bindLong(3, info.getMsgId());
                statement.bindLong(4, info.getGroupId());
                statement.bindLong(5, info.getUnitToken());
                bindNullable(statement, 6, info.getTitle());
                bindNullable(statement, 7, info.getImgUrl());
                bindNullable(statement, 8, info.getAuthor());
                bindNullable(statement, 9, info.getDescription());
                bindNullable(statement, 10, info.getFilename());
                bindNullable(statement, 11, info.getLink());
                statement.bindLong(12, info.getMsgType());
                if (info.getCt() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, info.getCt());
                }
                statement.bindLong(14, info.getStat());
                statement.bindLong(15, info.getSortIdx());
            }
        };
        this.insertMessageAdapter = new EntityInsertionAdapter<Message>(roomDatabase) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `message` (`group_id`,`msg_id`,`message`,`group_msg_id`,`ct`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Message message) {
                statement.bindLong(1, message.getGroupId());
                statement.bindLong(2, message.getMessageId());
                bindNullable(statement, 3, message.getMessage());
                statement.bindString(4, message.getGroupMsgId());
                statement.bindLong(5, message.getCt());
            }
        };
    }

    /**
     * This DAO needs no type converters.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }

    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Builds "PREFIX(?,?,...)SUFFIX" with one placeholder for each item.
     */
    private static String inList(String prefix, int count, String suffix) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(prefix);
        StringUtil.appendPlaceholders(builder, count);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Runs one write statement in a transaction; args are bound in order (String, Long or Integer).
     */
    private void write(String sql, List<?> args) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        int index = 1;
        for (Object arg : args) {
            if (arg == null) {
                statement.bindNull(index);
            } else if (arg instanceof String) {
                statement.bindString(index, (String) arg);
            } else {
                statement.bindLong(index, ((Number) arg).longValue());
            }
            index++;
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    private RoomSQLiteQuery query(String sql, List<?> args) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, args.size());
        int index = 1;
        for (Object arg : args) {
            if (arg == null) {
                acquire.bindNull(index);
            } else if (arg instanceof String) {
                acquire.bindString(index, (String) arg);
            } else {
                acquire.bindLong(index, ((Number) arg).longValue());
            }
            index++;
        }
        this.database.assertNotSuspendingTransaction();
        return acquire;
    }

    private static String stringOrNull(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static Long longOrNull(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    @Override
    public List<MusicInfoWithMessage> getFolderAllMusic(String parentFid) {
        RoomSQLiteQuery acquire = query("SELECT m.fid, m.group_id, m.unit_token, m.msg_id, m.title, m.img_url, m.description, m.filename,m.link, m.author, m.msg_type, m.ct, m.stat, m.sortIdx FROM music_info m WHERE m.p_fid = ? ORDER BY m.sortIdx DESC", Collections.singletonList(parentFid));
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            List<MusicInfoWithMessage> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new MusicInfoWithMessage(stringOrNull(cursor, 0), cursor.getInt(3), cursor.getLong(1), cursor.getLong(2),
                        stringOrNull(cursor, 4), stringOrNull(cursor, 5), stringOrNull(cursor, 6), stringOrNull(cursor, 7),
                        stringOrNull(cursor, 8), stringOrNull(cursor, 9), cursor.isNull(10) ? null : cursor.getInt(10),
                        longOrNull(cursor, 11), cursor.isNull(12) ? null : cursor.getInt(12), longOrNull(cursor, 13), null));
            }
            return list;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public List<MusicInfoLight> getFolderAllMusicLight(String parentFid) {
        RoomSQLiteQuery acquire = query("SELECT m.fid, m.group_id, m.unit_token, m.msg_id, m.sortIdx, m.ct, m.link FROM music_info m WHERE m.p_fid = ? ORDER BY m.sortIdx DESC ", Collections.singletonList(parentFid));
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            List<MusicInfoLight> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new MusicInfoLight(stringOrNull(cursor, 0), cursor.getInt(3), cursor.getLong(1), cursor.getLong(2),
                        longOrNull(cursor, 4), longOrNull(cursor, 5), stringOrNull(cursor, 6)));
            }
            return list;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    private List<String> strings(String sql, List<?> args) {
        RoomSQLiteQuery acquire = query(sql, args);
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            List<String> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(stringOrNull(cursor, 0));
            }
            return list;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public List<String> getAllMessageData(List<String> groupMsgPairs) {
        return strings(inList("SELECT message FROM message WHERE group_msg_id IN (", groupMsgPairs.size(), ")"), groupMsgPairs);
    }

    @Override
    public String getMusicLink(String parentFid, String fid) {
        List<String> links = strings("SELECT link FROM music_info WHERE p_fid = ? AND fid = ?", java.util.Arrays.asList(parentFid, fid));
        return links.isEmpty() ? null : links.get(0);
    }

    @Override
    public void insertAllMusic(List<MusicInfo> musicInfos) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertMusicAdapter.insert(musicInfos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAllMessage(List<Message> messages) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertMessageAdapter.insert(messages);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByFidsUnderParentFid(String parentFid, List<String> fids) {
        List<Object> args = new ArrayList<>();
        args.add(parentFid);
        args.addAll(fids);
        write(inList("DELETE FROM music_info WHERE p_fid = ? AND fid IN (", fids.size(), ")"), args);
    }

    @Override
    public void deleteAllMessage() {
        write("DELETE FROM message", Collections.emptyList());
    }

    @Override
    public void deleteAllMessageIn(List<String> ids) {
        write(inList("DELETE FROM message WHERE group_msg_id IN (", ids.size(), ")"), ids);
    }

    @Override
    public int getMessageCount() {
        RoomSQLiteQuery acquire = query("SELECT COUNT(*) FROM message", Collections.emptyList());
        Cursor cursor = DBUtil.query(this.database, acquire, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public void deleteMessagesBeforeCt(long ct) {
        write("DELETE FROM message WHERE ct < ?", Collections.singletonList(ct));
    }

    @Override
    public void deleteMessagesAfter(int count) {
        write("DELETE FROM message WHERE group_msg_id NOT IN (SELECT group_msg_id FROM message ORDER BY ct DESC LIMIT ?)", Collections.singletonList(count));
    }

    @Override
    public void updateCt(List<String> ids, long newCt) {
        List<Object> args = new ArrayList<>();
        args.add(newCt);
        args.addAll(ids);
        write(inList("UPDATE message SET ct = ? WHERE group_msg_id IN (", ids.size(), ")"), args);
    }

    @Override
    public void deleteAllMusic() {
        write("DELETE FROM music_info", Collections.emptyList());
    }

    @Override
    public void deleteAllInFolder(String folderId) {
        write("DELETE FROM music_info WHERE p_fid = ?", Collections.singletonList(folderId));
    }

    @Override
    public void deleteAllMusicInFolder(List<String> folderId) {
        write(inList("DELETE FROM music_info WHERE p_fid IN (", folderId.size(), ")"), folderId);
    }

    @Override
    public List<String> getAllFolderIds() {
        return strings("SELECT DISTINCT m.p_fid FROM music_info m", Collections.emptyList());
    }
}
