/*
 * Receives the result of a WeChat authorization request. onCreate hands the launching intent to
 * the SDK, and the SDK calls back onResp. onResp posts the returned code on the default EventBus
 * and then closes the screen.
 */
package com.drarivo.oilforjxandroid.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.drarivo.oilforjxandroid.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import vue.mouble.Bean.EventBean;

/**
 * 微信授权登录回调，授权成功后通过 EventBus 发送授权 code
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_weixin_result);
		// The API object is created and registered with the app id before handleIntent, so the SDK
		// can dispatch the intent to this handler.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		EventBean event=new EventBean(3);
		if (resp.errCode ==BaseResp.ErrCode.ERR_OK) {
			// The response is cast to SendAuth.Resp, so this branch expects an auth reply. Only
			// this branch posts an event, and it carries the code as its other message.
			event.setOtherMessage(((SendAuth.Resp)resp).code);
			EventBus.getDefault().post(event);
			Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
		}else if(resp.errCode==BaseResp.ErrCode.ERR_USER_CANCEL){
			Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
		}
		// Every outcome finishes the activity, but subscribers hear nothing on cancel or failure;
		// those cases only show a toast.
		finish();
	}

}
