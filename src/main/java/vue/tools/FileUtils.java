/*
 * Recursive file helpers that delete, measure, format and copy trees. writeFile streams any
 * InputStream to a file and is shared with DownLoadUtils. A non-null listFiles result is what
 * marks a directory.
 */
package vue.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class FileUtils {

    public interface FileCopyCallBack {
        void onCopyComplete();

        void onCopyFail();
    }

    //删除文件或文件夹（含子文件）
    public static void deleteFile(File file) {
        if (file == null) return;
        File[] files = file.listFiles();
        // Children go first because a directory deletes only when empty; delete failures are
        // ignored.
        if (files != null) for (File f : files) deleteFile(f);
        file.delete();
    }

    public static void deleteFolder(String path) {
        deleteFile(new File(path));
    }

    //文件夹大小（字节）
    public static long getSize(File file) {
        if (file == null) return 0;
        File[] files = file.listFiles();
        // A plain file, or a missing path that reads as length 0, ends the recursion; an empty
        // folder sums to 0.
        if (files == null) return file.length();
        long size = 0;
        for (File f : files) size += getSize(f);
        return size;
    }

    //格式化大小，如 1.5MB
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double s = size;
        int i = 0;
        // Example: 1572864 divides twice to 1.5, giving "1.5MB". 1000 stays "1000B", and the units
        // stop at TB.
        for (; s >= 1024 && i < units.length - 1; i++) s /= 1024;
        return new DecimalFormat("0.#").format(s) + units[i];
    }

    public static void copyFolder(String from, String to, FileCopyCallBack callBack) {
        try {
            // Callbacks run synchronously; a source path that does not exist fails in
            // FileInputStream and reaches onCopyFail.
            copy(new File(from), new File(to));
        } catch (IOException e) {
            callBack.onCopyFail();
            return;
        }
        callBack.onCopyComplete();
    }

    private static void copy(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files != null) {
            to.mkdirs();
            for (File f : files) copy(f, new File(to, f.getName()));
            return;
        }
        try (InputStream in = new FileInputStream(from)) {
            writeFile(in, to);
        }
    }

    //把流写入文件（不关闭输入流）
    static void writeFile(InputStream in, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream; the loop also stops on 0.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }
}
