// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Bitmap;

public class XPopupUtils {

    private XPopupUtils() {
    }

    /**
     * Blurs the bitmap with a two-pass box blur of the given radius (clamped to 1..25). With
     * recycle and a mutable source the source itself is blurred and returned; otherwise a blurred
     * copy is returned.
     */
    public static Bitmap renderScriptBlur(Context context, Bitmap src, float radius, boolean recycle) {
        Bitmap ret = recycle && src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
        int r = Math.max(1, Math.min(25, Math.round(radius)));
        int w = ret.getWidth();
        int h = ret.getHeight();
        if (w == 0 || h == 0) {
            return ret;
        }
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        ret.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPass(pixels, temp, w, h, r, true);
        blurPass(temp, pixels, w, h, r, false);
        ret.setPixels(pixels, 0, w, 0, 0, w, h);
        return ret;
    }

    /**
     * Averages each pixel with its neighbours within r along rows (horizontal) or columns.
     */
    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0;
            long red = 0;
            long green = 0;
            long blue = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                if (i >= 0 && i < length) {
                    int p = in[index(line, i, w, horizontal)];
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    green += (p >> 8) & 0xFF;
                    blue += p & 0xFF;
                    count++;
                }
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = (int) ((a / count) << 24 | (red / count) << 16
                        | (green / count) << 8 | (blue / count));
                int leaving = i - r;
                if (leaving >= 0) {
                    int p = in[index(line, leaving, w, horizontal)];
                    a -= p >>> 24;
                    red -= (p >> 16) & 0xFF;
                    green -= (p >> 8) & 0xFF;
                    blue -= p & 0xFF;
                    count--;
                }
                int entering = i + r + 1;
                if (entering < length) {
                    int p = in[index(line, entering, w, horizontal)];
                    a += p >>> 24;
                    red += (p >> 16) & 0xFF;
                    green += (p >> 8) & 0xFF;
                    blue += p & 0xFF;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int pos, int w, boolean horizontal) {
        return horizontal ? line * w + pos : pos * w + line;
    }
}
