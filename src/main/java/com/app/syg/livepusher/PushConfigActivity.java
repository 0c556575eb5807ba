/*
 * Hosts the push fragment and passes it the pushUrl extra of the intent that started this
 * activity.
 */
package com.app.syg.livepusher;

import android.app.Activity;
import android.os.Bundle;

import com.syg.sygapp.yzm.R;

/**
 * 直播推流：显示向 pushUrl 推流的推流页
 */
public class PushConfigActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_config);
        // On recreation the fragment manager restores the earlier fragment, so the fragment is
        // added only on first creation.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, LivePushFragment.newInstance(getIntent().getStringExtra("pushUrl")))
                    .commit();
        }
    }
}
