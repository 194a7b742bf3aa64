package com.lanmerex.config;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanmerex.telegram.preview.TelegramWebPreviewCacheDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of TuGlobalDatabase (the annotation processor does not run in this
 * build, so it is written out as Room would generate it).
 */
public final class TuGlobalDatabase_Impl extends TuGlobalDatabase {
    private static final String CREATE_PREVIEW_CACHE = "CREATE TABLE IF NOT EXISTS `telegram_web_preview_cache` (`username` TEXT NOT NULL, `title` TEXT, `description` TEXT, `imageUrl` TEXT, `displayCountRaw` TEXT, `kind` TEXT NOT NULL, `cacheState` TEXT NOT NULL, `expireAtMillis` INTEGER NOT NULL, `updatedAtMillis` INTEGER NOT NULL, `lastErrorCode` TEXT, PRIMARY KEY(`username`))";
    private static final String IDENTITY = "3c1f0e2a6b8d4f5a9e7c1b2d3a4f5e6d";

    private volatile TelegramWebPreviewCacheDao _previewCacheDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_PREVIEW_CACHE);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `telegram_web_preview_cache`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(10);
                columns.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("displayCountRaw", new TableInfo.Column("displayCountRaw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("cacheState", new TableInfo.Column("cacheState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("expireAtMillis", new TableInfo.Column("expireAtMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("updatedAtMillis", new TableInfo.Column("updatedAtMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("lastErrorCode", new TableInfo.Column("lastErrorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("telegram_web_preview_cache", columns, new HashSet<>(), new HashSet<>());
                TableInfo existing = TableInfo.read(db, "telegram_web_preview_cache");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "telegram_web_preview_cache(com.lanmerex.telegram.preview.TelegramWebPreviewCacheEntity).\n"
                            + " Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY, IDENTITY);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "telegram_web_preview_cache");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `telegram_web_preview_cache`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(TelegramWebPreviewCacheDao.class, Collections.<Class<?>>emptyList());
        return map;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public TelegramWebPreviewCacheDao getPreviewCacheDao() {
        if (_previewCacheDao != null) {
            return _previewCacheDao;
        }
        synchronized (this) {
            if (_previewCacheDao == null) {
                _previewCacheDao = new TelegramWebPreviewCacheDao_Impl(this);
            }
            return _previewCacheDao;
        }
    }
}
