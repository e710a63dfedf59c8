/*
 * Receives the intent that WeChat returns to and passes it to the SDK handler, which reports
 * through onReq and onResp; the page then closes. Only a successful authorisation produces an
 * event. Its state is stripped of the bind prefix to recover the position that the asking page
 * chose.
 */
package com.walk.home.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrilix.common.bean.walk.BindWXEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat hands back its answer to the app's requests (the WeChat SDK starts the package's
 * wxapi.WXEntryActivity). An authorised sign-in's code goes out as a {@link BindWXEvent} with the
 * position the request's state carried ("wechat_sdk_bind_" + position), so the page that asked
 * trades it for the user's WeChat profile. The page shows nothing and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String STATE_PREFIX = "wechat_sdk_bind_";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest answer when the activity is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(intent, this);
        // The activity is finished for every intent, whatever the SDK made of it.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // a refused or cancelled sign-in brings no code: the pages wait for none
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            String state = auth.state == null ? "" : auth.state;
            // For example, a state of wechat_sdk_bind_2 gives position 2, while a state without
            // the prefix is passed on whole.
            String position = state.startsWith(STATE_PREFIX) ? state.substring(STATE_PREFIX.length()) : state;
            EventBus.getDefault().post(new BindWXEvent(auth.code, position));
        }
    }
}
