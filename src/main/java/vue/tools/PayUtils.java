/*
 * Starts WeChat and Alipay pay or auth flows. WeChat requests go through a newly created and
 * registered IWXAPI, and their results arrive outside this class. Alipay calls block, so they run
 * on new threads and post their result map to an AliHandler, which reports on the main thread.
 */
package vue.tools;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.drarivo.oilforjxandroid.ali_pay.AliHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import vue.mouble.Bean.WXPayBean;

/**
 * 微信/支付宝 支付与授权
 */
public class PayUtils {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI wxApi(Context context) {
        // Created and registered on every request rather than cached.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        api.registerApp(WX_APP_ID);
        return api;
    }

    public static void payForWX2(Context context, WXPayBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackages();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        wxApi(context).sendReq(req);
    }

    public static void wxAuth(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        // Scope and state are fixed; WeChat returns the state string with the auth response.
        req.scope = "snsapi_userinfo";
        req.state = "oilforjx";
        wxApi(context).sendReq(req);
    }

    // 支付宝接口需在子线程调用, 结果交给 handler (null 时丢弃)
    public static void payForAli(final Context context, final String orderInfo, final AliHandler handler) {
        // context must be an Activity because of the cast; true asks the SDK to show its loading
        // UI.
        new Thread(() -> send(handler, AliHandler.PAY, new PayTask((Activity) context).payV2(orderInfo, true))).start();
    }

    public static void aliAuth(final Context context, final AliHandler handler) {
        new Thread(() -> send(handler, AliHandler.AUTH, new AuthTask((Activity) context).authV2("", true))).start();
    }

    private static void send(AliHandler handler, int what, Map<String, String> result) {
        // obtainMessage stores the map in msg.obj and what as PAY or AUTH, the form
        // AliHandler.handleMessage reads.
        if (handler != null) handler.sendMessage(handler.obtainMessage(what, result));
    }
}
