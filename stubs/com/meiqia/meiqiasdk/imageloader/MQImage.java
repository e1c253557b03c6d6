// Stand-in for the Meiqia chat SDK: holds the app's image loader
package com.meiqia.meiqiasdk.imageloader;

public class MQImage {
    static MQImageLoader loader;

    public static void setImageLoader(MQImageLoader imageLoader) {
        loader = imageLoader;
    }
}
