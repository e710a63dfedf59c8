/*
 * Fixed-size hash map that compares keys by identity (== and System.identityHashCode), not equals.
 * Buckets are singly linked chains held in an array. The size must be a power of two for the mask
 * to reach every bucket. The table never grows and entries are never removed, so chains only
 * lengthen.
 */
package unnamed;

public class IdentityMap<K, V> {
    private final int mask;
    private final Entry<K, V>[] table;

    public IdentityMap() {
        this(8192);
    }

    public final V get(K object) {
        // With the default 8192 the mask is 8191 and keeps the low 13 bits; an identity hash of
        // 10000 lands in bucket 1808. A null key hashes to 0 and uses bucket 0.
        int index = System.identityHashCode(object) & this.mask;

        for (IdentityMap.Entry entry = this.table[index]; entry != null; entry = entry.next) {
            if (object == entry.key) {
                return (V) entry.value;
            }
        }

        return null;
    }

    /**
     * Walks every bucket and chain, so the cost grows with table size plus entries. It returns the
     * first Class key whose getName matches in bucket order, so if several classes share a name,
     * which one is returned depends on where they hash.
     */
    public Class findClassByName(String className) {
        int i = 0;
        for (int length = this.table.length; i < length; i++) {
            Entry<K, V> entry = this.table[i];
            if (entry != null) {
                while (true) {
                    if (entry == null) {
                        break;
                    } else {
                        K key = entry.key;
                        if (key instanceof Class) {
                            Class cls = (Class) key;
                            if (cls.getName().equals(className)) {
                                return cls;
                            }
                        }
                        entry = entry.next;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns true when the key was present and its value was replaced, and false when a new entry
     * was added.
     */
    public boolean put(K val, V data) {
        int hashCode = System.identityHashCode(val);
        int hashCode2 = this.mask & hashCode;
        for (Entry entry = this.table[hashCode2]; entry != null; entry = entry.next) {
            if (val == entry.key) {
                entry.value = data;
                return true;
            }
        }
        Entry[] entryArr = this.table;
        // next is final, so a new entry is only ever pushed onto the head of its chain.
        entryArr[hashCode2] = new Entry(val, data, hashCode, entryArr[hashCode2]);
        return false;
    }

    public IdentityMap(int size) {
        this.mask = size - 1;
        this.table = new IdentityMap.Entry[size];
    }

    protected static final class Entry<K, V> {
        public final K key;
        public V value;
        public final IdentityMap.Entry<K, V> next;

        public Entry(K key, V value, int hash, IdentityMap.Entry<K, V> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }
}
