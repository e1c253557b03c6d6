/*
 * Startup splash that waits about three seconds and then routes onward. It goes to Activity_AD
 * when SPUtil holds ad info, to Activity_SelectHost when Contants.ISDEBUG is set, and otherwise to
 * Activity_WebJS. initDatas points Contants.URL_Host at a local copy of the web pages when a
 * directory on external storage exists.
 */
package vue.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.drarivo.oilforjxandroid.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import vue.application.Contants;
import vue.mouble.Bean.AdInfo;
import vue.mouble.http.HttpService;
import vue.tools.SPUtil;

public class Activity_Welcom extends Vue_BaseActivity {


    @BindView(R.id.iv_qidong)
    ImageView ivQidong;

    private AlphaAnimation start_anima;

    @Override
    protected void initView() {
        layout_title.setVisibility(View.GONE);
        // Alpha stays at 1.0 from start to end, so nothing visibly changes. The animation only
        // serves as a three-second delay whose end triggers animationEnd.
        start_anima = new AlphaAnimation(1.0f, 1.0f);
        start_anima.setDuration(3000);// 设置动画显示时间
        ivQidong.startAnimation(start_anima);
        start_anima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationEnd();
            }
        });


    }

    private void animationEnd() {
        AdInfo adInfo = SPUtil.getAdInfo(mContext);

        // Ad info takes priority over the debug flag. Each branch finishes this activity, so the
        // back key never returns to the splash.
        if (adInfo != null) {
            Intent intent=new Intent(mContext, Activity_AD.class);
            intent.putExtra("advertising", "");
            startActivity(intent);
            finish();
        } else if(Contants.ISDEBUG){
            startActivity(new Intent(mContext, Activity_SelectHost.class));
            finish();
        }else{
            startActivity(new Intent(mContext, Activity_WebJS.class));
            finish();
        }
    }

    @Override
    protected void initDatas() {
        // The relative path is only checked for existence. When it exists, the host becomes a file
        // url to its dist/index.html; otherwise URL_Host keeps its prior value.
        File file=new File("sdcard/zyhkez/using/");
        if (file.exists()){
            Contants.URL_Host="file:///mnt/sdcard/zyhkez/using/dist/index.html#";
        }
    }

    public void getAd() {
        Map<String, String> map = new HashMap<>();
        map.put("cityName", "江西");
        // Posts the city name through HttpService. The success callback only calls toString on the
        // result and failure does nothing, so no state changes.
        HttpService.post("", map, new HttpService.CallBack<AdInfo>() {
            @Override
            public void onSuccess(AdInfo data) {
               data.toString();

            }

            @Override
            public void onFail() {

            }
        });
    }
    @Override
    protected int getLayout() {
        return R.layout.vue_activity_welcom;
    }
}
