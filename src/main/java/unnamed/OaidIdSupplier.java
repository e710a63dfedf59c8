/*
 * Looks up an identifier through a content provider and stores it in mName, which getTag returns.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;

/**
 * vivo设备
 */
public class OaidIdSupplier extends BaseTask {

    @Override
    public String getTag() {
        // Holds only what execute last stored into mName.
        return mName;
    }

    @SuppressLint({"LINT_TYPE", "StaticFieldLeak"})
    @Override
    protected void execute(OaidCallback callback) {
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
        // Only the first row is read; a null cursor, an empty result or a missing value column
        // leaves mName unchanged.
        if (null != cursor) {
            if (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("value");
                if (columnIndex >= 0) {
                    mName = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        }
    }
}
