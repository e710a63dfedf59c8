/*
 * Stores okgo CacheEntity rows in the "cache" table through BaseDao, converting with the entity's
 * own cursor and ContentValues helpers. Entries are found, replaced and deleted by their key
 * column.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.lzy.okgo.cache.CacheEntity;

import java.util.List;

/**
 * 一级缓存的实现类
 */
public class CacheDao extends BaseDao<CacheEntity<?>> {

    /**
     * Single instance held in a nested class, which the JVM initializes on first access.
     */
    public static CacheDao getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private CacheDao() {
        super(new CacheHelper());
    }

    @Override
    public String getTableName() {
        return "cache";
    }

    @Override public CacheEntity<?> fromCursor(Cursor cursor) {
        return CacheEntity.parseCursorToBean(cursor);
    }

    @Override public ContentValues toContentValues(CacheEntity<?> bean) {
        return CacheEntity.getContentValues(bean);
    }

    /** 根据key删除缓存中的数据 */
    public boolean removeByKey(String key) {
        if (key == null) return false;
        return delete("key=?", new String[]{key});
    }

    /** 根据key获取缓存中的数据 */
    public CacheEntity<?> getByKey(String key) {
        if (key == null) return null;
        List<CacheEntity<?>> list = query("key=?", new String[]{key});
        // If several rows share the key, only the first row returned is used.
        return list.size() > 0 ? list.get(0) : null;
    }

    /** 根据key保存缓存中的数据 */
    public <T> CacheEntity<T> put(String key, CacheEntity<T> entity) {
        // The key is written into the entity before replace, so the stored row and the returned
        // object carry the same key.
        entity.setKey(key);
        replace(entity);
        return entity;
    }

    private static class InstanceHolder {
        private static final CacheDao INSTANCE = new CacheDao();
    }
}
