/*
 * Shows and cancels toasts through the SDK's toast classes. Unless ignoreContr is set, an
 * IDPToastController on DevInfo may take the toast first. Otherwise a toast object is built from
 * the context, content view, gravity and offsets, given the tip, and c() is called on it. The
 * convenience methods use center gravity, no offsets and the controller.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.IDPToastController;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;

public class ToastUtils {

    public static void showToastView(Context context, View contentView, int gravity, int xOffset, int yOffset, String tip, boolean ignoreContr, DPToastType type) {
        if (!ignoreContr) {
            IDPToastController controller = DevInfo.sToastController;
            // A controller that returns true has taken the toast, so nothing more is done. False,
            // or no controller, falls through.
            if (controller != null && controller.onToast(context, tip, type)) {
                return;
            }
        }

        // Any Throwable while building or using the toast is swallowed, so a failure shows nothing
        // and reaches no caller.
        try {
            com.bytedance.sdk.dp.host.toast.u144e toast = com.bytedance.sdk.dp.host.toast.u1637.ᘷ(context)
                    .b(contentView)
                    .b(3500)
                    .ᘷ(gravity, xOffset, yOffset);

            if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
                // Only with FONT_XL is the tip passed together with the XL text size dimension.
                toast.ᅾ(R.id.ttdp_toast_tip, tip, context.getResources().getDimension(R.dimen.ttdp_toast_text_size_xl));
            } else {
                toast.a(R.id.ttdp_toast_tip, tip);
            }

            toast.c();
        } catch (Throwable e) {
            // ignore
        }
    }

    @Deprecated
    public static void showToastOnView(Context context, View contentView, String tip) {
        showToastView(context, contentView, Gravity.CENTER, 0, 0, tip, false, DPToastType.NONE);
    }

    public static void cancelToast(Context context) {
        try {
            // A non-Activity context does nothing, and errors are swallowed.
            if (context instanceof Activity) {
                com.bytedance.sdk.dp.host.toast.u1637.ᅾ((Activity) context);
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    public static void showToast(Context context, String text) {
        showToastOfType(context, text, DPToastType.NONE);
    }

    public static void showToastOfType(Context context, String text, DPToastType type) {
        // Passes a null content view on as is.
        showToastView(context, null, Gravity.CENTER, 0, 0, text, false, type);
    }

}
