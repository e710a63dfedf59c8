/*
 * Room DAO implementation for the `water` table. The constructor builds parameterized SQL
 * statement adapters, and update() uses the stored update adapter to write entities back inside a
 * single database transaction. Both adapters bind the same four fields (id, time, type, waterMl)
 * to positions 1 to 4, matching the column order in their SQL text.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/*
    Room 生成的 WaterDao 实现，操作 water 表
 */

public final class WaterDao_Impl implements WaterDao {
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter<WaterEntity> updateAdapter;

    public WaterDao_Impl(RoomDatabase database) {
        this.database = database;
        // 插入适配器被创建但没有保存
        new EntityInsertionAdapter<WaterEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, WaterEntity entity) {
                // Positions 1 to 4 follow the column list in createQuery; a null type or waterMl
                // is bound through bindNull instead of bindString, so the column stores SQL NULL.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTime());
                if (entity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getType());
                }
                if (entity.getWaterMl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getWaterMl());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of an id of 0, so an entity whose id was left
                // at 0 can receive a database-assigned key if the column generates one; OR ABORT
                // makes a constraint violation fail the statement.
                return "INSERT OR ABORT INTO `water` (`id`,`time`,`type`,`waterMl`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<WaterEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, WaterEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTime());
                if (entity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getType());
                }
                if (entity.getWaterMl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getWaterMl());
                }
                // Position 5 is the WHERE id; the same id is also written to column id, so the row
                // keeps its key.
                statement.bindLong(5, entity.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `water` SET `id` = ?,`time` = ?,`type` = ?,`waterMl` = ? WHERE `id` = ?";
            }
        };
    }

    /**
     * The water columns need no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void update(WaterEntity... waterEntity) {
        // Fails fast if the call is made from within a suspending (coroutine) Room transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the UPDATE once per entity; an entity whose id matches no row changes nothing,
            // and an empty argument list runs no statements.
            updateAdapter.handleMultiple(waterEntity);
            // Skipped if any update throws, in which case endTransaction rolls back every row
            // changed in this call.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
