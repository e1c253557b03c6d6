package vue;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.drarivo.oilforjxandroid.wxapi.WXEntryActivity;
import com.drarivo.oilforjxandroid.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import vue.activity.Activity_WebJS;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static final String WXPAY = "{\"type\":\"wechatpay\",\"wxPayBean\":{}}";
    private static final String ALIPAY = "{\"type\":\"alipay\",\"aliPreapy\":\"o\"}";
    private static final String NO = "\"responseData\":false";

    @After
    public void reset() {
        IWXAPI.setSuccess(null);
        PayTask.setSuccess(false);
        AuthTask.setSuccess(null);
    }

    /**
     * Sends the request and checks which entry activity was started. It then creates that activity
     * from the started intent, after which the activity's latest evaluated JavaScript is returned.
     */
    private static String wx(Activity_WebJS a, String data, Class<?> screen) {
        TestPage.call(a, data);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // The raw Class cast lets a Class<?> pass buildActivity's bounded type parameter.
        Robolectric.buildActivity((Class) screen, i).create();
        return TestPage.answer(a);
    }

    private static String ali(Activity_WebJS a, String data) throws Exception {
        // The answer object from before the call is kept so a fresh answer can be told apart.
        String before = TestPage.answer(a);
        TestPage.call(a, data);
        // Polls up to 300 times with 10 ms pauses, about 3 s, draining the main looper each round.
        // The reference comparison stops at the first new answer object, and null means none came.
        for (int n = 0; n < 300; n++, Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            if (before != TestPage.answer(a)) return TestPage.answer(a);
        }
        return null;
    }

    @Test
    public void refusedByDefault() throws Exception {
        Activity_WebJS a = TestPage.open(null);
        assertTrue(wx(a, WXPAY, WXPayEntryActivity.class).contains(NO));
        wx(a, "{\"type\":\"wechatauth\"}", WXEntryActivity.class);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        Intent auth = new Intent("sendauthresult");
        // Counts the receivers for "sendauthresult" before a second Activity_WebJS is set up and
        // destroyed.
        int n = shadowOf(a.getApplication()).getReceiversForIntent(auth).size();
        Robolectric.buildActivity(Activity_WebJS.class).setup().destroy();
        assertEquals(n, shadowOf(a.getApplication()).getReceiversForIntent(auth).size()); // 销毁时注销
        assertTrue(ali(a, ALIPAY).contains(NO));
        assertTrue(ali(a, "{\"type\":\"aliauth\"}").contains(NO));
    }

    @Test
    public void successAnswers() throws Exception {
        IWXAPI.setSuccess("wx1");
        PayTask.setSuccess(true);
        AuthTask.setSuccess("a+b");
        Activity_WebJS a = TestPage.open(null);
        assertTrue(wx(a, WXPAY, WXPayEntryActivity.class).contains("\"responseData\":true"));
        assertTrue(wx(a, "{\"type\":\"wechatauth\"}", WXEntryActivity.class).contains("\"responseData\":\"wx1\""));
        assertTrue(ali(a, ALIPAY).contains("\"responseData\":true"));
        // The auth result "a+b" comes back URL-encoded, with "+" becoming "%2B".
        assertTrue(ali(a, "{\"type\":\"aliauth\"}").contains("\"responseData\":\"a%2Bb\""));
    }

    @Test
    public void payLinks() {
        Activity_WebJS a = TestPage.open(null);
        WebView web = TestPage.web(a);
        WebViewClient c = shadowOf(web).getWebViewClient();
        // A complete para JSON starts WXPayEntryActivity, while a malformed para for either pay
        // type only shows the error toast.
        c.shouldOverrideUrlLoading(web, "app://type=payViaWeChat&para={\"sign\":\"s\",\"partnerid\":\"1\",\"timestamp\":\"1\","
                + "\"noncestr\":\"n\",\"prepayid\":\"p\",\"package\":\"k\",\"appid\":\"a\"}");
        assertEquals(WXPayEntryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        c.shouldOverrideUrlLoading(web, "app://type=payViaWeChat&para={bad");
        assertEquals("返回信息有误，无法支付", ShadowToast.getTextOfLatestToast());
        // Clearing toasts keeps the last check from passing on the previous toast.
        ShadowToast.reset();
        c.shouldOverrideUrlLoading(web, "app://type=payViaAlipay&para=bad");
        assertEquals("返回信息有误，无法支付", ShadowToast.getTextOfLatestToast());
    }
}
