package com.lanmerex.config;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.telegram.preview.TelegramWebPreviewCacheDao;
import com.lanmerex.telegram.preview.TelegramWebPreviewCacheEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The Room implementation of TelegramWebPreviewCacheDao in TuGlobalDatabase; its calls run on
 * Room's query executor and resume the caller's coroutine.
 */
final class TelegramWebPreviewCacheDao_Impl implements TelegramWebPreviewCacheDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<TelegramWebPreviewCacheEntity> __upsertAdapter;

    TelegramWebPreviewCacheDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__upsertAdapter = new EntityInsertionAdapter<TelegramWebPreviewCacheEntity>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `telegram_web_preview_cache` (`username`,`title`,`description`,`imageUrl`,`displayCountRaw`,`kind`,`cacheState`,`expireAtMillis`,`updatedAtMillis`,`lastErrorCode`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement st, TelegramWebPreviewCacheEntity e) {
                st.bindString(1, e.getUsername());
                bindText(st, 2, e.getTitle());
                bindText(st, 3, e.getDescription());
                bindText(st, 4, e.getImageUrl());
                bindText(st, 5, e.getDisplayCountRaw());
                st.bindString(6, e.getKind());
                st.bindString(7, e.getCacheState());
                st.bindLong(8, e.getExpireAtMillis());
                st.bindLong(9, e.getUpdatedAtMillis());
                bindText(st, 10, e.getLastErrorCode());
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

    private int write(String sql, Object arg) {
        SupportSQLiteStatement st = __db.compileStatement(sql);
        if (arg instanceof Long) {
            st.bindLong(1, (Long) arg);
        } else {
            st.bindString(1, (String) arg);
        }
        __db.beginTransaction();
        try {
            int count = st.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object upsert(TelegramWebPreviewCacheEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> {
            __upsertAdapter.insert(entity);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object find(String username, Continuation<? super TelegramWebPreviewCacheEntity> continuation) {
        return CoroutinesRoom.execute(__db, false, () -> {
            RoomSQLiteQuery q = RoomSQLiteQuery.acquire("SELECT * FROM telegram_web_preview_cache WHERE username = ? LIMIT 1", 1);
            q.bindString(1, username);
            try (Cursor c = DBUtil.query(__db, q, false, null)) {
                if (!c.moveToFirst()) {
                    return null;
                }
                return new TelegramWebPreviewCacheEntity(
                        c.getString(c.getColumnIndexOrThrow("username")),
                        text(c, "title"), text(c, "description"), text(c, "imageUrl"), text(c, "displayCountRaw"),
                        c.getString(c.getColumnIndexOrThrow("kind")), c.getString(c.getColumnIndexOrThrow("cacheState")),
                        c.getLong(c.getColumnIndexOrThrow("expireAtMillis")), c.getLong(c.getColumnIndexOrThrow("updatedAtMillis")),
                        text(c, "lastErrorCode"));
            } finally {
                q.release();
            }
        }, continuation);
    }

    private static String text(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getString(i);
    }

    @Override
    public Object delete(String username, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> {
            write("DELETE FROM telegram_web_preview_cache WHERE username = ?", username);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteExpired(long nowMillis, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, () -> write("DELETE FROM telegram_web_preview_cache WHERE expireAtMillis <= ?", nowMillis), continuation);
    }
}
