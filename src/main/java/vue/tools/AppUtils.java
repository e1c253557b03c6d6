/*
 * Reads the status bar height from the platform dimen resource and the version name from the
 * package manager.
 */
package vue.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class AppUtils {

    //状态栏高度（px）
    public static int getStatusHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, giving height 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty string when the package lookup fails.
            return "";
        }
    }
}
