package com.alivc.live.pusher;

import android.view.SurfaceView;

/**
 * Stand-in for the Aliyun live-push SDK's pusher (camera capture and RTMP streaming need a
 * device and a server, and no registry serves the SDK): it keeps its preview view, whether it is
 * pushing and to which url, and tells its listener of each start and stop.
 */
public class AlivcLivePusher {
    private SurfaceView previewView;
    private String pushUrl;
    private Listener listener;

    public void setLivePushInfoListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * This stub only stores the view, unlike the SDK, which starts the camera preview.
     */
    public void startPreview(SurfaceView view) {
        previewView = view;
    }

    public void startPush(String url) {
        pushUrl = url;
        listener.onPushStarted(this);
    }

    public void stopPush() {
        pushUrl = null;
        listener.onPushStopped(this);
    }

    public boolean isPushing() {
        return pushUrl != null;
    }

    public interface Listener {
        void onPushStarted(AlivcLivePusher pusher);

        void onPushStopped(AlivcLivePusher pusher);
    }
}
