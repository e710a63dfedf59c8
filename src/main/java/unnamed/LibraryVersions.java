/*
 * Maps each third-party package whose version should be looked up to the class and field that
 * carry its version string. LIBRARIES is a public static, non-final array, so any code can read or
 * replace its entries.
 */
package unnamed;

/**
 * 第三方库和其版本号字段的映射
 */
public class LibraryVersions {
    /**
     * 需要查询版本号的第三方库
     */
    public static LibraryInfo[] LIBRARIES = {
            new LibraryInfo("com.ss.ttm", "player.TTVersion", "player_v"),
            new LibraryInfo("com.ss.ttvideoengine", "BuildConfig", "vod_v"),
            new LibraryInfo("com.ss.videoarch.liveplayer", "BuildConfig", "live_v"),
            new LibraryInfo("com.ss.ttvesdk", "BuildConfig", "ve_v"),
            new LibraryInfo("com.ss.ttuploader", "BuildConfig", "uploader_v"),
    };

    public static class LibraryInfo {
        public String packageName;// 名称/包名标识
        public String className;// 包含版本号的类名
        public String versionField;// 包含版本号的变量类

        /**
         * Arguments are stored as given, in the order package, class, version field.
         */
        public LibraryInfo(String name, String clz, String ver) {
            packageName = name;
            className = clz;
            versionField = ver;
        }
    }
}
