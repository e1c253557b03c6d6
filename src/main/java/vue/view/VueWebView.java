/*
 * A WVJBWebView subclass that adds only the context constructor.
 */
package vue.view;

import android.content.Context;

import com.gzsll.jsbridge.WVJBWebView;

// APP 的 WebView（带 JS 桥）
public class VueWebView extends WVJBWebView {

    public VueWebView(Context context) {
        super(context);
    }
}
