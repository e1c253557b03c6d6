/*
 * Hosts one web page in a JavaScript-bridged WebView and carries out that page's native requests.
 * initView builds the view, its clients and a single "phonebridge" handler. initDatas then reads
 * the URL from the launching intent and loads it behind a loading dialog. Bridge requests and
 * intercepted "app" or "tel:" URLs go to paging, payment, sharing, location, storage, camera and
 * update helpers. Replies that arrive later use response callbacks parked in fields (wvCallBack,
 * QrCallBack), which EventBus events, permission results and activity results consume and then
 * clear.
 */
package vue.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.zxing.activity.CaptureActivity;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.gzsll.jsbridge.WVJBWebView;
import com.gzsll.jsbridge.WVJBWebViewClient;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.drarivo.oilforjxandroid.R;
import com.drarivo.oilforjxandroid.ali_pay.AliHandler;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import vue.application.AppManager;
import vue.application.Contants;
import vue.application.MyApplication;
import vue.mouble.Bean.AdInfo;
import vue.mouble.Bean.BridgeBean;
import vue.mouble.Bean.EventBean;
import vue.mouble.Bean.ShareItemBean;
import vue.mouble.Bean.UserInfo;
import vue.mouble.Bean.WXPayBean;
import vue.mouble.Bean.WebClientBean;
import vue.mouble.http.HttpService;
import vue.tools.AlertUtils;
import vue.tools.AppUtils;
import vue.tools.Base64Utils;
import vue.tools.DeviceUtil;
import vue.tools.DownLoadUtils;
import vue.tools.FileUtils;
import vue.tools.FingerprintHelp;
import vue.tools.GsonUtil;
import vue.tools.NetUtils;
import vue.tools.PayUtils;
import vue.tools.PhotoHelp;
import vue.tools.SPUtil;
import vue.tools.StatusBarUtil;
import vue.tools.SystemUtils;
import vue.tools.UpdataHelp;
import vue.tools.WebHelp;
import vue.tools.baidu.BaiDuNavHelp;
import vue.view.MQGlideImageLoader4;
import vue.view.VueWebView;

/**
 * Each instance shows one page. Opening another page starts a new Activity_WebJS through newPage,
 * and AppManager is asked to walk back across those instances by index.
 */
public class Activity_WebJS extends Vue_BaseActivity {


    /**
     * Created in code in initView rather than inflated. The other methods treat it as non-null
     * until onDestroy sets it to null.
     */
    private VueWebView mWebView;

    /**
     * Both directories are resolved in initWebSetting and reused by the "cleancache" and
     * "getCacheSize" bridge calls, so those calls depend on initWebSetting having run first.
     */
    private String appCacheDir;
    private String mDataBaseCacheDir;

    /**
     * One dialog instance is shown in initLoading, dismissed when page progress reaches 100, and
     * also passed to BaiDuNavHelp for the "nav" request.
     */
    private AlertDialog dialog; // 进度圈

    private String urlPath; //请求的URL
    private String isnativetop; // 是否显示标题栏
    /**
     * Lets onResume tell the first resume after creation apart from later returns to this screen.
     */
    private boolean isFirst = true;
    private ShareDialog dialog_share; // 分享的dialog
    private List<ShareItemBean> list_share; // 分享集合
    /**
     * Defaults to -1. The "backindex" bridge call replaces it, and both the title-bar back case in
     * onClick and the back key pass it to AppManager.finishActivityForIndex.
     */
    private int backIndex = -1;  //返回到某个页面

    @BindView(R.id.rl_root)
    RelativeLayout mLayout;

