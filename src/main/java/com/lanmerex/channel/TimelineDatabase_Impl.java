/*
 * Builds and maintains the SQLite store behind TimelineDatabase through Room's open-helper
 * machinery. createOpenHelper wires a RoomOpenHelper delegate that creates thirteen tables at
 * schema version 12 and drops them on destructive migration. The same delegate checks each table's
 * columns and indices against the live file whenever Room asks for validation, for instance after
 * migrating. The same thirteen table names recur in the create, drop, validate,
 * invalidation-tracking and clear-all code, so a schema change has to touch every one of those
 * lists. Migration steps come from getAutoMigrations, and each DAO accessor lazily builds one
 * implementation object per database instance, guarded by double-checked locking on this.
 */
package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanmerex.config.dao.UserDataDao;
import com.lanmerex.download.DownloadInfoDao;
import com.lanmerex.feed.FeedVideoDao;
import com.lanmerex.feed.FeedVideoHoldDao;
import com.lanmerex.music.dao.MusicInfoDao;
import com.lanmerex.evravio.forward.EvravioDownloadForwardTaskDao;
import com.lanmerex.evravio.forward.EvravioDownloadForwardTaskDaoImpl;
import com.lanmerex.recent.entity.RecentDialogInfoDao;
import com.lanmerex.recentplay.RecentPlayInfoDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.download.dao.DownloadInfoDaoImpl;

import app.recentplay.RecentPlayInfoDaoImpl;

import app.channel.room.ChannelSettingDaoImpl;
import app.channel.room.LocalChannelMsgDaoImpl;
import app.config.db.UserDataDaoImpl;
import app.feed.dao.FeedVideoDaoImpl;
import app.feed.dao.FeedVideoHoldDao_Impl;
import app.recent.db.RecentDialogDaoImpl;
import music.db.MusicInfoDaoImpl;

import org.telegram.messenger.webpage.TextDao;
import org.telegram.messenger.webpage.TextDao_Impl;

/**
 * The DAO fields below start null and are written only inside their accessors. They are volatile
 * so that the unsynchronized first read in each accessor sees a fully constructed instance even
 * when another thread created it.
 */
public final class TimelineDatabase_Impl extends TimelineDatabase {
  /**
   * Filled on the first channelDao() call with a ChannelSettingDaoImpl bound to this database,
   * then reused for the life of the instance.
   */
  private volatile ChannelDao _channelDao;

  /**
   * Filled by localChannelMsgDao() with a LocalChannelMsgDaoImpl on first use.
   */
  private volatile LocalChannelMsgDao _localChannelMsgDao;

  /**
   * Filled by downloadInfoDao() with a DownloadInfoDaoImpl on first use.
   */
  private volatile DownloadInfoDao _downloadInfoDao;

  /**
   * Filled by recentPlayInfoDao() with a RecentPlayInfoDaoImpl on first use.
   */
  private volatile RecentPlayInfoDao _recentPlayInfoDao;

  /**
   * Filled by recentDialogInfoDao() with a RecentDialogDaoImpl on first use.
   */
  private volatile RecentDialogInfoDao _recentDialogInfoDao;

  /**
   * Backs the userLocalConfigDao() accessor, whose name differs from this field's, with a
   * UserDataDaoImpl.
   */
  private volatile UserDataDao _userDataDao;

  /**
   * Filled by feedVideoDao() with a FeedVideoDaoImpl on first use.
   */
  private volatile FeedVideoDao _feedVideoDao;

  /**
   * Filled by feedVideoHoldDao() with a FeedVideoHoldDao_Impl on first use.
   */
  private volatile FeedVideoHoldDao _feedVideoHoldDao;

  /**
   * Filled by textDao() with a TextDao_Impl on first use.
   */
  private volatile TextDao _textDao;

  /**
   * Backs the musicDao() accessor with a MusicInfoDaoImpl.
   */
  private volatile MusicInfoDao _musicInfoDao;

  /**
   * Filled by evravioDownloadForwardTaskDao() with an EvravioDownloadForwardTaskDaoImpl on first
   * use.
   */
  private volatile EvravioDownloadForwardTaskDao _evravioDownloadForwardTaskDao;

