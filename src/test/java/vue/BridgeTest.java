/*
 * Robolectric tests that drive Activity_WebJS through its JS bridge and check how it loads and
 * titles a page from its intent extras. They also run Activity_SelectHost and HttpService against
 * a local HttpServer. TestPage plays the web page: it sends bridge messages and reads back the
 * JavaScript the activity evaluates. The host test changes the JVM proxy properties and the static
 * Contants.URL_Host, then restores both in finally.
 */
package vue;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivo.oilforjxandroid.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.function.BooleanSupplier;

import vue.activity.Activity_SelectHost;
import vue.activity.Activity_WebJS;
import vue.application.Contants;
import vue.mouble.Bean.AdInfo;
import vue.mouble.http.HttpService;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void bridgeCall() {
        var c = Robolectric.buildActivity(Activity_WebJS.class).setup();
        var a = c.get();
        // storeitem answers true, and the following getitem on the same key answers the stored
        // "v".
        assertTrue(TestPage.call(a, "{\"type\":\"storeitem\",\"key\":\"k\",\"value\":\"v\"}").contains("\"responseData\":true"));
        assertTrue(TestPage.call(a, "{\"type\":\"getitem\",\"key\":\"k\"}").contains("\"responseData\":\"v\""));
        // An unknown type gets no answer carrying this call's callback id, so TestPage.call
        // returns null.
        assertNull(TestPage.call(a, "{\"type\":\"x\"}"));
        // A pause and resume makes the activity push a pagewillshow event to the page.
        c.pause().resume();
        assertTrue(TestPage.answer(a).contains("pagewillshow"));
    }

    @Test
    public void container() {
        var a = TestPage.open(new Intent().putExtra("path", "http://h/index.html?a=1").putExtra("isnativetop", "1"));
        var web = Shadows.shadowOf(TestPage.web(a));
        // Because the path already has a query, the load adds "&v_" and six digits after it, e.g.
        // "...?a=1&v_123456".
        assertTrue(web.getLastLoadedUrl().matches("http://h/index\\.html\\?a=1&v_\\d{6}"));
        // isnativetop "1" shows the native title bar; the null intent at the end of the test hides
        // it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_title).getVisibility());
        // The loading dialog is taken before the progress events, so the check sees that same
        // dialog dismissed at 100.
        var loading = ShadowDialog.getLatestDialog();
        web.getWebChromeClient().onReceivedTitle(null, "T");
        web.getWebChromeClient().onProgressChanged(null, 100);
        assertFalse(loading.isShowing());
        TextView title = a.findViewById(R.id.tv_titleName);
        assertEquals("T", title.getText().toString());
        TestPage.call(a, "{'type':'resettitle','title':'R'}");
        TestPage.call(a, "{'type':'reloadweb'}");
        a.findViewById(R.id.iv_webRefresh).performClick();
        // resettitle replaces the page title "T" with "R", and reloadweb plus the refresh button
        // give two reloads, hence "R2".
        assertEquals("R2", title.getText().toString() + web.getReloadInvocations());
        assertEquals(View.GONE, TestPage.open(null).findViewById(R.id.layout_title).getVisibility());
    }

    @Test
    public void hostListAndPost() throws Exception {
        // 本机代理，showTime 回显表单
        var s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            byte[] b = ("{\"list\":[{\"name\":\"A\",\"url\":\"a\"},{\"name\":\"B\",\"url\":\"b\"}],\"showTime\":\""
                    + new String(ex.getRequestBody().readAllBytes()) + "\"}").getBytes();
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        s.start();
        // Kept so that finally can restore the host that the list click overwrites.
        var host = Contants.URL_Host;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + s.getAddress().getPort());
        try {
            var a = Robolectric.buildActivity(Activity_SelectHost.class).setup().get();
            ListView lv = a.findViewById(R.id.lv_select);
            // The list fills asynchronously, so the test waits until both entries arrive.
            waitFor(() -> lv.getAdapter().getCount() == 2);
            String names = "";
            for (int i = 0; i < 2; i++) names += ((TextView) lv.getAdapter().getView(i, null, lv)).getText();
            assertEquals("AB", names);
            // Position 1 is entry "B", whose url "b" becomes Contants.URL_Host before
            // Activity_WebJS starts.
            lv.performItemClick(null, 1, 1);
            assertEquals(Activity_WebJS.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertEquals("b", Contants.URL_Host);

            var got = new ArrayList<String>();
            var cb = new HttpService.CallBack<AdInfo>() {
                public void onSuccess(AdInfo ad) { got.add(ad.getShowTime()); }
                public void onFail() { got.add("fail"); }
            };
            var form = Map.of("t", "3");
            // The handler echoes the form body "t=3" as showTime, so onSuccess records it; the
            // empty URL then fails and records "fail".
            HttpService.post("http://127.0.0.1:" + s.getAddress().getPort() + "/ad", form, cb);
            waitFor(() -> got.size() == 1);
            HttpService.post("", form, cb);
            waitFor(() -> got.size() == 2);
            assertEquals("[t=3, fail]", got.toString());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            Contants.URL_Host = host;
            s.stop(0);
        }
    }

    /**
     * Polls up to 100 times with 50 ms pauses, about 5 s, draining the main looper each round so
     * callbacks posted there run. On timeout it returns quietly, and the next assertion fails.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++, Thread.sleep(50)) ShadowLooper.idleMainLooper();
    }
}
