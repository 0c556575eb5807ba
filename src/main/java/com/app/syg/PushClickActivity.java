/*
 * Receives notification clicks through the Umeng base activity, shows its own layout, and logs the
 * message body.
 */
package com.app.syg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syg.sygapp.yzm.R;
import com.umeng.message.UmengNotifyClickActivity;

/**
 * 友盟推送自定义PushClickActivity
 * 自定义与友盟push服务交互activity
 */

public class PushClickActivity extends UmengNotifyClickActivity {
    private static String TAG = PushClickActivity.class.getName();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_click_push);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // String.valueOf makes a missing body extra log as the text null.
        String body = intent.getStringExtra("body");
        Log.i(TAG, String.valueOf(body));

    }
}
