/*
 * a() hands seven new instances to b.a under keys 0x10001 to 0x10007. It then hands one HTTP
 * client, chosen by u.b(), to b.a under 0x30001 to 0x30003. Last, it passes one connector, chosen
 * by u.a(), to m.a and to b.a under 0x20001 and 0x20002, so a single instance backs all of its
 * keys. b() rebuilds the directories of an asset folder under a target path.
 */
package ms.bd.c;

import android.content.Context;

import com.bytedance.mobsec.matrix.net.TTNetHttpClient;

import java.io.Closeable;
import java.io.File;

public final class j {

    public static void a() {
        b.a(65537, new c());
        b.a(65538, new d());
        b.a(65539, new e());
        b.a(65540, new f());
        b.a(65541, new g());
        b.a(65542, new h());
        b.a(65543, new i());

        com.bytedance.mobsec.matrix.net.a httpClient;
        if (u.b()) {
            httpClient = new TTNetHttpClient();
        } else {
            httpClient = new com.bytedance.mobsec.matrix.net.b();
        }

        b.a(196609, httpClient);
        b.a(196610, httpClient);
        b.a(196611, httpClient);

        m connector;
        if (u.a()) {
            connector = new n();
        } else {
            connector = new l();
        }
        m.a(connector);

        b.a(0x20001, connector);
        b.a(0x20002, connector);
    }

    /**
     * Walks the asset tree recursively: for a non-empty path it calls mkdirs on targetDir, then
     * calls itself with each entry appended to both paths. The results of those recursive calls
     * are ignored, so only the top-level path decides the return value.
     */
    static boolean b(Context context, String assetPath, String targetDir) {
        try {
            String[] assetEntries = context.getAssets().list(assetPath);
            if (assetEntries.length <= 0) {
                // A path without entries is reported as a failure
                try {
                    // throw null raises a NullPointerException; after the finally block passes
                    // null to v.a twice, the outer catch turns that exception into false.
                    throw null;
                } finally {
                    v.a((Closeable) null);
                    v.a((Closeable) null);
                }
            }
            // This is a folder
            File targetPath = new File(targetDir);
            targetPath.mkdirs();
            for (String entry : assetEntries) {
                b(context, assetPath + (String) k.a(0x1000001, 0, 0L, "a3d8d2", new byte[]{63}) + entry, targetDir + (String) k.a(0x1000001, 0, 0L, "54c694", new byte[]{107}) + entry);
            }
        } catch (Exception e) {
            String tag = (String) k.a(0x1000001, 0, 0L, "ed50a9", new byte[]{119, 103, 64});
            return false;
        }
        return true;
    }
}
