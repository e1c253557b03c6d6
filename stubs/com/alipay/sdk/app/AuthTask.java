// Stand-in for Alipay's sign-in task: answers "6001" (not authorized) unless a test set an auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static String okCode; // 仅测试设置

    public static void setSuccess(String authCode) {
        okCode = authCode;
    }

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> m = new HashMap<>();
        // Ignores authInfo; the status comes only from the test-set code.
        m.put("resultStatus", okCode != null ? "9000" : "6001");
        m.put("result", okCode != null ? "success=true&result_code=200&auth_code=" + okCode : "");
        return m;
    }
}
