// Stand-in for OkGo (com.lzy.okgo): 真实 HTTP 请求（HttpURLConnection，遵守 http.proxyHost/http.proxyPort），
// 后台线程执行，结果回到主线程
package com.lzy.okgo;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class OkGo {
    private final String url;
    private final String form; // POST 表单，GET 时为 null

    private OkGo(String url, String form) {
        this.url = url;
        this.form = form;
    }

    // <T> 只为 OkGo.<String>get(...) 的写法
    public static <T> OkGo get(String url) {
        return new OkGo(url, null);
    }

    /**
     * Unlike OkGo, where post(url) returns a builder that takes fields through params(...), this
     * takes every field at once as a URL-encoded body; an empty map still sends a POST, with an
     * empty body.
     */
    public static OkGo post(String url, Map<String, String> params) {
        Uri.Builder b = new Uri.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) b.appendQueryParameter(e.getKey(), e.getValue());
        String q = b.build().getEncodedQuery();
        return new OkGo(url, q == null ? "" : q);
    }

    public void execute(StringCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                if (form != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
                }
                String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                main.post(() -> callback.onSuccess(new Response<>(body)));
            } catch (Exception e) {
                main.post(callback::onError);
            }
        }).start();
    }
}
