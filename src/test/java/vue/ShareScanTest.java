/*
 * Robolectric tests of the share, locationinfo, chatservice and qrscan bridge calls on
 * Activity_WebJS. Each test instance first grants location, camera and storage permissions.
 * Sharing fetches its image from a local HttpServer, location reads a simulated fix plus an
 * injected geocoder result, and the QR scan is fed a generated code image through the camera's
 * output file.
 */
package vue;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.*;
import android.graphics.Bitmap;
import android.location.*;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ShareScanTest {
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA, WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void share() throws Exception {
        var s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler answers 200 with no body, as length -1 means.
        s.createContext("/", x -> { x.sendResponseHeaders(200, -1); x.close(); });
        s.start();
        var a = TestPage.open(null);
        TestPage.call(a, "{'type':'share','imageurl':'http://127.0.0.1:" + s.getAddress().getPort()
                + "/a.png','sharetext':'S','detailurl':'u'}");
        android.widget.GridView gv = null;
        // Polls up to 200 times with 20 ms pauses, about 4 s, for the latest dialog's share grid.
        for (int i = 0; i < 200 && gv == null; i++, Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            gv = ShadowDialog.getLatestDialog().findViewById(com.drarivo.oilforjxandroid.R.id.gv_share);
        }
        s.stop(0);
        assertEquals(4, gv.getCount());
        var wx = new ComponentName("com.tencent.mm", "W");
        var pm = shadowOf(a.getPackageManager());
        pm.addActivityIfNotPresent(wx);
        var f = new IntentFilter(Intent.ACTION_SEND, "image/*");
        f.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity in package com.tencent.mm that accepts image sends, so the share
        // at position 1 can resolve.
        pm.addIntentFilterForActivity(wx, f);
        gv.performItemClick(null, 1, 1);
        var sent = shadowOf(a).getNextStartedActivity();
        // The share goes to that package with text "S\nu": sharetext, a newline, then detailurl.
        assertEquals("com.tencent.mm:S\nu", sent.getPackage() + ":" + sent.getStringExtra(Intent.EXTRA_TEXT));
        gv.performItemClick(null, 2, 2); // 没装 QQ
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationinfo() {
        var a = TestPage.open(null);
        // Before any fix, the answer carries only result "0".
        assertTrue(TestPage.call(a, "{'type':'locationinfo'}").contains("{\"result\":\"0\"}"));
        var l = new Location("gps");
        l.setLatitude(28.5);
        l.setLongitude(115.5);
        shadowOf(a.getSystemService(LocationManager.class)).simulateLocation(l);
        var ad = new Address(null);
        ad.setAdminArea("P");
        ad.setLocality("C");
        ad.setSubLocality("D");
        // The geocoder is reached by reflection through the activity's mLocationClient field and
        // made to return one address with province P, city C and district D.
        shadowOf((Geocoder) getField(getField(a, "mLocationClient"), "geocoder")).setFromLocation(java.util.List.of(ad));
        // Coordinates come back as strings, longitude first, with state and result both "1".
        assertTrue(TestPage.call(a, "{'type':'locationinfo'}").contains("{\"longitude\":\"115.5\",\"latitude\":\"28.5\","
                + "\"province\":\"P\",\"city\":\"C\",\"district\":\"D\",\"state\":\"1\",\"result\":\"1\"}"));
    }

    @Test
    public void chatAndScan() throws Exception {
        var a = TestPage.open(null);
        TestPage.call(a, "{'type':'chatservice'}");
        // chatservice starts an intent whose description names MQConversation.
        assertTrue(shadowOf(a).getNextStartedActivity().toString().contains("MQConversation"));
        TestPage.call(a, "{'type':'qrscan'}");
        // qrscan starts CaptureActivity, which in turn starts a camera request for a result.
        var c = Robolectric.buildActivity(com.android.zxing.activity.CaptureActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        var cam = shadowOf(c).getNextStartedActivityForResult().intent;
        var m = new QRCodeWriter().encode("q1", com.google.zxing.BarcodeFormat.QR_CODE, 99, 99);
        var b = Bitmap.createBitmap(99, 99, Bitmap.Config.ARGB_8888);
        // Paints all 9801 pixels of the 99x99 matrix, black where a bit is set and white (-1)
        // elsewhere.
        for (int i = 0; i < 9801; i++) b.setPixel(i % 99, i / 99, m.get(i % 99, i / 99) ? 0xff000000 : -1);
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(cam.<android.net.Uri>getParcelableExtra("output").getPath()));
        // Returning OK with the PNG at the camera's output path leads to the answer code "q1".
        shadowOf(c).receiveResult(cam, -1, null);
        assertTrue(TestPage.answer(a).contains("{\"code\":\"q1\"}"));
    }
}
