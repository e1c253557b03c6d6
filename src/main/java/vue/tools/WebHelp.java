/*
 * Appends the stored user's userid and token, percent-encoded, to a shop URL; with no stored user
 * the URL is returned unchanged.
 */
package vue.tools;

import android.content.Context;
import android.net.Uri;

import vue.mouble.Bean.UserInfo;

public class WebHelp {

    //商城地址拼上登录用户的参数
    public static String getShopWebParams(Context context, String url) {
        UserInfo user = SPUtil.getUserInfo(context);
        if (user == null) return url;
        return url + (url.contains("?") ? "&" : "?") + "userid=" + Uri.encode(user.getUserid())
                + "&token=" + Uri.encode(user.getToken());
    }
}
