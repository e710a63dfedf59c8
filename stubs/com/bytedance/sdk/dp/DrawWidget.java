// Stand-in for the Pangle content SDK (DP, not served here): the draw (full-screen short video) widget.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's video feed and player can't be had: this widget is a vertical pager of numbered
 * pages, and each page that comes into view counts as a video starting to play, reported to the
 * params' listener by onDPVideoPlay with the page's group id.
 */
final class DrawWidget implements IDPWidget {

    private final DPWidgetDrawParams params;
    private Fragment fragment;

    DrawWidget(DPWidgetDrawParams params) {
        this.params = params;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new DrawFragment(params);
        }
        return fragment;
    }

    public static final class DrawFragment extends Fragment {

        private final DPWidgetDrawParams params;

        public DrawFragment() {
            this(new DPWidgetDrawParams());
        }

        DrawFragment(DPWidgetDrawParams params) {
            this.params = params;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ViewPager2 pager = new ViewPager2(inflater.getContext());
            pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
            pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    TextView page = new TextView(parent.getContext());
                    page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    page.setGravity(Gravity.CENTER);
                    page.setBackgroundColor(Color.BLACK);
                    page.setTextColor(Color.WHITE);
                    return new RecyclerView.ViewHolder(page) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText("video " + (position + 1));
                }

                @Override
                public int getItemCount() {
                    return Integer.MAX_VALUE;
                }
            });
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    if (params.mListener != null) {
                        Map<String, Object> video = new HashMap<>();
                        video.put("group_id", (long) position + 1);
                        params.mListener.onDPVideoPlay(video);
                    }
                }
            });
            return pager;
        }
    }
}
