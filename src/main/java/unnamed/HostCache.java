/*
 * Two independent jobs: resolve rewrites a url or bare host through config.hostReplaceMap, and
 * refresh, update and getFailureCount keep a per-host failure counter that a success resets. The
 * counter map is concurrent, so hosts can be recorded from several request threads.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host replacement by the TNC config, plus the failure count of each host since its last success.
 */
public class HostCache {
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();

    /**
     * The url (or bare host) with its host replaced when the config maps it to another host;
     * otherwise unchanged.
     */
    public String resolve(String urlOrHost, TNCConfig config) {
        if (TextUtils.isEmpty(urlOrHost) || config == null || config.hostReplaceMap == null
                || config.hostReplaceMap.isEmpty()) {
            return urlOrHost;
        }
        // Input without a scheme separator is treated as a bare host and looked up whole.
        if (!urlOrHost.contains("://")) {
            String to = config.hostReplaceMap.get(urlOrHost);
            return TextUtils.isEmpty(to) ? urlOrHost : to;
        }
        Uri uri = Uri.parse(urlOrHost);
        String host = uri.getHost();
        String to = host == null ? null : config.hostReplaceMap.get(host);
        if (TextUtils.isEmpty(to)) {
            return urlOrHost;
        }
        String authority = uri.getPort() > 0 ? to + ":" + uri.getPort() : to;
        return uri.buildUpon().encodedAuthority(authority).build().toString();
    }

    /**
     * A request to host succeeded.
     */
    public void refresh(String host) {
        if (host != null) {
            failures.remove(host);
        }
    }

    /**
     * A request to host failed.
     */
    public void update(String host, TNCConfig config) {
        if (host == null) {
            return;
        }
        Integer count = failures.get(host);
        // The first failure stores 1 and each later one adds 1, until refresh removes the entry.
        failures.put(host, count == null ? 1 : count + 1);
    }

    public int getFailureCount(String host) {
        Integer count = host == null ? null : failures.get(host);
        // Hosts that never failed, or were refreshed since, read 0.
        return count == null ? 0 : count;
    }

    public void clear() {
        failures.clear();
    }
}
