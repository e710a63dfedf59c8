/*
 * Mutable holder for a keyed byte payload with expiry time, fetch time and flags.
 */
package unnamed;

class CacheEntry {

    public long expireTime;
    public long fetchTime;
    public byte[] data;
    public int flags;
    public String key;


    public CacheEntry(){

    }
    public CacheEntry(String key, byte[] data){
        this.key = key;
        this.data = data;
    }
}
