package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng's share and sign-in API (outside services, not rebuilt): a platform counts
 * as installed when its client app is; sign-in starts that client for a result, and the result
 * that comes back through onActivityResult goes to the listener.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final int REQUEST_SIGN_IN = 0x5348;
    private static final int ACTION_GET_PLATFORM_INFO = 2;
    private UMShareConfig shareConfig;
    private SHARE_MEDIA platform;
    private UMAuthListener authListener;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * The config is stored but never read here, so it changes nothing.
     */
    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        this.platform = platform;
        authListener = listener;
        listener.onStart(platform);
        // Opens the client app's main screen for a result instead of running the platform's real
        // sign-in.
        activity.startActivityForResult(new Intent(Intent.ACTION_MAIN).setPackage(platform.clientPackage), REQUEST_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMAuthListener listener = authListener;
        if (requestCode != REQUEST_SIGN_IN || listener == null) {
            return;
        }
        authListener = null;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel(platform, ACTION_GET_PLATFORM_INFO);
        } else if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onError(platform, ACTION_GET_PLATFORM_INFO, new Exception("sign-in result " + resultCode));
        } else {
            Map<String, String> map = new HashMap<>();
            if (data.getExtras() != null) {
                for (String key : data.getExtras().keySet()) {
                    map.put(key, data.getStringExtra(key));
                }
            }
            listener.onComplete(platform, ACTION_GET_PLATFORM_INFO, map);
        }
    }
}
