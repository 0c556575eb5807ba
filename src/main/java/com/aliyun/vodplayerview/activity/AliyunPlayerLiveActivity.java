/*
 * Plays GlobalData.PLAY_URL in a VideoView that fills the screen and starts at once, so GlobalData
 * must be filled before this activity is started.
 */
package com.aliyun.vodplayerview.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.aliyun.vodplayerview.core.GlobalData;

/**
 * 直播/点播播放页：播放 GlobalData.PLAY_URL，点播带进度控制
 */
public class AliyunPlayerLiveActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // Only on-demand playback, with IS_LIVE false, gets a MediaController for seek and pause;
        // live playback shows the bare view.
        if (!GlobalData.IS_LIVE) {
            videoView.setMediaController(new MediaController(this));
        }
        videoView.setVideoURI(Uri.parse(GlobalData.PLAY_URL));
        videoView.start();
    }
}
