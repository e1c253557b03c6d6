// Stand-in for Alipay's pay task: answers "6001" (not paid) unless a test set success.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean ok; // 仅测试设置

    public static void setSuccess(boolean success) {
        ok = success;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> m = new HashMap<>();
        // Ignores orderInfo; only the static flag sets the status.
        m.put("resultStatus", ok ? "9000" : "6001");
        m.put("result", "");
        return m;
    }
}
