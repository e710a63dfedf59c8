/*
 * Feeds XMarqueeView rows from a list of MarqueeViewBean. The adapter holds its own copy; setData
 * replaces it and tells the view through notifyDataChanged, and onBindView sets the text and the
 * tap. An in-app link passes this adapter's type to DispatchActivity as the value, so the target
 * can tell which page's marquee opened it. Any other link opens the web view.
 */
package com.garrilix.walk.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrilix.common.bean.walk.MarqueeViewBean;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.utils.UrlUtils;
import com.garrilix.walk.widget.XMarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad words of a marquee, one row each; a tap opens the word's link (an in-app page through
 * DispatchActivity, a web address in the web view). {@code type} tells which page the marquee is on.
 */
public class HomeMarqueeAdapter extends XMarqueeView.Adapter {

    private final List<MarqueeViewBean> items = new ArrayList<>();
    /**
     * Used both to inflate rows and to start the target screens.
     */
    private final Context context;
    private final String type;

    /**
     * The constructor fills the list without notifying; setData is the call that refreshes a
     * marquee that is already running.
     */
    public HomeMarqueeAdapter(List<MarqueeViewBean> data, Context context, String type) {
        this.context = context;
        this.type = type;
        if (data != null) {
            items.addAll(data);
        }
    }

    public void setData(List<MarqueeViewBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Inflated with the parent for layout params but not attached; the marquee view adds the
        // row itself.
        return LayoutInflater.from(context).inflate(R.layout.item_home_marquee, parent, false);
    }

    @Override
    public void onBindView(View view, int position) {
        MarqueeViewBean item = items.get(position);
        ((TextView) view.findViewById(R.id.marquee_text)).setText(item.getText());
        // Set again on each bind with the current item, so a reused row opens the link of the text
        // it now shows.
        view.setOnClickListener(v -> open(item.getUrl()));
    }

    private void open(String url) {
        // A row without a link ignores taps.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (UrlUtils.isInnerLink(url)) {
            // The marquee's type goes as DispatchActivity's value text, with position 0.
            DispatchActivity.start(context, UrlUtils.getInnerLinkKey(url), type);
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", "");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
