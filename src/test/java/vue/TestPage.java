/*
 * Stands in for the page in Activity_WebJS. call posts a bridge message to the phonebridge handler
 * through the WVJBInterface JavaScript interface, and answer reads the last JavaScript the WebView
 * evaluated. A static counter gives each message its own callback id.
 */
package vue;

import android.content.Intent;
import android.view.ViewGroup;

import com.drarivo.oilforjxandroid.R;
import com.gzsll.jsbridge.WVJBWebView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import vue.activity.Activity_WebJS;

// 扮演网页：经桥的 JS 接口发消息，读回桥评估的 JS
public class TestPage {
    /**
     * Shared by every test in the JVM; it only has to keep ids distinct.
     */
    private static int id;

    public static Activity_WebJS open(Intent intent) {
        return Robolectric.buildActivity(Activity_WebJS.class, intent).setup().get();
    }

    public static String call(Activity_WebJS a, String data) {
        // Quoted so it can be matched inside the answer, e.g. "cb3".
        String cb = "\"cb" + (++id) + "\"";
        ((WVJBWebView) Shadows.shadowOf(web(a)).getJavascriptInterface("WVJBInterface"))
                .send("{\"handlerName\":\"phonebridge\",\"data\":" + data + ",\"callbackId\":" + cb + "}");
        // Lets handlers that reply through the main looper run before the answer is read.
        ShadowLooper.idleMainLooper();
        String js = answer(a);
        // An answer only counts if it carries this call's id, so an older answer or none gives
        // null.
        return js != null && js.contains(cb) ? js : null;
    }

    public static String answer(Activity_WebJS a) {
        return Shadows.shadowOf(web(a)).getLastEvaluatedJavascript();
    }

    static WVJBWebView web(Activity_WebJS a) {
        ViewGroup root = a.findViewById(R.id.rl_root);
        return (WVJBWebView) root.getChildAt(root.getChildCount() - 1); // 测高的 WebView 插在 0 位
    }
}
