package com.solrovia.mobonews.wxapi;

import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * WeChat calls this screen back with the result of a PayReq sent by PayActivity, which waits for
 * APY_SUCCESS or APY_FAIL. Like WXEntryActivity it has no view and closes at once.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.fireEvent(resp.errCode == BaseResp.ErrCode.ERR_OK ? EventType.APY_SUCCESS : EventType.APY_FAIL);
        }
        finish();
    }
}
