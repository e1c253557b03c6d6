// Stand-in for Umeng share: the share Intent has no result to hand back
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    /**
     * Empty: no share result arrives.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
