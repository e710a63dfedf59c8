/*
 * One process-wide map keyed by author id; put, get and remove all ignore a null or empty id, and
 * an entry stays until remove is called for it.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Author profiles kept in memory by author id, so an author page opened again shows at once;
 * an entry is dropped when the author's state changes (block/unblock) so it is fetched anew.
 */
public class AuthorDataCache {
    private static final AuthorDataCache INSTANCE = new AuthorDataCache();

    private final Map<String, AdData> authors = new ConcurrentHashMap<>();

    public static AuthorDataCache getInstance() {
        return INSTANCE;
    }

    public void put(String authorId, AdData author) {
        // ConcurrentHashMap rejects null keys and values, so this check is what prevents an
        // exception; an empty id is skipped as well.
        if (TextUtils.isEmpty(authorId) || author == null) {
            return;
        }
        authors.put(authorId, author);
    }

    @Nullable
    public AdData get(String authorId) {
        if (TextUtils.isEmpty(authorId)) {
            return null;
        }
        // Returns null both for an unknown id and for an empty one.
        return authors.get(authorId);
    }

    public void remove(String authorId) {
        if (TextUtils.isEmpty(authorId)) {
            return;
        }
        authors.remove(authorId);
    }
}
