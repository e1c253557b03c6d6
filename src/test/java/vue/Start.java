/*
 * Boots the app from the package's launch intent, as a launcher would, then follows the first
 * screen that screen starts. open turns an intent's component name into an activity class by
 * reflection and creates the activity with that intent, so the second screen receives the extras
 * its starter sent.
 */
package vue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import vue.activity.Activity_WebJS;

// 启动 App（Robolectric 做宿主）：打开 launcher 界面，走完启动动画，打印显示的界面和它加载的地址。
// mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Runs three seconds of main looper time so the welcome delay can elapse; CoreTest sees
        // the next screen start between 2.9 and 3.1 s when no ad is stored.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        screen = open(Shadows.shadowOf(screen).getNextStartedActivity());
        if (screen instanceof Activity_WebJS) {
            System.out.println("加载: " + Shadows.shadowOf(TestPage.web((Activity_WebJS) screen)).getLastLoadedUrl());
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // asSubclass throws ClassCastException when the component is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("界面: " + cls.getSimpleName());
        return screen;
    }
}
