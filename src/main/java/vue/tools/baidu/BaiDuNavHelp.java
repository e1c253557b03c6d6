/*
 * Starts driving navigation in the app with package com.baidu.BaiduMap. It then posts an EventBean
 * with code 4 on the default EventBus, whose result tells whether that app could be started.
 */
package vue.tools.baidu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.greenrobot.eventbus.EventBus;

import vue.mouble.Bean.EventBean;

public class BaiDuNavHelp {
    private Context context;

    public BaiDuNavHelp(Context context, Dialog loading) {
        this.context = context;
    }

    //用百度地图 app 从起点驾车导航到终点，结果以 EventBean 4 发出
    public void routeplanToNavi(String startLong, String startLat, String endLong, String endLat) {
        // The URI takes latitude before longitude, so startLat 2 and startLong 1 give origin=2,1,
        // as PhotoNavTest checks.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin=" + startLat + "," + startLong
                + "&destination=" + endLat + "," + endLong + "&mode=driving&src=" + context.getPackageName()));
        intent.setPackage("com.baidu.BaiduMap");
        EventBean<String> bean = new EventBean<>(4);
        // resolveActivity is null when no installed activity handles the intent, so the result is
        // false and nothing is started; the event is posted either way.
        bean.setResult(intent.resolveActivity(context.getPackageManager()) != null);
        if (bean.isResult()) context.startActivity(intent);
        EventBus.getDefault().post(bean);
    }
}
