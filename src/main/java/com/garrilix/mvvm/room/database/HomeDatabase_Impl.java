/*
 * Opens and checks the SQLite file behind HomeDatabase. A fresh file gets the home_cache table and
 * a stored identity hash. Each later open lets RoomOpenHelper compare the stored and expected hash
 * and, when needed, the live columns. The invalidation tracker then reports writes to home_cache
 * to observing queries. The DAO is created once on demand, and clearAllTables empties the table
 * and compacts the file.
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

import unnamed.HomeCacheDao;
import unnamed.HomeCacheDaoImpl;

/*
    HomeDatabase 的 Room 实现：建 home_cache 表，提供 HomeCacheDao
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeDatabase_Impl extends HomeDatabase {
  // Volatile so the DAO published under the lock in homeDao is seen fully built by unlocked
  // readers.
  private volatile HomeCacheDao _homeCacheDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1, and the strings after the delegate are the identity hash
    // and legacy hash compared with room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single fixed-id row keeps the identity hash, so a changed schema is caught on the
        // next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d5f8a1c3e7b49d6a0c4e8f2b6d1a953')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Destructive migration drops the table and its cached data, then notifies registered
        // callbacks.
        _db.execSQL("DROP TABLE IF EXISTS `home_cache`");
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
        // The handle and invalidation tracker are ready before callbacks run, so callbacks may
        // already read or write.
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
        final HashMap<String, TableInfo.Column> _columnsHomeCache = new HashMap<String, TableInfo.Column>(3);
        _columnsHomeCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // data is TEXT NOT NULL and time is INTEGER NOT NULL; only id has primary-key position 1.
        _columnsHomeCache.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCache.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeCache = new TableInfo("home_cache", _columnsHomeCache, _foreignKeysHomeCache, _indicesHomeCache);
        final TableInfo _existingHomeCache = TableInfo.read(_db, "home_cache");
        // Any difference from the live table, including its absence, yields a failed result naming
        // the expected and found table, and RoomOpenHelper then aborts the open.
        if (! _infoHomeCache.equals(_existingHomeCache)) {
          return new RoomOpenHelper.ValidationResult(false, "home_cache(unnamed.HomeCacheEntity).\n"
                  + " Expected:\n" + _infoHomeCache + "\n"
                  + " Found:\n" + _existingHomeCache);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2d5f8a1c3e7b49d6a0c4e8f2b6d1a953", "9a1e4c7f0b3d52e8c6a9f1d4b7e0c268");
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
    // Tracks home_cache alone, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_cache");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete sits in a Room transaction so it commits or rolls back as a whole.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `home_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint first writes the deletion into the main file. VACUUM follows only
      // when no outer transaction is open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Associates the DAO class with its implementation's required converters, so Room can verify
    // they were provided at build time.
    _typeConvertersMap.put(HomeCacheDao.class, HomeCacheDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public HomeCacheDao homeDao() {
    // After the first call the fast path returns the stored DAO without locking, and the locked
    // re-check prevents a second HomeCacheDaoImpl.
    if (_homeCacheDao != null) {
      return _homeCacheDao;
    } else {
      synchronized(this) {
        if(_homeCacheDao == null) {
          _homeCacheDao = new HomeCacheDaoImpl(this);
        }
        return _homeCacheDao;
      }
    }
  }
}
