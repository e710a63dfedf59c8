/*
 * Reads and writes DiyVideo rows in the diy_video SQLite table through Room. The constructor
 * builds an insertion adapter and an update adapter once, around the shared RoomDatabase; they
 * bind entity fields to prepared statements. Each query method acquires a RoomSQLiteQuery, runs it
 * through DBUtil.query, maps the cursor to DiyVideo objects or to one time value, and closes the
 * cursor and releases the statement in finally. Writes run their whole batch in one transaction,
 * so the rows commit together or not at all. Every method first asserts that it is not inside a
 * suspending transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiyVideoDaoImpl implements DiyVideoDao {
  // One database handle serves every method, including both adapters and all cursor queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DiyVideo> __insertionAdapterOfDiyVideo;

  private final EntityDeletionOrUpdateAdapter<DiyVideo> __updateAdapterOfDiyVideo;

  public DiyVideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiyVideo = new EntityInsertionAdapter<DiyVideo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new key. A new DiyVideo
        // with id 0 gets the next rowid. One with id 7 is stored as 7, and OR ABORT makes the
        // insert fail if row 7 already exists.
        return "INSERT OR ABORT INTO `diy_video` (`id`,`time`,`pic`,`path`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiyVideo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTime());
        // A null pic or path has to go through bindNull, because bindString is only ever given
        // non-null text; both columns accept NULL.
        if (value.getPic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPic());
        }
        if (value.getPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPath());
        }
      }
    };
    this.__updateAdapterOfDiyVideo = new EntityDeletionOrUpdateAdapter<DiyVideo>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten on the row whose id equals the entity's id; if
        // no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `diy_video` SET `id` = ?,`time` = ?,`pic` = ?,`path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiyVideo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTime());
        if (value.getPic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPic());
        }
        if (value.getPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPath());
        }
        // The id is bound a second time as parameter 5, for the WHERE clause.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  // No type converters are needed, because each column maps directly to a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void update(DiyVideo... list) {
    // setTransactionSuccessful runs only if handleMultiple returns; if any row throws,
    // endTransaction rolls back the rows already updated in this batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDiyVideo.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(DiyVideo... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDiyVideo.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DiyVideo> getVideoList(long start, long end) {
    // Passes this DAO into the interface's default implementation, so that code can call the query
    // methods defined here.
    return DiyVideoDao.DefaultImpls.getVideoList(DiyVideoDaoImpl.this, start, end);
  }

  @Override
  public long getEarliestTime() {
    // Returns the smallest time, or 0 when the table is empty, which looks the same as a row whose
    // time is 0.
    final String _sql = "select time from diy_video order by time asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DiyVideo> getLatestVideos() {
    // Newest first by time and capped at five rows; a smaller table gives fewer, and an empty one
    // gives an empty list.
    final String _sql = "select * from diy_video order by time desc limit 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      // Capacity is taken from the cursor's row count, so the list never has to grow while it is
      // filled.
      final List<DiyVideo> _result = new ArrayList<DiyVideo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DiyVideo _item;
        _item = new DiyVideo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpPic;
        // Checking isNull keeps a NULL pic as Java null instead of reading a value out of an empty
        // column.
        if (_cursor.isNull(_cursorIndexOfPic)) {
          _tmpPic = null;
        } else {
          _tmpPic = _cursor.getString(_cursorIndexOfPic);
        }
        _item.setPic(_tmpPic);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getLatestTime() {
    // Returns the largest time, or 0 when no row exists.
    final String _sql = "select time from diy_video order by time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DiyVideo> getVideos(long start, long end) {
    // Both bounds are inclusive. With start 100 and end 200, rows with time 100 and 200 are
    // included. When start is greater than end, the list is empty. Without ORDER BY, the row order
    // is whatever SQLite yields.
    final String _sql = "select * from diy_video where time>=? and time <=?";
    // Two placeholders are reserved; bind indexes are 1-based, so start goes to 1 and end to 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final List<DiyVideo> _result = new ArrayList<DiyVideo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DiyVideo _item;
        _item = new DiyVideo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpPic;
        if (_cursor.isNull(_cursorIndexOfPic)) {
          _tmpPic = null;
        } else {
          _tmpPic = _cursor.getString(_cursorIndexOfPic);
        }
        _item.setPic(_tmpPic);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
