/*
 * Discovers and instantiates service providers from META-INF/services files, in the same format
 * java.util.ServiceLoader reads. loadServices finds every such resource for a class on a class
 * loader, readServiceFile collects the provider class names, and each name is then loaded and
 * created through its no-argument constructor. The static loadedUrls set is shared across calls,
 * so each resource URL is read at most once per process.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class ServiceLoader {

    private static final Set<String> loadedUrls = new HashSet<>();

    public static void readServiceFile(URL url, Set<String> providerNames) throws IOException {
        BufferedReader br = null;
        InputStream stream = null;
        try {
            stream = url.openStream();
            br = new BufferedReader(new InputStreamReader(stream, "utf-8"));
            String line;
            while ((line = br.readLine()) != null) {
                // Text after '#' is dropped and the line is trimmed, so "a.b.Impl  # note" adds
                // "a.b.Impl". Blank lines are skipped, and duplicate names collapse in the set.
                int comment = line.indexOf('#');
                if (comment >= 0) {
                    line = line.substring(0, comment);
                }
                final String trim = line.trim();
                if (trim.length() == 0) {
                    continue;
                }
                providerNames.add(trim);
            }
        } finally {
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(stream);
        }
    }

    public static <T> Set<T> loadServices(Class<T> serviceCls, ClassLoader classLoader) {
        if (classLoader == null) {
            return Collections.emptySet();
        }
        Set<T> result = new HashSet<>();
        final String fullName = "META-INF/services/" + serviceCls.getName();
        final Set<String> providers = new HashSet<>();
        try {
            Enumeration<URL> urls = classLoader.getResources(fullName);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (loadedUrls.contains(url.toString())) {
                    continue;
                }
                readServiceFile(url, providers);
                // A URL is recorded only after a successful read. Any exception stops the scan,
                // but names already gathered are still instantiated below.
                loadedUrls.add(url.toString());
            }
        } catch (Throwable ignored) {}

        for (String cls : providers) {
            try {
                Class<?> impl = classLoader.loadClass(cls);
                // Classes that fail to load or lack an accessible no-argument constructor are
                // skipped silently.
                result.add((T) impl.newInstance());
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
