/*
 * Performs a single HTTP or HTTPS request described by a RequestConfig and returns status, message
 * and body as an HttpResponse. createReader allows one call per instance, then send opens the
 * connection. executeRequest applies timeouts, headers and method, writes any body, and reads the
 * response through readResponse. The connection is disconnected in every case.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class UrlConnectionCall implements ReaderFactory {

    private boolean executed = false;
    private final RequestConfig config;

    UrlConnectionCall(final RequestConfig config) {
        this.config = config;
    }

    private String readResponse(final HttpURLConnection urlconnection) throws IOException {
        final StringBuilder builder = new StringBuilder();
        BufferedReader bufferedreader = null;
        InputStream inputstream = null;
        try {
            // Only status 200 reads the normal stream, and other codes read the error stream. A
            // null stream yields an empty body.
            if (urlconnection.getResponseCode() == 200) {
                inputstream = urlconnection.getInputStream();
            } else {
                inputstream = urlconnection.getErrorStream();
            }
            if (inputstream == null) {
                return builder.toString();
            }

            bufferedreader = new BufferedReader(new InputStreamReader(inputstream));

            String line;
            // readLine strips line endings, so "a\nb" becomes "ab". The reader uses the platform
            // default charset.
            while ((line = bufferedreader.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            IoUtils.closeQuietly(inputstream);
            IoUtils.closeQuietly(bufferedreader);
        }
        return builder.toString();
    }

    /**
     * The read timeout is set to 2000 ms here, and the connect timeout too unless send() already
     * set one from its argument.
     */
    private void configureConnection(final URLConnection urlConnection) {
        urlConnection.setReadTimeout(2000);
        if (urlConnection.getConnectTimeout() == 0) {
            urlConnection.setConnectTimeout(2000);
        }
        final Map<String, String> headerMap = config.getHeaders();
        if (headerMap != null && !headerMap.isEmpty()) {
            for (final Map.Entry<String, String> entry : headerMap.entrySet()) {
                // addRequestProperty appends, so repeated keys accumulate. A non-empty content
                // type then replaces any Content-Type header set here.
                urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        if (!TextUtils.isEmpty(config.getContentType())) {
            urlConnection.setRequestProperty("Content-Type", config.getContentType());
        }
    }

    private HttpResponse executeRequest(final HttpURLConnection urlConnection) throws IOException {
        OutputStream outputstream;
        HttpResponse response;
        try {
            response = new HttpResponse();
            configureConnection(urlConnection);
            urlConnection.setRequestMethod(config.getMethod());
            // Any method other than GET, compared without case, enables output, even when there is
            // no body.
            if (!"GET".equalsIgnoreCase(config.getMethod())) {
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
            }
            urlConnection.connect();
            if (!"get".equalsIgnoreCase(config.getMethod()) && (config.getBody() != null)) {
                outputstream = urlConnection.getOutputStream();
                // The body is written after connect and before the status is read, since reading
                // the status finishes the request.
                outputstream.write(config.getBody());
                outputstream.flush();
                IoUtils.closeQuietly(outputstream);
            }

            response.setStatusCode(urlConnection.getResponseCode());
            response.setMessage(urlConnection.getResponseMessage());
            response.setBody(readResponse(urlConnection));
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return response;
    }

    private HttpResponse send(final int connectTimeout) throws IOException {
        try {

            final URL url = new URL(config.getUrl());
            final String protocol = url.getProtocol();
            if ("http".equals(protocol)) {
                final HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // -1 means no timeout from the caller. The connection then keeps 0, and
                // configureConnection applies 2000 ms.
                if (connectTimeout != -1) {
                    urlConnection.setConnectTimeout(connectTimeout);
                }
                return executeRequest(urlConnection);
            } else if ("https".equals(protocol)) {
                final HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
                if (connectTimeout != -1) {
                    urlConnection.setConnectTimeout(connectTimeout);
                }
                return executeRequest(urlConnection);
            } else {
                // Protocols other than http and https are rejected here, before any connection
                // opens.
                throw new MalformedURLException("unknown protocol: " + protocol);
            }
        } catch (IOException e) {
            // Every IOException is rethrown as a plain IOException that keeps only the message, so
            // callers cannot tell the subtypes or causes apart.
            throw new IOException(e.getMessage());
        }
    }


    @Override
    public HttpResponse createReader(final int timeoutMills) throws IOException {

        // The flag is set before sending, so a second call throws IllegalStateException even if
        // the first request failed.
        synchronized (this) {
            if (executed)
                throw new IllegalStateException("Already Executed");
            executed = true;
        }

        return send(timeoutMills);
    }
}
