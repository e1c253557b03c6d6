/*
 * Exposes the Application through a static set in onCreate, so getInstance returns null before
 * then; addAlias stores the user id via SPUtil under "alias".
 */
package vue.application;

import android.app.Application;

import vue.tools.SPUtil;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    // 登录后保存推送别名
    public void addAlias(String userId) {
        SPUtil.put(this, "alias", userId);
    }
}
