// Stand-in for the JS bridge library com.gzsll.jsbridge: 网页调 JS 接口 WVJBInterface.send(消息)，
// 消息 {"handlerName":..,"data":..,"callbackId":..}；应答和 callHandler 经 evaluateJavascript 调 WVJBBridge.receive(...)
package com.gzsll.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WVJBWebView extends WebView {

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public WVJBWebView(Context context) {
        super(context);
        addJavascriptInterface(this, "WVJBInterface");
    }

    public void registerHandler(String name, WVJBHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name) {
        toPage(Collections.singletonMap("handlerName", name));
    }

    // 网页发来的消息（JS 线程），转到主线程交给处理器
    @JavascriptInterface
    public void send(final String message) {
        main.post(() -> {
            try {
                JSONObject m = new JSONObject(message);
                Object id = m.opt("callbackId");
                WVJBHandler h = handlers.get(m.optString("handlerName"));
                if (h != null) h.request(m.opt("data"), data -> {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("responseId", id);
                    r.put("responseData", data); // JSONObject(Map) 会 wrap
                    toPage(r);
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void toPage(Map<String, ?> message) {
        evaluateJavascript("WVJBBridge.receive(" + new JSONObject(message) + ")", null);
    }
}
