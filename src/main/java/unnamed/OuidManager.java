/*
 * Static entry points for the OUID. init records whether OpenIdHelper reports it ready and marks
 * the SDK initialized, while getOuid and isInitialized throw RuntimeException until init has run.
 * Each call passes on the application context, not the given one.
 */
package unnamed;

import android.content.Context;

public class OuidManager {

    /**
     * 获取ouid
     * @param context 上下文对象
     * @return 返回ouid
     */
    public static String getOuid(Context context) {
        if (!OuidState.sdkInitialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return OpenIdHelper.Holder.INSTANCE.getId(context.getApplicationContext(),"OUID");
    }

    /**
     * 是否Ouid已经初始化完成
     *
     * @return true表示初始化完成
     */
    public static boolean isInitialized() {
        if (!OuidState.sdkInitialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return OuidState.ouidReady;
    }

    /**
     * 初始化Ouid
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // If checkReady throws, sdkInitialized stays false.
        OuidState.ouidReady=OpenIdHelper.Holder.INSTANCE.checkReady(context.getApplicationContext());
        OuidState.sdkInitialized=true;
    }
}
