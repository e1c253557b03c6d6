/*
 * Robolectric tests that send JSON requests with a type field to the web page through TestPage and
 * check both the answers and the files left behind. One test covers cache size, cache clearing and
 * device facts. The other serves a zip from a local HTTP server, waits for the download to be
 * unpacked, and checks that the welcome screen then points URL_Host at a file: address. Downloads
 * land under the relative sdcard folder, which is deleted after each test.
 */
package vue;

import static org.junit.Assert.*;

import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import vue.activity.Activity_WebJS;
import vue.activity.Activity_Welcom;
import vue.application.Contants;
import vue.tools.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * Download paths are relative, so each test starts without the last run's files.
     */
    @After
    public void clean() {
        FileUtils.deleteFolder("sdcard");
    }

    @Test
    public void cacheAndDeviceFacts() throws Exception {
        Activity_WebJS a = TestPage.open(null);
        File f = new File(a.getCacheDir(), "c.tmp");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // If this is the only cache file, 1536 / 1024 gives the 1.5KB checked below.
            out.write(new byte[1536]);
        }
        assertTrue(TestPage.call(a, "{\"type\":\"getCacheSize\"}").contains("\"1.5KB\""));
        assertTrue(TestPage.call(a, "{\"type\":\"cleancache\"}").contains("true"));
        assertFalse(f.exists());
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "a1"); //真机都有
        String args = TestPage.call(a, "{\"type\":\"commonargs\"}");
        for (String k : ("deviceId deviceName manufacturer model carrier screenWidth screenHeight viewportWidth"
                + " viewportHeight appVersion os osVersion sdkVersion sdkType networkType iswifi").split(" ")) {
            // The args arrive as JSON text nested inside the answer, so each key is followed by
            // backslash, quote, colon; a missing key is named in the failure message.
            assertTrue(k, args.contains(k + "\\\":"));
        }
        // The bar height must come back as a quoted run of digits; (?s) lets .* cross line breaks.
        assertTrue(TestPage.call(a, "{\"type\":\"barheight\"}").matches("(?s).*\"responseData\":\"\\d+\".*"));
    }

    @Test
    public void downloadZipAndFile() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("dist/index.html"));
            zip.write("<html></html>".getBytes());
        }
        byte[] body = bytes.toByteArray();
        // Port 0 picks a free port; every path, b.zip and f.zip alike, gets the same zip.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // URL_Host is static and the welcome screen changes it, so it is restored in finally.
        String host = Contants.URL_Host;
        try {
            Activity_WebJS a = TestPage.open(null);
            TestPage.call(a, "{\"type\":\"downloadZip\",\"isForce\":\"1\",\"version\":\"2\",\"downurl\":\"" + url + "/b.zip\"}");
            assertTrue(await(() -> String.valueOf(TestPage.answer(a)).contains("\"responseData\":\"1\"")));
            assertTrue(new File("sdcard/zyhkez/using/dist/index.html").exists());
            Robolectric.buildActivity(Activity_Welcom.class).setup();
            assertTrue(Contants.URL_Host.startsWith("file:"));

            TestPage.call(a, "{\"type\":\"downloadFile\",\"downurl\":\"" + url + "/f.zip\"}");
            File saved = new File("sdcard/zyhkez/files/f.zip");
            // Done when the file holds every byte the server sent.
            assertTrue(await(() -> saved.length() == body.length));
        } finally {
            Contants.URL_Host = host;
            server.stop(0);
        }
    }

    //后台线程：空转主线程直到条件成立（最多 10 秒）
    private static boolean await(Callable<Boolean> done) throws Exception {
        // Results posted to the main looper, as the OkGo stub does, run only when idled here, so
        // each round checks, sleeps 100 ms, then idles.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return done.call();
    }
}
