/*
 * Implements BatteryDao over a Room database for the battery table. The constructor builds one
 * insertion adapter and one update adapter. Each adapter owns a fixed SQL statement and a bind
 * routine that copies a BatteryEntity's five fields into it. The insert and update methods run
 * these adapters inside a database transaction. The read methods take a pooled RoomSQLiteQuery,
 * run it through DBUtil and map the cursor by hand, closing the cursor and releasing the statement
 * on every path. Every method that touches the database directly first asserts it is not inside a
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

public final class BatteryRecordDaoImpl implements BatteryDao {
    /**
     * Database that every query and transaction runs against; both adapters are built on it.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insert call.
     */
    private final EntityInsertionAdapter<BatteryEntity> __insertionAdapterOfBatteryEntity;
    private final EntityDeletionOrUpdateAdapter<BatteryEntity> __updateAdapterOfBatteryEntity;

    public BatteryRecordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfBatteryEntity = new EntityInsertionAdapter<BatteryEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a constraint conflict fail the statement with an
                // exception. nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 binds
                // NULL into the id column while id 5 is stored as 5.
                return "INSERT OR ABORT INTO `battery` (`id`,`time`,`powerConsumption`,`chargingCapacity`,`todayChargingNum`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BatteryEntity value) {
                    // Indexes 1 to 5 follow the column list of the INSERT above; reordering the
                    // columns there needs the same change here.
                    stmt.bindLong(1, value.getId());
                    stmt.bindLong(2, value.getTime());
                    stmt.bindLong(3, value.getPowerConsumption());
                    stmt.bindLong(4, value.getChargingCapacity());
                    stmt.bindLong(5, value.getTodayChargingNum());
            }
        };
        __updateAdapterOfBatteryEntity = new EntityDeletionOrUpdateAdapter<BatteryEntity>(__db) {
            @Override
            public String createQuery() {
                // Sets all five columns, id included, on the row whose current id equals the
                // entity's id.
                return "UPDATE OR ABORT `battery` SET `id` = ?,`time` = ?,`powerConsumption` = ?,`chargingCapacity` = ?,`todayChargingNum` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BatteryEntity value) {
                    stmt.bindLong(1, value.getId());
                    stmt.bindLong(2, value.getTime());
                    stmt.bindLong(3, value.getPowerConsumption());
                    stmt.bindLong(4, value.getChargingCapacity());
                    stmt.bindLong(5, value.getTodayChargingNum());
                    // The id is bound a second time for the WHERE clause, so the row is found by
                    // the entity's own id; when no row matches, nothing changes.
                    stmt.bindLong(6, value.getId());
            }
        };
    }

    /**
     * No type converters are needed because every column is bound and read as a plain integer
     * value.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public List<Long> insert(final BatteryEntity... recordList) {
        // All rows go in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction in the finally block rolls the whole batch back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Gives one row id per entity, in the order the entities were passed.
            List<Long> _result = __insertionAdapterOfBatteryEntity.insertAndReturnIdsList(recordList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final BatteryEntity... recordList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every entity is updated in the same transaction, so a failure on one also undoes the
            // updates to the others.
            __updateAdapterOfBatteryEntity.handleMultiple(recordList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Delegates to the interface's default implementation
    @Override
    public List<BatteryEntity> getBatteryList(final long start, final long end) {
        return BatteryDao.DefaultImpls.getBatteryList(this, start, end);
    }

    @Override
    public long getMinTime() {
        // The earliest time comes from the first row when the rows are sorted ascending.
        final String _sql = "select time from battery order by time asc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // An empty table has no first row, so 0 is returned.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement in finally keeps both from
            // leaking when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getMaxTime() {
        // The latest time comes from the first row when sorted descending. As in getMinTime, an
        // empty table gives 0.
        final String _sql = "select time from battery order by time desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<BatteryEntity> queryBetween(final long start, final long end) {
        // Both bounds are inclusive. With start 100 and end 200, rows at times 100, 150 and 200
        // are returned. If start is greater than end, the list is empty.
        final String _sql = "select * from battery where time>=? and time <=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPowerConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "powerConsumption");
            final int _cursorIndexOfChargingCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingCapacity");
            final int _cursorIndexOfTodayChargingNum = CursorUtil.getColumnIndexOrThrow(_cursor, "todayChargingNum");
            // Sized to the row count up front so the list does not grow while rows are copied.
            final List<BatteryEntity> _result = new ArrayList<BatteryEntity>(_cursor.getCount());
            // Each row becomes a new BatteryEntity filled through its setters. The query has no
            // ORDER BY, so rows come back in whatever order the database returns them.
            while(_cursor.moveToNext()) {
                final BatteryEntity _item;
                _item = new BatteryEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final int _tmpPowerConsumption;
                _tmpPowerConsumption = _cursor.getInt(_cursorIndexOfPowerConsumption);
                _item.setPowerConsumption(_tmpPowerConsumption);
                final int _tmpChargingCapacity;
                _tmpChargingCapacity = _cursor.getInt(_cursorIndexOfChargingCapacity);
                _item.setChargingCapacity(_tmpChargingCapacity);
                final int _tmpTodayChargingNum;
                _tmpTodayChargingNum = _cursor.getInt(_cursorIndexOfTodayChargingNum);
                _item.setTodayChargingNum(_tmpTodayChargingNum);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
