// Stand-in for the okgo library (not served here): only the members this app calls; the HTTP work is done by okhttp3.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
