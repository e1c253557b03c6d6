/*
 * Launches album, camera and crop screens for results with request codes 102, 101 and 103, which
 * the caller's onActivityResult must match. Camera and crop write to files in the external cache.
 * uritempFile remembers where the crop output goes.
 */
package vue.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PhotoHelp {
    //裁剪后的图片
    public static Uri uritempFile;

    //从相册选取
    public static void getPhotoForAlbum(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, 102);
    }

    //拍照，相机把照片写进返回的文件
    public static File getPhotoForCamera(Context context) {
        // Millisecond timestamp names give each photo its own file; the caller keeps the returned
        // File to open it after the camera returns.
        File file = new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        ((Activity) context).startActivityForResult(intent, 101);
        return file;
    }

    //裁剪，结果写到 uritempFile
    public static void cropPicture(Context context, Uri uri) {
        // Every crop reuses crop.jpg, so a new crop overwrites the previous one and resets
        // uritempFile.
        uritempFile = Uri.fromFile(new File(context.getExternalCacheDir(), "crop.jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false the result is written only to EXTRA_OUTPUT, not returned as a
        // bitmap extra; the 1:1 aspect and 300x300 size make it square.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        ((Activity) context).startActivityForResult(intent, 103);
    }

    //缩小图片，直到 JPEG 不超过 100KB
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while (baos.size() > 100 * 1024) {
            // Each pass scales both sides to 4/5 and re-encodes at full quality, e.g. 1000x800
            // becomes 800x640, then 640x512. It stops once the JPEG fits in 100KB and returns the
            // last scaled bitmap.
            image = Bitmap.createScaledBitmap(image, image.getWidth() * 4 / 5, image.getHeight() * 4 / 5, true);
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        return image;
    }
}
