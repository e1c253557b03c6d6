/*
 * Base for titled screens. onCreate inflates the subclass layout, binds ButterKnife and wires the
 * title-bar back button. It then registers the screen with AppManager and calls initView and
 * initDatas in that order. onDestroy unregisters, which keeps AppManager's list limited to live
 * screens.
 */
package vue.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarivo.oilforjxandroid.R;

import vue.application.AppManager;

public abstract class Vue_BaseActivity extends Activity implements View.OnClickListener {
    protected Activity mContext;
    protected View layout_title; // 标题栏
    protected TextView tv_titleName;
    protected View rl_titleLeft; // 标题栏返回

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding must follow setContentView, since the views it looks up exist only after
        // inflation.
        ButterKnife.bind(this);
        mContext = this;
        layout_title = findViewById(R.id.layout_title);
        tv_titleName = findViewById(R.id.tv_titleName);
        rl_titleLeft = findViewById(R.id.rl_titleLeft);
        // Every layout from getLayout must contain rl_titleLeft; if findViewById returns null,
        // this call throws.
        rl_titleLeft.setOnClickListener(this);
        AppManager.getAppManager().addActivity(this);
        // initView runs before initDatas, and both run after the screen is registered with
        // AppManager.
        initView();
        initDatas();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initDatas();

    public View findById(int id) {
        return findViewById(id);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // 相机、存储权限，没有则申请（1001）
    public boolean checkpermission() {
        String[] ps = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String p : ps) {
            // The first missing permission triggers a request for both. The answer arrives in
            // onRequestPermissionsResult with code 1001, and returning false tells the caller to
            // wait for it.
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, ps, 1001);
                return false;
            }
        }
        return true;
    }

    // 标题栏返回
    @Override
    public void onClick(View v) {
        // Any view given this as its listener closes the screen unless a subclass overrides
        // onClick.
        finish();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
