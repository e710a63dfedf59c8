// Stand-in for the Pangle ad SDK, openvk build (not served here): only the members this app calls.
package com.bykv.vk.openvk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every load fills: the listener gets as many ads as the slot asked for (at least one), posted on
 * the main Looper. Each ad's view is a plain placeholder reading 广告.
 */
public class TTVfSdk {
    /** The SDK version this stand-in answers as. */
    private static final String SDK_VERSION = "4.2.0.2";

    private static final TTVfManager vfManager = new TTVfManager() {
        @Override
        public String getSDKVersion() {
            return SDK_VERSION;
        }

        @Override
        public TTVfNative createVfNative(Context context) {
            return new VfNative(context);
        }
    };

    public static TTVfManager getVfManager() {
        return vfManager;
    }

    private static int countOf(VfSlot slot) {
        return slot == null ? 1 : Math.max(1, slot.adCount);
    }

    private static View placeholder(Context context) {
        FrameLayout layout = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText("广告");
        text.setGravity(Gravity.CENTER);
        layout.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    private static class VfNative implements TTVfNative {
        private final Context context;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        VfNative(Context context) {
            this.context = context;
        }

        @Override
        public void loadVfList(VfSlot slot, final VfListListener listener) {
            final int count = countOf(slot);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<TTVfObject> ads = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        ads.add(new FeedAd(context));
                    }
                    if (listener != null) {
                        listener.onVfListLoad(ads);
                    }
                }
            });
        }

        @Override
        public void loadNtExpressVn(VfSlot slot, final NtExpressVfListener listener) {
            final int count = countOf(slot);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<TTNtExpressObject> ads = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        ads.add(new ExpressAd(context));
                    }
                    if (listener != null) {
                        listener.onNtExpressVnLoad(ads);
                    }
                }
            });
        }
    }

    private static class FeedAd implements TTVfObject {
        private final Context context;
        private View view;

        FeedAd(Context context) {
            this.context = context;
        }

        @Override
        public View getAdView() {
            if (view == null) {
                view = placeholder(context);
            }
            return view;
        }
    }

    private static class ExpressAd implements TTNtExpressObject {
        private final Context context;
        private View view;

        ExpressAd(Context context) {
            this.context = context;
        }

        @Override
        public View getExpressNtView() {
            if (view == null) {
                view = placeholder(context);
            }
            return view;
        }
    }
}