    /**
     * Created once in initView and reused by every "locationinfo" request. startLocation starts it
     * only when it is not already running.
     */
    LocationClient mLocationClient;
    /**
     * Holds the pending reply for a "qrscan" request until an EventBus event of type 1 delivers
     * the scanned code. It is cleared after one reply.
     */
    private WVJBWebView.WVJBResponseCallback QrCallBack = null;
    /**
     * Holds the hidden WebView created by measuredHeight until its delayed height check has
     * replied and removed it.
     */
    private WebView webView;
    /**
     * Posts a fixed cityName field to the ad endpoint and only logs the parsed AdInfo. A failure
     * is ignored, and nothing is stored either way.
     */
    public void getAd(){
        Map<String,String> map  = new HashMap<>();
        map.put("cityName","江西");
        HttpService.post("http://demo.example:18807/app/json/home/getOpenAd", map, new HttpService.CallBack<AdInfo>() {
            @Override
            public void onSuccess(AdInfo adInfo) {
                Log.d("Activity_WebJS",adInfo.toString());
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    protected int getLayout() {
        // Installs a process-wide StrictMode VM policy from a new builder before returning the
        // layout id for this screen.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    StrictMode.setVmPolicy(builder.build());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        builder.detectFileUriExposure();
    }
    return R.layout.vue_common_web_activity;
}

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this,true);
        // This registration must stay paired with the unregister call in onDestroy, because
        // EventBus keeps a reference to every registered subscriber.
        EventBus.getDefault().register(this);
        //刷新按钮
        findViewById(R.id.iv_webRefresh).setOnClickListener(this);
        //关闭按钮
        findViewById(R.id.iv_webClose).setOnClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is built from mContext in code. Its chrome client, view client, settings and
        // bridge handler are all installed before it is attached to mLayout.
        mWebView = new VueWebView(mContext);
        mWebView.setLayoutParams(params);
        //初始化各设置
        mWebView.setWebChromeClient(initWebChromeClient());
        // The location client has to exist before the bridge handler can serve a "locationinfo"
        // request.
        mLocationClient = new LocationClient(mContext);
        initWebViewClient();
        initWebSetting();
        registHandler();
        mLayout.addView(mWebView);
        checkpermission();
        // Besides filling the share list, initShare registers the "sendauthresult" receiver that
        // onDestroy unregisters.
        initShare(); //分享
    }
    //初始化分享界面
    public void initShare() {
        // The four entries are added in a fixed order. ShareDialog passes grid positions 0 to 3
        // straight to sharedMethod as platform codes, so reordering this list changes which
        // platform each tile shares to.
        list_share = new ArrayList<>();
        ShareItemBean shareItemBean1 = new ShareItemBean(); //创建分享
        shareItemBean1.name = "微信好友";
        shareItemBean1.iv_id = R.drawable.socialize_wechat;
        list_share.add(shareItemBean1);

        ShareItemBean shareItemBean2 = new ShareItemBean();
        shareItemBean2.name = "朋友圈";
        shareItemBean2.iv_id = R.drawable.socialize_wxcircle;
        list_share.add(shareItemBean2);

        ShareItemBean shareItemBean3 = new ShareItemBean();
        shareItemBean3.name = "QQ";
        shareItemBean3.iv_id = R.drawable.socialize_qq_on;
        list_share.add(shareItemBean3);

        ShareItemBean shareItemBean4 = new ShareItemBean();
        shareItemBean4.name = "QQ空间";
        shareItemBean4.iv_id = R.drawable.socialize_qzone_on;
        list_share.add(shareItemBean4);

        // The receiver listens for broadcasts with action "sendauthresult" for as long as the
        // activity lives, and onDestroy unregisters it.
        receiver_sendMsgToWx = new SendMsgToWXReciver();
        IntentFilter filter = new IntentFilter("sendauthresult");
        registerReceiver(receiver_sendMsgToWx,filter);
    }

    private void initWebViewClient() {
        // WVJBWebViewClient is the bridge library's view client. Subclassing it keeps its own URL
        // handling for every URL that oldDeal declines.
        mWebView.setWebViewClient(new WVJBWebViewClient(mWebView) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //过滤js跳转App URL协议
                Log.i("Activity_WebJS", url);
                // oldDeal runs before the bridge client sees the URL. Any URL it claims, such as
                // tel: links or URLs starting with "app", is consumed here and is never loaded.
                boolean bol = oldDeal(url);
                if (bol) {// url符合协议内容，已拦截并进行提定处理
                    return true;
                } else {
                    // url不符合协议内容，不会拦截（去加载其他网页等）
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            //证书错误
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so a page with an
                // invalid certificate stays blank.
                handler.cancel();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // initView registers only the refresh and close buttons. The rl_titleLeft case finishes
        // back to the stored backIndex.
        switch (view.getId()) {
            case R.id.rl_titleLeft:
                AppManager.getAppManager().finishActivityForIndex(backIndex);
                break;
            case R.id.iv_webRefresh:   //刷新
                mWebView.reload();
                break;
            case R.id.iv_webClose:  //关闭
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @Override
    protected void initDatas() {
        // The loading dialog is shown before the URL is read and stays up until onProgressChanged
        // reports 100.
        initLoading();
        urlPath = getIntent().getStringExtra("path");
        isnativetop = getIntent().getStringExtra("isnativetop");
        //默认隐藏标题栏
        layout_title.setVisibility(View.GONE);
        //需要时显示标题栏
        if ("1".equals(isnativetop)) {
            layout_title.setVisibility(View.VISIBLE);
        }
        //如果URL地址为空，则加载APP的首页
        if (TextUtils.isEmpty(urlPath)) urlPath = Contants.URL_Host;

        // Six random decimal digits are appended one at a time, so leading zeros are kept. For
        // example, draws of 0, 4, 2, 9, 1, 7 give "042917".
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 6; i++) {
            sb.append(random.nextInt(10));
        }
        // The suffix is added only when the URL contains both "index" and "?", so it can join an
        // existing query. "…/index?a=1" becomes "…/index?a=1&v_042917", while a URL without "?" is
        // left unchanged.
        if (urlPath.contains("index") && urlPath.contains("?")) {
            urlPath = urlPath + "&v_" + sb.toString().trim();
        }
        Log.d("Activity_WebJS", "url地址：" + urlPath);

        webViewLoadUrl(urlPath);
    }

    private void initLoading() {
        // The dialog uses the MyDialog style and a custom layout. Its image background is an
        // animation drawable that is started before the dialog is shown.
        dialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = View.inflate(mContext, R.layout.vue_dialog_loading, null);
        dialog.setView(view);
        ImageView iv_loading = view.findViewById(R.id.iv_loading);
        iv_loading.setBackground(getResources().getDrawable(R.drawable.loading2));
        // This cast works only while R.drawable.loading2 is an animation list; any other drawable
        // type throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading.getBackground();
        animationDrawable.start();
        dialog.show();
        // The 80dp square size is set after show(), so it applies to the window that show()
        // created.
        dialog.getWindow().setLayout(SystemUtils.dp2px(80.0F), SystemUtils.dp2px(80.0F));

    }

    public void webViewLoadUrl(String url) {
        mWebView.loadUrl(url);

    }

    //重写此方法监听手机  “返回键”
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In-page history is used first. When the WebView cannot go back, the back key unwinds
        // activities to backIndex, and only when AppManager reports it cannot go back does the
        // default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && AppManager.getAppManager().canBack()) {
            AppManager.getAppManager().finishActivityForIndex(backIndex);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WebView.onResume and onPause mirror the activity lifecycle, so the WebView's own paused
        // state follows the screen.
        mWebView.onResume();
        if (isFirst) { //第一次加载时跳过
            isFirst = false;
        } else { //重新回到界面时，通知页面即将显示
            // From the second resume onward, the page's "pagewillshow" handler is called with no
            // data, so the page learns it is visible again after another screen closes.
            mWebView.callHandler("pagewillshow");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent before destroy(). It is then pointed at
        // about:blank, stopped and stripped of both clients, so no client callback reaches this
        // activity after teardown.
        if (mWebView != null) {
            //先从父布局移除再销毁
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        // The EventBus registration and the receiver from initShare are released here. Skipping
        // either would keep this activity referenced after it finishes.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver_sendMsgToWx);
        super.onDestroy();
    }

    private WebChromeClient initWebChromeClient() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            //作用：获取加载网页的进度情况
            //参数 view:当前的WebView webView为ｕrl加载响应的显示控件 newProgress:用于获取加载的进度的数值，取值范围0~100
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Every progress report of 100 calls dismiss on the same dialog. Because the
                // dialog is never shown again, later reloads only repeat a dismiss that does
                // nothing.
                if (newProgress == 100) {//当加载进度完成之后，界面的加载圈消失
                    dialog.dismiss();
                }
            }

            // 获取Web页中的标题
            // 参数：view：当前的WebView,Title:Web界面的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title equal to "undefound", or containing a slash (such as the address a
                // WebView reports when a page has no title), is blanked instead of shown in
                // tv_titleName.
                if (title.equals("undefound") || title.contains("/")) { //接收错误界面传过来的html不显示
                    tv_titleName.setText("");
                } else {
                    tv_titleName.setText(title);
                }

            }

            // 接收从web页面传的图标
            // 参数：view:当前界面的WebView Icon:从web页面传过来的图标
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            //处理定位授权
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Every origin is granted location access, and the retain flag set to true keeps
                // that grant for the origin, so the user is never prompted.
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        };
        return webChromeClient;
    }

    private void initWebSetting() {

        // Settings are applied once, before the view is attached. The two private directories
        // resolved here also back the cache bridge calls.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//启用支持javascript
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //启用数据库
        settings.setDatabaseEnabled(true);
        //设置定位的数据库文件路径
        mDataBaseCacheDir = mContext.getDir("database", Context.MODE_PRIVATE).getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, HTTPS pages may load HTTP sub-resources. Earlier versions keep
            // the WebView default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //支持手势缩放
        settings.setSupportZoom(true);
        //支持变大变小
        settings.setBuiltInZoomControls(true);
        //隐藏放大缩小按钮
        settings.setDisplayZoomControls(false);
        // 设置应用程序缓存的路径
        appCacheDir = mContext.getDir("cache", Context.MODE_PRIVATE).getPath();
        // The AppCache path is the private "cache" directory from the line above. The same path is
        // summed by "getCacheSize" and deleted by "cleancache".
        settings.setAppCachePath(appCacheDir);
        //开启 Application Caches 功能
        settings.setAppCacheEnabled(true);

        //设置Web页面是否支持DOM State
        settings.setDomStorageEnabled(true);

        //设置是否允许应用程序使用定位
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(mDataBaseCacheDir);
        //设置Application Caches的缓存空间大小
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        //设置是否允许访问文件
        settings.setAllowFileAccess(true);
        //设置是否允许打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        //设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * All native features go through the single "phonebridge" handler. The page sends a JSON
     * object whose "type" field selects a case below, and cases that answer do so through the
     * callback that came with the request.
     */
    private void registHandler() {
        /**此次调用已经将所有的方法封装到bridge 对象中*/
        mWebView.registerHandler("phonebridge", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // The payload is turned into text with String.valueOf and parsed by Gson into
                // BridgeBean, so any field the page omits stays null in the bean.
                String jsonStr = String.valueOf(data);
                Log.i("Activity_WebJS", "phonebridge信息：" + jsonStr);
                final BridgeBean bean = GsonUtil.GsonToBean(jsonStr, BridgeBean.class);
                // A missing type becomes "" because switching on a null String throws
                // NullPointerException. Since "" matches no case, such a request is dropped
                // without a reply.
                if (bean.getType() == null)
                    bean.setType("");
                switch (bean.getType()) {
                    case "newpage":
                        // Opens a new Activity_WebJS for the given URL and keeps this one on the
                        // stack.
                        newPage(bean.getWeburl(), bean.getIsnativetop(), bean.isVuePage());
                        break;
                    case "resetpage": //关闭之前启动
                        // Starts Activity_Empty with the URL, title flag and parameters flag, not
                        // a new web activity.
                        finishAllnewPage(bean.getWeburl(), bean.getIsnativetop(), bean.getIsparameters());
                        break;
                    case "turnback": //转到某个页面
                        // An index of "0" finishes down to the bottom activity. Any other value,
                        // including negative ones, is passed to turnBackForIndex as an unparsed
                        // string.
                        if (bean.getIndex().equals("0")) {
                            AppManager.getAppManager().finishActivityForBottom();
                        } else {
                            AppManager.getAppManager().turnBackForIndex(bean.getIndex());
                        }
                        break;
                    case "backindex": //设置返回的页面索引
                        // Null or empty resets backIndex to -1. Otherwise the index must be a
                        // decimal integer string, such as "2" becoming 2, because Integer.parseInt
                        // throws on anything else.
                        if (bean.getIndex() == null || bean.getIndex().equals("")) {
                            backIndex = -1;
                        } else {
                            backIndex = Integer.parseInt(bean.getIndex());
                        }
                        break;
                    case "cleancache": //清空缓存
                        // Clears the WebView's memory and disk cache, then deletes the database,
                        // AppCache, internal cache and external cache directories. If any delete
                        // throws, the reply is false instead of true.
                        mWebView.clearCache(true);
                        try {
                            FileUtils.deleteFile(new File(mDataBaseCacheDir));
                            FileUtils.deleteFile(new File(appCacheDir));
                            FileUtils.deleteFile(getCacheDir());
                            FileUtils.deleteFile(getExternalCacheDir());
                            callback.callback(true);
                        } catch (Exception e) {
                            callback.callback(false);
                        }
                        break;
                case "getCacheSize": //获取缓存大小
                        // Sums the byte sizes of the same four directories that "cleancache"
                        // deletes and replies with the formatted total, or "" if measuring throws.
                        String size = "";
                        try {
                            long db_cache = FileUtils.getSize(new File(mDataBaseCacheDir)); //数据库缓存
                            long webView_cache = FileUtils.getSize(getExternalCacheDir()); //网页缓存
                            long app_cache = FileUtils.getSize(new File(appCacheDir)); //APP缓存
                            long other_cache = FileUtils.getSize(getCacheDir()); //系统其它缓存

                            size = FileUtils.formatSize(db_cache + webView_cache + app_cache + other_cache);
                            callback.callback(size);
                        } catch (Exception e) {
                            callback.callback("");
                        }
                        break;
                    case "locationinfo": // 开始定位
                        // startLocation runs whether or not requestLocation returned true, so the
                        // listener is registered even while the permission request is still open.
                        requestLocation();
                        startLocation(callback);
                        break;
                    case "barheight": //获取状态栏高度
                        // The status bar height is read in pixels, converted to dp by
                        // SystemUtils.px2dp, and sent back as a string through string
                        // concatenation.
                        float barheight = AppUtils.getStatusHeight(mContext) * 1.0f;
                        callback.callback(SystemUtils.px2dp(barheight) + "");// px2dp(float pxValue)
                        break;
                    case "checkAppVersion": //检测版本
                        break;
                    case "downloadZip": //下载更新包
                        // updateVersion replies "1" only after a package has been copied into
                        // place. The paths that only start a download send nothing back.
                        updateVersion(bean, callback);
                        break;
                    case "downloadFile":
                        // The file is downloaded with no callback and no reply to the page.
                        DownLoadUtils.downLoadFile(bean.getDownurl(), null);
                        break;
                    case "reloadweb": //刷新重新加载页面
                        mWebView.reload();
                        break;
                    case "getPageHeight": //获取WEB页面高度
                        // Loads the requested URL in a hidden WebView. The height reply arrives
                        // asynchronously, about half a second after that page finishes.
                        measuredHeight(bean.getUrl(), callback);
                        break;
                    case "wechatpay": //微信支付
                        // The callback is parked in wvCallBack because the payment result comes
                        // back later as an EventBus event of type 2. wvCallBack is one slot shared
                        // by wechatpay, wechatauth, nav and getphoto, so a newer request replaces
                        // an older pending one, which then never gets an answer.
                        wvCallBack = callback;
                        WXPayBean wxPayBean = bean.getWxPayBean();
                        PayUtils.payForWX2(mContext, wxPayBean);
                        break;
                    case "cuppay":
                        break;
                    case "alipay": //支付宝支付
                        // The AliHandler replies true on payment success and false on failure. If
                        // the flow reports an auth result instead, it replies "".
                        PayUtils.payForAli(mContext, bean.getAliPreapy(), new AliHandler(new AliHandler.AliCallBack() {
                            @Override
                            public void onPaySuccess() {
                                callback.callback(true);
                            }

                            @Override
                            public void onAuthSuccess(String authCode) {
                                callback.callback("");
                            }

                            @Override
                            public void onFail() {
                                callback.callback(false);
                            }
                        }));
                        break;
                    case "wechatauth": //获取微信授权
                        // Parked in wvCallBack. An EventBus event of type 3 later answers it with
                        // the event's otherMessage.
                        wvCallBack = callback;
                        PayUtils.wxAuth(mContext);
                        break;
                    case "aliauth": //获取支付宝授权
                        PayUtils.aliAuth(mContext, new AliHandler(new AliHandler.AliCallBack() {
                            @Override
                            public void onPaySuccess() {
                                callback.callback(true);
                            }

                            @Override
                            public void onAuthSuccess(String authCode) {
                                try {
                                    // The auth code is URL-encoded as UTF-8 before it is returned,
                                    // so characters such as "=" and "&" arrive as %3D and %26.
                                    callback.callback(URLEncoder.encode(authCode, "utf-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail() {
                                callback.callback(false);
                            }
                        }));
                        break;
                    case "wechatdeleteauth":
                        break;
                    case "share": //分享
                        // The share image is downloaded first, and the dialog opens only after the
                        // local path replaces imageurl. If the download fails, no dialog appears
                        // and nothing is sent back.
                        DownLoadUtils.downLoadFile(bean.getImageurl(), new DownLoadUtils.DownLoadCallBack() {
                            @Override
                            public void onSuccess(String path) {
                                bean.setImageurl(path);
                                showShareDialog(bean);
                            }

                            @Override
                            public void onFile() {

                            }
                        });

                        break;
                    case "wechatshare": //微信朋友/朋友圈分享
                        // Uses the same download step, then shares straight to WeChat friends
                        // (platform code 0) without showing the dialog.
                        DownLoadUtils.downLoadFile(bean.getImageurl(), new DownLoadUtils.DownLoadCallBack() {
                            @Override
                            public void onSuccess(String path) {
                                bean.setImageurl(path);
                                sharedMethod(bean, 0);
                            }

                            @Override
                            public void onFile() {

                            }
                        });

                        break;
                    case "wxfreepay":
                        break;
                    case "nav": //跳转百度导航
                        // Parked in wvCallBack. The shared loading dialog is passed to
                        // BaiDuNavHelp together with the start and end coordinates from the bean.
                        wvCallBack = callback;
                        BaiDuNavHelp navHelper = new BaiDuNavHelp(mContext, dialog);
                        navHelper.routeplanToNavi(bean.getStartlong(), bean.getStartlat(), bean.getEndlong(), bean.getEndlat());
                        break;
                    case "getphoto": //获取图片
                        // The callback is parked before the permission check, so
                        // onRequestPermissionsResult can still find a pending request and open the
                        // camera once permission is granted.
                        wvCallBack = callback;

                        // When checkpermission() returns false, the handler returns immediately
                        // and leaves wvCallBack set.
                        if(!checkpermission()) return;
                        // A phototype other than "1" or "2" starts nothing, and the parked
                        // callback stays unanswered.
                        switch (bean.getPhototype()) {
                            case "1": //从相册
                                PhotoHelp.getPhotoForAlbum(mContext);
                                break;
                            case "2": //拍照
                                // The camera target file is kept in photoFile because
                                // onActivityResult needs it to crop the shot under request code
                                // 101.
                                photoFile = PhotoHelp.getPhotoForCamera(mContext);
                                break;
                        }
                        break;
                    case "storeitem": //存
                        // Values under "userinfoJson" and "advertising" are decoded once with
                        // Uri.decode before saving; every other key is stored exactly as sent. For
                        // example, "%7B%22id%22%3A1%7D" is saved as {"id":1}.
                        if (bean.getKey().equals("userinfoJson")) {
                            bean.setValue(Uri.decode(bean.getValue()));
                        } else if (bean.getKey().equals("advertising")){ //广告
                            bean.setValue(Uri.decode(bean.getValue()));
                        }
                        SPUtil.put(mContext, bean.getKey(), bean.getValue());
                        callback.callback(true);
                        break;
                    case "removeitem": //删除某个
                        SPUtil.remove(mContext, bean.getKey());
                        callback.callback(true);
                        break;
                    case "getitem": //取值
                        // A missing key returns "", so the page cannot tell an absent key from an
                        // empty stored value.
                        callback.callback(SPUtil.get(mContext, bean.getKey(), ""));
                        break;
                    case "getitems": //取多个值
                        callback.callback(SPUtil.gets(mContext, bean.getKeys()));
                        break;
                    case "commonargs": //返回公参
                        // The reply is one JSON string that Gson builds from this map. The
                        // viewport sizes repeat the device width and height, and both SDK fields
                        // are empty strings.
                        Map<String, Object> map_args = new HashMap<>();
                        map_args.put("deviceId", DeviceUtil.getDeviceId(mContext));
                        map_args.put("deviceName", android.os.Build.DEVICE);
                        map_args.put("manufacturer", DeviceUtil.getPhoneBrand());
                        map_args.put("model", DeviceUtil.getPhoneModel());
                        map_args.put("carrier", NetUtils.getOperatorName(mContext));
                        map_args.put("screenWidth", DeviceUtil.getDeviceWidth(mContext));
                        map_args.put("screenHeight", DeviceUtil.getDeviceHeight(mContext));
                        map_args.put("viewportWidth", DeviceUtil.getDeviceWidth(mContext));
                        map_args.put("viewportHeight", DeviceUtil.getDeviceHeight(mContext));
                        map_args.put("appVersion", AppUtils.getVersionName(mContext));
                        map_args.put("os", "android");
                        map_args.put("osVersion", DeviceUtil.getBuildVersion());
                        map_args.put("sdkVersion", "");
                        map_args.put("sdkType", "");
                        // Network state codes 0 to 5 each map to a label. Any other code leaves
                        // networkType out of the map entirely.
                        switch (NetUtils.getNetworkState(mContext)) {
                            case 0:
                                map_args.put("networkType", "无网络");
                                break;
                            case 1:
                                map_args.put("networkType", "wifi");
                                break;
                            case 2:
                                map_args.put("networkType", "2G");
                                break;
                            case 3:
                                map_args.put("networkType", "3G");
                                break;
                            case 4:
                                map_args.put("networkType", "4G");
                                break;
                            case 5:
                                map_args.put("networkType", "未识别网络");
                                break;
                        }
                        // iswifi is sent as the integer 1 or 0 and is computed independently of
                        // networkType.
                        if (NetUtils.isWifiConnected(mContext)) {
                            map_args.put("iswifi", 1);
                        } else {
                            map_args.put("iswifi", 0);
                        }
                        callback.callback(GsonUtil.GsonString(map_args));
                        break;
                    case "ocrscan": //识别身份证
                        if(!checkpermission()) return;
                        // The raw request JSON is passed to CaptureActivity unchanged. No callback
                        // is kept, so this request gets no reply through the bridge.
                        Intent intent = new Intent(mContext, CaptureActivity.class);
                        intent.putExtra("jsonData",jsonStr);
                        startActivity(intent);
                        break;
                    case "qrscan":  //二维码扫描
                        // Parked before the permission check. An EventBus event of type 1 later
                        // answers it with the scanned code.
                        QrCallBack = callback;
                        if(!checkpermission()) {
                            return;
                        }

                        Intent intent1 = new Intent(mContext, CaptureActivity.class);
                        intent1.putExtra("jsonData",jsonStr);
                        startActivity(intent1);
                        break;
                    case "easyauth":
                        break;
                    case "webuploadimage":
                        break;
                    case "submitFromWeb":
                        break;
                    case "resettitle": //修改标题栏
                        // Sets the native title text directly, independent of the title handling
                        // in onReceivedTitle; a later page title can overwrite it.
                        TextView textView = findViewById(R.id.tv_titleName);
                        textView.setText(bean.getTitle());
                        break;
                    case "appshare":
                        break;
                    case "loginfinish": //登陆完成，设置推送的别名
                        // Passes the page's user id to MyApplication.addAlias after login.
                        MyApplication.getInstance().addAlias(bean.getUserId());
                        break;
                    case "nativephoto":
                        break;
                    case "customerservice":  //联系客服
                        break;
                    case "chatservice":
                        // The image loader is set every time before the conversation intent is
                        // built. This case attaches no client info.
                        MQImage.setImageLoader(new MQGlideImageLoader4());
                        Intent intent_conversation = new MQIntentBuilder(mContext).build();
                        startActivity(intent_conversation);

                        break;
                    case "fingerprint": //添加指纹登陆
                        fingerprintLogin(callback);
                        break;
                }
            }
        });
    }

    //设置商店的用户属性
    private void conversation() {
        // Builds client info for the customer-service conversation. The "顾客" entry holds the
        // stored user id, or "未登录" when SPUtil returns no user info.
        UserInfo userInfo = SPUtil.getUserInfo(mContext);
        HashMap<String, String> clientInfo = new HashMap<>();
        if(userInfo == null) {
            clientInfo.put("顾客", "未登录");
        }else {
            clientInfo.put("顾客", userInfo.getUserid());
        }

        // Opens the conversation screen with that client info attached, unlike the "chatservice"
        // bridge case.
        Intent intent = new MQIntentBuilder(mContext).setClientInfo(clientInfo).build();
        startActivity(intent);

    }

    //指纹登陆
    private void fingerprintLogin(final WVJBWebView.WVJBResponseCallback responseCallback) {
        //只能6.0 以上的版本使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Sensor listening starts only on API 23 and above, replying true on a match and false
            // on failure.
            FingerprintHelp.getInstance(mContext).start(new FingerprintHelp.FingerprintCallBack() {
                @Override
                public void onSuccess() {
                    responseCallback.callback(true);
                }

                @Override
                public void onFail() {
                    responseCallback.callback(false);
                }
            });
        }
        //显示指纹对话框
        AlertUtils.showFingerprintDialog(mContext, "", new AlertUtils.IDialogClickListener() {
            // Cancelling the dialog stops listening on API 23 and above and replies false. Below
            // API 23 the dialog still appears, and cancelling is the only way a reply is sent.
            @Override
            public void onCancel() {
                //关闭指纹匹配
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    FingerprintHelp.getInstance(mContext).stop();
                }
                responseCallback.callback(false);
            }

            @Override
            public void onConfirm() {

            }
        });
    }

    // 获取网页的高度
    private void measuredHeight(String url, final WVJBWebView.WVJBResponseCallback callback) {


        //初始化webview
        webView = new WebView(mContext);
        // The hidden view is full width with wrap-content height and has JavaScript enabled, so
        // the measured page lays out at screen width.
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.getSettings().setJavaScriptEnabled(true);
        //支持手势缩放
        webView.getSettings().setSupportZoom(true);
        //支持变大变小
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The height is read 500 ms after onPageFinished to give late layout time to
                // settle. The Handler is created on the main thread, where WebViewClient callbacks
                // run, so the Runnable runs there too.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // getContentHeight is in CSS pixels, and applyDimension converts it as
                        // dips to device pixels. For example, a height of 1200 at density 3.0
                        // gives 3600.0f.
                        int height = webView.getContentHeight();


                        // A zero height returns without replying and leaves the hidden view
                        // attached to mLayout.
                        if (height == 0) return;
                        float dip_height_real = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, mContext.getResources().getDisplayMetrics());
                        callback.callback(dip_height_real);
                        // After replying, the hidden view is removed from the layout and the field
                        // is cleared.
                        mLayout.removeView(webView);
                        webView = null;
                    }
                }, 500);

            }
        });
        webView.loadUrl(url);
        // INVISIBLE, unlike GONE, still lays the view out, so the page gets a real size. Index 0
        // places it beneath the main WebView in the layout.
        webView.setVisibility(View.INVISIBLE); //设置不可见
        mLayout.addView(webView, 0);

    }

    //更新版本通知js
    private void updateVersion(BridgeBean bean, final WVJBWebView.WVJBResponseCallback callback) {
        // When isForce is "1", UpdataHelp handles the whole update, and "1" is sent back only
        // after its copy completes. A failed copy sends nothing.
        if ("1".equals(bean.getIsForce())) { //强制更新
            UpdataHelp.updata(mContext, bean, new FileUtils.FileCopyCallBack() {
                @Override
                public void onCopyComplete() {
                    // The download folder is deleted only after the copy completes. The reply is
                    // posted with runOnUiThread so the bridge callback runs on the main thread.
                    FileUtils.deleteFolder(Contants.SD_DOWNLOAD_PATH);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback("1");
                        }
                    });

                }

                @Override
                public void onCopyFail() {

                }
            });
        } else { //不强制更新
            // A non-forced update first looks for an already downloaded package, creating the
            // download folder if it is missing. An empty listing starts a download with no
            // callback, so the page gets no reply.
            File updataFile = new File(Contants.SD_DOWNLOAD_PATH);
            if (!updataFile.exists()) updataFile.mkdir();
            String[] list = updataFile.list();
            if(list == null || list.length == 0) {
                UpdataHelp.updata(mContext,bean,null);
                return;
            }

            boolean isDownloaded = false;
            for (int i = 0; i < list.length; i++) {
                // An entry counts only if its name equals the requested version exactly; version
                // "1.2.0" matches only a folder named "1.2.0".
                if(list[i].equals(bean.getVersion())) {
                    isDownloaded = true;
                    // The source path is built by plain concatenation, so SD_DOWNLOAD_PATH must
                    // end with a separator for the version folder to resolve. The copy target is
                    // SD_USING_PATH.
                    FileUtils.copyFolder(Contants.SD_DOWNLOAD_PATH + bean.getVersion(), Contants.SD_USING_PATH, new FileUtils.FileCopyCallBack() {
                        @Override
                        public void onCopyComplete() {
                            FileUtils.deleteFolder(Contants.SD_DOWNLOAD_PATH);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.callback("1");
                                }
                            });
                        }

                        @Override
                        public void onCopyFail() {

                        }
                    });

                }
            }

            // If no matching folder was found, a fresh download starts without a callback.
            if(isDownloaded == false) {
                UpdataHelp.updata(mContext, bean, null);
            }
        }
    }

    //新开页面
    private void newPage(String weburl, String isnativetop, boolean isVuePage) {
        // Each new page runs in its own Activity_WebJS launched from mContext. The extras match
        // what initDatas reads, plus isVuePage.
        Intent intent = new Intent(mContext, Activity_WebJS.class);
        intent.putExtra("path", weburl);
        intent.putExtra("isnativetop", isnativetop); //是否显示标题栏
        intent.putExtra("isVuePage",isVuePage);
        mContext.startActivity(intent);
    }

    //关闭之前所有容器  重新开始一个容器
    private void finishAllnewPage(String weburl, String isnativetop, String isParameters) {
        // The 0, 0 pending transition switches screens with no animation.
        Intent intent = new Intent(mContext, Activity_Empty.class);
        intent.putExtra("path", weburl);
        intent.putExtra("isnativetop", isnativetop); //是否显示标题栏

        intent.putExtra("isparameters", isParameters);
        mContext.startActivity(intent);
        overridePendingTransition(0, 0);  //修改动画效果
    }

    //    ==================== 定位  ==============================
    /**
     * 开始定位
     */
    private void startLocation(final WVJBWebView.WVJBResponseCallback responseCallback) {
        // A new listener is registered on every call. It unregisters itself on its first fix, so
        // each request gets at most one reply from it.
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                mLocationClient.unRegisterLocationListener(this); //每次定位只回调一次
                // The fix is also written to static Contants fields, so other code sees the latest
                // position even when no callback was passed.
                Contants.location_Latitude = location.getLatitude();             //当前位置纬度
                Contants.location_Longitude = location.getLongitude();          //当前位置经度
                Contants.location_Address = location.getAddrStr();

                Contants.location_Country = location.getCountry();
                Contants.location_Province = location.getProvince();
                Contants.location_City = location.getCity();
                Contants.location_District = location.getDistrict();  //区县
                Contants.location_Street = location.getStreet();

                Log.d("location", Contants.location_Latitude + "");
                // With a null callback, the fix is only cached and the client is stopped.
                if (responseCallback == null) { //仅用作打开app定位
                    mLocationClient.stop();
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // Only strictly positive latitude and longitude count as a fix; zero or any
                // negative value replies {"result":"0"}. For example, 28.68 and 115.86 succeed,
                // while 0.0 and 0.0 fail.
                if (Contants.location_Latitude > 0 && Contants.location_Longitude > 0) {
                    try {
                        //设置”longitude（经度）"属性的值，值类型为string
                        jsonObject.put("longitude", Contants.location_Longitude.toString());
                        //设置”latitude（纬度）"属性的值，值类型为string
                        jsonObject.put("latitude", Contants.location_Latitude.toString());
                        //设置地址信息
                        jsonObject.put("province", Contants.location_Province);
                        jsonObject.put("city", Contants.location_City);
                        jsonObject.put("district", Contants.location_District);

                        // A successful reply carries longitude and latitude as strings, plus
                        // province, city and district, with both "state" and "result" set to "1".
                        jsonObject.put("state", "1");
                        jsonObject.put("result", "1");  //定位结果 1 定位成功
                        responseCallback.callback(jsonObject);
                        mLocationClient.stop();
                    } catch (JSONException e) {
                        //出错时返回失败结果
                        try {
                            // If building the success object throws JSONException, a new object
                            // containing only result "0" is sent instead.
                            JSONObject failObject = new JSONObject();
                            failObject.put("result", "0");
                            responseCallback.callback(failObject);
                            mLocationClient.stop();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    try {
                        //如果定位失败返回错误结果
                        jsonObject = new JSONObject();
                        jsonObject.put("result", "0");
                        responseCallback.callback(jsonObject);
                        mLocationClient.stop();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The client is configured and started only when it is not already running. A running
        // client simply delivers its next fix to the newly registered listener.
        if (!mLocationClient.isStarted()) {
            LocationClientOption mLocOption = new LocationClientOption();
            mLocOption.setIsNeedAddress(true);//获取当前所在的详细地址
            mLocOption.setCoorType("bd09ll");//获取百度地图坐标系的经纬度
            mLocOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mLocOption.setOpenGps(true);//是否打开GPS进行 true openGPS false 只是网络
            mLocOption.setIsNeedAddress(true);//是否需要地址信息 true

            mLocationClient.setLocOption(mLocOption);
            mLocationClient.start();
        }
    }


    /**
     * 请求定位授权
     *
     * @return 是否已有定位权限
     */
    public boolean requestLocation() {
        //判断权限是否有
        int checkSelfPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Returns true only when coarse location is already granted. Otherwise both branches send
        // the same request with code 3000, and the method returns false before the user answers.
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            //如果没有授权
            //判断是否需要提示
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (shouldShowRequestPermissionRationale) {
                //申请权限
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 3000);
            } else {
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 3000);
            }

        } else {
            return true;
        }
        return false;
    }

    /**
     * @param url 拦截到的URL
     * @return 是否已拦截处理
     * @Method 拦截URL
     * @Description 解析该URL是否符合Url约定协议
     */
    private boolean oldDeal(String url) {
        // On API 21 and above, any URL containing "tel:" anywhere, not only at the start, opens
        // the dialer with that URL and is consumed.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (url != null && url.contains("tel:"))) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            mContext.startActivity(intent);
            return true;
        }

        // Every URL starting with "app" returns true below, even when no type matches, so
        // unrecognized app URLs are swallowed rather than loaded.
        if (url.startsWith("app")) {
            if (url.startsWith("app://type=share")) {
                BridgeBean bean = new BridgeBean();
                // Everything after the first "para=" is the payload. If "para=" is absent, indexOf
                // returns -1, and the substring starts at index 4.
                String para = url.substring(url.indexOf("para=") + "para=".length());
                // The payload is URL-decoded, every backslash is removed, and quoted objects are
                // unquoted. A decoded "{\"title\":\"a\"}" wrapped in quotes therefore becomes
                // {"title":"a"}, which JSONObject can parse.
                String json_share = URLDecoder.decode(para).replace("\\", "").replace("\"{", "{").replace("}\"", "}");
                try {
                    JSONObject json_obj = new JSONObject(json_share);
                    bean.setImageurl(json_obj.optString("imageurl"));
                    bean.setTitle(json_obj.optString("title"));
                    bean.setSharetext(json_obj.optString("sharetext"));
                    bean.setDetailurl(json_obj.optString("linkurl"));
                    // Shares straight to WeChat friends with imageurl as given, skipping the
                    // download step the bridge share cases use. linkurl becomes the card's
                    // detailurl.
                    sharedMethod(bean,0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("app://type=payViaAlipay")) {  //支付
                try {
                    // The Alipay payload is parsed without URL decoding, so its JSON must arrive
                    // unencoded. Bad JSON or a missing "alipayinfo" shows the error toast.
                    String alipayJson = url.substring(url.indexOf("para=") + "para=".length());
                    String aliPreapy = new JSONObject(alipayJson).getString("alipayinfo");
                    PayUtils.payForAli(mContext, aliPreapy, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "返回信息有误，无法支付", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Other app URLs are decoded once and matched by prefix. Each check below is a
                // separate if, so the decoded URL is tested against every prefix.
                String url_halfDecode = Uri.decode(url);
                if (url_halfDecode.startsWith("app://type=newpage")) {
                    String weburl = "";
                    String para = url_halfDecode.substring(url_halfDecode.indexOf("para=") + "para=".length());
                    try {
                        WebClientBean webbean = new Gson().fromJson(para, WebClientBean.class);
                        // For native targets, the code selects a fixed route under URL_Host. An
                        // unlisted code leaves weburl as "", and a page is still opened with it.
                        if (webbean.isIsnative()) {
                            switch (webbean.getCode()) {
                                case "100002":
                                    weburl = Contants.URL_Host + "/stationto?isnativetop=1";
                                    break;
                                case "100004":
                                    weburl = Contants.URL_Host + "/minecard?isnativetop=1";
                                    break;
                                case "100011": //我的
                                    weburl = Contants.URL_Host + "/mine?isnativetop=1";
                                    break;
                            }
                            newPage(weburl, webbean.isIsnativetop() ? "1" : "0", true);
                        } else {
                            weburl = webbean.getUrl();
                            // When isparameters is set, the final URL comes from
                            // WebHelp.getShopWebParams applied to the given URL.
                            if (webbean.isIsparameters()) {
                                weburl = WebHelp.getShopWebParams(mContext, webbean.getUrl());
                            }
                            newPage(weburl, webbean.isIsnativetop() ? "1" : "0", false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //返回上一界面
                if (url_halfDecode.startsWith("app://type=turnback")) {
                    // Passes "-1" as a string to turnBackForIndex.
                    AppManager.getAppManager().turnBackForIndex("-1");
                }
                //站点列表
                if (url_halfDecode.startsWith("app://type=stationlist")) {
                    newPage(Contants.URL_Host + "/stationto?isnativetop=1", "1", true);
                }
                //个人中心
                if (url_halfDecode.startsWith("app://type=personalcenter")) {
                    newPage(Contants.URL_Host + "/mine?isnativetop=1", "1", true);
                }

                //微信支付
                if(url_halfDecode.startsWith("app://type=payViaWeChat")) {
                    String wxJson = url_halfDecode.substring(url_halfDecode.indexOf("para=") + "para=".length());
                    try {
                        // Every field is read with getString, so a missing key throws
                        // JSONException and shows the toast instead of starting payment.
                        JSONObject json_wx = new JSONObject(wxJson);
                        String sign = json_wx.getString("sign");
                        String partnerid = json_wx.getString("partnerid");
                        String timestamp = json_wx.getString("timestamp");
                        String noncestr = json_wx.getString("noncestr");
                        String prepayid = json_wx.getString("prepayid");
                        String package1 = json_wx.getString("package");
                        String appid = json_wx.getString("appid");
                        WXPayBean wxPayBean = new WXPayBean();
                        wxPayBean.setSign(sign);
                        wxPayBean.setPartnerid(partnerid);
                        wxPayBean.setTimestamp(timestamp);
                        wxPayBean.setNoncestr(noncestr);
                        wxPayBean.setPrepayid(prepayid);
                        wxPayBean.setPackages(package1);
                        wxPayBean.setAppid(appid);

                        PayUtils.payForWX2(mContext, wxPayBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "返回信息有误，无法支付", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            return true;
        }
        return false;
    }



// ============================================= 分享相关 ===================================================

    public static void getWxCodeBySendAuth(Context context, String code) {

    }

    public void testClick(View view)
    {

    }


    //     展示分享界面
    private void showShareDialog(BridgeBean bean) {
        // A new dialog is built only when none is showing. A share request that arrives while the
        // dialog is open is ignored, and the earlier bean is kept.
        if (dialog_share == null || !dialog_share.isShowing()) {
            dialog_share = new ShareDialog(mContext, R.style.ProgressHUD);
            dialog_share.setData(mContext, bean);
            Window dialogWindow = dialog_share.getWindow();
            // With the padding removed, full width, wrap-content height and bottom gravity, the
            // dialog sits along the bottom edge of the screen.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialog_share.setCanceledOnTouchOutside(true);
            dialog_share.setCancelable(true);
            dialog_share.show();
        }
    }

    /**
     * Backs the share grid with list_share. Each position is the index that onItemClick turns into
     * a platform code.
     */
    class ShareAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_share.size();
        }

        @Override
        public ShareItemBean getItem(int position) {
            return list_share.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            ViewHolder vh = null;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_item_share, parent, false);
                vh.iv_mark = convertView.findViewById(R.id.iv_mark);
                vh.tv_mark = convertView.findViewById(R.id.tv_mark);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.iv_mark.setImageResource(list_share.get(position).iv_id);
            vh.tv_mark.setText(list_share.get(position).name);
            return convertView;
        }
    }

    class ViewHolder {
        ImageView iv_mark;
        TextView tv_mark;
    }

    /**
     * The dialog content is built in onCreate, which runs on the first show(). setData must be
     * called before that point, as showShareDialog does.
     */
    class ShareDialog extends Dialog {

        BridgeBean bridgeBean;//分享的数据

        private GridView gv_share;

        public ShareDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        public void setData(Context context, BridgeBean bean) {
            this.bridgeBean = bean;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_share);
            initView();
            initData();
        }

        private void initView() {
            gv_share = findViewById(R.id.gv_share);
        }

        private void initData() {
            ShareAdapter shareAdapter = new ShareAdapter();
            gv_share.setAdapter(shareAdapter);
            gv_share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid position is passed through unchanged as the platform code, so
                    // list_share order has to match the codes sharedMethod checks.
                    switch (position) {
                        case 0:  //微信好友
                            sharedMethod(bridgeBean, 0);
                            break;
                        case 1:  //朋友圈
                            sharedMethod(bridgeBean, 1);
                            break;
                        case 2:  //qq
                            sharedMethod(bridgeBean, 2);
                            break;
                        case 3:  //qq空间
                            sharedMethod(bridgeBean, 3);
                            break;
                    }
                }
            });
        }
    }

    //    包括微信分享、朋友圈、qq、qq空间
    private void sharedMethod(BridgeBean bean, int platCode) {
        // The web card links to detailurl. Its thumbnail comes from imageurl first, then from
        // imagedata read as a file path; with neither, the share is abandoned with a toast.
        UMWeb web = new UMWeb(bean.getDetailurl());
        web.setTitle(bean.getTitle());
        UMImage image;
        if (!TextUtils.isEmpty(bean.getImageurl())) {
            image = new UMImage(mContext, bean.getImageurl());
        } else if (!TextUtils.isEmpty(bean.getImagedata())) {
            Bitmap bitmap = BitmapFactory.decodeFile(bean.getImagedata());
            image = new UMImage(mContext, bitmap);
        } else {
            showToast("图片有误，分享失败");
            return;
        }
        web.setThumb(image);
        web.setDescription(bean.getSharetext());
        ShareAction shareAction = new ShareAction(mContext);
        shareAction.withMedia(web);
        // Codes 0 to 3 select WeChat friends, WeChat Moments, QQ and Qzone. Any other code sets no
        // platform.
        if (platCode == 0) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        } else if (platCode == 1) {
            shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (platCode == 2) {
            shareAction.setPlatform(SHARE_MEDIA.QQ);
        } else if (platCode == 3) {
            shareAction.setPlatform(SHARE_MEDIA.QZONE);
        }
        // The listener only shows a toast for the outcome; nothing is reported back to the page.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(mContext, "已取消", Toast.LENGTH_SHORT).show();
            }
        });
        shareAction.share();
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so bridge callbacks are invoked there.
     * Each case replies once and clears its parked callback, so a late duplicate event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventCallBack(EventBean<String> bean) {
        switch (bean.getType()) {
        case 1: //扫码
            if(QrCallBack != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The scan reply is a JSON object of the form {"code": <scanned text>}.
                    jsonObject.put("code", bean.getBean());
                    QrCallBack.callback(jsonObject);
                    QrCallBack = null;
                } catch (JSONException e) {
                    //对异常进行处理
                    e.printStackTrace();
                }
            }
            break;
        case 2: //微信支付
            if (wvCallBack != null) {
                // Types 2 and 4 reply with the event's boolean result, and type 3 replies with
                // otherMessage. All three share wvCallBack, so the event type must belong to the
                // request that parked it.
                wvCallBack.callback(bean.isResult());
                wvCallBack = null;
            }
            break;
        case 3: //微信授权
            if (wvCallBack != null) {
                wvCallBack.callback(bean.getOtherMessage());
                wvCallBack = null;
            }
            break;
        case 4:
            if (wvCallBack != null) {
                wvCallBack.callback(bean.isResult());
                wvCallBack = null;
            }
            break;
        }
    }


    // 给js返回
    private WVJBWebView.WVJBResponseCallback wvCallBack = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1001: //拍照前申请的权限，已授予才打开相机
                // The camera opens only if a photo request is still pending and the first
                // permission was granted. A denial leaves wvCallBack set and sends nothing.
                if (wvCallBack != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    photoFile = PhotoHelp.getPhotoForCamera(mContext);
                break;
        }
    }

    private SendMsgToWXReciver receiver_sendMsgToWx;
    /**
     * Target file of the last camera capture, read when request code 101 returns.
     */
    private File photoFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results for 101, 102 and 103 are handled here, and each returns early.
        // Every other result, including cancelled ones, is passed to UMShareAPI so share flows can
        // complete.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101: //相机
                    // A camera result is cropped from photoFile through PhotoHelp.cropPicture, and
                    // the cropped image is picked up under code 103.
                    Uri uri = Uri.fromFile(photoFile);
                    PhotoHelp.cropPicture(mContext, uri);
                    return;
                case 102: //相册
                    Uri imageName = data.getData();
                    PhotoHelp.cropPicture(mContext, imageName);
                    return;
                case 103: //剪完后
                    try {
                        // The cropped image is read from PhotoHelp.uritempFile, compressed,
                        // Base64-encoded and sent as a string to the parked callback, which is
                        // then cleared. Any failure is only logged.
                        InputStream in = getContentResolver().openInputStream(PhotoHelp.uritempFile);
                        Bitmap bmap = BitmapFactory.decodeStream(in);
                        in.close();
                        Bitmap compressBitmap = PhotoHelp.compressImage(bmap);
                        String value = Base64Utils.Bitmap2StrByBase64(compressBitmap);
                        wvCallBack.callback(value);
                        wvCallBack = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
            }

        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void AskForPermission() {
        // Explains that the call permission is needed. The "设置" button opens this app's system
        // details screen through a "package:" URI built from the package name.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("需要赋予通话的权限，不开启将无法正常工作！");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //引导用户到设置中去进行设置
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });

        builder.create().show();

    }


}
