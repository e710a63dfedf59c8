package unnamed;

import com.bytedance.sdk.dp.proguard.bu.t;

import java.net.Proxy;

/**
 * This builds "METHOD target HTTP/1.1". The target is the full URL only when going through an HTTP
 * proxy and ᒺ() is false. Otherwise it is the path.
 */
public final class RequestLineBuilder {

    public static String buildRequestLine(com.bytedance.sdk.dp.proguard.bu.u1467 request, Proxy.Type proxyType) {
        StringBuilder requestLine = new StringBuilder();
        requestLine.append(request.ᚈ());
        requestLine.append(' ');

        if (shouldUseAbsoluteForm(request, proxyType)) {
            requestLine.append(request.ᘷ());
        } else {
            requestLine.append(getRequestPath(request.ᘷ()));
        }

        requestLine.append(" HTTP/1.1");
        return requestLine.toString();
    }

    /**
     * "?query" is added only when the query is not null.
     */
    public static String getRequestPath(t url) {
        String path = url.ᇻ();
        String query = url.ቱ();
        if (query != null) {
            return path + "?" + query;
        } else {
            return path;
        }
    }

    private static boolean shouldUseAbsoluteForm(com.bytedance.sdk.dp.proguard.bu.u1467 request, Proxy.Type proxyType) {
        return !request.ᒺ() && proxyType == Proxy.Type.HTTP;
    }

}
