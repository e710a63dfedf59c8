// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AdData;

/** Title bar of the author screen: back, works count, follow and menu buttons. */
public class DPAuthorHoverView extends LinearLayout {

    private final TextView back;
    private final TextView title;
    private final TextView follow;
    private final TextView menu;
    private HoverActionListener listener;
    private AdData author;
    private int worksCount;

    public DPAuthorHoverView(Context context) {
        this(context, null);
    }

    public DPAuthorHoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        back = new TextView(context);
        back.setText("<");
        title = new TextView(context);
        title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
        follow = new TextView(context);
        follow.setText("关注");
        menu = new TextView(context);
        menu.setText("...");
        addView(back);
        addView(title);
        addView(follow);
        addView(menu);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBack(v);
                }
            }
        });
        follow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFollow(v);
                }
            }
        });
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenu(v);
                }
            }
        });
    }

    public void setListener(HoverActionListener listener) {
        this.listener = listener;
    }

    public void bind(AdData author, boolean hideFollow) {
        this.author = author;
        follow.setVisibility(hideFollow ? GONE : follow.getVisibility());
    }

    public void setWorksCount(int count) {
        worksCount = count;
        title.setText(String.valueOf(count));
    }

    public void setTitleVisible(boolean visible) {
        title.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setFollowVisible(boolean visible) {
        follow.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getTitleHeight() {
        return getHeight();
    }

    public interface HoverActionListener {
        void onBack(View view);

        void onFollow(View view);

        void onMenu(View view);
    }
}
