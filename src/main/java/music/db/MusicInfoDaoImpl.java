package music.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.music.dao.Message;
import com.lanmerex.music.dao.MusicInfo;
import com.lanmerex.music.dao.MusicInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The Room implementation of MusicInfoDao over the music_info and message tables of
 * TimelineDatabase.
 */
public final class MusicInfoDaoImpl implements MusicInfoDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<MusicInfo> __insertionAdapterOfMusicInfo;
    private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

    public MusicInfoDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfMusicInfo = new EntityInsertionAdapter<MusicInfo>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `music_info` (`p_fid`,`fid`,`msg_id`,`group_id`,`unit_token`,`title`,`img_url`,`author`,`description`,`filename`,`link`,`msg_type`,`ct`,`stat`,`sortIdx`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement st, MusicInfo m) {
                st.bindString(1, m.getParentFid());
                st.bindString(2, m.getFid());
                st.bindLong(3, m.getMsgId());
                st.bindLong(4, m.getGroupId());
                st.bindLong(5, m.getUnitToken());
                bindText(st, 6, m.getTitle());
                bindText(st, 7, m.getImgUrl());
                bindText(st, 8, m.getAuthor());
                bindText(st, 9, m.getDescription());
                bindText(st, 10, m.getFilename());
                bindText(st, 11, m.getLink());
                st.bindLong(12, m.getMsgType());
                if (m.getCt() == null) {
                    st.bindNull(13);
                } else {
                    st.bindLong(13, m.getCt());
                }
                st.bindLong(14, m.getStat());
                st.bindLong(15, m.getSortIdx());
            }
        };
        this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `message` (`group_id`,`msg_id`,`message`,`group_msg_id`,`ct`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement st, Message m) {
                st.bindLong(1, m.getGroupId());
                st.bindLong(2, m.getMessageId());
                bindText(st, 3, m.getMessage());
                st.bindString(4, m.getGroupMsgId());
                st.bindLong(5, m.getCt());
            }
        };
    }

    private static void bindText(SupportSQLiteStatement st, int index, String value) {
        if (value == null) {
            st.bindNull(index);
        } else {
            st.bindString(index, value);
        }
    }

    private static String text(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    private static Long number(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? null : c.getLong(i);
    }

    /** Runs a statement whose last "(?)" stands for the list given after the leading arguments. */
    private void update(String sql, Object[] leading, List<?> list) {
        __db.assertNotSuspendingTransaction();
        StringBuilder marks = new StringBuilder();
        int count = list == null ? 0 : list.size();
        for (int i = 0; i < count; i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        SupportSQLiteStatement st = __db.compileStatement(list == null ? sql : sql.replace("(?)", "(" + marks + ")"));
        int index = 1;
        for (Object arg : leading) {
            bindArg(st, index++, arg);
        }
        for (int i = 0; i < count; i++) {
            bindArg(st, index++, list.get(i));
        }
        __db.beginTransaction();
        try {
            st.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    private static void bindArg(SupportSQLiteStatement st, int index, Object arg) {
        if (arg == null) {
            st.bindNull(index);
        } else if (arg instanceof Number) {
            st.bindLong(index, ((Number) arg).longValue());
        } else {
            st.bindString(index, arg.toString());
        }
    }

    private Cursor query(String sql, List<?> list, Object... args) {
        __db.assertNotSuspendingTransaction();
        int count = list == null ? 0 : list.size();
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < count; i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        String finalSql = list == null ? sql : sql.replace("(?)", "(" + marks + ")");
        RoomSQLiteQuery q = RoomSQLiteQuery.acquire(finalSql, args.length + count);
        int index = 1;
        for (Object arg : args) {
            if (arg == null) q.bindNull(index++); else q.bindString(index++, arg.toString());
        }
        for (int i = 0; i < count; i++) {
            Object arg = list.get(i);
            if (arg == null) q.bindNull(index++); else q.bindString(index++, arg.toString());
        }
        try {
            return DBUtil.query(__db, q, false, null);
        } finally {
            q.release();
        }
    }

    @Override
    public List<MusicInfoWithMessage> getFolderAllMusic(String parentFid) {
        List<MusicInfoWithMessage> out = new ArrayList<>();
        try (Cursor c = query("SELECT m.fid, m.group_id, m.unit_token, m.msg_id, m.title, m.img_url, m.description, m.filename,m.link, m.author, m.msg_type, m.ct, m.stat, m.sortIdx FROM music_info m WHERE m.p_fid = ? ORDER BY m.sortIdx DESC", null, parentFid)) {
            while (c.moveToNext()) {
                Long msgType = number(c, "msg_type");
                Long stat = number(c, "stat");
                out.add(new MusicInfoWithMessage(text(c, "fid"), number(c, "msg_id").intValue(), number(c, "group_id"),
                        number(c, "unit_token"), text(c, "title"), text(c, "img_url"), text(c, "description"),
                        text(c, "filename"), text(c, "link"), text(c, "author"), msgType == null ? null : msgType.intValue(),
                        number(c, "ct"), stat == null ? null : stat.intValue(), number(c, "sortIdx"), text(c, "message")));
            }
        }
        return out;
    }

    @Override
    public List<MusicInfoLight> getFolderAllMusicLight(String parentFid) {
        List<MusicInfoLight> out = new ArrayList<>();
        try (Cursor c = query("SELECT m.fid, m.group_id, m.unit_token, m.msg_id, m.sortIdx, m.ct, m.link FROM music_info m WHERE m.p_fid = ? ORDER BY m.sortIdx DESC ", null, parentFid)) {
            while (c.moveToNext()) {
                out.add(new MusicInfoLight(text(c, "fid"), number(c, "msg_id").intValue(), number(c, "group_id"),
                        number(c, "unit_token"), number(c, "sortIdx"), number(c, "ct"), text(c, "link")));
            }
        }
        return out;
    }

    @Override
    public List<String> getAllMessageData(List<String> groupMsgPairs) {
        List<String> out = new ArrayList<>();
        try (Cursor c = query("SELECT message FROM message WHERE group_msg_id IN (?)", groupMsgPairs)) {
            while (c.moveToNext()) {
                out.add(c.isNull(0) ? null : c.getString(0));
            }
        }
        return out;
    }

    @Override
    public String getMusicLink(String parentFid, String fid) {
        try (Cursor c = query("SELECT link FROM music_info WHERE p_fid = ? AND fid = ?", null, parentFid, fid)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : null;
        }
    }

    @Override
    public void insertAllMusic(List<MusicInfo> musicInfos) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMusicInfo.insert(musicInfos);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAllMessage(List<Message> messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMessage.insert(messages);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByFidsUnderParentFid(String parentFid, List<String> fids) {
        update("DELETE FROM music_info WHERE p_fid = ? AND fid IN (?)", new Object[]{parentFid}, fids);
    }

    @Override
    public void deleteAllMessage() {
        update("DELETE FROM message", new Object[0], null);
    }

    @Override
    public void deleteAllMessageIn(List<String> ids) {
        update("DELETE FROM message WHERE group_msg_id IN (?)", new Object[0], ids);
    }

    @Override
    public int getMessageCount() {
        try (Cursor c = query("SELECT COUNT(*) FROM message", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    @Override
    public void deleteMessagesBeforeCt(long ct) {
        update("DELETE FROM message WHERE ct < ?", new Object[]{ct}, null);
    }

    @Override
    public void deleteMessagesAfter(int count) {
        update("DELETE FROM message WHERE group_msg_id NOT IN (SELECT group_msg_id FROM message ORDER BY ct DESC LIMIT ?)", new Object[]{count}, null);
    }

    @Override
    public void updateCt(List<String> ids, long newCt) {
        update("UPDATE message SET ct = ? WHERE group_msg_id IN (?)", new Object[]{newCt}, ids);
    }

    @Override
    public void deleteAllMusic() {
        update("DELETE FROM music_info", new Object[0], null);
    }

    @Override
    public void deleteAllInFolder(String folderId) {
        update("DELETE FROM music_info WHERE p_fid = ?", new Object[]{folderId}, null);
    }

    @Override
    public void deleteAllMusicInFolder(List<String> folderId) {
        update("DELETE FROM music_info WHERE p_fid IN (?)", new Object[0], folderId);
    }

    @Override
    public List<String> getAllFolderIds() {
        List<String> out = new ArrayList<>();
        try (Cursor c = query("SELECT DISTINCT m.p_fid FROM music_info m", null)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        }
        return out;
    }
}
