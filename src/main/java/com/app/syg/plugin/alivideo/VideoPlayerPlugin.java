/*
 * Registers a Flutter platform-view factory under VIEW_TYPE. Each view Dart creates becomes a new
 * VideoView that plays the url from the creation arguments and starts at once.
 */
package com.app.syg.plugin.alivideo;

import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * 视频播放控件：Flutter 的 platform view，播放创建参数中的 url
 */
public class VideoPlayerPlugin {
    /**
     * Dart must request views under exactly this type string.
     */
    public static final String VIEW_TYPE = "plugins.syg.video/player";

    public static void registerWith(PluginRegistry registry) {
        registry.registrarFor(VideoPlayerPlugin.class.getCanonicalName()).platformViewRegistry()
                .registerViewFactory(VIEW_TYPE, new PlatformViewFactory() {
                    @Override
                    public PlatformView create(Context context, int viewId, Object args) {
                        VideoView videoView = new VideoView(context);
                        videoView.setVideoURI(Uri.parse((String) ((Map) args).get("url")));
                        videoView.start();
                        // The returned platform view hands back the same VideoView on every
                        // getView call.
                        return () -> videoView;
                    }
                });
    }
}
