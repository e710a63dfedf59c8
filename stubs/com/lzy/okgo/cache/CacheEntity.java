// Stand-in for the okgo library (not served here): only the members this app calls; the HTTP work is done by okhttp3.
package com.lzy.okgo.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.lzy.okgo.model.HttpHeaders;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One cached response: its key, the time it was stored, its headers and its parsed body. Headers
 * and body are kept in the database as Java-serialized blobs.
 */
public class CacheEntity<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String KEY = "key";
    private static final String LOCAL_EXPIRE = "localExpire";
    private static final String HEAD = "head";
    private static final String DATA = "data";

    private String key;
    private long localExpire;
    private HttpHeaders responseHeaders;
    private T data;
    private boolean isExpire;

    public void setKey(String key) {
        this.key = key;
    }

    public HttpHeaders getResponseHeaders() {
        return responseHeaders;
    }

    public T getData() {
        return data;
    }

    public boolean isExpire() {
        return isExpire;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }

    /**
     * @param cacheTime how long an entry lives in milliseconds, -1 for never expiring
     * @param baseTime  the time to compare with, usually now
     */
    public boolean checkExpire(CacheMode cacheMode, long cacheTime, long baseTime) {
        if (cacheTime == -1) {
            return false;
        }
        return localExpire + cacheTime < baseTime;
    }

    public static ContentValues getContentValues(CacheEntity<?> cacheEntity) {
        ContentValues values = new ContentValues();
        values.put(KEY, cacheEntity.key);
        values.put(LOCAL_EXPIRE, cacheEntity.localExpire);
        values.put(HEAD, toBytes(cacheEntity.responseHeaders));
        values.put(DATA, toBytes(cacheEntity.data));
        return values;
    }

    @SuppressWarnings("unchecked")
    public static <T> CacheEntity<T> parseCursorToBean(Cursor cursor) {
        CacheEntity<T> entity = new CacheEntity<>();
        int index = cursor.getColumnIndex(KEY);
        if (index >= 0) {
            entity.key = cursor.getString(index);
        }
        index = cursor.getColumnIndex(LOCAL_EXPIRE);
        if (index >= 0) {
            entity.localExpire = cursor.getLong(index);
        }
        index = cursor.getColumnIndex(HEAD);
        if (index >= 0) {
            entity.responseHeaders = (HttpHeaders) fromBytes(cursor.getBlob(index));
        }
        index = cursor.getColumnIndex(DATA);
        if (index >= 0) {
            entity.data = (T) fromBytes(cursor.getBlob(index));
        }
        return entity;
    }

    private static byte[] toBytes(Object object) {
        if (object == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    private static Object fromBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }
}
