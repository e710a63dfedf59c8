// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.BaseViewModel;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.proguard.follow.FavoriteFragment;
import com.bytedance.sdk.dp.proguard.userprofile.UserFavoriteVideoAdapter;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ContentItem;

/**
 * The user's home page ("我的"): two tabs, the liked videos (a grid of UserFavoriteVideoAdapter) and
 * the followed authors (the app's FavoriteFragment), each handed the profile params and extra
 * params launch() was given, as DPAuthor2Activity hands the author page its own.
 */
public class DPHomePageActivity extends FragmentActivity {

    private static final String EXTRA_TOKEN = "dp_home_page_launch_token";
    private static final Map<Long, Object[]> LAUNCHES = new HashMap<>();
    private static long sNextToken;

    public static void launch(DPWidgetUserProfileParam params, Map<String, Object> extra) {
        long token;
        synchronized (LAUNCHES) {
            token = ++sNextToken;
            LAUNCHES.put(token, new Object[]{params, extra});
        }
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPHomePageActivity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long token = getIntent() == null ? -1L : getIntent().getLongExtra(EXTRA_TOKEN, -1L);
        Object[] launch;
        synchronized (LAUNCHES) {
            launch = LAUNCHES.remove(token);
        }
        DPWidgetUserProfileParam params = launch != null && launch[0] instanceof DPWidgetUserProfileParam
                ? (DPWidgetUserProfileParam) launch[0] : new DPWidgetUserProfileParam();
        Map<String, Object> extra = launch != null && launch[1] instanceof Map
                ? (Map<String, Object>) launch[1] : new HashMap<String, Object>();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xFF161823);
        LinearLayout tabs = new LinearLayout(this);
        page.addView(tabs);
        final FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        page.addView(container, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(page);
        final LikedVideosFragment liked = new LikedVideosFragment();
        liked.setWidgetParams(params, extra);
        final FavoriteFragment follows = new FavoriteFragment();
        follows.setWidgetParams(params, extra);
        addTab(tabs, "喜欢", container.getId(), liked, follows);
        addTab(tabs, "关注", container.getId(), follows, liked);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), liked).commitNow();
        }
    }

    /** A tab shows its page (made at its first showing) and hides the other. */
    private void addTab(LinearLayout tabs, String title, final int containerId, final Fragment fragment,
                        final Fragment other) {
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setTextColor(Color.WHITE);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 30, 0, 30);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (!fragment.isAdded()) {
                    transaction.add(containerId, fragment);
                }
                transaction.show(fragment);
                if (other.isAdded()) {
                    transaction.hide(other);
                }
                transaction.commitNow();
            }
        });
        tabs.addView(tab, new LinearLayout.LayoutParams(0, -2, 1));
    }

    /** The liked videos, three to a row; a tap plays them from the one tapped. */
    public static class LikedVideosFragment extends BaseFragment<DPHomePageViewModel, DPWidgetUserProfileParam> {
        private UserFavoriteVideoAdapter adapter;
        private boolean hasMore;

        @Override
        protected Object getLayoutId() {
            return R.layout.ttdp_frag_basic_recycler_view;
        }

        @Override
        protected void initViews(View root) {
            RecyclerView list = findView(R.id.ttdp_favorite_video_recycler_view);
            adapter = new UserFavoriteVideoAdapter(viewModel, widgetParam, pageParams);
            final GridLayoutManager grid = new GridLayoutManager(root.getContext(), 3);
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.getItemViewType(position) == UserFavoriteVideoAdapter.TYPE_ITEM ? 1 : 3;
                }
            });
            list.setLayoutManager(grid);
            list.setAdapter(adapter);
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore
                            && grid.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                        viewModel.loadLikedVideos(false);
                    }
                }
            });
        }

        @Override
        protected void initData() {
            viewModel.likedVideos.observe(getLifecycleOwner(), new Observer<BaseViewModel.Result<List<ContentItem>>>() {
                @Override
                public void onChanged(BaseViewModel.Result<List<ContentItem>> result) {
                    if (result.getExtra() instanceof Boolean) {
                        hasMore = (Boolean) result.getExtra();
                    }
                    adapter.setData(result.getData());
                }
            });
            viewModel.loadLikedVideos(true);
        }
    }
}
