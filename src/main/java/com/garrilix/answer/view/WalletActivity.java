package com.garrilix.answer.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.mvvm.ui.activity.WebActivity;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.event.EventCodes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnswerPresenter;
import unnamed.AnswerViewListener;

/**
 * The idiom section's older wallet page: shows the WalletView that AnswerPresenter builds and does
 * what the view asks of its host (rule dialog and page, the interstitial on a repeat visit).
 */
public class WalletActivity extends AppCompatActivity implements AnswerViewListener {

    private AnswerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AnswerPresenter(this, this);
        presenter.handleWxIntent(savedInstanceState);
        setContentView(presenter.getAnswerView());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // counts today's visits; the view asks for the interstitial on the second one
        presenter.onDestroyView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The WeChat code of the bind this page asked for (state tag WECHAT_BIND). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWXEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getCode())
                && TextUtils.equals(event.getPosition(), "" + EventCodes.WECHAT_BIND)) {
            presenter.fetchWechatInfo(event.getCode());
        }
    }

    @Override
    public void showRuleDialog(RuleBean rule) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setTitle(rule.getTitle()).setMessage(rule.getContent())
                .setPositiveButton("知道了", null).show();
    }

    @Override
    public void showAd() {
        InterFullSinglePresenter.Companion.getInstance(this).showAd(EventCodes.POSITION_WALLET, null, this);
    }

    @Override
    public void openRuleUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(this, WebActivity.class).putExtra("web_url", url));
        }
    }
}
