// Stand-in for the ByteDance SDK monitor framework (framwork.core, not served here): only the members this app calls.
package com.bytedance.framwork.core.de.ha;

import java.util.Collection;
import java.util.Iterator;

/**
 * List helpers.
 */
public class f {

    /**
     * Match test between a collection element and a key.
     */
    public interface a<A, B> {
        boolean a(A element, B key);
    }

    /**
     * Removes every element the filter matches against the key; true when any was removed.
     */
    public static <L, O> boolean a(Collection<L> collection, O key, a<? super L, O> filter) {
        boolean removed = false;
        Iterator<L> it = collection.iterator();
        while (it.hasNext()) {
            if (filter.a(it.next(), key)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
