package com.bytedance.sdk.adtnc.provider;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.NetworkUtils2;
import unnamed.TNCLog;

public class MultiProcessAdTncProvider extends ContentProvider {
    private static UriMatcher uriMatcher;
    public static Uri baseUri;
    private static ProviderReader reader;
    private static String authority;
    private SharedPreferences preferences;
    private Map<String, Object> cache = new ConcurrentHashMap<>();


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only two-segment paths match. delete ignores the key and wipes every stored entry.
        if (uriMatcher.match(uri) != 65536) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }
        try {
            getPreferences().edit().clear().commit();
            cache.clear();
            Uri key = MultiProcessAdTncProvider.buildUri(getContext(), "key", "type");
            // Notifies once on the placeholder "key/type" URI, not on each removed key.
            notifyUriChanged(key);
        } catch (Exception ignore) {
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.item/vnd." + getAuthority(getContext()) + ".item";
    }

    @Override
    @SuppressLint("NewApi")
    public Uri insert(Uri uri, ContentValues values) {
        TNCLog.info("MultiProcessAdTNCSharedProvider", "insert", "start");
        if (uriMatcher.match(uri) != 65536) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }
        try {
            SharedPreferences.Editor editor = null;
            // The whole ContentValues batch is written with a single editor, created lazily. When
            // nothing changed, nothing is applied.
            for (Map.Entry<String, Object> entry : values.valueSet()) {
                Object value = entry.getValue();
                String key = entry.getKey();
                TNCLog.debug("MultiProcessAdTNCSharedProvider", "insert", "key =", key, "value =", value);
                //value为null的,代表remove
                boolean needUpdate = value == null || !value.equals(cache.get(key));
                if (needUpdate) {
                    if (value == null) {
                        cache.remove(key);
                    } else {
                        cache.put(key, value);
                    }
                }
                if (needUpdate) {
                    if (editor == null) {
                        editor = getPreferences().edit();
                    }
                    // Removals update the file but send no change notification.
                    if (value == null) {
                        editor.remove(key);
                    } else {
                        Uri donotifyUri;
                        if (value instanceof String) {
                            editor.putString(key, (String) value);
                            // Each change is announced on key/type, so observers can register for
                            // a single key and type.
                            donotifyUri = MultiProcessAdTncProvider.buildUri(getContext(), key, "string");
                        } else if (value instanceof Boolean) {
                            editor.putBoolean(key, (Boolean) value);
                            donotifyUri = MultiProcessAdTncProvider.buildUri(getContext(), key, "boolean");
                        } else if (value instanceof Long) {
                            editor.putLong(key, (Long) value);
                            donotifyUri = MultiProcessAdTncProvider.buildUri(getContext(), key, "long");
                        } else if (value instanceof Integer) {
                            editor.putInt(key, (Integer) value);
                            donotifyUri = MultiProcessAdTncProvider.buildUri(getContext(), key, "integer");
                        } else if (value instanceof Float) {
                            editor.putFloat(key, (Float) value);
                            donotifyUri = MultiProcessAdTncProvider.buildUri(getContext(), key, "float");
                        } else {
                            // Thrown inside the try, so it is only logged. The pending editor is
                            // then never applied for this batch.
                            throw new IllegalArgumentException("Unsupported type " + uri);
                        }
                        notifyUriChanged(donotifyUri);
                    }
                }
            }
            if (editor != null) {
                editor.apply();
            }
        } catch (Exception e) {
            TNCLog.error("MultiProcessAdTNCSharedProvider", "insert", "insert error", e);
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        TNCLog.info("MultiProcessAdTNCSharedProvider", "onCreate", "init start");
        if (uriMatcher == null) {
            try {
                initMatcher(getContext());
                // The cache is filled only when this call creates the matcher. If buildUri already
                // ran in this process, the matcher exists and loading is skipped.
                loadPreferencesIntoCache();
                TNCLog.info("MultiProcessAdTNCSharedProvider", "onCreate", "init success");
            } catch (Exception e) {
                TNCLog.error("MultiProcessAdTNCSharedProvider", "onCreate", "init error", e);
                return false;
            }
        } else {
            TNCLog.info("MultiProcessAdTNCSharedProvider", "onCreate", "sMatcher is null");
        }

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        TNCLog.info("MultiProcessAdTNCSharedProvider", "query", "start");
        if (uriMatcher.match(uri) != 65536) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }
        MatrixCursor result = null;
        try {
            List<String> pathSegments = uri.getPathSegments();
            // Segment 1 is always present, because the matcher requires two segments. The value
            // "all" dumps the file itself rather than the cache.
            if ("all".equals(pathSegments.get(1))) {
                Map<String, ?> preferencesMap = getPreferences().getAll();
                result = new MatrixCursor(new String[]{"key_column", "value_column", "type_column"});
                for (Map.Entry<String, ?> entry : preferencesMap.entrySet()) {


                    String key = entry.getKey();
                    Object value = entry.getValue();
                    MatrixCursor.RowBuilder builder = result.newRow();
                    String type;
                    if (value instanceof String) {
                        type = "string";
                    } else if (value instanceof Boolean) {
                        type = "boolean";
                        // Booleans travel as 1/0, because MatrixCursor has no boolean column type.
                        value = ((Boolean) value) ? 1 : 0;
                    } else if (value instanceof Integer) {
                        type = "integer";
                    } else if (value instanceof Long) {
                        type = "long";
                    } else if (value instanceof Float) {
                        type = "float";
                    } else {
                        // Any other stored type, such as a string set, is labelled "string".
                        type = "string";
                    }
                    builder.add(key);
                    builder.add(value);
                    builder.add(type);
                }
            } else {
                // A single-key read comes from the cache. The column is named after the key, and
                // readers use column 0.
                String key = uri.getPathSegments().get(0);
                // An unknown key leaves result null, and ProviderReader then falls back to its
                // default.
                if (cache.containsKey(key)) {
                    result = new MatrixCursor(new String[]{key});
                    Object value = cache.get(key);
                    if (value instanceof Boolean) {
                        value = ((Boolean) value) ? 1 : 0;
                    }
                    MatrixCursor.RowBuilder builder = result.newRow();
                    builder.add(value);
                }
            }
        } catch (Exception e) {
            TNCLog.error("MultiProcessAdTNCSharedProvider", "query", "query error", e);
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    /**
     * The matcher code 65536 is the only code that query, insert and delete accept.
     */
    private static void initMatcher(Context context) {
        String authority = getAuthority(context);
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "*/*", 65536);
        baseUri = Uri.parse("content://" + authority);
    }

    private void notifyUriChanged(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * Synchronized because it may lazily set the static matcher and baseUri from any thread or
     * caller. Returns null if that setup throws.
     */
    public static final synchronized Uri buildUri(Context context, String key, String valueType) {
        if (baseUri == null) {
            try {
                initMatcher(context);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        Uri.Builder builder = baseUri.buildUpon();
        builder.appendPath(key);
        builder.appendPath(valueType);
        return builder.build();
    }

    private void loadPreferencesIntoCache() {
        SharedPreferences sp = getPreferences();
        if (sp == null) {
            return;
        }
        Map<String, ?> multiData = sp.getAll();
        Set<String> keys = multiData.keySet();
        for (String key : keys) {
            Object value = multiData.get(key);
            cache.put(key, value);
        }
    }

    public static synchronized ProviderReader getReader(Context context) {
        if (reader == null) {
            // Process-wide singleton that keeps the context from the first call.
            reader = new ProviderReader(context);
        }
        return reader;
    }

    private synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            int mode = Context.MODE_PRIVATE;
            // MODE_MULTI_PROCESS is used from API 11 on, so each process can see writes made by
            // the others.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mode = Context.MODE_MULTI_PROCESS;
            }
            preferences = getContext().getApplicationContext().getSharedPreferences("ad_tnc_multi_process_config", mode);
        }
        return preferences;
    }

    public static ProviderEditor newEditor(Context context) {
        return new ProviderEditor(context);
    }

    private static String getAuthority(Context context) {
        // The authority is cached once found. If no matching provider is declared, it stays empty
        // and the lookup repeats on every call.
        if (TextUtils.isEmpty(authority)){
            ProviderInfo[] providers = NetworkUtils2.getProviders(context);
            if (providers != null && providers.length > 0) {
                for (ProviderInfo providerInfo : providers) {
                    String name = providerInfo.name;
                    // Matched by the declared provider class name, not by this class's name.
                    if ("com.bytedance.sdk.adtnc.sdk.provider.AdTNCSharedProvider".equals(name)) {
                        authority = providerInfo.authority;
                        break;
                    }
                }

            }
        }
        return authority;
    }


    /**
     * Returns def for a null or empty cursor, or on any read error. The cursor is always closed.
     */
    private static String readString(Cursor cursor, String def) {
        if (cursor == null) {
            return def;
        }
        try {
            if (cursor.moveToFirst()) {
                def = cursor.getString(0);
            }
        } catch (Throwable ignore) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignore) {

                }
            }
        }
        return def;
    }

    public static class ProviderReader {
        private Context context;

        private ProviderReader(Context context) {
            // Holds the application context, because the reader is kept in a static field.
            this.context = context.getApplicationContext();
        }


        public String getString(String key, String def) {
            try {
                Uri uri = MultiProcessAdTncProvider.buildUri(context, key, "string");
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                return MultiProcessAdTncProvider.readString(cursor, def);

            } catch (Throwable ignore) {

            }
            return def;
        }
    }

    /**
     * Collects values locally and sends them all in one insert.
     */
    public static class ProviderEditor {
        Context context;
        private ContentValues values = new ContentValues();

        private ProviderEditor(Context context) {
            this.context = context.getApplicationContext();
        }

        public ProviderEditor putString(String key, String value) {
            values.put(key, value);
            return this;
        }


        public ProviderEditor putBoolean(String key, boolean value) {
            values.put(key, value);
            return this;
        }

        public ProviderEditor putInt(String key, int value) {
            values.put(key, value);
            return this;
        }

        public synchronized void commit2() {
            try {
                Uri uri = buildUri(context, "key", "type");
                context.getContentResolver().insert(uri, values);
            } catch (Throwable ignore) {
            }
        }

        /**
         * Same as commit2. The provider call returns only after the provider's insert has
         * finished.
         */
        public synchronized void apply() {
            commit2();
        }

        public ProviderEditor putFloat(String key, float value) {
            values.put(key, value);
            return this;
        }

        public ProviderEditor putLong(String key, long value) {
            values.put(key, value);
            return this;
        }
    }

}
