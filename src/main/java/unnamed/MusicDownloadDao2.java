/*
 * Room-style DAO for the music_download table. The constructor builds statement adapters that bind
 * MusicDownloadEntity fields to columns, and delete and update run the matching adapter over all
 * given entities in one transaction. localId maps to id, title to key, path to data, size to time
 * and type to type.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class MusicDownloadDao2 implements MusicDownloadDao {
    /**
     * Database shared by every adapter, which delete and update also use to open and close
     * transactions.
     */
    private final RoomDatabase __db;

    private final EntityDeletionOrUpdateAdapter<MusicDownloadEntity> __deletionAdapterOfMusicDownloadEntity;

    private final EntityDeletionOrUpdateAdapter<MusicDownloadEntity> __updateAdapterOfMusicDownloadEntity;

    public MusicDownloadDao2(RoomDatabase __db) {
        this.__db = __db;
        // nullif(?, 0) stores NULL instead of 0 for the id, so an entity with localId 0 is
        // inserted with a NULL id.
        new EntityInsertionAdapter<MusicDownloadEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `music_download` (`id`,`key`,`data`,`time`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MusicDownloadEntity value) {
                statement.bindLong(1, value.getLocalId());
                // A null title or path is bound as SQL NULL rather than passed to bindString.
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPath());
                }
                statement.bindLong(4, value.getSize());
                statement.bindLong(5, value.getType());
            }
        };
        this.__deletionAdapterOfMusicDownloadEntity = new EntityDeletionOrUpdateAdapter<MusicDownloadEntity>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on id alone, so only the entity's localId is bound.
                return "DELETE FROM `music_download` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MusicDownloadEntity value) {
                statement.bindLong(1, value.getLocalId());
            }
        };
        this.__updateAdapterOfMusicDownloadEntity = new EntityDeletionOrUpdateAdapter<MusicDownloadEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict abort this statement with an error.
                return "UPDATE OR ABORT `music_download` SET `id` = ?,`key` = ?,`data` = ?,`time` = ?,`type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MusicDownloadEntity value) {
                statement.bindLong(1, value.getLocalId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPath());
                }
                statement.bindLong(4, value.getSize());
                statement.bindLong(5, value.getType());
                // The sixth placeholder is the WHERE id, bound to the same localId as the SET, so
                // the id stays unchanged. For localId 7 this gives SET id = 7 … WHERE id = 7.
                statement.bindLong(6, value.getLocalId());
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM music_download";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed, so the list is always empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void delete(MusicDownloadEntity... locations) {
        // Room rejects this blocking call inside a suspending transaction before any transaction
        // begins.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfMusicDownloadEntity.handleMultiple(locations);
            // Reached only if every entity was handled, and if handleMultiple throws,
            // endTransaction below rolls back all of them.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(MusicDownloadEntity... locations) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfMusicDownloadEntity.handleMultiple(locations);
            // As in delete, a throw skips this line, so endTransaction rolls back every update in
            // the batch.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
