// Stand-in for cc.tjtech.pay.PaySignBuilder, the maker's wrapper over Alipay (PayTask.payV2) and WeChat
// Pay (PayReq + IWXAPI.sendReq); no artifact is served. Billing can't be had here, so every payment
// answers unpaid: Alipay with resultStatus "6001" (cancelled by the user), WeChat by reporting a cancel
// (errCode -2) to the app's <package>.wxapi.WXPayEntryActivity, the way the WeChat app answers
// (through the WeChat SDK's MMessageActV2, whose classes need JVM bytecode verification off to load).
// Only test code may switch it to paid (the package-visible field paid; nothing in main code sets it).
package cc.tjtech.pay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashMap;
import java.util.Map;

public class PaySignBuilder {

    /** Test-only switch: when true, payments answer paid. Set only from test code in this package. */
    static volatile boolean paid;

    public static AliPay aliPay(String orderInfo) {
        return new AliPay(orderInfo);
    }

    public static WxPay wxPay(String appId, String partnerId, String prepayId, String nonceStr,
                              String timeStamp, String packageValue, String sign, String extData) {
        return new WxPay(appId, prepayId, extData);
    }

    public static class AliPay {
        private final String orderInfo;

        AliPay(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        /** The result map of PayTask.payV2: resultStatus, result, memo. */
        public Map<String, String> pay(Activity activity) {
            Map<String, String> result = new HashMap<>();
            if (paid) {
                result.put("resultStatus", "9000");
                result.put("memo", "");
            } else {
                result.put("resultStatus", "6001");
                result.put("memo", "用户中途取消");
            }
            result.put("result", "");
            return result;
        }
    }

    public static class WxPay {
        private static final String WX_TOKEN = "com.tencent.mm.openapi.token";

        private final String appId;
        private final String prepayId;
        private final String extData;

        WxPay(String appId, String prepayId, String extData) {
            this.appId = appId;
            this.prepayId = prepayId;
            this.extData = extData;
        }

        /**
         * Like IWXAPI.sendReq: sends the answer (cancelled, or paid under the test switch) to the
         * app's WXPayEntryActivity and returns true; false when it can't be sent.
         */
        public boolean pay(Activity activity) {
            PayResp resp = new PayResp();
            resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            resp.prepayId = prepayId;
            resp.extData = extData;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            bundle.putString("wx_token_key", WX_TOKEN);

            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = activity.getPackageName();
            args.targetClassName = activity.getPackageName() + ".wxapi.WXPayEntryActivity";
            args.content = "weixin://sendresp?appid=" + appId;
            args.token = WX_TOKEN;
            args.bundle = bundle;
            args.launchMode = 0;
            try {
                return MMessageActV2.send(activity, args);
            } catch (LinkageError e) {
                Log.e("PaySignBuilder", "WeChat SDK classes can't load here (JVM bytecode verification on?)", e);
                return false;
            }
        }
    }
}
