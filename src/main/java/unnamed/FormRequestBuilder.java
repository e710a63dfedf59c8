/*
 * Builds an OkHttp form POST from the url, params, headers and tag inherited from RequestBuilder2
 * and enqueues it on the shared client. Build errors and transport or HTTP errors go to
 * dispatchError, while a successful body and its headers go to dispatchResponse, which posts to
 * the main handler. The client is created lazily under a lock on RequestFactory.class.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.LG;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A form POST of the content SDK: url, headers and form fields set through RequestBuilder2, sent
 * with the shared OkHttp client of RequestFactory.
 */
public class FormRequestBuilder extends RequestBuilder2<FormRequestBuilder> {
    private static final String TAG = "FormRequestBuilder";

    /**
     * Sends the request. Null form values are sent as empty strings. The answer reaches callback
     * on the main thread (see ResponseCallback); a null callback just fires the request.
     */
    public void enqueue(final ResponseCallback<String> callback) {
        final Request request;
        // Any Throwable while building, such as an invalid url rejected by Request.Builder.url, is
        // reported with code -1 and no call is made.
        try {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Entries with a null key are skipped.
                    if (entry.getKey() == null) {
                        continue;
                    }
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            Request.Builder builder = new Request.Builder().url(url).post(form.build());
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // Headers with a null name or value are skipped; header() replaces any earlier
                    // value with the same name.
                    if (entry.getKey() != null && entry.getValue() != null) {
                        builder.header(entry.getKey(), entry.getValue());
                    }
                }
            }
            if (tag != null) {
                builder.tag(tag);
            }
            request = builder.build();
        } catch (Throwable e) {
            LG.d(TAG, "bad request: " + url, e);
            dispatchError(callback, -1, "bad request", e);
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures carry code -1 and the exception's message, which may be null.
                dispatchError(callback, -1, e.getMessage(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Codes outside 200 to 299 are passed on with the status code and message, and
                    // the body is not read.
                    if (!response.isSuccessful()) {
                        dispatchError(callback, response.code(), response.message(), null);
                        return;
                    }
                    ResponseBody body = response.body();
                    // The body is read in full here on OkHttp's callback thread, before the switch
                    // to the main thread.
                    String text = body == null ? null : body.string();
                    Map<String, String> headerMap = new LinkedHashMap<>();
                    for (String name : response.headers().names()) {
                        // For a repeated header name only the value that header(name) returns, the
                        // last one, is kept.
                        headerMap.put(name, response.header(name));
                    }
                    dispatchResponse(callback, text, headerMap);
                } catch (Throwable e) {
                    // Errors while reading the body or building the header map are reported with
                    // code -1.
                    dispatchError(callback, -1, e.getMessage(), e);
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // return for unsuccessful codes.
                    response.close();
                }
            }
        });
    }

    /**
     * A null callback makes this a no-op; otherwise wrapping and both callbacks run on the main
     * thread, onResponse before onComplete.
     */
    private void dispatchResponse(final ResponseCallback<String> callback, final String body, final Map<String, String> headerMap) {
        if (callback == null) {
            return;
        }
        RequestFactory.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ApiResponse2<String> response = ApiResponse2.wrap(FormRequestBuilder.this, body);
                response.setHeaders(headerMap);
                callback.onResponse(FormRequestBuilder.this, response);
                callback.onComplete(FormRequestBuilder.this);
            }
        });
    }

    /**
     * The shared client; built on first use when nobody has set it up yet.
     */
    private static OkHttpClient client() {
        RequestFactory factory = RequestFactory.getInstance();
        // The null check and initClient share one lock, so concurrent first calls create the
        // client once; a client built here has no interceptors.
        synchronized (RequestFactory.class) {
            if (factory.getHttpClient() == null) {
                factory.initClient(Collections.<Interceptor>emptyList());
            }
        }
        return factory.getHttpClient();
    }
}
