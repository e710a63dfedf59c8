// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.bulivecard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.BooleanListener;

/**
 * Live follow-list card. The live plugin is not available here, so the card view is an empty
 * placeholder and every refresh reports an empty list.
 */
public class u97a {

    private final View view;
    private BooleanListener<Boolean> emptyListener;
    private BooleanListener<Boolean> errorListener;

    private u97a(View view) {
        this.view = view;
    }

    /** A new card for the given entrance. */
    public static u97a ᅾ(String entrance) {
        Context context = InnerManager.getContext();
        FrameLayout view = new FrameLayout(context);
        u97a card = new u97a(view);
        view.setTag(card);
        return card;
    }

    /** The card already shown in the given view. */
    public static u97a ᘷ(View view) {
        if (view != null && view.getTag() instanceof u97a) {
            return (u97a) view.getTag();
        }
        return new u97a(view);
    }

    /** Told true when the list is empty, false when it has rooms. */
    public void ॺ(BooleanListener<Boolean> listener) {
        this.emptyListener = listener;
    }

    /** Told true when the list failed to load. */
    public void ᑎ(BooleanListener<Boolean> listener) {
        this.errorListener = listener;
    }

    /** Loads the list again; the result is posted on the main Looper. */
    public void ᚈ() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (emptyListener != null) {
                    emptyListener.onChanged(Boolean.TRUE);
                }
            }
        });
    }

    /** The card view. */
    public View ཀྵ() {
        return view;
    }
}
