/*
 * Static getters for device identity and screen size. ANDROID_ID comes from secure settings;
 * brand, model and release come from Build; display pixels come from the current resources.
 */
package vue.tools;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    //屏幕宽高（px）
    public static int getDeviceWidth(Context context) {
        // Width and height follow the current orientation, so they swap when the device rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
