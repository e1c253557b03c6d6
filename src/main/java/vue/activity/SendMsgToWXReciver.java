/*
 * Forwards the WeChat auth code from a broadcast to Activity_WebJS.getWxCodeBySendAuth; a missing
 * "code" extra is passed on as null.
 */
package vue.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 微信授权结果
public class SendMsgToWXReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Activity_WebJS.getWxCodeBySendAuth(context, intent.getStringExtra("code"));
    }
}
