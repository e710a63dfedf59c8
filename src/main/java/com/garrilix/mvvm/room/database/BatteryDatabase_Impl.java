/*
 * Opens and checks the SQLite file behind BatteryDatabase. On a fresh file it creates the battery
 * table and records the schema's identity hash. On every open, RoomOpenHelper compares the stored
 * hash with the expected one and, when needed, compares the live table with the expected columns.
 * Once the database is open, the invalidation tracker watches battery so observing queries run
 * again after writes. The DAO is created once and shared, and clearAllTables empties the table and
 * compacts the file.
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

import unnamed.BatteryDao;
import unnamed.BatteryRecordDaoImpl;

/*
    BatteryDatabase 的 Room 实现：建 battery 表，提供 BatteryDao
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BatteryDatabase_Impl extends BatteryDatabase {
  // Volatile so a DAO published inside the lock in batteryDao is seen fully built by threads that
  // read it without the lock.
  private volatile BatteryDao _batteryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1, and the two strings after the delegate are the identity
    // hash and legacy hash that RoomOpenHelper checks the stored row against.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `battery` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `powerConsumption` INTEGER NOT NULL, `chargingCapacity` INTEGER NOT NULL, `todayChargingNum` INTEGER NOT NULL)");
        // room_master_table keeps one row with a fixed id, whose identity_hash lets later opens
        // detect a schema change without reading every table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1c6f2a0d4e84b8f9a3c5e7d1f2b4a60')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Part of a destructive migration: the table and all its rows are dropped, then each
        // registered callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `battery`");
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
        // The handle and the invalidation tracker are set before user callbacks run, so a callback
        // that queries or writes finds them ready.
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
        final HashMap<String, TableInfo.Column> _columnsBattery = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, type, not-null, position in the primary key (1 for id, 0
        // for columns outside it), default value and origin.
        _columnsBattery.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("powerConsumption", new TableInfo.Column("powerConsumption", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("chargingCapacity", new TableInfo.Column("chargingCapacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBattery.put("todayChargingNum", new TableInfo.Column("todayChargingNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBattery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBattery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBattery = new TableInfo("battery", _columnsBattery, _foreignKeysBattery, _indicesBattery);
        final TableInfo _existingBattery = TableInfo.read(_db, "battery");
        // Any difference from the live table, including an absent table, makes RoomOpenHelper fail
        // the open with the expected and found descriptions built below.
        if (! _infoBattery.equals(_existingBattery)) {
          return new RoomOpenHelper.ValidationResult(false, "battery(unnamed.BatteryEntity).\n"
                  + " Expected:\n" + _infoBattery + "\n"
                  + " Found:\n" + _existingBattery);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b1c6f2a0d4e84b8f9a3c5e7d1f2b4a60", "4f0e3c9b8d2a1e6f5c7b9a0d3e2f1c48");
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
    // There are no shadow tables or views, so only writes to battery notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "battery");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a Room transaction, so it commits or rolls back as one.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `battery`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the change back to the main file.
      // VACUUM then shrinks the file, but only when no enclosing transaction is open, because
      // SQLite will not vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converter classes its implementation reports, so Room can check
    // that they were supplied when the database was built.
    _typeConvertersMap.put(BatteryDao.class, BatteryRecordDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BatteryDao batteryDao() {
    // Double-checked locking: once the field is set, the fast path skips the lock, and the second
    // check inside the lock keeps two threads from building two DAOs, so each database instance
    // has one DAO.
    if (_batteryDao != null) {
      return _batteryDao;
    } else {
      synchronized(this) {
        if(_batteryDao == null) {
          _batteryDao = new BatteryRecordDaoImpl(this);
        }
        return _batteryDao;
      }
    }
  }
}