  /**
   * Room calls this while building the database. The returned helper does not open the file
   * itself; the first getWritableDatabase or getReadableDatabase call does, and that is when the
   * callback below runs its create, migrate, validate and open hooks.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 12 is the schema version stored in the SQLite file. When the file holds a lower
    // number, Room looks for migrations bridging the gap and runs them between onPreMigrate and
    // onPostMigrate. It then validates the result through onValidateSchema, and a failed
    // validation throws instead of opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Runs only for a fresh file or right after dropAllTables; IF NOT EXISTS keeps a statement
        // harmless if its table is already there. Each definition here must match the TableInfo
        // built for the same table in onValidateSchema, column for column, or the next validation
        // fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channels_setting` (`channelId` INTEGER NOT NULL, `is_subscribed` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel_messages` (`minMid` INTEGER NOT NULL, `messageV2UId` INTEGER NOT NULL, `minIdMsgDate` INTEGER NOT NULL, `localMsgCount` INTEGER NOT NULL, `lastShowId` INTEGER NOT NULL, PRIMARY KEY(`messageV2UId`))");
        // privateFlag and waitDownloadOrder carry SQL defaults, so a row inserted without them
        // gets 'publicFolder' and -1. The validator expects these defaults as the literal strings
        // "'publicFolder'" and "-1", quotes included, so the two places must change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_info` (`documentId` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `fileMime` TEXT NOT NULL, `duration` INTEGER NOT NULL, `messageData` BLOB, `hash` INTEGER NOT NULL, `state` INTEGER NOT NULL, `date` INTEGER NOT NULL, `watchTime` INTEGER NOT NULL, `mid` INTEGER NOT NULL, `dialogId` INTEGER NOT NULL, `privateFlag` TEXT NOT NULL DEFAULT 'publicFolder', `waitDownloadOrder` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`documentId`))");
        // Keyed by documentId alone. progress is the only REAL column, and messageData is the only
        // column that accepts NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_play_info` (`documentId` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `messageData` BLOB, `hash` INTEGER NOT NULL, `lastWatchTimeMs` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `dialogId` INTEGER NOT NULL, `curWatchPosMs` INTEGER NOT NULL, `progress` REAL NOT NULL, `isDownloaded` INTEGER NOT NULL, `isPlayFinished` INTEGER NOT NULL, PRIMARY KEY(`documentId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_dialog` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_local_setting` (`input_key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`input_key`))");
        // Composite primary key: a row is identified by the (mid, channelId) pair, so the same mid
        // may appear once for each channelId. A row inserted without size gets 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_video_data` (`mid` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `isWatched` INTEGER NOT NULL, `date` INTEGER NOT NULL, `messageData` BLOB, `durations` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isVertical` INTEGER NOT NULL, `size` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`mid`, `channelId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_video_hold` (`dialogId` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`dialogId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `text_records` (`cache_key` TEXT NOT NULL, `texts` TEXT NOT NULL, PRIMARY KEY(`cache_key`))");
        // Keyed by the TEXT column group_msg_id rather than by the group_id and msg_id integers,
        // so two rows may share those integers as long as group_msg_id differs. message is the
        // only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`group_id` INTEGER NOT NULL, `msg_id` INTEGER NOT NULL, `message` TEXT, `group_msg_id` TEXT NOT NULL, `ct` INTEGER NOT NULL, PRIMARY KEY(`group_msg_id`))");
        // Non-unique ascending index on group_msg_id. onValidateSchema expects exactly this name,
        // column and sort order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_group_msg_id` ON `message` (`group_msg_id`)");
        // Composite TEXT key (p_fid, fid). unit_token, stat and sortIdx default to 0, while title,
        // img_url, author, description, filename, link and ct accept NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `music_info` (`p_fid` TEXT NOT NULL, `fid` TEXT NOT NULL, `msg_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `unit_token` INTEGER NOT NULL DEFAULT 0, `title` TEXT, `img_url` TEXT, `author` TEXT, `description` TEXT, `filename` TEXT, `link` TEXT, `msg_type` INTEGER NOT NULL, `ct` INTEGER, `stat` INTEGER NOT NULL DEFAULT 0, `sortIdx` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`p_fid`, `fid`))");
        // Non-unique index over both key columns in key order; the validator expects this exact
        // name and column order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_music_info_p_fid_fid` ON `music_info` (`p_fid`, `fid`)");
        // One row per taskKey. status, retryCount and pendingForwardCount are NOT NULL with no
        // defaults, so every insert must supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `evravio_download_forward_task` (`taskKey` TEXT NOT NULL, `status` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `pendingForwardCount` INTEGER NOT NULL, PRIMARY KEY(`taskKey`))");
        // Item rows carry a taskKey column, but no foreign key to evravio_download_forward_task is
        // declared, so the database itself does not delete or check item rows when a task row
        // changes. Unlike in download_info, messageData here is a NOT NULL BLOB.
        db.execSQL("CREATE TABLE IF NOT EXISTS `evravio_download_forward_task_item` (`itemKey` TEXT NOT NULL, `taskKey` TEXT NOT NULL, `messageKey` TEXT NOT NULL, `documentId` INTEGER NOT NULL, `attachFileName` TEXT NOT NULL, `localPath` TEXT NOT NULL, `status` INTEGER NOT NULL, `messageData` BLOB NOT NULL, `messageHash` INTEGER NOT NULL, `messageOrder` INTEGER NOT NULL, PRIMARY KEY(`itemKey`))");
        // This bookkeeping table keeps one row at the fixed id 42, and INSERT OR REPLACE on that
        // primary key overwrites it rather than adding a second row. The stored identity string is
        // the same one passed as the first string to the RoomOpenHelper constructor.
        // RoomOpenHelper compares the two on open and throws when they differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90b7ad7228c13b78f0f0f12a5ce10b59')");
      }

      // Room calls this for destructive migration, when no migration path exists and the builder
      // allowed falling back. It drops all thirteen entity tables but not room_master_table; Room
      // then calls createAllTables, which rewrites the identity row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `channels_setting`");
        db.execSQL("DROP TABLE IF EXISTS `channel_messages`");
        db.execSQL("DROP TABLE IF EXISTS `download_info`");
        db.execSQL("DROP TABLE IF EXISTS `recent_play_info`");
        db.execSQL("DROP TABLE IF EXISTS `recent_dialog`");
        db.execSQL("DROP TABLE IF EXISTS `user_local_setting`");
        db.execSQL("DROP TABLE IF EXISTS `feed_video_data`");
        db.execSQL("DROP TABLE IF EXISTS `feed_video_hold`");
        db.execSQL("DROP TABLE IF EXISTS `text_records`");
        db.execSQL("DROP TABLE IF EXISTS `message`");
        db.execSQL("DROP TABLE IF EXISTS `music_info`");
        db.execSQL("DROP TABLE IF EXISTS `evravio_download_forward_task`");
        db.execSQL("DROP TABLE IF EXISTS `evravio_download_forward_task_item`");
        // Registered callbacks hear about the wipe only after every table is gone, in registration
        // order. mCallbacks may be null when the builder registered none, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file. It only forwards to registered callbacks,
      // so any initial rows have to come from one of those callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migrate step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database reference and the invalidation tracker are set up before the user callbacks
        // run, so a callback's onOpen can already query tables and rely on change tracking.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before the migration steps. DBUtil.dropFtsSyncTriggers removes Room's FTS
      // content-sync triggers so that table changes during migration do not fire them; no FTS
      // tables are declared in this schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks the tables in a fixed order and returns at the first mismatch, so a failure names
      // only one table even when several differ. For each table it builds the expected TableInfo
      // and compares it with TableInfo.read, which reads the live schema from SQLite. Each Column
      // takes the name, type affinity, NOT NULL flag, position in the primary key (0 when not part
      // of it), default SQL text and origin.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsChannelsSetting = new HashMap<String, TableInfo.Column>(3);
        // channelId has primary-key position 1, matching PRIMARY KEY(`channelId`). The other two
        // columns have position 0 because they are not part of the key.
        _columnsChannelsSetting.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelsSetting.put("is_subscribed", new TableInfo.Column("is_subscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelsSetting.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean this table is expected to declare no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelsSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelsSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelsSetting = new TableInfo("channels_setting", _columnsChannelsSetting, _foreignKeysChannelsSetting, _indicesChannelsSetting);
        final TableInfo _existingChannelsSetting = TableInfo.read(db, "channels_setting");
        // The message pairs the table name with its entity class and prints both schemas; Room
        // places this text in the exception it throws when validation fails.
        if (!_infoChannelsSetting.equals(_existingChannelsSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "channels_setting(com.lanmerex.channel.ChannelSettingData).\n"
                  + " Expected:\n" + _infoChannelsSetting + "\n"
                  + " Found:\n" + _existingChannelsSetting);
        }
        // The primary key is messageV2UId (position 1), not the first declared column minMid.
        // Columns are matched by name through the map, so the order in which they are put does not
        // matter.
        final HashMap<String, TableInfo.Column> _columnsChannelMessages = new HashMap<String, TableInfo.Column>(5);
        _columnsChannelMessages.put("minMid", new TableInfo.Column("minMid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMessages.put("messageV2UId", new TableInfo.Column("messageV2UId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMessages.put("minIdMsgDate", new TableInfo.Column("minIdMsgDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMessages.put("localMsgCount", new TableInfo.Column("localMsgCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMessages.put("lastShowId", new TableInfo.Column("lastShowId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelMessages = new TableInfo("channel_messages", _columnsChannelMessages, _foreignKeysChannelMessages, _indicesChannelMessages);
        final TableInfo _existingChannelMessages = TableInfo.read(db, "channel_messages");
        if (!_infoChannelMessages.equals(_existingChannelMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_messages(com.lanmerex.channel.LocalChannelMsgInfo).\n"
                  + " Expected:\n" + _infoChannelMessages + "\n"
                  + " Found:\n" + _existingChannelMessages);
        }
        // The capacity of 15 matches the fifteen columns. Of those, only messageData is nullable
        // (false in the third argument).
        final HashMap<String, TableInfo.Column> _columnsDownloadInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsDownloadInfo.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("fileMime", new TableInfo.Column("fileMime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("messageData", new TableInfo.Column("messageData", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("hash", new TableInfo.Column("hash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("watchTime", new TableInfo.Column("watchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("dialogId", new TableInfo.Column("dialogId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are given as the SQL text from the CREATE statement, quotes included:
        // 'publicFolder' for privateFlag and -1 for waitDownloadOrder.
        _columnsDownloadInfo.put("privateFlag", new TableInfo.Column("privateFlag", "TEXT", true, 0, "'publicFolder'", TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("waitDownloadOrder", new TableInfo.Column("waitDownloadOrder", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadInfo = new TableInfo("download_info", _columnsDownloadInfo, _foreignKeysDownloadInfo, _indicesDownloadInfo);
        final TableInfo _existingDownloadInfo = TableInfo.read(db, "download_info");
        if (!_infoDownloadInfo.equals(_existingDownloadInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "download_info(com.lanmerex.download.DownloadInfo).\n"
                  + " Expected:\n" + _infoDownloadInfo + "\n"
                  + " Found:\n" + _existingDownloadInfo);
        }
        // Thirteen columns keyed by documentId. progress is the only REAL column, and isDownloaded
        // and isPlayFinished are stored as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsRecentPlayInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsRecentPlayInfo.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPlayInfo.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPlayInfo.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPlayInfo.put("durationMs", new TableInfo.Column("durationMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPlayInfo.put("messageData", new TableInfo.Column("messageData", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPlayInfo.put("hash", new TableInfo.Column("hash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPlayInfo.put("lastWatchTimeMs", new TableInfo.Column("lastWatchTimeMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPlayInfo.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPlayInfo.put("dialogId", new TableInfo.Column("dialogId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPlayInfo.put("curWatchPosMs", new TableInfo.Column("curWatchPosMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPlayInfo.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPlayInfo.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPlayInfo.put("isPlayFinished", new TableInfo.Column("isPlayFinished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentPlayInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentPlayInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentPlayInfo = new TableInfo("recent_play_info", _columnsRecentPlayInfo, _foreignKeysRecentPlayInfo, _indicesRecentPlayInfo);
        final TableInfo _existingRecentPlayInfo = TableInfo.read(db, "recent_play_info");
        if (!_infoRecentPlayInfo.equals(_existingRecentPlayInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_play_info(com.lanmerex.recentplay.RecentPlayInfo).\n"
                  + " Expected:\n" + _infoRecentPlayInfo + "\n"
                  + " Found:\n" + _existingRecentPlayInfo);
        }
        // Two NOT NULL integers keyed by id, so each id holds a single time value.
        final HashMap<String, TableInfo.Column> _columnsRecentDialog = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentDialog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDialog.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentDialog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentDialog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentDialog = new TableInfo("recent_dialog", _columnsRecentDialog, _foreignKeysRecentDialog, _indicesRecentDialog);
        final TableInfo _existingRecentDialog = TableInfo.read(db, "recent_dialog");
        if (!_infoRecentDialog.equals(_existingRecentDialog)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_dialog(com.lanmerex.recent.entity.RecentDialogInfo).\n"
                  + " Expected:\n" + _infoRecentDialog + "\n"
                  + " Found:\n" + _existingRecentDialog);
        }
        // Key-value layout: input_key is the TEXT primary key and value is NOT NULL, so a key
        // cannot be stored without a value.
        final HashMap<String, TableInfo.Column> _columnsUserLocalSetting = new HashMap<String, TableInfo.Column>(2);
        _columnsUserLocalSetting.put("input_key", new TableInfo.Column("input_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLocalSetting.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLocalSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLocalSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLocalSetting = new TableInfo("user_local_setting", _columnsUserLocalSetting, _foreignKeysUserLocalSetting, _indicesUserLocalSetting);
        final TableInfo _existingUserLocalSetting = TableInfo.read(db, "user_local_setting");
        if (!_infoUserLocalSetting.equals(_existingUserLocalSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "user_local_setting(com.lanmerex.config.data.UserDataSetting).\n"
                  + " Expected:\n" + _infoUserLocalSetting + "\n"
                  + " Found:\n" + _existingUserLocalSetting);
        }
        // mid and channelId carry positions 1 and 2, mirroring the order in PRIMARY KEY(`mid`,
        // `channelId`). size is the only column here with a default, "0".
        final HashMap<String, TableInfo.Column> _columnsFeedVideoData = new HashMap<String, TableInfo.Column>(10);
        _columnsFeedVideoData.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedVideoData.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedVideoData.put("isWatched", new TableInfo.Column("isWatched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedVideoData.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedVideoData.put("messageData", new TableInfo.Column("messageData", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedVideoData.put("durations", new TableInfo.Column("durations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedVideoData.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedVideoData.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedVideoData.put("isVertical", new TableInfo.Column("isVertical", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedVideoData.put("size", new TableInfo.Column("size", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedVideoData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedVideoData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedVideoData = new TableInfo("feed_video_data", _columnsFeedVideoData, _foreignKeysFeedVideoData, _indicesFeedVideoData);
        final TableInfo _existingFeedVideoData = TableInfo.read(db, "feed_video_data");
        if (!_infoFeedVideoData.equals(_existingFeedVideoData)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_video_data(com.lanmerex.feed.FeedVideoData).\n"
                  + " Expected:\n" + _infoFeedVideoData + "\n"
                  + " Found:\n" + _existingFeedVideoData);
        }
        // One start and end pair per dialogId. The schema places no ordering rule between start
        // and end.
        final HashMap<String, TableInfo.Column> _columnsFeedVideoHold = new HashMap<String, TableInfo.Column>(3);
        _columnsFeedVideoHold.put("dialogId", new TableInfo.Column("dialogId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedVideoHold.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedVideoHold.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedVideoHold = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedVideoHold = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedVideoHold = new TableInfo("feed_video_hold", _columnsFeedVideoHold, _foreignKeysFeedVideoHold, _indicesFeedVideoHold);
        final TableInfo _existingFeedVideoHold = TableInfo.read(db, "feed_video_hold");
        if (!_infoFeedVideoHold.equals(_existingFeedVideoHold)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_video_hold(com.lanmerex.feed.FeedVideoHold).\n"
                  + " Expected:\n" + _infoFeedVideoHold + "\n"
                  + " Found:\n" + _existingFeedVideoHold);
        }
        // cache_key is the TEXT primary key and texts is NOT NULL, so each cache key maps to
        // exactly one stored text.
        final HashMap<String, TableInfo.Column> _columnsTextRecords = new HashMap<String, TableInfo.Column>(2);
        _columnsTextRecords.put("cache_key", new TableInfo.Column("cache_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextRecords.put("texts", new TableInfo.Column("texts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTextRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTextRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTextRecords = new TableInfo("text_records", _columnsTextRecords, _foreignKeysTextRecords, _indicesTextRecords);
        final TableInfo _existingTextRecords = TableInfo.read(db, "text_records");
        if (!_infoTextRecords.equals(_existingTextRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "text_records(org.telegram.messenger.webpage.TextRecord).\n"
                  + " Expected:\n" + _infoTextRecords + "\n"
                  + " Found:\n" + _existingTextRecords);
        }
        // group_msg_id is primary-key position 1 even though it is the fourth column. ct is NOT
        // NULL here, while the ct column in music_info accepts NULL.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(5);
        _columnsMessage.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("group_msg_id", new TableInfo.Column("group_msg_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("ct", new TableInfo.Column("ct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 because exactly one index is expected.
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(1);
        // The name, unique flag (false), column list and sort orders must all match
        // index_message_group_msg_id as created in createAllTables.
        _indicesMessage.add(new TableInfo.Index("index_message_group_msg_id", false, Arrays.asList("group_msg_id"), Arrays.asList("ASC")));
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(db, "message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message(com.lanmerex.music.dao.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // p_fid and fid take key positions 1 and 2. The three defaulted columns, unit_token, stat
        // and sortIdx, must keep "0" as their default text to match the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsMusicInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsMusicInfo.put("p_fid", new TableInfo.Column("p_fid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("fid", new TableInfo.Column("fid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("unit_token", new TableInfo.Column("unit_token", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("ct", new TableInfo.Column("ct", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("stat", new TableInfo.Column("stat", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicInfo.put("sortIdx", new TableInfo.Column("sortIdx", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusicInfo = new HashSet<TableInfo.Index>(1);
        // Both columns are listed ascending and in key order, matching index_music_info_p_fid_fid.
        _indicesMusicInfo.add(new TableInfo.Index("index_music_info_p_fid_fid", false, Arrays.asList("p_fid", "fid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoMusicInfo = new TableInfo("music_info", _columnsMusicInfo, _foreignKeysMusicInfo, _indicesMusicInfo);
        final TableInfo _existingMusicInfo = TableInfo.read(db, "music_info");
        if (!_infoMusicInfo.equals(_existingMusicInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "music_info(com.lanmerex.music.dao.MusicInfo).\n"
                  + " Expected:\n" + _infoMusicInfo + "\n"
                  + " Found:\n" + _existingMusicInfo);
        }
        // Four NOT NULL columns keyed by the TEXT taskKey.
        final HashMap<String, TableInfo.Column> _columnsEvravioDownloadForwardTask = new HashMap<String, TableInfo.Column>(4);
        _columnsEvravioDownloadForwardTask.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvravioDownloadForwardTask.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvravioDownloadForwardTask.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvravioDownloadForwardTask.put("pendingForwardCount", new TableInfo.Column("pendingForwardCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvravioDownloadForwardTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvravioDownloadForwardTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvravioDownloadForwardTask = new TableInfo("evravio_download_forward_task", _columnsEvravioDownloadForwardTask, _foreignKeysEvravioDownloadForwardTask, _indicesEvravioDownloadForwardTask);
        final TableInfo _existingEvravioDownloadForwardTask = TableInfo.read(db, "evravio_download_forward_task");
        if (!_infoEvravioDownloadForwardTask.equals(_existingEvravioDownloadForwardTask)) {
          return new RoomOpenHelper.ValidationResult(false, "evravio_download_forward_task(com.lanmerex.evravio.forward.EvravioDownloadForwardTask).\n"
                  + " Expected:\n" + _infoEvravioDownloadForwardTask + "\n"
                  + " Found:\n" + _existingEvravioDownloadForwardTask);
        }
        // Ten columns keyed by itemKey; taskKey here is an ordinary NOT NULL column with key
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsEvravioDownloadForwardTaskItem = new HashMap<String, TableInfo.Column>(10);
        _columnsEvravioDownloadForwardTaskItem.put("itemKey", new TableInfo.Column("itemKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvravioDownloadForwardTaskItem.put("taskKey", new TableInfo.Column("taskKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvravioDownloadForwardTaskItem.put("messageKey", new TableInfo.Column("messageKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvravioDownloadForwardTaskItem.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvravioDownloadForwardTaskItem.put("attachFileName", new TableInfo.Column("attachFileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvravioDownloadForwardTaskItem.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvravioDownloadForwardTaskItem.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // messageData is NOT NULL (true) in this table, unlike the nullable messageData columns in
        // download_info, recent_play_info and feed_video_data.
        _columnsEvravioDownloadForwardTaskItem.put("messageData", new TableInfo.Column("messageData", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvravioDownloadForwardTaskItem.put("messageHash", new TableInfo.Column("messageHash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvravioDownloadForwardTaskItem.put("messageOrder", new TableInfo.Column("messageOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvravioDownloadForwardTaskItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvravioDownloadForwardTaskItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvravioDownloadForwardTaskItem = new TableInfo("evravio_download_forward_task_item", _columnsEvravioDownloadForwardTaskItem, _foreignKeysEvravioDownloadForwardTaskItem, _indicesEvravioDownloadForwardTaskItem);
        final TableInfo _existingEvravioDownloadForwardTaskItem = TableInfo.read(db, "evravio_download_forward_task_item");
        if (!_infoEvravioDownloadForwardTaskItem.equals(_existingEvravioDownloadForwardTaskItem)) {
          return new RoomOpenHelper.ValidationResult(false, "evravio_download_forward_task_item(com.lanmerex.evravio.forward.EvravioDownloadForwardTaskItem).\n"
                  + " Expected:\n" + _infoEvravioDownloadForwardTaskItem + "\n"
                  + " Found:\n" + _existingEvravioDownloadForwardTaskItem);
        }
        // Reached only after all thirteen tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "90b7ad7228c13b78f0f0f12a5ce10b59", "7e6359fa302520cf6ce775b0da4f67b3");
    // config.name may be null, in which case the SupportSQLite factory opens an in-memory
    // database. The callback built above is attached here so that every open passes through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // config.sqliteOpenHelperFactory chooses the concrete SQLite implementation; the helper it
    // returns is handed back unopened.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the thirteen tables whose changes the tracker watches for observers. A table that is
   * added to the schema but not listed here never notifies observers. The shadow-table and view
   * maps are empty because the schema declares no FTS tables and no views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channels_setting","channel_messages","download_info","recent_play_info","recent_dialog","user_local_setting","feed_video_data","feed_video_hold","text_records","message","music_info","evravio_download_forward_task","evravio_download_forward_task_item");
  }

  /**
   * Empties every table in one transaction but keeps the schema and room_master_table.
   * assertNotMainThread throws when called on the main thread unless the builder allowed
   * main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through the RoomDatabase methods rather than on _db directly, so
      // that Room's invalidation tracking takes part in it.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channels_setting`");
      _db.execSQL("DELETE FROM `channel_messages`");
      _db.execSQL("DELETE FROM `download_info`");
      _db.execSQL("DELETE FROM `recent_play_info`");
      _db.execSQL("DELETE FROM `recent_dialog`");
      _db.execSQL("DELETE FROM `user_local_setting`");
      _db.execSQL("DELETE FROM `feed_video_data`");
      _db.execSQL("DELETE FROM `feed_video_hold`");
      _db.execSQL("DELETE FROM `text_records`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `music_info`");
      _db.execSQL("DELETE FROM `evravio_download_forward_task`");
      _db.execSQL("DELETE FROM `evravio_download_forward_task_item`");
      // Without this mark, endTransaction rolls back and every DELETE above is undone.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so the transaction is closed even when a DELETE throws.
      super.endTransaction();
      // A full WAL checkpoint copies the committed deletions from the write-ahead log into the
      // main file. The returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer one. Otherwise VACUUM rebuilds the file and releases the pages freed by the
      // deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns eleven migration steps in a fixed list. The spec map is never read because
   * getRequiredAutoMigrationSpecs asks for no specs. Room picks the steps to run by each
   * Migration's start and end versions, not by their position in this list.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = Arrays.asList(new Migration[]{
        new DownloadInfoMigration(),
        new RecentPlayInfoMigration(),
        new RecentDialogMigration(),
        new UserSettingFeedVideoMigration(),
        new FeedVideoSizeMigration(),
        new TextRecordsMigration(),
        new MessageMusicInfoMigration(),
        new MusicUnitTokenMigration(),
        new DownloadPrivateFlagMigration(),
        new DownloadWaitOrderMigration(),
        new EvravioForwardTaskMigration()});
    return _autoMigrations;
  }

  /**
   * The returned set is empty, so no AutoMigrationSpec has to be registered on the builder for
   * Room's check of required specs to pass.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each of the eleven DAO interfaces to an empty list, meaning none of them requires a type
   * converter to be supplied through the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChannelDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LocalChannelMsgDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DownloadInfoDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecentPlayInfoDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecentDialogInfoDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FeedVideoDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDataDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FeedVideoHoldDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TextDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MusicInfoDao.class, java.util.Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EvravioDownloadForwardTaskDao.class, java.util.Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the fast path reads the volatile field without a lock. On a miss, the
   * second null check inside synchronized(this) stops two threads that both missed from creating
   * two DAO objects. The created object receives this database instance.
   */
  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelSettingDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }

  /**
   * Same lazy pattern as channelDao(). Every accessor locks on this, so the first creation of
   * different DAOs is serialized, while later calls take the lock-free path.
   */
  @Override
  public LocalChannelMsgDao localChannelMsgDao() {
    if (_localChannelMsgDao != null) {
      return _localChannelMsgDao;
    } else {
      synchronized(this) {
        if(_localChannelMsgDao == null) {
          _localChannelMsgDao = new LocalChannelMsgDaoImpl(this);
        }
        return _localChannelMsgDao;
      }
    }
  }

  /**
   * Created once, then returned from the volatile field without locking on later calls.
   */
  @Override
  public DownloadInfoDao downloadInfoDao() {
    if (_downloadInfoDao != null) {
      return _downloadInfoDao;
    } else {
      synchronized(this) {
        if(_downloadInfoDao == null) {
          _downloadInfoDao = new DownloadInfoDaoImpl(this);
        }
        return _downloadInfoDao;
      }
    }
  }

  /**
   * Same double-checked creation, producing a RecentPlayInfoDaoImpl.
   */
  @Override
  public RecentPlayInfoDao recentPlayInfoDao() {
    if (_recentPlayInfoDao != null) {
      return _recentPlayInfoDao;
    } else {
      synchronized(this) {
        if(_recentPlayInfoDao == null) {
          _recentPlayInfoDao = new RecentPlayInfoDaoImpl(this);
        }
        return _recentPlayInfoDao;
      }
    }
  }

  /**
   * The object created is a RecentDialogDaoImpl, which is returned as the RecentDialogInfoDao
   * interface.
   */
  @Override
  public RecentDialogInfoDao recentDialogInfoDao() {
    if (_recentDialogInfoDao != null) {
      return _recentDialogInfoDao;
    } else {
      synchronized(this) {
        if(_recentDialogInfoDao == null) {
          _recentDialogInfoDao = new RecentDialogDaoImpl(this);
        }
        return _recentDialogInfoDao;
      }
    }
  }

  /**
   * The accessor name differs from its field, _userDataDao; the lazy creation and locking are the
   * same as in channelDao().
   */
  @Override
  public UserDataDao userLocalConfigDao() {
    if (_userDataDao != null) {
      return _userDataDao;
    } else {
      synchronized(this) {
        if(_userDataDao == null) {
          _userDataDao = new UserDataDaoImpl(this);
        }
        return _userDataDao;
      }
    }
  }

  /**
   * Same double-checked creation, producing a FeedVideoDaoImpl.
   */
  @Override
  public FeedVideoDao feedVideoDao() {
    if (_feedVideoDao != null) {
      return _feedVideoDao;
    } else {
      synchronized(this) {
        if(_feedVideoDao == null) {
          _feedVideoDao = new FeedVideoDaoImpl(this);
        }
        return _feedVideoDao;
      }
    }
  }

  /**
   * Same double-checked creation, producing a FeedVideoHoldDao_Impl.
   */
  @Override
  public FeedVideoHoldDao feedVideoHoldDao() {
    if (_feedVideoHoldDao != null) {
      return _feedVideoHoldDao;
    } else {
      synchronized(this) {
        if(_feedVideoHoldDao == null) {
          _feedVideoHoldDao = new FeedVideoHoldDao_Impl(this);
        }
        return _feedVideoHoldDao;
      }
    }
  }

  /**
   * Same double-checked creation, producing a TextDao_Impl.
   */
  @Override
  public TextDao textDao() {
    if (_textDao != null) {
      return _textDao;
    } else {
      synchronized(this) {
        if(_textDao == null) {
          _textDao = new TextDao_Impl(this);
        }
        return _textDao;
      }
    }
  }

  /**
   * musicDao() fills _musicInfoDao with a MusicInfoDaoImpl on first use.
   */
  @Override
  public MusicInfoDao musicDao() {
    if (_musicInfoDao != null) {
      return _musicInfoDao;
    } else {
      synchronized(this) {
        if(_musicInfoDao == null) {
          _musicInfoDao = new MusicInfoDaoImpl(this);
        }
        return _musicInfoDao;
      }
    }
  }

  /**
   * Same double-checked creation, producing an EvravioDownloadForwardTaskDaoImpl.
   */
  @Override
  public EvravioDownloadForwardTaskDao evravioDownloadForwardTaskDao() {
    if (_evravioDownloadForwardTaskDao != null) {
      return _evravioDownloadForwardTaskDao;
    } else {
      synchronized(this) {
        if(_evravioDownloadForwardTaskDao == null) {
          _evravioDownloadForwardTaskDao = new EvravioDownloadForwardTaskDaoImpl(this);
        }
        return _evravioDownloadForwardTaskDao;
      }
    }
  }
}
