/*
 * Converts between dp and pixels using the system display density.
 */
package vue.tools;

import android.content.res.Resources;

public class SystemUtils {

    public static int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10.2 dp at
        // density 3 gives 30.6 + 0.5, which casts to 31.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
