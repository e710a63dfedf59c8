/*
 * Singleton okhttp3.Dns that forwards every lookup to whichever resolver dns holds at that moment.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * DNS of the content SDK's http client: the system resolver unless a host app sets its own
 * ({@link #setDns(Dns)}), which later lookups then use.
 */
public final class HttpClientSetting implements Dns {

    private static final HttpClientSetting INSTANCE = new HttpClientSetting();

    /**
     * Volatile, so a resolver set on one thread is used by lookups that run on other threads.
     */
    private volatile Dns dns = Dns.SYSTEM;

    private HttpClientSetting() {
    }

    public static HttpClientSetting get() {
        return INSTANCE;
    }

    /** Resolver for later lookups; null restores the system resolver. */
    public static void setDns(Dns dns) {
        INSTANCE.dns = dns == null ? Dns.SYSTEM : dns;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // An UnknownHostException from the current resolver reaches the caller unchanged.
        return dns.lookup(hostname);
    }
}
