/*
 * Shows a cached ad image with a countdown, then moves on to Activity_WebJS. initData reads the
 * image url and optional AdInfo from SPUtil. With no url it skips straight ahead; otherwise it
 * loads the image and starts a one-second Timer whose ticks count time down and navigate at zero.
 * Tapping the countdown text skips at once, and onDestroy cancels the timer.
 */
package vue.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarivo.oilforjxandroid.R;

import java.util.Timer;
import java.util.TimerTask;

import vue.mouble.Bean.AdInfo;
import vue.tools.SPUtil;

public class Activity_AD extends Activity {


    @BindView(R.id.image_ad)
    ImageView imageAd;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    Timer timer;
    /**
     * Seconds left on the countdown; it is 5 unless AdInfo supplies a show time.
     */
    int time=5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        tvTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWebJs();
            }
        });
        initData();

    }

    private void initData() {
        String adUrl = (String) SPUtil.get(this, "imageAdUrl", "");
        AdInfo adInfo=SPUtil.getAdInfo(this);
        if (adInfo!=null){
         // The show time is held as text and parsed here; a non-numeric value makes
         // Integer.valueOf throw NumberFormatException.
         time= Integer.valueOf(adInfo.getShowTime());
        }
        if (TextUtils.isEmpty(adUrl)) {
            goWebJs();
        } else {
            Glide.with(this).load(adUrl).into(imageAd);
            startTimer();
        }
    }

    /**
     * 开启定时器
     */
    public void startTimer() {
        // Cancelling any earlier timer stops two countdowns from decrementing time together.
        if (null != timer) {
            timer.cancel();// 取消之前的计时任务
            timer = null;
        }
        timer = new Timer();
        // The first tick comes after one second, then one every second. With time at 5 the label
        // reads 4, 3, 2, 1, 0, and navigation happens on the fifth tick, about five seconds in.
        timer.schedule(new TimerTask() {
            public void run() {
                time--;
                // The counter drops on the timer thread, but the label update and navigation run
                // on the UI thread, because views may only be touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTimer.setText(String.valueOf(time));
                        if (time <= 0) {
                            timer.cancel();
                            goWebJs();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    private void goWebJs() {
        startActivity(new Intent(this, Activity_WebJS.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so none fire after the activity is gone, for example after the user
        // skipped early.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
