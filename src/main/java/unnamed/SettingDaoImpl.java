/*
 * Deletes and updates SettingEntity rows in setting_table through Room, mapping key to id, value
 * to data, updatedAt to time, version to flag and type to type. Each public method wraps all given
 * entities in one transaction, so a failure on any entity rolls back the whole batch.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class SettingDaoImpl implements WriteDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<SettingEntity> __deletionAdapterOfSettingEntity;

  private final EntityDeletionOrUpdateAdapter<SettingEntity> __updateAdapterOfSettingEntity;

  public SettingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    new EntityInsertionAdapter<SettingEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `setting_table` (`id`,`data`,`time`,`flag`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SettingEntity value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getUpdatedAt());
        stmt.bindLong(4, value.getVersion());
        stmt.bindLong(5, value.getType());
      }
    };
    // Matches on id alone. A null key binds NULL, and id = NULL matches no row in SQL.
    this.__deletionAdapterOfSettingEntity = new EntityDeletionOrUpdateAdapter<SettingEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `setting_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SettingEntity value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    // The key is bound both as the new id and in the WHERE clause, so an update never changes a
    // row's id. An entity with no matching id updates nothing.
    this.__updateAdapterOfSettingEntity = new EntityDeletionOrUpdateAdapter<SettingEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `setting_table` SET `id` = ?,`data` = ?,`time` = ?,`flag` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SettingEntity value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getUpdatedAt());
        stmt.bindLong(4, value.getVersion());
        stmt.bindLong(5, value.getType());
        if (value.getKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKey());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM setting_table";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed for these columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(SettingEntity... settingEntities) {
    // Room's check, run before opening the blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete statement once per entity. Empty varargs delete nothing but still commit
      // an empty transaction.
      __deletionAdapterOfSettingEntity.handleMultiple(settingEntities);
      // Marking success before finally is what makes endTransaction commit. An exception skips it,
      // and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SettingEntity... settingEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as delete, so a failed row undoes earlier updates in the call.
      __updateAdapterOfSettingEntity.handleMultiple(settingEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


}
