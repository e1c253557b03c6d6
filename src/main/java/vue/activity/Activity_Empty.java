/*
 * Restarts the page stack: closes every tracked activity, opens a fresh Activity_WebJS with the
 * incoming path and title-bar flag, then closes itself.
 */
package vue.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vue.application.AppManager;
import vue.tools.WebHelp;

// 关闭所有容器，重新开始一个
public class Activity_Empty extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().finishAllActivity();
        Intent in = getIntent();
        String path = in.getStringExtra("path");
        if ("true".equals(in.getStringExtra("isparameters"))) {
            path = WebHelp.getShopWebParams(this, path);
        }
        Intent intent = new Intent(this, Activity_WebJS.class);
        intent.putExtra("path", path);
        intent.putExtra("isnativetop", in.getStringExtra("isnativetop"));
        startActivity(intent);
        // This activity never registers with AppManager, so finishAllActivity left it open;
        // without this it would stay under the new page.
        finish();
    }
}
