// Stand-in for the Meiqia chat SDK: image loader the app supplies
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.widget.ImageView;

public interface MQImageLoader {
    void displayImage(Activity activity, ImageView imageView, String path);
}
