/*
 * Opens a version-1 SQLite database holding one table of tracking records. getInstance builds a
 * new helper on every call. Both upgrade and downgrade drop the table and recreate it, so every
 * stored row is lost.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TrackInfoDbHelper extends SQLiteOpenHelper {

    private TrackInfoDbHelper(Context context) {
        super(context, "Amiibo.db", null, 1);
    }

    public static TrackInfoDbHelper getInstance(Context context) {
        return new TrackInfoDbHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // log_id is unique and required, so inserting a row with a duplicate log_id fails.
        db.execSQL("CREATE TABLE track_info_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, ad_id TEXT not null, log_id CHAR(32) unique not null, track_type TINYINT not null, track_link TEXT not null, create_time BIGINT not null )");
    }

    //降级
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS track_info_table");
        onCreate(db);
    }
}
