package com.solrovia.mobonews.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solrovia.StaticParameter;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls this screen back after the SendAuth request of WeChatAuthHelper.login. An approved
 * login hands its code on as GET_WEIXIN_ACCOUNT_INFO, which WeixinAccountBinder turns into a
 * binding. The screen has no view and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, StaticParameter.getWxAppId(), false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent data = new Intent();
            data.putExtra("code", ((SendAuth.Resp) resp).code);
            EventBus.fireEvent(EventType.GET_WEIXIN_ACCOUNT_INFO, data);
        }
        finish();
    }
}
