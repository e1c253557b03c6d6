/*
 * Robolectric tests of the getphoto, fingerprint and nav bridge calls on Activity_WebJS. Photo
 * requests pass through permission results and chained activity results, camera or picker then
 * crop, and the cropped file comes back to the page as a Base64 JPEG. Native graphics mode gives
 * real Bitmap encoding and decoding, which the size check on the returned image depends on.
 */
package vue;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.graphics.*;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.FileOutputStream;

import vue.activity.Activity_WebJS;
import vue.tools.PhotoHelp;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoNavTest {
    @Test
    public void photo() throws Exception {
        Activity_WebJS a = TestPage.open(null);
        ShadowActivity sa = shadowOf(a);
        String p = "{\"type\":\"getphoto\",\"phototype\":\"";
        a.onRequestPermissionsResult(1001, null, new int[]{0}); // 启动时授予，不开相机
        TestPage.call(a, p + "2\"}");
        sa.clearNextStartedActivities(); // 权限申请
        a.onRequestPermissionsResult(1001, null, new int[]{-1}); // 拒绝，不开相机
        assertNull(sa.getNextStartedActivityForResult());
        shadowOf(a.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        // With both permissions granted, phototype "2" starts the camera with request code 101.
        TestPage.call(a, p + "2\"}");
        IntentForResult r = sa.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE + 101, r.intent.getAction() + r.requestCode);
        sa.receiveResult(r.intent, -1, null);
        // A successful capture starts a crop whose data is the camera's output Uri.
        assertEquals(r.intent.getParcelableExtra("output"), sa.getNextStartedActivityForResult().intent.getData());
        TestPage.call(a, p + "1\"}");
        r = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK + 102, r.intent.getAction() + r.requestCode);
        sa.receiveResult(r.intent, -1, new Intent().setData(Uri.parse("content://7")));
        r = sa.getNextStartedActivityForResult();
        assertEquals("content://7 103", r.intent.getData() + " " + r.requestCode);
        // The test writes the crop output itself: a 40x30 JPEG at PhotoHelp.uritempFile.
        try (FileOutputStream out = new FileOutputStream(PhotoHelp.uritempFile.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        sa.receiveResult(r.intent, -1, new Intent());
        // The answer is a JavaScript call. The regex drops everything up to its first "(" and the
        // final ")", leaving JSON whose Base64 responseData decodes to the 30 pixel high image.
        byte[] b = Base64.decode(new JSONObject(TestPage.answer(a).replaceAll("^.*?\\(|\\)$", ""))
                .getString("responseData"), 0);
        assertEquals(30, BitmapFactory.decodeByteArray(b, 0, b.length).getHeight());
    }

    @Test
    public void fingerprint() {
        Activity_WebJS a = TestPage.open(null);
        // Detected hardware and one enrolled fingerprint let the fingerprint call start
        // authentication.
        ShadowFingerprintManager fm = Shadow.extract(a.getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(1);
        String fp = "{\"type\":\"fingerprint\"}";
        TestPage.call(a, fp);
        // A successful scan answers true; on the second call, the dialog's negative button answers
        // false.
        fm.authenticationSucceeds();
        ShadowLooper.idleMainLooper();
        assertTrue(TestPage.answer(a).contains("\"responseData\":true"));
        TestPage.call(a, fp);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(TestPage.answer(a).contains("\"responseData\":false"));
    }

    @Test
    public void nav() {
        Activity_WebJS a = TestPage.open(null);
        String nav = "{\"type\":\"nav\",\"startlong\":\"1\",\"startlat\":\"2\",\"endlong\":\"3\",\"endlat\":\"4\"}";
        // With no activity for the baidumap scheme installed, nav answers false.
        assertTrue(TestPage.call(a, nav).contains("\"responseData\":false"));
        ComponentName c = new ComponentName("com.baidu.BaiduMap", "Nav");
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("baidumap");
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.addActivityIfNotPresent(c);
        pm.addIntentFilterForActivity(c, f);
        // After a VIEW activity with the default category and that scheme is registered in package
        // com.baidu.BaiduMap, nav answers true.
        assertTrue(TestPage.call(a, nav).contains("\"responseData\":true"));
        Uri u = shadowOf(a).getNextStartedActivity().getData();
        // Start long 1, lat 2 and end long 3, lat 4 come out latitude first: origin "2,1" and
        // destination "4,3".
        assertEquals("2,1 4,3", u.getQueryParameter("origin") + " " + u.getQueryParameter("destination"));
    }
}
