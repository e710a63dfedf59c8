/*
 * Shows the current user's withdrawal records in a load-more list, fetching them page by page
 * through TiXianRecordModel. onCreate loads the first page with isHead true, and the list's
 * load-more listener calls loadData with isHead false. Each result either replaces or extends
 * withdrawList, the single backing list shared with the adapter. pageIndex and pageSize decide
 * whether another page may exist and which page number is sent next.
 */
package com.garrilix.walk.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.base.BaseActivity;
import com.garrilix.common.bean.walk.WithdrawBeanList;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.dialog.LoadingDialog;
import com.garrilix.walk.R;
import com.garrilix.walk.home.adapter.WithdrawAdapter;
import com.garrilix.walk.home.model.TiXianRecordModel;
import com.garrilix.walk.widget.ScollListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultCallback3;
import unnamed.UserManager;

/**
 * 提现记录activity
 */

@Route(path = "/b_walk_feed/NewWithDrawDataActivity")
public class NewWithDrawDataActivity extends BaseActivity {

    private ScollListView listView;
    private LoadingDialog progressDialog;
    private String userId;
    private WithdrawAdapter adapter;
    private List<WithdrawBeanList.WithdrawInfo> withdrawList = new ArrayList<>();
    /**
     * A page whose size equals pageSize is taken to mean another page may follow.
     */
    private int pageSize = 20; //默认20
    /**
     * Advanced only after a full page arrives; it is the page number sent on each load-more
     * request.
     */
    private int pageIndex = 1;
    private Context context;


    //沉浸式状态栏
    private void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor("#FFFFFF");
        immersionBar.fitsSystemWindows(true);
        immersionBar.navigationBarDarkIcon(true);
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.navigationBarColorTransform("#ffffff");
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    private void initView() {

        ImageView back = (ImageView) findViewById(R.id.telephone_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ScollListView) findViewById(R.id.tx_result_lv);
        listView.setOnLoadMoreListener(new ScollListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the userId field read in onCreate, not a fresh lookup.
                loadData(userId, false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_withdrawjl_layout);
        initStatusBar();
        context = this;
        // Read once here; every later load, including load-more, reuses this value.
        userId = UserManager.getInstance().getUserId();
        initView();
        loadData(userId, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取提现记录
     */
    public void loadData(String userId, boolean isHead) {
        // A new dialog is created on each call, and the callbacks dismiss whichever one the field
        // holds by then.
        progressDialog = new LoadingDialog(context, "正在获取记录...", true, true);
        TiXianRecordModel tiXianRecordModel = new TiXianRecordModel(new ResultCallback3<List<WithdrawBeanList.WithdrawInfo>>() {
            @Override
            public void onError(String responseStr, int type) {
                // Stops callbacks from touching views after the activity is finishing or
                // destroyed.
                if (isFinishing() || isDestroyed())
                    return;
                if (progressDialog == null) return;
                progressDialog.dismiss();
                ToastUtils.showToast("数据加载失败，请重试...");
            }

            @Override
            public void onSuccess(List<WithdrawBeanList.WithdrawInfo> withdrawInfoList, int type) {
                if (isFinishing() || isDestroyed())
                    return;
                if (withdrawList == null) return;
                progressDialog.dismiss();
                // Only when nothing has been loaded yet and the result is null or empty: a toast
                // is shown, an adapter over that result is set, and the paging logic below is
                // skipped, so the load-more state is left unchanged.
                if (withdrawList.isEmpty()) {
                    if (withdrawInfoList == null || withdrawInfoList.isEmpty()) {
                        ToastUtils.showToast("没有提现记录");
                        adapter = new WithdrawAdapter(context, withdrawInfoList);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                if (withdrawInfoList == null) withdrawInfoList = new ArrayList<>();
                // With pageSize 20, a full page of 20 moves pageIndex from 1 to 2 and enables
                // load-more; a page of 7 disables it.
                if (withdrawInfoList.size() == pageSize) {
                    pageIndex++;
                    listView.setLoadMoreState(true, "");
                } else {
                    listView.setLoadMoreState(false, "");
                }
                Log.d("TAG", "---------- responseStr isHead ="+ isHead);
                // A head load replaces the rows and builds a fresh adapter; otherwise rows are
                // appended to the same list the existing adapter holds, so notifyDataSetChanged is
                // enough.
                if (isHead) {
                    withdrawList.clear();
                    withdrawList.addAll(withdrawInfoList);
                    adapter = new WithdrawAdapter(context, withdrawList);
                    listView.setAdapter(adapter);
                } else {
                    withdrawList.addAll(withdrawInfoList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Head loads always request page "1"; later loads send pageIndex as text.
        tiXianRecordModel.requestWithdrawRecords(userId, isHead ? "1" : "" + pageIndex);
    }
}
