/*
 * Turns an Alipay pay or auth result into exactly one AliCallBack call on the main thread.
 * PayUtils posts the SDK's result map as msg.obj, with what set to PAY or AUTH. handleMessage
 * checks resultStatus first. Only for auth does it then read result_code and auth_code out of the
 * "k=v&k=v" result string.
 */
package com.drarivo.oilforjxandroid.ali_pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

/**
 * 支付宝支付/授权结果处理 (主线程)
 */
public class AliHandler extends Handler {
    /**
     * Message what values set by PayUtils; anything other than PAY is handled as an auth result.
     */
    public static final int PAY = 1, AUTH = 2;
    private final AliCallBack callBack;

    public AliHandler(AliCallBack callBack) {
        super(Looper.getMainLooper());
        this.callBack = callBack;
    }

    @Override
    public void handleMessage(Message msg) {
        Map<String, String> r = (Map<String, String>) msg.obj;
        String result = r.get("result");
        if (!"9000".equals(r.get("resultStatus"))) {
            callBack.onFail();
        } else if (msg.what == PAY) {
            callBack.onPaySuccess();
        } else if ("200".equals(get(result, "result_code"))) {
            callBack.onAuthSuccess(get(result, "auth_code"));
        } else {
            callBack.onFail();
        }
    }

    // 从 "k1=v1&k2=v2" 中取值
    private static String get(String result, String key) {
        // Example: result "result_code=200&auth_code=xy" with key "auth_code" gives "xy"; the
        // first matching pair wins and a missing key gives null.
        for (String s : result.split("&")) {
            if (s.startsWith(key + "=")) return s.substring(key.length() + 1);
        }
        return null;
    }

    public interface AliCallBack {
        void onPaySuccess();

        void onAuthSuccess(String authCode);

        void onFail();
    }
}
