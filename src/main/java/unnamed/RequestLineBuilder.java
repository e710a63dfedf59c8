/*
 * Builds the HTTP/1.1 request line for an OkHttp Request, choosing the target form by connection
 * type.
 */
package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Request;

import java.net.Proxy;

public final class RequestLineBuilder {

    public static String buildRequestLine(Request request, Proxy.Type proxyType) {
        StringBuilder requestLine = new StringBuilder();
        requestLine.append(request.method());
        requestLine.append(' ');

        // Plain HTTP through an HTTP proxy uses the full URL (absolute form); HTTPS or a direct
        // connection uses only path and query, e.g. "GET /a?b=1 HTTP/1.1".
        if (shouldUseAbsoluteForm(request, proxyType)) {
            requestLine.append(request.url());
        } else {
            requestLine.append(getRequestPath(request.url()));
        }

        requestLine.append(" HTTP/1.1");
        return requestLine.toString();
    }

    public static String getRequestPath(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        // With no query the path alone is returned, e.g. "/a" instead of "/a?".
        if (query != null) {
            return path + "?" + query;
        } else {
            return path;
        }
    }

    private static boolean shouldUseAbsoluteForm(Request request, Proxy.Type proxyType) {
        return !request.isHttps() && proxyType == Proxy.Type.HTTP;
    }

}
