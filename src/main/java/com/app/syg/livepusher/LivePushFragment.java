/*
 * Shows the camera preview and one button that toggles pushing to the url given at creation. Each
 * start and stop the pusher reports is passed on, as true or false, to the listener held by
 * PushStateListenerManager, so that listener must be set before the first click.
 */
package com.app.syg.livepusher;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alivc.live.pusher.AlivcLivePusher;
import com.syg.sygapp.yzm.R;

/**
 * 推流页：相机预览和开始/停止推流按钮，每次开始和停止都告知推流状态监听
 */
public class LivePushFragment extends Fragment implements AlivcLivePusher.Listener {
    /**
     * Argument key for the push url.
     */
    private static final String PUSH_URL = "pushUrl";
    private final AlivcLivePusher mAlivcLivePusher = new AlivcLivePusher();

    /**
     * The url travels in the fragment arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public static LivePushFragment newInstance(String pushUrl) {
        LivePushFragment fragment = new LivePushFragment();
        Bundle args = new Bundle();
        args.putString(PUSH_URL, pushUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_push, container, false);
        // Set before any push, so the start and stop callbacks reach this fragment.
        mAlivcLivePusher.setLivePushInfoListener(this);
        mAlivcLivePusher.startPreview((SurfaceView) view.findViewById(R.id.preview_view));
        Button pushButton = view.findViewById(R.id.push_button);
        pushButton.setOnClickListener(v -> {
            // The pusher's state, not the button label, picks the action; the label is then set to
            // the opposite action.
            if (mAlivcLivePusher.isPushing()) {
                mAlivcLivePusher.stopPush();
                pushButton.setText("开始推流");
            } else {
                // The url is read from the arguments at each start.
                mAlivcLivePusher.startPush(getArguments().getString(PUSH_URL));
                pushButton.setText("停止推流");
            }
        });
        return view;
    }

    @Override
    public void onPushStarted(AlivcLivePusher pusher) {
        PushStateListenerManager.getInstance().getPushStateListener().isPush(true);
    }

    @Override
    public void onPushStopped(AlivcLivePusher pusher) {
        PushStateListenerManager.getInstance().getPushStateListener().isPush(false);
    }

    public interface GetIsPushState {
        void isPush(boolean isLivePush);
    }
}
