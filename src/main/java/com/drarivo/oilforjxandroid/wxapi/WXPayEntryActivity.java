/*
 * Receives WeChat payment results. The SDK parses the launching intent, or a later one, and calls
 * onResp. onResp turns the error code into a success flag on an EventBean(2), posts it to the
 * default EventBus and closes the screen. The back key and the title-left button also just finish
 * the activity.
 */
package com.drarivo.oilforjxandroid.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.drarivo.oilforjxandroid.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import vue.mouble.Bean.EventBean;

/**
 * 微信支付回调: 微信接受支付结果的类名，需要实现IWXAPIEventHandler接口获取支付的结果.
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler,
        View.OnClickListener {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    /**
     * Holds the last error code seen by onResp; it starts at -2 until a response arrives.
     */
    private int result = -2;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this,
                "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused. handleIntent then runs
        // again so the new payment result still reaches onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        result = resp.errCode;
        EventBean bean = new EventBean(2);
        // Only ERR_OK counts as paid. Cancel and every other code post false, so subscribers
        // cannot tell them apart.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            bean.setResult(true);
        } else {
            bean.setResult(false);
        }
        EventBus.getDefault().post(bean);
        finish();
    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_titleLeft:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes directly and reports the event as handled; every other key returns
        // false, reporting it as unhandled.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        }
        return false;
    }

}
