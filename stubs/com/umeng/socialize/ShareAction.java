// Stand-in for Umeng share: hands the web link to the chosen platform's app with a share Intent
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public void withMedia(UMWeb web) {
        this.web = web;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void setCallback(UMShareListener listener) {
        this.listener = listener;
    }

    public void share() {
        // QQ and QZONE both go to the QQ app.
        String pkg = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "com.tencent.mm" : "com.tencent.mobileqq";
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(pkg).setType("image/*")
                .putExtra(Intent.EXTRA_SUBJECT, web.title)
                .putExtra(Intent.EXTRA_TEXT, web.description + "\n" + web.url)
                .putExtra(Intent.EXTRA_STREAM, web.thumb.uri);
        listener.onStart(platform);
        try {
            if (intent.resolveActivity(activity.getPackageManager()) == null) throw new ActivityNotFoundException(pkg);
            activity.startActivity(intent);
            // Called once the Intent starts, not when sharing finishes; onCancel is never called.
            listener.onResult(platform);
        } catch (ActivityNotFoundException e) { // 未安装该应用
            listener.onError(platform, e);
        }
    }
}
