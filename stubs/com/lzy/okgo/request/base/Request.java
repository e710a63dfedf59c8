// Stand-in for the okgo library (not served here): only the members this app calls; the HTTP work is done by okhttp3.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * A GET request to a URL plus query parameters; getRawCall hands it to OkGo's OkHttpClient.
 */
public class Request<T, R extends Request> {

    protected String url;
    protected String baseUrl;
    protected String cacheKey;
    protected CacheMode cacheMode;
    protected long cacheTime = -1;
    protected int retryCount = 3;
    protected HttpParams params = new HttpParams();
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
        this.baseUrl = url;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Sets the converter that turns the okhttp response into the body the callbacks get. */
    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public HttpParams getParams() {
        return params;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /** A new, not yet executed okhttp Call for this request. */
    public Call getRawCall() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            for (String value : entry.getValue()) {
                urlBuilder.addQueryParameter(entry.getKey(), value);
            }
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(urlBuilder.build())
                .get()
                .tag(this)
                .build();
        return OkGo.getInstance().getOkHttpClient().newCall(request);
    }
}
