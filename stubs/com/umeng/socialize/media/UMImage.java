// Stand-in for Umeng share: the shared image as a Uri
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UMImage {
    public Uri uri;

    public UMImage(Context context, String path) {
        uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    public UMImage(Context context, Bitmap bitmap) {
        String s = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
        uri = s == null ? null : Uri.parse(s);
    }
}
