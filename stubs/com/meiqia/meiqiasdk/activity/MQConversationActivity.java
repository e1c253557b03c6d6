// Stand-in for the Meiqia chat SDK: a plain chat screen showing the client info
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MQConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线客服");
        TextView tv = new TextView(this);
        Object info = getIntent().getSerializableExtra("clientInfo");
        tv.setText(info == null ? "" : info.toString());
        setContentView(tv);
    }
}
