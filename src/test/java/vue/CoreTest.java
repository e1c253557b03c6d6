package vue;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.webkit.*;
import android.widget.TextView;

import com.drarivo.oilforjxandroid.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import vue.activity.*;
import vue.application.*;
import vue.tools.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Before
    public void reset() {
        // Finishes all activities AppManager tracks, so the turnback and backindex indexes in
        // navigation count only this test's screens.
        AppManager.getAppManager().finishAllActivity();
    }

    // 下一个启动的界面，null：没有
    private static Intent next(Activity a, Class<?> c) {
        // Taking the intent removes it from the queue, so a later next(a, null) proves nothing
        // else was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c == null ? null : c.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    private static Activity open(Class<? extends Activity> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    private static void putAd(Activity a) {
        SPUtil.put(a, "imageAdUrl", "http://127.0.0.1:1/a");
        // Stores an ad image URL and an advertising JSON, single-quoted, whose showTime is "2".
        SPUtil.put(a, "advertising", "{'showTime':'2'}");
    }

    // 时钟一次只走一帧（100ms）
    private static void idle(int ms) {
        // idle(2900) runs 29 steps and idle(3100) runs 31, each advancing the clock by one 100 ms
        // frame.
        for (int t = 0; t < ms; t += 100) ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void start() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(100));
        Activity w = open(Activity_Welcom.class);
        // With no ad stored, nothing is started before 2.9 s, and Activity_WebJS follows by 3.1 s.
        idle(2900);
        next(w, null);
        idle(200);
        next(w, Activity_WebJS.class);

        // With an ad stored, a new welcome screen goes to Activity_AD instead and starts only that
        // one screen.
        putAd(w);
        w = open(Activity_Welcom.class);
        idle(3100);
        next(w, Activity_AD.class);
        next(w, null);
    }

    @Test
    public void ad() throws Exception {
        Activity a = open(Activity_AD.class);
        // Without an ad image URL, the ad screen goes straight to Activity_WebJS.
        next(a, Activity_WebJS.class); // 没有广告地址
        putAd(a);
        a = open(Activity_AD.class);
        TextView timer = a.findViewById(R.id.tv_timer);
        Thread.sleep(1500); // 走一秒
        ShadowLooper.idleMainLooper();
        // With showTime "2", one second of countdown leaves "1" on the timer.
        assertEquals("1", timer.getText().toString());
        timer.performClick(); // 跳过
        next(a, Activity_WebJS.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void navigation() {
        Activity_WebJS a0 = TestPage.open(null);
        shadowOf(a0).clearNextStartedActivities(); // 权限申请
        shadowOf(TestPage.web(a0)).setCanGoBack(true); // 有网页历史
        // Only the back key is consumed for page history, so any other key returns false even
        // while the page can go back.
        assertFalse(a0.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(0, KeyEvent.KEYCODE_VOLUME_UP))); // 只有返回键后退
        TestPage.call(a0, "{'type':'newpage','weburl':'http://h/p','isnativetop':'1'}");
        Intent i = next(a0, Activity_WebJS.class);
        // newpage passes weburl and isnativetop on as the "path" and "isnativetop" extras.
        assertEquals("http://h/p1", i.getStringExtra("path") + i.getStringExtra("isnativetop"));
        shadowOf(TestPage.web(a0)).getWebViewClient()
                .shouldOverrideUrlLoading(null, "app://type=newpage&para={'isnative':true,'code':'100011'}");
        assertEquals(Contants.URL_Host + "/mine?isnativetop=1", next(a0, Activity_WebJS.class).getStringExtra("path"));
        next(a0, null); // 只一次

        Activity_WebJS a1 = TestPage.open(null), a2 = TestPage.open(null), a3 = TestPage.open(null);
        // Screens a0 to a3 sit at indexes 0 to 3, and turnback to index 1 finishes everything
        // above it: a3 and a2.
        TestPage.call(a3, "{'type':'turnback','index':'1'}");
        assertTrue(a3.isFinishing() && a2.isFinishing() && !a1.isFinishing());
        a2 = TestPage.open(null);
        // backindex records index 0, and the back key then finishes a2 and a1, leaving a0.
        TestPage.call(a2, "{'type':'backindex','index':'0'}");
        a2.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(a2.isFinishing() && a1.isFinishing() && !a0.isFinishing());

        a1 = TestPage.open(null);
        // The title's left button and the close button each finish only their own screen.
        a1.findViewById(R.id.rl_titleLeft).performClick();
        a2 = TestPage.open(null);
        a2.findViewById(R.id.iv_webClose).performClick();
        assertTrue(a1.isFinishing() && a2.isFinishing() && !a0.isFinishing());

        TestPage.call(a0, "{'type':'resetpage','weburl':'http://h/r','isnativetop':'1'}");
        // resetpage starts Activity_Empty and finishes a0. Activity_Empty, created with that
        // intent, finishes itself and starts Activity_WebJS with the new weburl.
        Activity e = Robolectric.buildActivity(Activity_Empty.class, next(a0, Activity_Empty.class)).create().get();
        assertTrue(a0.isFinishing() && e.isFinishing());
        i = next(e, Activity_WebJS.class);
        assertEquals("http://h/r1", i.getStringExtra("path") + i.getStringExtra("isnativetop"));
    }

    @Test
    public void storedItems() {
        Activity_WebJS a = TestPage.open(null);
        // The value is URL-encoded JSON. Since getUserInfo parses the raw stored string, reading
        // userid "u1" shows the bridge decoded the value before storing it.
        assertTrue(TestPage.call(a, "{'type':'storeitem','key':'userinfoJson','value':'%7B%22userid%22:%22u1%22%7D'}").contains("true"));
        assertEquals("u1", SPUtil.getUserInfo(a).getUserid());
        assertTrue(TestPage.call(a, "{'type':'getitem','key':'userinfoJson'}").contains("u1"));
        String js = TestPage.call(a, "{'type':'getitems','keys':['x','userinfoJson']}");
        // getitems answers "" for a key that was never stored.
        assertTrue(js.contains("\"x\":\"\"") && js.contains("u1"));
        TestPage.call(a, "{'type':'removeitem','key':'userinfoJson'}");
        assertNull(SPUtil.getUserInfo(a));
    }
}
