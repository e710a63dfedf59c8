// Stand-in for the WeChat app (a host program that can't be had here): its entry for apps' requests.
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

/**
 * The WeChat app's entry that the WeChat SDK sends a request to. A signed-in user here authorises
 * every sign-in request (SendAuth) at once: the answer, with a fresh code and the request's state,
 * goes back through the SDK's own channel to the calling app's wxapi.WXEntryActivity. Other
 * requests are not answered.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String caller = getIntent().getStringExtra(ConstantsAPI.APP_PACKAGE);
        if (extras != null && caller != null
                && extras.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Req req = new SendAuth.Req(extras);
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = req.transaction;
            resp.state = req.state;
            // A random 32-hex-digit value, not a code issued by WeChat's servers; language and
            // country are fixed instead of taken from the user's settings as in the real app.
            resp.code = UUID.randomUUID().toString().replace("-", "");
            resp.lang = "zh_CN";
            resp.country = "CN";
            Bundle answer = new Bundle();
            resp.toBundle(answer);
            answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = caller;
            args.content = getIntent().getStringExtra(ConstantsAPI.CONTENT);
            args.bundle = answer;
            MMessageActV2.send(this, args);
        }
        finish();
    }
}
