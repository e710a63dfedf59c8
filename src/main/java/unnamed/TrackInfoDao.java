/*
 * Stores tracking records in the track_info_table SQLite table through a shared TrackInfoDbHelper,
 * stamping each insert with the current time. Reads and cleanup both use that stamp with a 24-hour
 * window: queryRecent returns rows newer than the cutoff and deleteExpired removes rows older than
 * it. Every method catches exceptions, logs them through DebugLogger and signals failure through
 * its return value instead of throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库访问层（负责增删查）
 */
public class TrackInfoDao {

    private final TrackInfoDbHelper dbHelper;

    private TrackInfoDao(Context context) {
        dbHelper = TrackInfoDbHelper.getInstance(context);
    }

    private static TrackInfoDao instance;

    /**
     * Builds the instance on first use, and only the context from that first call reaches the db
     * helper; later contexts are ignored.
     */
    public static TrackInfoDao getInstance(Context context) {
        if (instance == null) {
            instance = new TrackInfoDao(context);
        }
        return instance;
    }

    /**
     * These are the columns queryRecent fetches; readTrack looks each one up by name, so their
     * order here does not matter.
     */
    private static final String[] columns = {
            "ad_id",
            "track_link",
            "track_type",
            "create_time",
            "log_id",
    };

    public boolean insert(TrackDbInfo trackDbInfo) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("log_id", trackDbInfo.getLogId());
            values.put("ad_id", trackDbInfo.getAdId());
            values.put("track_type", trackDbInfo.getTrackType());
            values.put("track_link", trackDbInfo.getTrackLink());
            // The time comes from the clock at insert, not from trackDbInfo, so the 24-hour window
            // is measured from when the row was stored.
            values.put("create_time", System.currentTimeMillis());

            long insert = db.insert("track_info_table", null, values);
            // SQLiteDatabase.insert returns -1 when the row could not be added and the new row id
            // otherwise.
            return insert != -1;
        } catch (Exception e) {
            DebugLogger.logException(e);
            return false;
        }
    }

    public boolean deleteByLogId(String logId) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            int delete = db.delete("track_info_table", "log_id" + " = ?", new String[]{logId});
            // A delete count is never negative, so this returns true whenever no exception occurs,
            // even when no row had this log id.
            return delete >= 0;
        } catch (Exception e) {
            DebugLogger.logException(e);
            return false;
        }
    }

    public List<TrackDbInfo> queryRecent() {
        List<TrackDbInfo> result = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // 只查询最近 24 小时内的记录
            Cursor cursor = db.query("track_info_table", columns, "create_time" + " > ?",
                    new String[]{(System.currentTimeMillis() - 86400000L) + ""}, null, null, null);
            // Rows are mapped one by one; if an exception occurs, the records collected so far are
            // still returned.
            while (cursor.moveToNext()) {
                TrackDbInfo trackDbInfo = readTrack(cursor);
                result.add(trackDbInfo);
            }
            cursor.close();
        } catch (Exception e) {
            DebugLogger.logException(e);
        }
        return result;
    }

    private TrackDbInfo readTrack(Cursor cursor) {
        TrackDbInfo trackDbInfo = new TrackDbInfo();
        // getColumnIndex gives -1 for a column absent from the cursor, and the checks below then
        // leave that field at its default.
        int logIdIndex = cursor.getColumnIndex("log_id");
        int adIdIndex = cursor.getColumnIndex("ad_id");
        int trackLinkIndex = cursor.getColumnIndex("track_link");
        int trackTypeIndex = cursor.getColumnIndex("track_type");

        if (logIdIndex >= 0) {
            trackDbInfo.setLogId(cursor.getString(logIdIndex));
        }
        if (adIdIndex >= 0) {
            trackDbInfo.setAdId(cursor.getString(adIdIndex));
        }
        if (trackLinkIndex >= 0) {
            trackDbInfo.setTrackLink(cursor.getString(trackLinkIndex));
        }
        if (trackTypeIndex >= 0) {
            trackDbInfo.setTrackType(cursor.getInt(trackTypeIndex));
        }
        return trackDbInfo;
    }

    public int deleteExpired() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // 删除 24 小时之前的记录
            int delete = db.delete("track_info_table", "create_time" + " < ?",
                    new String[]{(System.currentTimeMillis() - 86400000L) + ""});
            // Returns the number of removed rows; the catch block returns 0, so an error looks the
            // same as having nothing to delete.
            return delete;
        } catch (Exception e) {
            DebugLogger.logException(e);
            return 0;
        }
    }
}
