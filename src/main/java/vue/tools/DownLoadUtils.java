/*
 * Downloads a URL on a new thread into the files folder, named after the URL's last path segment.
 * It then reports on the main thread: onSuccess with the saved path, or onFile on any failure.
 */
package vue.tools;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class DownLoadUtils {

    private static final String PATH = "sdcard/zyhkez/files/";

    public interface DownLoadCallBack {
        void onSuccess(String path);

        void onFile();
    }

    //后台下载，主线程回调保存路径
    public static void downLoadFile(final String url, final DownLoadCallBack callBack) {
        new Thread() {
            @Override
            public void run() {
                String path = null;
                // try-with-resources closes the network stream, because writeFile leaves its input
                // open.
                try (InputStream in = new URL(url).openStream()) {
                    File file = new File(PATH, Uri.parse(url).getLastPathSegment());
                    FileUtils.writeFile(in, file);
                    path = file.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String p = path;
                // Posting through a main-looper Handler lets callbacks touch the UI; a null
                // callBack just skips reporting.
                if (callBack != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (p != null) callBack.onSuccess(p);
                        else callBack.onFile();
                    }
                });
            }
        }.start();
    }
}
