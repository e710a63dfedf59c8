/*
 * Popup animator that does nothing on init or show; on dismiss it blurs blurBitmap through
 * XPopupUtils.renderScriptBlur and sets the result as the target view's background, optionally
 * tinted with filterColor.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class BlurBackgroundAction extends BasePopupAnimator {
    public Bitmap blurBitmap;

    /**
     * False by default, so filterColor has no effect until a caller sets this to true.
     */
    public boolean applyColorFilter = false;
    public int filterColor;
    public BlurBackgroundAction(View targetView, int filterColor) {
        super(targetView, 0);
        new FloatEvaluator();
        this.filterColor = filterColor;
    }

    @Override
    public void initAnimator() {
    }

    @Override
    public void animateShow() {
    }

    @Override
    public void animateDismiss() {
        // blurBitmap is a public field with no default, so the caller must assign it before
        // dismissal.
        Bitmap bitmap = com.lxj.xpopup.util.XPopupUtils.renderScriptBlur(targetView.getContext(), blurBitmap, 25, true);
        final BitmapDrawable bitmapDrawable = new BitmapDrawable(targetView.getResources(), bitmap);
        if (applyColorFilter) {
            // SRC_OVER draws filterColor on top of the blurred image: an opaque color hides it
            // fully, and a translucent one tints it.
            bitmapDrawable.setColorFilter(filterColor, PorterDuff.Mode.SRC_OVER);
        }
        targetView.setBackground(bitmapDrawable);
    }
}
