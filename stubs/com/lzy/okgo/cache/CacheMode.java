// Stand-in for the okgo library (not served here): only the members this app calls; the HTTP work is done by okhttp3.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
