// Stand-in for the WeChat open SDK API: plays the WeChat app by opening this app's wxapi result screens.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class IWXAPI {
    private static String okCode; // 仅测试设置: 非 null 时支付/授权成功
    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    public static void setSuccess(String code) {
        okCode = code;
    }

    /**
     * Always true; the appId is neither kept nor checked.
     */
    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        boolean auth = req instanceof SendAuth.Req;
        Intent i = new Intent().setClassName(context, context.getPackageName() + ".wxapi."
                + (auth ? "WXEntryActivity" : "WXPayEntryActivity"))
                .putExtra("wx_auth", auth).putExtra("wx_code", okCode)
                .putExtra("wx_err", okCode != null ? BaseResp.ErrCode.ERR_OK
                        : auth ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_USER_CANCEL);
        if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return true;
    }

    public boolean handleIntent(Intent i, IWXAPIEventHandler handler) {
        if (!i.hasExtra("wx_err")) return false;
        BaseResp r;
        if (i.getBooleanExtra("wx_auth", false)) {
            SendAuth.Resp a = new SendAuth.Resp();
            a.code = i.getStringExtra("wx_code");
            r = a;
        } else {
            r = new PayResp();
        }
        r.errCode = i.getIntExtra("wx_err", 0);
        handler.onResp(r);
        return true;
    }
}
