/*
 * Holds the content SDK's network base URL in a static field that any thread can set and read.
 */
package unnamed;

/**
 * Settings of the content SDK's network side.
 */
public class SdkConfig {

    /**
     * Base URL of the content SDK's HTTP APIs (ApiUrls appends each path to it).
     */
    public static class Host {
        private static volatile String baseUrl = "http://127.0.0.1:8080/";

        /**
         * The base URL without trailing slash, because every ApiUrls path starts with one.
         */
        public static String getBaseUrl() {
            // Reads the volatile field once so the loop works on a single value. Every trailing
            // slash is dropped, so "x//" gives "x", and null stays null.
            String url = baseUrl;
            while (url != null && url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            return url;
        }

        public static void setBaseUrl(String url) {
            baseUrl = url;
        }
    }
}
