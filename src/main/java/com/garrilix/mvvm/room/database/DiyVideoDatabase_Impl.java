/*
 * Opens and checks the SQLite file behind DiyVideoDatabase. A fresh file gets the diy_video table
 * and a stored identity hash. Later opens let RoomOpenHelper compare that hash and, where needed,
 * the live columns with the expected ones. After opening, the invalidation tracker watches
 * diy_video for observing queries. The DAO is built lazily and shared, and clearAllTables empties
 * the table and compacts the file.
 */
package com.garrilix.mvvm.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DiyVideoDao;
import unnamed.DiyVideoDaoImpl;

/*
    DiyVideoDatabase 的 Room 实现：建 diy_video 表，提供 DiyVideoDao
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiyVideoDatabase_Impl extends DiyVideoDatabase {
  // Volatile so a DAO assigned under the lock in diyVideoDao is seen fully constructed by threads
  // that take the unlocked fast path.
  private volatile DiyVideoDao _diyVideoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1, and the strings after the delegate are the identity hash
    // and legacy hash checked against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `diy_video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pic` TEXT NOT NULL, `path` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed-id row stores the identity hash, so a schema change is detected on the next
        // open by comparing a single value.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e2d9c4b1a0f4e3d8c6b5a9f2e1d0c37')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used by destructive migration: the table and its rows are lost, then registered
        // callbacks are notified.
        _db.execSQL("DROP TABLE IF EXISTS `diy_video`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Sets the handle and starts the invalidation tracker before user callbacks run, so
        // callbacks can already use the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDiyVideo = new HashMap<String, TableInfo.Column>(4);
        _columnsDiyVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // pic and path are TEXT NOT NULL; only id carries primary-key position 1.
        _columnsDiyVideo.put("pic", new TableInfo.Column("pic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiyVideo.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiyVideo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiyVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiyVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiyVideo = new TableInfo("diy_video", _columnsDiyVideo, _foreignKeysDiyVideo, _indicesDiyVideo);
        final TableInfo _existingDiyVideo = TableInfo.read(_db, "diy_video");
        // A mismatch, including a table that is not there, becomes a failed result whose message
        // lists the expected and found table, and RoomOpenHelper refuses the open with it.
        if (! _infoDiyVideo.equals(_existingDiyVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "diy_video(unnamed.DiyVideo).\n"
                  + " Expected:\n" + _infoDiyVideo + "\n"
                  + " Found:\n" + _existingDiyVideo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7e2d9c4b1a0f4e3d8c6b5a9f2e1d0c37", "c3a8e1f0b7d24c5a9e6f1b3d8a0c2e95");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only diy_video is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "diy_video");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapped in a Room transaction, so the delete is applied entirely or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `diy_video`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves WAL content into the main file first. VACUUM runs only outside
      // an enclosing transaction, since SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists, per DAO class, the converters its implementation needs, so Room can check they were
    // registered on the builder.
    _typeConvertersMap.put(DiyVideoDao.class, DiyVideoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DiyVideoDao diyVideoDao() {
    // The unlocked read returns the shared DAO once it exists, and the re-check under the lock
    // ensures only one DiyVideoDaoImpl is created per database.
    if (_diyVideoDao != null) {
      return _diyVideoDao;
    } else {
      synchronized(this) {
        if(_diyVideoDao == null) {
          _diyVideoDao = new DiyVideoDaoImpl(this);
        }
        return _diyVideoDao;
      }
    }
  }
}
