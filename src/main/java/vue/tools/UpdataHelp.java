/*
 * Downloads an update zip on a new thread and unpacks it under Contants.SD_DOWNLOAD_PATH plus the
 * bean's version. When a callback is given, it then copies that folder into
 * Contants.SD_USING_PATH. The call returns at once, and onCopyFail runs on the worker thread.
 */
package vue.tools;

import android.content.Context;

import java.io.File;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import vue.application.Contants;
import vue.mouble.Bean.BridgeBean;

public class UpdataHelp {

    //后台下载更新包并解压到 download/版本号；有回调时（强制更新）再拷到 using
    public static void updata(Context context, final BridgeBean bean, final FileUtils.FileCopyCallBack callBack) {
        new Thread() {
            @Override
            public void run() {
                String dir = Contants.SD_DOWNLOAD_PATH + bean.getVersion();
                // Entries are written one by one as the network stream is read, and directory
                // entries are skipped.
                try (ZipInputStream zin = new ZipInputStream(new URL(bean.getDownurl()).openStream())) {
                    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                        if (!e.isDirectory()) FileUtils.writeFile(zin, new File(dir, e.getName()));
                    }
                } catch (Exception e) {
                    FileUtils.deleteFolder(dir); //不留下不完整的包
                    if (callBack != null) callBack.onCopyFail();
                    return;
                }
                // Without a callback, the extracted folder stays in the download path and nothing
                // else happens.
                if (callBack != null) FileUtils.copyFolder(dir, Contants.SD_USING_PATH, callBack);
            }
        }.start();
    }
}
