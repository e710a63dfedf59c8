/*
 * Room data access for the home_cache table with columns id, data and time. Each write method
 * wraps its adapter in one transaction, so a failure on any element rolls back the whole batch.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeCacheDaoImpl implements HomeCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeCacheEntity> __insertionAdapterOfHomeCacheEntity;

  private final EntityDeletionOrUpdateAdapter<HomeCacheEntity> __deletionAdapterOfHomeCacheEntity;

  private final EntityDeletionOrUpdateAdapter<HomeCacheEntity> __updateAdapterOfHomeCacheEntity;

  public HomeCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The insert statement uses nullif(?, 0), so an id of 0 is written as NULL while any other id,
    // such as 7, is written as given. OR ABORT makes a conflicting row throw instead of being
    // replaced.
    this.__insertionAdapterOfHomeCacheEntity = new EntityInsertionAdapter<HomeCacheEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `home_cache` (`id`,`data`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeCacheEntity value) {
        stmt.bindLong(1, value.getCacheId());
        // A null data field is bound as SQL NULL, since bindString does not take null.
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfHomeCacheEntity = new EntityDeletionOrUpdateAdapter<HomeCacheEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `home_cache` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeCacheEntity value) {
        stmt.bindLong(1, value.getCacheId());
      }
    };
    // The id is bound twice, as the new value and in the WHERE clause, so an update never moves a
    // row to another id. A row whose id is not in the table is matched by nothing and left
    // unchanged.
    this.__updateAdapterOfHomeCacheEntity = new EntityDeletionOrUpdateAdapter<HomeCacheEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `home_cache` SET `id` = ?,`data` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeCacheEntity value) {
        stmt.bindLong(1, value.getCacheId());
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getCacheId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM home_cache";
        return _query;
      }
    };
  }

  // No type converters are needed because every column maps to an int, long or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(HomeCacheEntity... homeCache) {
    // Room rejects this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHomeCacheEntity.handleMultiple(homeCache);
      // Only marking success before endTransaction commits. If handleMultiple throws,
      // endTransaction rolls back every delete in the batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads every row into memory at once. Columns are looked up by name, so the column order in the
  // table does not matter.
  @Override
  public List<HomeCacheEntity> getAll() {
    final String _sql = "SELECT * FROM home_cache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<HomeCacheEntity> _result = new ArrayList<HomeCacheEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HomeCacheEntity _item;
        _item = new HomeCacheEntity();
        final int _tmpCacheId;
        _tmpCacheId = _cursor.getInt(_cursorIndexOfCacheId);
        _item.setCacheId(_tmpCacheId);
        final String _tmpData;
        // A NULL data column stays null on the entity instead of becoming an empty string.
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(HomeCacheEntity... apkData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHomeCacheEntity.handleMultiple(apkData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(HomeCacheEntity... apkData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned row ids come back in the same order as the arguments. An empty argument list
      // inserts nothing and returns an empty list.
      List<Long> _result = __insertionAdapterOfHomeCacheEntity.insertAndReturnIdsList(apkData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
