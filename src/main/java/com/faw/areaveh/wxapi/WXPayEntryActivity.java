package com.faw.areaveh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarero.gac.areavehicle.constants.AppConstants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the result of a WeChat Pay request. It broadcasts the result to
 * the pay presenter that started the payment and closes: a deposit payment (payType
 * "WXPAYDEPOSIT") gets WXRECHARGEOKDEPOSIT / WXRECHARGECANCLEDEPOSIT, any other payment
 * WXRECHARGEOK / WXRECHARGECANCLE. Only receivers holding RECEIVER_PAY get them.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String PERMISSION_PAY = "com.quarero.gac.areavehicle.permission.RECEIVER_PAY";

    /**
     * Set by the pay presenters before they send the request.
     */
    public static String payType;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID_ALT);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean deposit = "WXPAYDEPOSIT".equals(payType);
            // errCode 0 is paid; -1 (error) and -2 (cancelled by the user) are both reported as
            // cancelled.
            String action = resp.errCode == BaseResp.ErrCode.ERR_OK ? "WXRECHARGEOK" : "WXRECHARGECANCLE";
            sendBroadcast(new Intent(deposit ? action + "DEPOSIT" : action), PERMISSION_PAY);
            // The tag belongs to the payment just answered; a later top-up (which sets none) is not a deposit.
            payType = null;
        }
        finish();
    }
}
